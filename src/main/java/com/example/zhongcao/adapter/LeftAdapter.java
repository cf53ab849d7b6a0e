/*
 * Shows category beans as rows with their main names and highlights the one row chosen through
 * setDefSelect. While defItem is -1, onBind only sets the text and click listener and leaves the
 * colours alone. Once defItem is set, the row at that index takes its look from its bean's select
 * flag and every other row is forced to the unselected look. Clicks go to the listener given to
 * setItemListerner, which must be set before any row is tapped.
 */
package com.example.zhongcao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhongcao.R;
import com.example.zhongcao.entity.CateGaryBean;

import java.util.List;

public class LeftAdapter extends BaseAdapter{


    private Context context;
    private List<CateGaryBean.GeneralClassifyBean> general_classify;
    /**
     * -1 means no row has been chosen yet, so the colour block in onBind is skipped entirely.
     */
    private int defItem = -1;
    public LeftAdapter(Context context, List data, int layoutId) {
        super(context, data, layoutId);
        this.context = context;
        this.general_classify = data;
    }
    @Override
    public void onBind(final BaseHolder holder, Object data, final int position) {
        // Takes the bean from the constructor's list by position rather than from the data
        // argument.
        final CateGaryBean.GeneralClassifyBean classesBean = general_classify.get(position);
        final TextView tv_mulu_name = (TextView) holder.getView(R.id.tv_mulu_name);
        final TextView tv_mulu_line = (TextView) holder.getView(R.id.tv_mulu_line);
        final LinearLayout root_layout = (LinearLayout) holder.getView(R.id.root_layout);
        tv_mulu_name.setText(classesBean.getMain_name());
        // Rows other than defItem have their select flag cleared here, so binding changes the
        // shared beans, and they take the unselected colours with the line hidden.
        if(defItem != -1){
            if(defItem == position){
                // The chosen row is highlighted only if its bean's select flag is already true;
                // otherwise it gets the same look as the other rows.
                if(classesBean.isSelect()){
                    tv_mulu_name.setTextColor(Color.parseColor("#ff613e"));
                    root_layout.setBackgroundColor(Color.parseColor("#ffffff"));
                    tv_mulu_line.setVisibility(View.VISIBLE);
                }else {
                    tv_mulu_name.setTextColor(Color.parseColor("#333333"));
                    root_layout.setBackgroundColor(Color.parseColor("#999999"));
                    tv_mulu_line.setVisibility(View.GONE);
                }
            }else{
                classesBean.setSelect(false);
                tv_mulu_name.setTextColor(Color.parseColor("#333333"));
                root_layout.setBackgroundColor(Color.parseColor("#999999"));
                tv_mulu_line.setVisibility(View.GONE);
            }
        }

        root_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time, and calls the listener field with no
                // null check.
                itemListerner.setLister(holder,position);

            }
        });
    }
    public interface itemListerner{
        void setLister(BaseHolder holder,int postion);
    }
    itemListerner itemListerner;
    public void setItemListerner(itemListerner itemListerner){
        this.itemListerner = itemListerner;
    }

    /**
     * Only stores the index, so rows show the new choice when they are next bound.
     */
    public void setDefSelect(int defItem){
        this.defItem = defItem;
    }
}

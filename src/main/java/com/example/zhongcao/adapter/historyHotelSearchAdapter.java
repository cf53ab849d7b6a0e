/*
 * Binds history keyword beans into rows of one TextView. Tapping a row starts
 * searchWordCompliteActivity with the keyword in a Bundle under "keyword", then finishes the
 * activity passed to the constructor.
 */
package com.example.zhongcao.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.zhongcao.R;
import com.example.zhongcao.activity.searchWordCompliteActivity;
import com.example.zhongcao.entity.HotRecordBean;
import com.example.zhongcao.uitls.UIUtils;

import java.util.List;

public class historyHotelSearchAdapter extends BaseAdapter<HotRecordBean.DataBean>{

    private Context context;//上下文
    private Activity activity;//上下文
    /**
     * Kept from the constructor, but onBind uses the data argument instead.
     */
    private List<HotRecordBean.DataBean> dataList;//列表集合

    public historyHotelSearchAdapter(Context context, List data, int layoutId,Activity activity) {
        super(context, data, layoutId);
        this.context = context;
        this.dataList = data;
        this.activity = activity;
    }

    @Override
    public void onBind(final BaseHolder holder, final HotRecordBean.DataBean data, final int position) {
        final TextView name = (TextView) holder.getView(R.id.search_key_word_tv);

        name.setText(data.getKeyword());
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("keyword",data.getKeyword());
                UIUtils.startAct(activity,searchWordCompliteActivity.class,bundle);
                // Finishing right after the start takes this screen off the back stack, so going
                // back skips it.
                activity.finish();
            }
        });
    }
}

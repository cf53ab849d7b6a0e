/*
 * Shows each child category as a name and an image. Tapping one opens searchWordCompliteActivity
 * with a "keyword" extra set to the child's son_name and a "cid" extra set to the value given at
 * construction. Items are read from info by position, not from the object onBind receives.
 */
package com.example.zhongcao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhongcao.R;
import com.example.zhongcao.activity.searchWordCompliteActivity;
import com.example.zhongcao.entity.CateGaryBean;
import com.example.zhongcao.uitls.ImageLoaderUtils;

import java.util.List;

public class CateSonAdapter extends BaseAdapter {
    private Context context;
    private List<CateGaryBean.GeneralClassifyBean.DataBean.InfoBean> info;
    private String cid;

    public CateSonAdapter(Context context, List info, int layoutId, String cid) {
        super(context, info, layoutId);
        this.context=context;
        this.info=info;
        this.cid=cid;
    }

    @Override
    public void onBind(BaseHolder holder, Object t, final int position) {
        TextView tvName= (TextView) holder.getView(R.id.tv_name);
        ImageView ivImg= (ImageView) holder.getView(R.id.iv_img);
        LinearLayout rl_cate= (LinearLayout) holder.getView(R.id.rl_cate);
        tvName.setText(info.get(position).getSon_name());
        // The image is loaded from the bean's imgurl through ImageLoaderUtils.loadImage.
        ImageLoaderUtils.loadImage(context,info.get(position).getImgurl(),ivImg);

        // The listener reads info.get(position) at tap time. If the list changes after binding,
        // the keyword comes from whatever item is now at that position.
        rl_cate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, searchWordCompliteActivity.class);
                intent.putExtra("keyword",info.get(position).getSon_name());
                intent.putExtra("cid",cid);
                context.startActivity(intent);
            }
        });

    }
}

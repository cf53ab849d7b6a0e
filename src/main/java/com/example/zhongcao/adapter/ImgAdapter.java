/*
 * Loads each image URL with rounded corners and, on tap, opens PhotoBrowseActivity with the whole
 * list and the tapped index packed into a changGaoyongBean.DataBean.
 */
package com.example.zhongcao.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.example.zhongcao.R;
import com.example.zhongcao.activity.PhotoBrowseActivity;
import com.example.zhongcao.entity.changGaoyongBean;
import com.example.zhongcao.uitls.ImageLoaderUtils;

import java.util.List;

public class ImgAdapter extends BaseAdapter {
    private Context context;

    private List<String> mlist;

    public ImgAdapter(Context context, List mlist, int layoutId) {
        super(context, mlist, layoutId);
        this.context = context;
        this.mlist = mlist;
    }

    @Override
    public void onBind(BaseHolder holder, Object o, final int position) {

        ImageView images = holder.getView(R.id.iamges);
        // Row path comes from mlist by position, while every tap sends the same full list.
        String path = mlist.get(position).toString();
        Log.d("bbb", "onBind:imgurl "+path);
        ImageLoaderUtils.loadImageRadius(context, path, images, 4);
        images.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changGaoyongBean.DataBean dataBean = new changGaoyongBean.DataBean();
                // The index is stored as a string; e.g. tapping the third image sends "2" together
                // with all URLs.
                dataBean.setPosition(position+"");
                dataBean.setImglist(mlist);
                Intent mintent=new Intent(context,PhotoBrowseActivity.class);
                mintent.putExtra("dataBean",dataBean);
                context.startActivity(mintent);
            }
        });


    }
}

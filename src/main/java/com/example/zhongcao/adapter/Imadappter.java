/*
 * Shows each image URL in an ImageView as wide as the screen, with rounded corners. The screen
 * width is read once from the Activity's display in the constructor and reused for every row.
 */
package com.example.zhongcao.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.zhongcao.R;
import com.example.zhongcao.uitls.ImageLoaderUtils;

import java.util.List;

public class Imadappter extends BaseAdapter<String>{
    private Context context;
    private int width;
    private List<String> data;
    public Imadappter(Context context, List data, int layoutId, Activity activity) {
        super(context, data, layoutId);
        this.context=context;
        this.data=data;
        //获取屏幕宽度
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Pixels across the default display; e.g. 1080 on a screen 1080 pixels wide.
        width = metrics.widthPixels;
    }

    @Override
    public void onBind(BaseHolder holder, String s, int position) {
        String imgUrl = data.get(position);
//获取宽度的
        int width = this.width;//一行所需要的宽
//获取imageView 对象
        ImageView imageView = holder.getView(R.id.iv_img);
        //获取屏幕的宽度
        int widthim = width / 1;
//获取修改的宽度
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = widthim;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
//设置图片最大的宽度高度
        imageView.setLayoutParams(layoutParams);
        imageView.setMaxWidth(widthim);
        imageView.setMaxHeight(widthim*5);
        imageView.setVisibility(View.VISIBLE);
        // Radius 4 rounds the corners through ImageLoaderUtils.
        ImageLoaderUtils.loadImageRadius(context,imgUrl,imageView,4);

    }
}

/*
 * Supplies the pages of a ConvenientBanner. createView builds one centre-cropped ImageView and
 * keeps it in a field. UpdateUI then fills that same view with the image loaded from the page's
 * url string, or clears the view when the string is null or empty.
 */
package com.example.zhongcao.widgt;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.example.zhongcao.uitls.ImageLoaderUtils;

/**
 * Banner page: one ImageView filled, centre-cropped, with the image at the page's url.
 */
public class NetworkImageHolderView implements Holder<String> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        if (TextUtils.isEmpty(data)) {
            imageView.setImageDrawable(null);
            return;
        }
        ImageLoaderUtils.loadImage(context, data, imageView);
    }
}

/*
 * Wraps Glide request chains that load a URL, a resource id or a GIF into an ImageView; most of
 * them cache both the source and the transformed result on disk (DiskCacheStrategy.ALL). The
 * rounded variants apply CenterCrop before the rounding transform, so the corners are cut from the
 * already cropped bitmap. The methods share no state, and each call starts its own request tied to
 * the lifecycle of the context it is given.
 */
package com.example.zhongcao.uitls;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class ImageLoaderUtils {

    /**
     * The context must be an Activity, or the cast throws ClassCastException. Below API 17
     * isDestroyed is unavailable, so nothing is loaded there. mRound goes to GlideRoundTransform
     * unconverted.
     */
    public static void loadDiskCacheStrategyImage(Context context, String url, int mRound, ImageView imageView) {
        Activity activity = (Activity)context;
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.JELLY_BEAN_MR1){
            // Skips the request once the activity is destroyed, so Glide never starts a load bound
            // to a dead lifecycle.
            if (!activity.isDestroyed()){
                Glide.with(activity)
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new CenterCrop(activity), new GlideRoundTransform(activity, mRound))
                        .into(imageView);
            }
        }
    }
    public static void loadRoundImage(Context context, String url, int mRound, ImageView imageView){
        // Unlike the Activity overload, mRound is treated as pixels and converted by
        // DensityUtils.px2dip before it reaches the rounding transform.
        int round = DensityUtils.px2dip(context,mRound);
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CenterCrop(context), new GlideRoundTransform(context, round))
                .into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        url.contains("https");

            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);

    }
    public static void loadDiskCacheStrategyImage(Context context, String url, ImageView imageView) {
                Glide.with(context)
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
    }


    /**
     * centerCrop scales the image so it fills the view and trims whatever overflows.
     */
    public static void loadImageOvride(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .into(imageView);
    }

    /**
     * source is an Android resource id, such as a drawable, rather than a URL.
     */
    public static void loadImageIntResource(Context context, int source, ImageView imageView) {
        Glide.with(context)
                .load(source)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .into(imageView);
    }

    /**
     * No disk cache strategy is set here, so Glide's default applies; defaultResId is shown while
     * the GIF loads.
     */
    public static void loadImageGif(Context context, String url, ImageView imageView, int defaultResId) {
        Glide.with(context)
                .load(url)
                .asGif()//设置gif
                .placeholder(defaultResId)
                .into(imageView);
    }

    public static void loadImageResGif(Context context, int defaultResId, ImageView imageView) {
        Glide.with(context)
                .load(defaultResId)
                .asGif()//设置gif
                .into(imageView);
    }

    /**
     * Only GlideCircleTransformUntil is applied, with no CenterCrop first, unlike loadRoundImage.
     */
    public static void loadImageRadius(Context context, String url, ImageView imageView, int radius) {
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideCircleTransformUntil(context, radius))
                .into(imageView);
    }

}

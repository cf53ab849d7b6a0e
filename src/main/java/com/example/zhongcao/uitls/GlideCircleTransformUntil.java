/*
 * Glide applies transform to each decoded bitmap, which paints the source through a clamped shader
 * into a rounded rectangle on a pooled or new bitmap, and getId gives the cache key for that
 * output.
 */
package com.example.zhongcao.uitls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Rounds the corners of a bitmap. The radius is given in dp and kept per instance, so loads with
 * different radii do not share cached results. A radius of 0 leaves the corners square.
 */
public class GlideCircleTransformUntil extends BitmapTransformation {

    /**
     * Corner radius in px, the dp value times display density: 8 dp at density 3.0 gives 24 px.
     */
    private final float radius;
    private final int radiusDp;

    public GlideCircleTransformUntil(Context context, int radiusDp) {
        super(context);
        this.radiusDp = radiusDp;
        this.radius = context.getResources().getDisplayMetrics().density * radiusDp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null) {
            return null;
        }
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output keeps the source size, and outWidth and outHeight are not used; a pooled
        // bitmap of that size is reused when one is free.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // The shader maps source pixels at their own coordinates, so a rect over the full size
        // shows the whole image with only the corners cut.
        canvas.drawRoundRect(new RectF(0f, 0f, width, height), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        return getClass().getName() + ".radius" + radiusDp;
    }
}

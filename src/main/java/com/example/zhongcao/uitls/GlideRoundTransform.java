/*
 * A Glide bitmap transformation that redraws each loaded image with rounded corners, using a
 * radius fixed at construction from a dp value. transform() hands the source to roundCrop, which
 * paints it through a BitmapShader as an anti-aliased rounded rectangle onto a same-size ARGB_8888
 * bitmap, taken from Glide's pool when one is available. getId() keys Glide's cache by class name
 * and rounded radius.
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
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;

public class GlideRoundTransform extends BitmapTransformation {

    /**
     * Per instance, so every instance draws with the radius it was constructed with.
     */
    private float radius = 0f;

    public GlideRoundTransform(Context context, int dp) {
        super(context);
        // dp2px already scales by the density: with density 3, 4 dp gives a radius of 12 px.
        this.radius = DensityUtil.dp2px(context, dp);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, toTransform);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        // A null source gives a null result, so nothing is drawn.
        if (source == null) return null;

        // The result has the source's own width and height.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // When the pool holds no bitmap of that size and config, a new one is allocated.
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader paints the source pixels into whatever shape is drawn, so the rounded
        // rectangle below becomes a rounded copy of the image.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // The rectangle spans the whole bitmap, so only the corner areas outside the arcs stay
        // undrawn.
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // Adding the rounded radius keeps transforms with different radii apart in the cache: a 12
        // px radius gives the class name followed by 12.
        return getClass().getName() + Math.round(radius);
    }
}

/*
 * Stand-in for html-textview (org.sufficientlysecure.htmltextview), written for this project from
 * its callers: an Html.ImageGetter that takes <img src="name"> as the name of one of the app's
 * drawable resources.
 */
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.widget.TextView;

public class HtmlResImageGetter implements Html.ImageGetter {

    private final TextView container;

    public HtmlResImageGetter(TextView textView) {
        this.container = textView;
    }

    /**
     * The drawable named source (a file extension, if any, is dropped), at its own size; an empty
     * drawable when the app has no drawable of that name.
     */
    @Override
    public Drawable getDrawable(String source) {
        Context context = container.getContext();
        Drawable drawable = null;
        if (source != null && !source.isEmpty()) {
            String name = source;
            int dot = name.lastIndexOf('.');
            if (dot > 0) {
                name = name.substring(0, dot);
            }
            int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            if (id != 0) {
                drawable = ContextCompat.getDrawable(context, id);
            }
        }
        if (drawable == null) {
            drawable = new ColorDrawable(Color.TRANSPARENT);
            drawable.setBounds(0, 0, 0, 0);
            return drawable;
        }
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}

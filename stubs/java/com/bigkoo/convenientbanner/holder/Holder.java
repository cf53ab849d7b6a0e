/*
 * Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), written for this project from its
 * callers: one page of the banner; createView makes its view, UpdateUI fills it with a data item.
 */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}

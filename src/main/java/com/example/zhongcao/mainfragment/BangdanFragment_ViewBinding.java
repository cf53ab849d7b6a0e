/*
 * Sets BangdanFragment's annotated fields from the views under a given root and sends clicks on
 * the two toggle layouts to its onViewClicked. unbind undoes both, so one binding serves one bind
 * and one unbind.
 */
package com.example.zhongcao.mainfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zhongcao.R;

public class BangdanFragment_ViewBinding implements Unbinder {
  private BangdanFragment target;

  /**
   * The two click-bound views are kept so unbind can remove their listeners.
   */
  private View view15cf;

  private View view15b9;

  @UiThread
  public BangdanFragment_ViewBinding(final BangdanFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field in its message, when
    // the id is missing or the view has another type.
    target.tvLiangxiaoshi = Utils.findRequiredViewAsType(source, R.id.tv_liangxiaoshi, "field 'tvLiangxiaoshi'", TextView.class);
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_laingxioashi, "field 'll_laingxioashi' and method 'onViewClicked'");
    target.ll_laingxioashi = Utils.castView(view, R.id.ll_laingxioashi, "field 'll_laingxioashi'", LinearLayout.class);
    view15cf = view;
    // DebouncingOnClickListener ignores further clicks until the earlier one has been handled, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_today, "field 'llToday' and method 'onViewClicked'");
    target.llToday = Utils.castView(view, R.id.ll_today, "field 'llToday'", LinearLayout.class);
    view15b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", FrameLayout.class);
    target.tablayut = Utils.findRequiredViewAsType(source, R.id.tablayut, "field 'tablayut'", TabLayout.class);
    target.flId = Utils.findRequiredViewAsType(source, R.id.fl_id, "field 'flId'", ViewPager.class);
    target.contentMain = Utils.findRequiredViewAsType(source, R.id.content_main, "field 'contentMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BangdanFragment target = this.target;
    // Nulling target before clearing makes any second call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLiangxiaoshi = null;
    target.tvToday = null;
    target.ll_laingxioashi = null;
    target.llToday = null;
    target.llOne = null;
    target.tablayut = null;
    target.flId = null;
    target.contentMain = null;

    // Removing the listeners drops the fragment references held by the anonymous click handlers.
    view15cf.setOnClickListener(null);
    view15cf = null;
    view15b9.setOnClickListener(null);
    view15b9 = null;
  }
}

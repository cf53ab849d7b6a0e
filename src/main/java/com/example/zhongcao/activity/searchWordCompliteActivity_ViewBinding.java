/*
 * Binds the views of searchWordCompliteActivity's layout to that activity's fields and sends
 * clicks on six of them to its single onViewClicked method. Each view is looked up by id under the
 * source view and cast to the field's type. Every view that gets a listener is also kept here so
 * unbind can detach the listener later. unbind may run only once, because it nulls target and a
 * second call throws IllegalStateException.
 */
package com.example.zhongcao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zhongcao.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class searchWordCompliteActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is null after unbind, which is how a repeated unbind is
   * detected.
   */
  private searchWordCompliteActivity target;

  /**
   * unbind needs its own handle on each clickable view because it nulls the activity's fields
   * before it removes the listeners.
   */
  private View viewSearchComfirm;

  private View viewTvZonghe;

  private View viewTvXiaoliang;

  private View viewTvRenqi;

  private View viewRlButie;

  private View viewRlClose;

  @UiThread
  public searchWordCompliteActivity_ViewBinding(searchWordCompliteActivity target) {
    // With no explicit source, the search root is the window's decor view, so each id may sit
    // anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public searchWordCompliteActivity_ViewBinding(final searchWordCompliteActivity target,
      View source) {
    this.target = target;

    View view;
    // If the id is missing or its view has the wrong type, Butterknife throws, and the quoted
    // description names the field in the message.
    target.searchKeyWordSearchEt = Utils.findRequiredViewAsType(source, R.id.search_key_word_search_et, "field 'searchKeyWordSearchEt'", EditText.class);
    // The description names both the field and the method, because this one view feeds the
    // assignment and the click handler.
    view = Utils.findRequiredView(source, R.id.search_comfirm, "field 'searchComfirm' and method 'onViewClicked'");
    target.searchComfirm = Utils.castView(view, R.id.search_comfirm, "field 'searchComfirm'", TextView.class);
    viewSearchComfirm = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // reaches onViewClicked once. The clicked view is passed on so the activity can tell the six
    // sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zonghe, "field 'tvZonghe' and method 'onViewClicked'");
    target.tvZonghe = Utils.castView(view, R.id.tv_zonghe, "field 'tvZonghe'", TextView.class);
    viewTvZonghe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiaoliang, "field 'tvXiaoliang' and method 'onViewClicked'");
    target.tvXiaoliang = Utils.castView(view, R.id.tv_xiaoliang, "field 'tvXiaoliang'", TextView.class);
    viewTvXiaoliang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_renqi, "field 'tvRenqi' and method 'onViewClicked'");
    target.tvRenqi = Utils.castView(view, R.id.tv_renqi, "field 'tvRenqi'", TextView.class);
    viewTvRenqi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_butie, "field 'rlButie' and method 'onViewClicked'");
    target.rlButie = Utils.castView(view, R.id.rl_butie, "field 'rlButie'", RelativeLayout.class);
    viewRlButie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The list and refresh layout get no listener, so unbind only nulls their fields.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_close, "field 'rl_close' and method 'onViewClicked'");
    target.rl_close = Utils.castView(view, R.id.rl_close, "field 'rl_close'", RelativeLayout.class);
    viewRlClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_butie = Utils.findRequiredViewAsType(source, R.id.tv_butie, "field 'tv_butie'", TextView.class);
  }

  /**
   * The target is cleared first so that a repeat call fails. Then every bound field is nulled.
   * Last, each listener is removed; the anonymous listeners capture target and would otherwise
   * keep the activity reachable through the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    searchWordCompliteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchKeyWordSearchEt = null;
    target.searchComfirm = null;
    target.tvZonghe = null;
    target.tvXiaoliang = null;
    target.tvRenqi = null;
    target.rlButie = null;
    target.rvList = null;
    target.refresh = null;
    target.rl_close = null;
    target.tv_butie = null;

    // Listeners are removed through the saved views, since the activity's fields were nulled
    // above.
    viewSearchComfirm.setOnClickListener(null);
    viewSearchComfirm = null;
    viewTvZonghe.setOnClickListener(null);
    viewTvZonghe = null;
    viewTvXiaoliang.setOnClickListener(null);
    viewTvXiaoliang = null;
    viewTvRenqi.setOnClickListener(null);
    viewTvRenqi = null;
    viewRlButie.setOnClickListener(null);
    viewRlButie = null;
    viewRlClose.setOnClickListener(null);
    viewRlClose = null;
  }
}

/*
 * Binds searchWordActivity's annotated fields to views found under a source view, and routes
 * clicks on the search button and the clear button to the activity's onViewClicked. unbind
 * reverses that by nulling the fields and detaching those two click listeners. It can run only
 * once per binding.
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

public class searchWordActivity_ViewBinding implements Unbinder {
  private searchWordActivity target;

  private View searchKeyWordSearchTvView;

  private View tvCleanView;

  @UiThread
  public searchWordActivity_ViewBinding(searchWordActivity target) {
    // Binding against the window's decor view finds views anywhere in the activity's content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public searchWordActivity_ViewBinding(final searchWordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this field and method if the layout lacks the
    // id. This view's field is set and a click listener is attached, so it is kept for unbind.
    view = Utils.findRequiredView(source, R.id.search_key_word_search_tv, "field 'searchKeyWordSearchTv' and method 'onViewClicked'");
    target.searchKeyWordSearchTv = Utils.castView(view, R.id.search_key_word_search_tv, "field 'searchKeyWordSearchTv'", TextView.class);
    searchKeyWordSearchTvView = view;
    // DebouncingOnClickListener filters rapid repeated taps before handing the click to
    // onViewClicked, where the view id picks the search or clear branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.searchHotCityTv = Utils.findRequiredViewAsType(source, R.id.search_hot_city_tv, "field 'searchHotCityTv'", TextView.class);
    target.rvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rvHot'", RecyclerView.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
    // The clear button follows the same pattern as the search button: it is assigned to its field,
    // kept for unbind, and its clicks go to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_clean, "field 'tvClean' and method 'onViewClicked'");
    target.tvClean = Utils.castView(view, R.id.tv_clean, "field 'tvClean'", TextView.class);
    tvCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlRecord = Utils.findRequiredViewAsType(source, R.id.rl_record, "field 'rlRecord'", RecyclerView.class);
    target.rlHistoryRecord = Utils.findRequiredViewAsType(source, R.id.rl_history_record, "field 'rlHistoryRecord'", RelativeLayout.class);
    target.searchKeyWordSearchEt = Utils.findRequiredViewAsType(source, R.id.search_key_word_search_et, "field 'searchKeyWordSearchEt'", EditText.class);
    // rl_close is only assigned here; the activity attaches its close listener itself in onCreate.
    target.rl_close = Utils.findRequiredViewAsType(source, R.id.rl_close, "field 'rl_close'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    searchWordActivity target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchKeyWordSearchTv = null;
    target.searchHotCityTv = null;
    target.rvHot = null;
    target.tvRecord = null;
    target.tvClean = null;
    target.rlRecord = null;
    target.rlHistoryRecord = null;
    target.searchKeyWordSearchEt = null;
    target.rl_close = null;

    // Removing the click listeners stops these views from holding references back to the activity
    // after unbinding.
    searchKeyWordSearchTvView.setOnClickListener(null);
    searchKeyWordSearchTvView = null;
    tvCleanView.setOnClickListener(null);
    tvCleanView = null;
  }
}

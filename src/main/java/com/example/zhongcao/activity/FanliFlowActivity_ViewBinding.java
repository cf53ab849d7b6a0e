/*
 * Binds the views of FanliFlowActivity's layout into the activity's fields and sends clicks on ten
 * of them to the activity's single onViewClicked handler, then undoes all of it on unbind. The
 * constructor looks up each id under a source view and casts it to the field's widget type. For
 * each clickable row it also installs a debouncing listener and keeps the view in a private field.
 * unbind clears the activity's fields first and then uses those kept views to detach their
 * listeners, so it can only run after the constructor and only once.
 */
package com.example.zhongcao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zhongcao.R;

public class FanliFlowActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, which is how a second unbind call is detected.
   */
  private FanliFlowActivity target;

  /**
   * Each clickable view is kept here as well as in the activity field, because unbind nulls the
   * activity fields before it removes the listeners and needs these references to detach them.
   */
  private View rlLiuchengClick;
  private View tvDayiClick;
  private View rlFanliQingkClick;
  private View rlFanliBuyizhiClick;
  private View rlFanliNoClick;
  private View rlTixianFailClick;
  private View rlDaozhangClick;
  private View rlTixainShuomingClick;
  private View rlBangdingClick;
  private View viewHeadBackClick;

  @UiThread
  public FanliFlowActivity_ViewBinding(FanliFlowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FanliFlowActivity_ViewBinding(final FanliFlowActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the result of findRequiredView long enough to cast
    // it, keep it and attach the listener.
    View view;
    // findRequiredView throws an IllegalStateException naming the field and method from the
    // description string when the id is absent under source, so a layout missing any of these ids
    // fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.rl_liucheng, "field 'rlLiucheng' and method 'onViewClicked'");
    // castView checks the found view against RelativeLayout and throws if the layout declares a
    // different widget type under this id.
    target.rlLiucheng = Utils.castView(view, R.id.rl_liucheng, "field 'rlLiucheng'", RelativeLayout.class);
    rlLiuchengClick = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still
    // pending, then passes the clicked view to onViewClicked; all ten clickable views share that
    // one handler, so it receives v to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views like this one are found and cast in one step and get no listener and no
    // kept reference.
    target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_dayi, "field 'tv_dayi' and method 'onViewClicked'");
    target.tv_dayi = Utils.castView(view, R.id.tv_dayi, "field 'tv_dayi'", TextView.class);
    tvDayiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivTwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'ivTwo'", ImageView.class);
    target.ivThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'ivThree'", ImageView.class);
    target.ivFour = Utils.findRequiredViewAsType(source, R.id.iv_four, "field 'ivFour'", ImageView.class);
    target.llLiucheng = Utils.findRequiredViewAsType(source, R.id.ll_liucheng, "field 'llLiucheng'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_fanli_qingk, "field 'rlFanliQingk' and method 'onViewClicked'");
    target.rlFanliQingk = Utils.castView(view, R.id.rl_fanli_qingk, "field 'rlFanliQingk'", RelativeLayout.class);
    rlFanliQingkClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The iv_chaxun field is filled from the view with id iv_six, so the field name and the layout
    // id differ here; a change to either must keep this pairing.
    target.iv_chaxun = Utils.findRequiredViewAsType(source, R.id.iv_six, "field 'iv_chaxun'", ImageView.class);
    target.iv_qz_code = Utils.findRequiredViewAsType(source, R.id.iv_qz_code, "field 'iv_qz_code'", ImageView.class);
    target.ivSeven = Utils.findRequiredViewAsType(source, R.id.iv_seven, "field 'ivSeven'", ImageView.class);
    target.llFanliQingk = Utils.findRequiredViewAsType(source, R.id.ll_fanli_qingk, "field 'llFanliQingk'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_fanli_buyizhi, "field 'rlFanliBuyizhi' and method 'onViewClicked'");
    target.rlFanliBuyizhi = Utils.castView(view, R.id.rl_fanli_buyizhi, "field 'rlFanliBuyizhi'", RelativeLayout.class);
    rlFanliBuyizhiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llFanliBuyizhi = Utils.findRequiredViewAsType(source, R.id.ll_fanli_buyizhi, "field 'llFanliBuyizhi'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_fanli_no, "field 'rlFanliNo' and method 'onViewClicked'");
    target.rlFanliNo = Utils.castView(view, R.id.rl_fanli_no, "field 'rlFanliNo'", RelativeLayout.class);
    rlFanliNoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llFanliNo = Utils.findRequiredViewAsType(source, R.id.ll_fanli_no, "field 'llFanliNo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_tixian_fail, "field 'rlTixianFail' and method 'onViewClicked'");
    target.rlTixianFail = Utils.castView(view, R.id.rl_tixian_fail, "field 'rlTixianFail'", RelativeLayout.class);
    rlTixianFailClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTixianFail = Utils.findRequiredViewAsType(source, R.id.ll_tixian_fail, "field 'llTixianFail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_daozhang, "field 'rlDaozhang' and method 'onViewClicked'");
    target.rlDaozhang = Utils.castView(view, R.id.rl_daozhang, "field 'rlDaozhang'", RelativeLayout.class);
    rlDaozhangClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llDaozhang = Utils.findRequiredViewAsType(source, R.id.ll_daozhang, "field 'llDaozhang'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_tixain_shuoming, "field 'rlTixainShuoming' and method 'onViewClicked'");
    target.rlTixainShuoming = Utils.castView(view, R.id.rl_tixain_shuoming, "field 'rlTixainShuoming'", RelativeLayout.class);
    rlTixainShuomingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTixainShuoming = Utils.findRequiredViewAsType(source, R.id.ll_tixain_shuoming, "field 'llTixainShuoming'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_bangding, "field 'rlBangding' and method 'onViewClicked'");
    target.rlBangding = Utils.castView(view, R.id.rl_bangding, "field 'rlBangding'", RelativeLayout.class);
    rlBangdingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBangding = Utils.findRequiredViewAsType(source, R.id.ll_bangding, "field 'llBangding'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.view_head_back, "field 'view_head_back' and method 'onViewClicked'");
    // The header back button is bound as an ImageView, unlike the RelativeLayout rows above, and
    // shares the same click handler.
    target.view_head_back = Utils.castView(view, R.id.view_head_back, "field 'view_head_back'", ImageView.class);
    viewHeadBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the method null the field at once while still clearing the
    // activity's fields through the local.
    FanliFlowActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree.
    target.rlLiucheng = null;
    target.ivOne = null;
    target.tv_dayi = null;
    target.ivTwo = null;
    target.ivThree = null;
    target.ivFour = null;
    target.llLiucheng = null;
    target.rlFanliQingk = null;
    target.iv_chaxun = null;
    target.iv_qz_code = null;
    target.ivSeven = null;
    target.llFanliQingk = null;
    target.rlFanliBuyizhi = null;
    target.llFanliBuyizhi = null;
    target.rlFanliNo = null;
    target.llFanliNo = null;
    target.rlTixianFail = null;
    target.llTixianFail = null;
    target.rlDaozhang = null;
    target.llDaozhang = null;
    target.rlTixainShuoming = null;
    target.llTixainShuoming = null;
    target.rlBangding = null;
    target.llBangding = null;
    target.view_head_back = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures target; the kept view reference is then released too.
    rlLiuchengClick.setOnClickListener(null);
    rlLiuchengClick = null;
    tvDayiClick.setOnClickListener(null);
    tvDayiClick = null;
    rlFanliQingkClick.setOnClickListener(null);
    rlFanliQingkClick = null;
    rlFanliBuyizhiClick.setOnClickListener(null);
    rlFanliBuyizhiClick = null;
    rlFanliNoClick.setOnClickListener(null);
    rlFanliNoClick = null;
    rlTixianFailClick.setOnClickListener(null);
    rlTixianFailClick = null;
    rlDaozhangClick.setOnClickListener(null);
    rlDaozhangClick = null;
    rlTixainShuomingClick.setOnClickListener(null);
    rlTixainShuomingClick = null;
    rlBangdingClick.setOnClickListener(null);
    rlBangdingClick = null;
    viewHeadBackClick.setOnClickListener(null);
    viewHeadBackClick = null;
  }
}

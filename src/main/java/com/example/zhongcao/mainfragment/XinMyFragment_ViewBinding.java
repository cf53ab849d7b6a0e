/*
 * Binds the view fields of a XinMyFragment to views found inside a layout root, and sends clicks
 * on thirteen of those views to the fragment's single onViewClicked method. The constructor looks
 * up each view by resource id, casts it to the field's declared type and stores it on the
 * fragment. For each clickable view it also keeps its own reference and attaches a debouncing
 * click listener. unbind undoes all of this by clearing the fragment's fields, detaching every
 * listener and dropping the stored views. It works once per binding: a second unbind throws
 * IllegalStateException.
 */
package com.example.zhongcao.mainfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zhongcao.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class XinMyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills; it becomes null once unbind runs, which is how a
   * repeated unbind is detected.
   */
  private XinMyFragment target;

  /**
   * Each of these View fields holds the exact view a listener was attached to, so unbind can still
   * detach it after the fragment's own fields have been nulled.
   */
  private View mineSettingIvView;

  private View llAllOrderView;

  private View llMyCartView;

  private View llMyCollectView;

  private View llMyZujiView;

  private View ivBannerView;

  private View llOrderLuruView;

  private View llWendaView;

  private View llKefuView;

  private View llWechatView;

  private View llShareView;

  private View llAboutView;

  private View mineMemberLlView;

  @UiThread
  public XinMyFragment_ViewBinding(final XinMyFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the fragment field, kept in
    // this binding, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.mine_setting_iv, "field 'mineSettingIv' and method 'onViewClicked'");
    target.mineSettingIv = Utils.castView(view, R.id.mine_setting_iv, "field 'mineSettingIv'", ImageView.class);
    mineSettingIvView = view;
    // Butter Knife's debouncing listener drops a second click that arrives before the first one's
    // posted reset, so a quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passing the clicked view lets the one shared onViewClicked method tell the thirteen
        // clickable views apart, typically by id.
        target.onViewClicked(clicked);
      }
    });
    // The head image and the name text are bound without a click listener, so no View reference is
    // kept for them and unbind only nulls the fragment fields.
    target.mineImgHeadimg = Utils.findRequiredViewAsType(source, R.id.mine_img_headimg, "field 'mineImgHeadimg'", CircleImageView.class);
    target.mineNameTv = Utils.findRequiredViewAsType(source, R.id.mine_name_tv, "field 'mineNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_all_order, "field 'llAllOrder' and method 'onViewClicked'");
    target.llAllOrder = Utils.castView(view, R.id.ll_all_order, "field 'llAllOrder'", LinearLayout.class);
    llAllOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_cart, "field 'llMyCart' and method 'onViewClicked'");
    target.llMyCart = Utils.castView(view, R.id.ll_my_cart, "field 'llMyCart'", LinearLayout.class);
    llMyCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_collect, "field 'llMyCollect' and method 'onViewClicked'");
    target.llMyCollect = Utils.castView(view, R.id.ll_my_collect, "field 'llMyCollect'", LinearLayout.class);
    llMyCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_zuji, "field 'llMyZuji' and method 'onViewClicked'");
    target.llMyZuji = Utils.castView(view, R.id.ll_my_zuji, "field 'llMyZuji'", LinearLayout.class);
    llMyZujiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_banner, "field 'ivBanner' and method 'onViewClicked'");
    target.ivBanner = Utils.castView(view, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    ivBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_luru, "field 'llOrderLuru' and method 'onViewClicked'");
    target.llOrderLuru = Utils.castView(view, R.id.ll_order_luru, "field 'llOrderLuru'", LinearLayout.class);
    llOrderLuruView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wenda, "field 'llWenda' and method 'onViewClicked'");
    target.llWenda = Utils.castView(view, R.id.ll_wenda, "field 'llWenda'", LinearLayout.class);
    llWendaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kefu, "field 'llKefu' and method 'onViewClicked'");
    target.llKefu = Utils.castView(view, R.id.ll_kefu, "field 'llKefu'", LinearLayout.class);
    llKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onViewClicked'");
    target.llWechat = Utils.castView(view, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    llWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'onViewClicked'");
    target.llAbout = Utils.castView(view, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The description strings use the fragment's field name verbatim, here mine_member_ll, and so
    // error messages use the same name.
    view = Utils.findRequiredView(source, R.id.mine_member_ll, "field 'mine_member_ll' and method 'onViewClicked'");
    target.mine_member_ll = Utils.castView(view, R.id.mine_member_ll, "field 'mine_member_ll'", LinearLayout.class);
    mineMemberLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the binding can mark itself cleared before it starts nulling the
    // fragment's fields.
    XinMyFragment target = this.target;
    // Guards against calling unbind twice; the first call leaves this.target null, so the second
    // call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field in the fragment is null, so fragment code that may run
    // after unbind must check these fields before using them.
    target.mineSettingIv = null;
    target.mineImgHeadimg = null;
    target.mineNameTv = null;
    target.llAllOrder = null;
    target.llMyCart = null;
    target.llMyCollect = null;
    target.llMyZuji = null;
    target.ivBanner = null;
    target.llOrderLuru = null;
    target.llWenda = null;
    target.llKefu = null;
    target.llWechat = null;
    target.llShare = null;
    target.llAbout = null;
    target.mine_member_ll = null;

    // Each anonymous listener captures the fragment, so removing it stops the view from keeping a
    // reference to the fragment. The stored view is then dropped as well.
    mineSettingIvView.setOnClickListener(null);
    mineSettingIvView = null;
    llAllOrderView.setOnClickListener(null);
    llAllOrderView = null;
    llMyCartView.setOnClickListener(null);
    llMyCartView = null;
    llMyCollectView.setOnClickListener(null);
    llMyCollectView = null;
    llMyZujiView.setOnClickListener(null);
    llMyZujiView = null;
    ivBannerView.setOnClickListener(null);
    ivBannerView = null;
    llOrderLuruView.setOnClickListener(null);
    llOrderLuruView = null;
    llWendaView.setOnClickListener(null);
    llWendaView = null;
    llKefuView.setOnClickListener(null);
    llKefuView = null;
    llWechatView.setOnClickListener(null);
    llWechatView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    // Last of the thirteen clickable views; any clickable view added to the constructor needs a
    // matching detach and clear here.
    mineMemberLlView.setOnClickListener(null);
    mineMemberLlView = null;
  }
}

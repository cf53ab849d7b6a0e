/*
 * Binds an activity's view fields to views found under one root view and routes clicks on nine of
 * them to the activity's single onViewClicked(View) handler, then undoes all of it in unbind. The
 * constructor looks each view up by id and assigns it to the matching field on the target, failing
 * fast when a required view is missing or has the wrong type. The quoted field text is used in
 * that failure message. For each clickable view it keeps the View in a private field, so that
 * unbind can later detach the listener. The expected order is: construct once the activity's
 * content view is in place, then call unbind exactly once; a second call throws.
 */
package com.example.zhongcao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.example.zhongcao.R;

public class NewPurchaseActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity, kept until unbind. Null means the bindings were already cleared, which
     * is how unbind detects a repeated call.
     */
    private NewPurchaseActivity target;
    /**
     * These nine fields hold only the views that received a click listener, so unbind can remove
     * those listeners. The field names are used as they stand.
     */
    private View view2131231152;
    private View view2131230910;
    private View view2131231104;
    private View view2131230869;
    private View view2131230880;
    private View view2131230911;
    private View view2131231124;
    private View view2131231005;
    private View view2131230859;

    @UiThread
    public NewPurchaseActivity_ViewBinding(NewPurchaseActivity target) {
        // Uses the window's decor view as the search root, so the activity must already have set
        // its content view; otherwise every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewPurchaseActivity_ViewBinding(final NewPurchaseActivity target, View source) {
        this.target = target;
        // Plain fields use findRequiredViewAsType, which finds the view and casts it to the given
        // class in one call.
        target.test = Utils.findRequiredViewAsType(source, R.id.test, "field 'test'", LinearLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvOrangePrice = Utils.findRequiredViewAsType(source, R.id.tv_orange_price, "field 'tvOrangePrice'", TextView.class);
        target.tvFanli = Utils.findRequiredViewAsType(source, R.id.tv_fanli, "field 'tvFanli'", TextView.class);
        // Clickable views are fetched as a raw View first and cast separately, because the same
        // View object is also stored for unbind and given the listener.
        View view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onViewClicked'");
        target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
        this.view2131231152 = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until the main
        // thread re-enables it, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All nine listeners call the same handler with the clicked view, so onViewClicked
                // has to tell them apart, for example by the view's id.
                target.onViewClicked(v);
            }
        });
        target.tvXiaoliang = Utils.findRequiredViewAsType(source, R.id.tv_xiaoliang, "field 'tvXiaoliang'", TextView.class);
        target.tvStoreType = Utils.findRequiredViewAsType(source, R.id.tv_store_type, "field 'tvStoreType'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tvCouponMoney'", TextView.class);
        target.tvCouponTime = Utils.findRequiredViewAsType(source, R.id.tv_coupon_time, "field 'tvCouponTime'", TextView.class);
        target.tvGetCoupon = Utils.findRequiredViewAsType(source, R.id.tv_get_coupon, "field 'tvGetCoupon'", TextView.class);
        // The top coupon row and, further down, the bottom coupon row and bottom coupon text each
        // get their own listener. All of them still end in the same onViewClicked call.
        View view2 = Utils.findRequiredView(source, R.id.ll_get_coupon, "field 'llGetCoupon' and method 'onViewClicked'");
        target.llGetCoupon = Utils.castView(view2, R.id.ll_get_coupon, "field 'llGetCoupon'", LinearLayout.class);
        this.view2131230910 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivStoreIcon = Utils.findRequiredViewAsType(source, R.id.iv_store_icon, "field 'ivStoreIcon'", ImageView.class);
        target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
        View view3 = Utils.findRequiredView(source, R.id.tv_all_store_coupon, "field 'tvAllStoreCoupon' and method 'onViewClicked'");
        target.tvAllStoreCoupon = Utils.castView(view3, R.id.tv_all_store_coupon, "field 'tvAllStoreCoupon'", TextView.class);
        this.view2131231104 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        target.tvPinfen = Utils.findRequiredViewAsType(source, R.id.tv_pinfen, "field 'tvPinfen'", TextView.class);
        target.ll_yunfei = Utils.findRequiredViewAsType(source, R.id.ll_yunfei, "field 'll_yunfei'", LinearLayout.class);
        target.tvRecommentText = Utils.findRequiredViewAsType(source, R.id.tv_recomment_text, "field 'tvRecommentText'", TextView.class);
        // Both RecyclerViews are only located here. Their adapters and layout managers are not set
        // by this binding.
        target.rvCommend = Utils.findRequiredViewAsType(source, R.id.rv_commend, "field 'rvCommend'", RecyclerView.class);
        target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rvDetail'", RecyclerView.class);
        View view4 = Utils.findRequiredView(source, R.id.iv_home, "field 'ivHome' and method 'onViewClicked'");
        target.ivHome = Utils.castView(view4, R.id.iv_home, "field 'ivHome'", ImageView.class);
        this.view2131230869 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = Utils.castView(view5, R.id.iv_share, "field 'ivShare'", ImageView.class);
        this.view2131230880 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.ll_get_coupon_bottom, "field 'llGetCouponBottom' and method 'onViewClicked'");
        target.llGetCouponBottom = Utils.castView(view6, R.id.ll_get_coupon_bottom, "field 'llGetCouponBottom'", LinearLayout.class);
        this.view2131230911 = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.tv_get_coupon_bottom, "field 'tvGetCouponBottom' and method 'onViewClicked'");
        target.tvGetCouponBottom = Utils.castView(view7, R.id.tv_get_coupon_bottom, "field 'tvGetCouponBottom'", TextView.class);
        this.view2131231124 = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.rl_lingjuan, "field 'rlLingjuan' and method 'onViewClicked'");
        target.rlLingjuan = Utils.castView(view8, R.id.rl_lingjuan, "field 'rlLingjuan'", RelativeLayout.class);
        this.view2131231005 = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_coupon_price = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tv_coupon_price'", TextView.class);
        target.tv_fanli1 = Utils.findRequiredViewAsType(source, R.id.tv_fanli1, "field 'tv_fanli1'", TextView.class);
        // The back icon is routed through onViewClicked as well, so back navigation for this
        // screen depends on that handler.
        View view9 = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
        target.iv_back = Utils.castView(view9, R.id.iv_back, "field 'iv_back'", ImageView.class);
        this.view2131230859 = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This is the last required lookup; reaching here means every field above was assigned.
        target.iv_tu = Utils.findRequiredViewAsType(source, R.id.iv_tu, "field 'iv_tu'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewPurchaseActivity target = this.target;
        if (target != null) {
            // The binding's reference is cleared first, so a second unbind call takes the throwing
            // branch.
            this.target = null;
            // Nulling each field drops the activity's references to its views. Code in the
            // activity that touches these fields after unbind sees null.
            target.test = null;
            target.banner = null;
            target.tvPrice = null;
            target.tvOrangePrice = null;
            target.tvFanli = null;
            target.tvRule = null;
            target.tvXiaoliang = null;
            target.tvStoreType = null;
            target.tvTitle = null;
            target.tvCouponMoney = null;
            target.tvCouponTime = null;
            target.tvGetCoupon = null;
            target.llGetCoupon = null;
            target.ivStoreIcon = null;
            target.tvStoreName = null;
            target.tvAllStoreCoupon = null;
            target.ivArrow = null;
            target.tvPinfen = null;
            target.ll_yunfei = null;
            target.tvRecommentText = null;
            target.rvCommend = null;
            target.rvDetail = null;
            target.ivHome = null;
            target.ivShare = null;
            target.llGetCouponBottom = null;
            target.tvGetCouponBottom = null;
            target.rlLingjuan = null;
            target.tv_coupon_price = null;
            target.tv_fanli1 = null;
            target.iv_back = null;
            target.iv_tu = null;
            // The listener is removed before the stored reference is dropped, so the view can no
            // longer call back into the activity through this binding.
            this.view2131231152.setOnClickListener(null);
            this.view2131231152 = null;
            this.view2131230910.setOnClickListener(null);
            this.view2131230910 = null;
            this.view2131231104.setOnClickListener(null);
            this.view2131231104 = null;
            this.view2131230869.setOnClickListener(null);
            this.view2131230869 = null;
            this.view2131230880.setOnClickListener(null);
            this.view2131230880 = null;
            this.view2131230911.setOnClickListener(null);
            this.view2131230911 = null;
            this.view2131231124.setOnClickListener(null);
            this.view2131231124 = null;
            this.view2131231005.setOnClickListener(null);
            this.view2131231005 = null;
            this.view2131230859.setOnClickListener(null);
            this.view2131230859 = null;
            return;
        }
        // Reached only when target was already null, that is, on a repeated unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}

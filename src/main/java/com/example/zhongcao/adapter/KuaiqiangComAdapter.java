/*
 * Binds one flash-sale goods card per kuaiqiangBean.DataBean, with grab_type choosing between an
 * upcoming, a sold-out or a plain layout, and opens KuaiqiangPurchaseActivity with the whole bean
 * on tap. Each grab_type branch sets the visibility of the badge and both sales views, so a
 * recycled card never keeps the state of its previous row.
 */
package com.example.zhongcao.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.zhongcao.R;
import com.example.zhongcao.activity.KuaiqiangPurchaseActivity;
import com.example.zhongcao.entity.kuaiqiangBean;
import com.example.zhongcao.uitls.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class KuaiqiangComAdapter extends BaseAdapter<kuaiqiangBean.DataBean> {
    private Activity context;

    public KuaiqiangComAdapter(Activity context, List list, int layoutId) {
        super(context, list, layoutId);
        this.context = context;
    }

    @Override
    public void onBind(BaseHolder holder, final kuaiqiangBean.DataBean item, int position) {
        ImageView iv_cover = holder.getView(R.id.iv_cover);
        final TextView tv_nickname = holder.getView(R.id.tv_nickname);
        TextView tv_xiaoliangs = holder.getView(R.id.tv_xiaoliangs);
        TextView tv_jianshu = holder.getView(R.id.tv_jianshu);
        TextView tv_title = holder.getView(R.id.tv_title);
        CircleImageView iv_head = holder.getView(R.id.iv_head);
        TextView tv_item_price = holder.getView(R.id.tv_item_price);
        TextView coup_money = holder.getView(R.id.coup_money);
        TextView tv_fanli = holder.getView(R.id.tv_fanli);
        FrameLayout ll_item_layout = holder.getView(R.id.ll_item_layout);
        TextView tv_grab_type = holder.getView(R.id.tv_grab_type);
        TextView tv_hint_wenan = holder.getView(R.id.tv_hint_wenan);
        tv_item_price.setText(item.getItemendprice());
        coup_money.setText("¥" + item.getCouponmoney());
        tv_fanli.setText("补贴¥" + UIUtils.getUserMoney(item.getTkmoney()));
        tv_nickname.setText(item.getItemshorttitle());
        // Appending "" turns the today-sales value into a string for setText.
        tv_xiaoliangs.setText(item.getTodaysale()+"");
        // Short description wrapped in hash marks, e.g. "abc" shows as "#abc#".
        tv_hint_wenan.setText("#"+item.getShort_itemdesc()+"#");
        String grab_type = item.getGrab_type();
        // Comparing from the literal side means a null grab_type falls through to the last branch
        // instead of throwing.
        if ("1".equals(grab_type)) {
            // Code "1" is the upcoming state: orange badge at full opacity, sales views hidden.
            tv_title.setText("明日开抢");
            tv_grab_type.setVisibility(View.VISIBLE);
            tv_grab_type.setText("即将开抢");
            tv_grab_type.setBackgroundResource(R.drawable.shape_button_orange);
            tv_grab_type.setAlpha(1f);
            tv_xiaoliangs.setVisibility(View.GONE);
            tv_jianshu.setVisibility(View.GONE);
        } else if ("2".equals(grab_type)) {
            // Sold-out badge is gray and half transparent while the sales counts stay visible.
            tv_title.setText("已疯抢");
            tv_grab_type.setVisibility(View.VISIBLE);
            tv_grab_type.setText("已抢光");
            tv_grab_type.setBackgroundResource(R.drawable.radiu_gray_text_style);
            tv_grab_type.setAlpha(0.5f);//半透明显示
            tv_xiaoliangs.setVisibility(View.VISIBLE);
            tv_jianshu.setVisibility(View.VISIBLE);
        } else {
            // Any other code hides the badge, so background and alpha left by earlier branches do
            // not show.
            tv_grab_type.setVisibility(View.GONE);
            tv_title.setText("已疯抢");
            tv_xiaoliangs.setVisibility(View.VISIBLE);
            tv_jianshu.setVisibility(View.VISIBLE);
        }
        // getShoptype must be non-null here; "B" selects img_tm and every other value img_tb.
        if (item.getShoptype().equals("B")) {
            Glide.with(context).load(R.drawable.img_tm).asBitmap().into(iv_head);
        } else {
            Glide.with(context).load(R.drawable.img_tb).asBitmap().into(iv_head);
        }
        Glide.with(context).load(item.getItempic()).asBitmap().into(iv_cover);
        ll_item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, KuaiqiangPurchaseActivity.class);
                // The whole bean goes into the intent, so its type must be Serializable or
                // Parcelable for this putExtra call to compile.
                intent.putExtra("kuaiqiangbean",item);
                context.startActivity(intent);
            }
        });
    }
}

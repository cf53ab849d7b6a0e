/*
 * Fills each row of a friend feed with HTML post text, a comment, a time, a view count, a computed
 * subsidy and a three-column grid of item pictures. Tapping the bottom text opens
 * FriendAllActivity, and tapping the order area passes the item id to UIUtils.changGaoyong. Rows
 * are read from beanList by position, not from the object BaseAdapter passes in, so beanList and
 * the list given to the superclass have to stay in step. setBeanList changes only this field.
 */
package com.example.zhongcao.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhongcao.R;
import com.example.zhongcao.activity.FriendAllActivity;
import com.example.zhongcao.entity.FoundFriendBean;
import com.example.zhongcao.uitls.SpacesItemDecoration;
import com.example.zhongcao.uitls.UIUtils;

import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlResImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class AllFriendAdapter  extends BaseAdapter {
    /**
     * Same list object the constructor hands to the superclass; onBind indexes it by position.
     */
    List<FoundFriendBean.DataBean> beanList;
    private Activity context;

    public List<FoundFriendBean.DataBean> getBeanList() {
        return beanList;
    }

    public void setBeanList(List<FoundFriendBean.DataBean> beanList) {
        this.beanList = beanList;
    }

    /**
     * The raw List is stored unchecked as a list of DataBean, so elements of another type fail
     * with ClassCastException at beanList.get in onBind.
     */
    public AllFriendAdapter(Activity context, List beanList, int layoutId) {
        super(context, beanList, layoutId);
        this.context=context;
        this.beanList = beanList;
    }

    @Override
    public void onBind(BaseHolder holder, Object t, int position) {
        final FoundFriendBean.DataBean bean = beanList.get(position);
        TextView tvConent = (TextView) holder.getView(R.id.tv_conent);
        HtmlTextView htmlText= (HtmlTextView) holder.getView(R.id.html_text);
        HtmlTextView htmlComment= (HtmlTextView) holder.getView(R.id.html_comment);
        TextView tv_comment= (TextView) holder.getView(R.id.tv_comment);
        TextView tvTime= (TextView) holder.getView(R.id.tv_time);
        TextView tvLook= (TextView) holder.getView(R.id.tv_look);
        TextView tvFanli= (TextView) holder.getView(R.id.tv_fanli);
        TextView tvBottom= (TextView) holder.getView(R.id.tv_bottom);
        LinearLayout llXiadan= (LinearLayout) holder.getView(R.id.ll_xiadan);
        RecyclerView rvImgList= (RecyclerView) holder.getView(R.id.rv_img_list);
        // A new GridLayoutManager is set on every bind, including when a row is recycled.
        rvImgList.setLayoutManager(new GridLayoutManager(context,3));
        // Subsidy is price times rate percent. For example, price "100" and tkrates "12.5" give
        // 12.5 before UIUtils.roundToTwoDecimals rounds it. Either string failing to parse throws
        // NumberFormatException.
        double subsidy = Double.parseDouble(bean.getItemprice()) * (Double.parseDouble(bean.getTkrates()) / 100);
        String subsidyText = UIUtils.getUserMoney(UIUtils.roundToTwoDecimals(subsidy) + "");
        tvFanli.setText("补贴:\u00a5"+subsidyText);

        // Turns "&lt;" and "&gt;" into angle brackets; semicolons in the text itself stay.
        String replace = bean.getShow_content().replace("&lt;", "<").replace("&gt;", ">");

        // HtmlResImageGetter makes the view load images referenced in the HTML from the app's
        // drawable resources.
        htmlText.setHtml(replace,new HtmlResImageGetter(htmlText));
        String comment = bean.getComment();
        // With a bar present, only the piece after the first "|" is shown: "a|b|c" shows "b" and
        // "|b" shows "b". "a|" splits to just ["a"], because trailing empty strings are dropped,
        // so split[1] throws ArrayIndexOutOfBoundsException.
        if (comment.contains("|")){
            String[] split = comment.split("\\|");
            comment=split[1];
        }
        tv_comment.setText("                 "+comment);
        tvTime.setText(UIUtils.stampToDates(bean.getShow_time()));
        tvLook.setText("已浏览"+bean.getDummy_click_statistics());

        // The count check stops a recycled row from stacking another spacing decoration on each
        // bind.
        if (rvImgList.getItemDecorationCount() == 0) {
            rvImgList.addItemDecoration(new SpacesItemDecoration(6));
        }
        // A fresh ImgAdapter is built on every bind from this item's picture list.
        ImgAdapter adapter=new ImgAdapter(context, bean.getItempic(), R.layout.img_list_item);
        rvImgList.setAdapter(adapter);

        // Every row opens FriendAllActivity with no extras, so the tap does not depend on which
        // row it is.
        tvBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, FriendAllActivity.class);
                context.startActivity(intent);
            }
        });

        llXiadan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bean is final, so the tap uses the item id captured when this row was bound.
                UIUtils.changGaoyong(context, bean.getItemid());
            }
        });

    }
}

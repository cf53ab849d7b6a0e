/*
 * Shows a top list as pager cards. Each page inflates item_card and fills in a name, a rounded
 * cover image and text; tapping a page opens FriendTopListActivity with that entry's id. mViews
 * keeps one slot per entry. A slot gets the page's container when the page is instantiated and
 * goes back to null when the pager destroys it, so it holds only the pages the pager currently
 * keeps. The static select records the position instantiated most recently, and every instance
 * shares it.
 */
package com.example.zhongcao.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zhongcao.R;
import com.example.zhongcao.activity.FriendTopListActivity;
import com.example.zhongcao.entity.FoundInterstingBean;
import com.example.zhongcao.uitls.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class CardPagerAdapter extends PagerAdapter {

    /**
     * Sized once to top_list.size() in the constructor. getCount reads top_list live, so the two
     * lengths have to stay equal for set to stay in range.
     */
    public List<FrameLayout> mViews;
    private Context context;
    /**
     * Holds the position instantiated last, which need not be the page on screen, because the
     * pager also builds the neighbouring pages ahead of time.
     */
    public static int select;
    private String post_id;
    private boolean isFirst = true;
    List<FoundInterstingBean.DataBean> top_list;

    public CardPagerAdapter(Context context, List<FoundInterstingBean.DataBean> top_list) {
        this.context=context;
        mViews = new ArrayList<>();
        this.top_list=top_list;
        for (int i=0;i<top_list.size();i++){
            mViews.add(null);
        }
    }

    @Override
    public int getCount() {
        return top_list.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the inflated view itself, as returned by instantiateItem.
        return view == object;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_card, container, false);//自己定义的布局文件
        // The page was inflated with attachToRoot false, so it has to be added to the container by
        // hand.
        container.addView(view);//不要忘了添加
        select=position;
        final FrameLayout ll_container=view.findViewById(R.id.ll_container);
        RelativeLayout rlLayout=view.findViewById(R.id.rl_layout);
        ImageView ivCoverimg=view.findViewById(R.id.iv_coverimg);
        ImageView ivHead=view.findViewById(R.id.iv_head);
        TextView tvNiceName=view.findViewById(R.id.tv_nice_name);
        TextView tvTitle=view.findViewById(R.id.tv_title);
        TextView tvCity=view.findViewById(R.id.tv_city);
        TextView tvAddress=view.findViewById(R.id.tv_address);
        TextView tvZanNum=view.findViewById(R.id.tv_zan_num);
        TextView tvReplyNum=view.findViewById(R.id.tv_reply_num);
        TextView tvViews=view.findViewById(R.id.tv_views);
        LinearLayout ll_tag_content=view.findViewById(R.id.ll_tag_content);
        // Raises rl_layout above its siblings in its parent's drawing order.
        rlLayout.bringToFront();
        tvNiceName.setText(top_list.get(position).getName());
        // The image name from the entry is appended to a fixed host and drawn with corner radius
        // 6.
        ImageLoaderUtils.loadImageRadius(context,"http://img.haodanku.com/"+top_list.get(position).getImage(),ivCoverimg,6);
        String content = top_list.get(position).getShow_text();

        // Removes every "*" and every two-character sequence of backslash then n; a real newline
        // character stays.
        tvTitle.setText(content.replace("*","").replace("\\n",""));

        ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(context,FriendTopListActivity.class);
                    // position is final, so a tap opens the entry this page was built for, even
                    // after select has moved on.
                    intent.putExtra("id",top_list.get(position).getId());
                context.startActivity(intent);
            }
        });

        // select still equals position here, so the container goes into this page's own slot.
        mViews.set(select,ll_container);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // The slot is cleared so mViews stops referring to a view the pager has dropped.
        mViews.set(position,null);
    }
}

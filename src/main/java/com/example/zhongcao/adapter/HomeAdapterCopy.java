/*
 * Feeds a home-screen RecyclerView that has one header row followed by one body row per element of
 * beans. getItemViewType uses isHead to tag position 0 as HEAD_ITEM and every later position as
 * MAIN_ITEM, and onCreateViewHolder inflates the matching layout. onBindViewHolder fills the
 * header with a fixed notice flipper, an image banner, shortcut buttons and a horizontal goods
 * list, or fills a body row with a vertical list backed by homeBottomBeanData. The header reads
 * beans.get(0), so beans must not be empty when rows are bound.
 */
package com.example.zhongcao.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.example.zhongcao.R;
import com.example.zhongcao.activity.FanliFlowActivity;
import com.example.zhongcao.activity.BrandOutsideWebviewActivity;
import com.example.zhongcao.entity.FriendAllBean;
import com.example.zhongcao.entity.HomeBean;
import com.example.zhongcao.entity.HomeTopBean;
import com.example.zhongcao.uitls.UIUtils;
import com.example.zhongcao.widgt.NetworkImageHolderView;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapterCopy extends RecyclerView.Adapter {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; they only
     * need to differ from each other.
     */
    private static final int HEAD_ITEM = 1;//主体头
    private static final int MAIN_ITEM = 2;//主体其余的item
    /**
     * Indicator drawables for the banner, passed to setPageIndicator in unselected, selected
     * order.
     */
    private int[] ints = {R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused};
    private List<FriendAllBean> list;
    private Activity activity;
    /**
     * Stays true until the first body row is bound; that bind copies its bean's data list into
     * homeBottomBeanData and clears the flag, so later binds skip the lookup.
     */
    private boolean isfirst = true;

    /**
     * Number of header rows placed before the body rows; getItemCount, isHead and the body index
     * offset all depend on it.
     */
    private int headCount = 1;
    private List<HomeBean> beans;
    /**
     * List shown by every body row's inner adapter; on the first body bind it is overwritten with
     * the data of that row's bean.
     */
    List<HomeBean.DataBean> homeBottomBeanData;
    Bundle bundle;

    public HomeAdapterCopy(Activity activity, List<HomeBean> beans) {
        this.activity = activity;
        this.beans = beans;
        bundle = new Bundle();
    }

    public List<HomeBean.DataBean> getHomeBottomBeanData() {
        return homeBottomBeanData;
    }

    /**
     * Affects body rows bound after the call; a value set before the first body bind is replaced
     * by that bind.
     */
    public void setHomeBottomBeanData(List<HomeBean.DataBean> homeBottomBeanData) {
        this.homeBottomBeanData = homeBottomBeanData;
    }

    public List<HomeBean> getBeans() {
        return beans;
    }

    /**
     * Changes getItemCount and what the header reads, but the adapter does not notify the
     * RecyclerView itself, so the caller has to call a notify method afterwards.
     */
    public void setBeans(List<HomeBean> beans) {
        this.beans = beans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the two codes from getItemViewType reach here; any other type falls through to the
        // null return.
        switch (viewType) {
            case HEAD_ITEM:
                View view = LayoutInflater.from(activity).inflate(R.layout.found_head_item, parent, false);
                return new HeadViewHolder(view);
            case MAIN_ITEM:
                View view1 = LayoutInflater.from(activity).inflate(R.layout.found_bottom_item, parent, false);
                return new BodyViewHolder(view1);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {



        if (holder instanceof HeadViewHolder) {
            // The header row is always position 0, so this reads the first bean's item_info, which
            // later backs the horizontal goods list.
            List<HomeTopBean.ItemInfoBean> item_info = beans.get(position).getItem_info();
            ConvenientBanner convenientBanner = ((HeadViewHolder) holder).convenientBanner;
            LinearLayout ll_taobao = ((HeadViewHolder) holder).ll_taobao;
            LinearLayout ll_jingdong = ((HeadViewHolder) holder).ll_jingdong;
            LinearLayout ll_brand = ((HeadViewHolder) holder).ll_brand;
            LinearLayout ll_chaoshi = ((HeadViewHolder) holder).ll_chaoshi;
            LinearLayout ll_pinduoduo = ((HeadViewHolder) holder).ll_pinduoduo;
            ViewFlipper v_fliper = ((HeadViewHolder) holder).v_fliper;
            final RecyclerView rv_goods = ((HeadViewHolder) holder).rv_goods;

            List dataList = new ArrayList();
            dataList.add("蚂蚁种草获取补贴必读");
            dataList.add("蚂蚁影视给你最任性好看的影视剧");
            // 重新绑定时先清空，避免重复添加
            v_fliper.removeAllViews();
            // Builds one flipper page per entry; index 0 gets the subsidy-notice title and opens
            // FanliFlowActivity, index 1 gets the video title and opens the web activity in
            // "video" mode.
            for (int i = 0; i < dataList.size(); i++) {
                View view = View.inflate(activity, R.layout.fipler_one_item, null);
                LinearLayout ll = view.findViewById(R.id.ll);
                TextView tv_test = view.findViewById(R.id.tv_test);
                TextView tv_title = view.findViewById(R.id.tv_title);
                tv_test.setText(dataList.get(i).toString());

                if (i == 0) {
                    tv_title.setText("☞补贴须知");

                } else {
                    tv_title.setText("☞蚂蚁影视");

                }
                v_fliper.addView(view);
                // Copy of the loop index so the anonymous listener can capture it; each page's
                // listener keeps its own index.
                final int finalI = i;
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (finalI == 0) {
                            UIUtils.startAct(activity, FanliFlowActivity.class);
                        } else {
                            // A fresh Bundle per click, separate from the adapter's bundle field,
                            // carries the url and type keys handed to BrandOutsideWebviewActivity.
                            Bundle bundle = new Bundle();
                            bundle.putString("url", "http://video.example");
                            bundle.putString("type", "video");
                            UIUtils.startAct(activity, BrandOutsideWebviewActivity.class, bundle);
                        }

                    }
                });
            }

            // Horizontal manager lets the header's goods list scroll sideways; it is replaced on
            // every rebind of the header.
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_goods.setLayoutManager(manager);


            // Banner pages in display order; the click handler below maps page index 0 to 3 to
            // targets in this same order, so reordering one list requires reordering the other.
            List imgList = new ArrayList();
            imgList.add("http://media.example/image/local_life_banner.jpg");
            imgList.add("http://media.example/image/juhuasuan.jpg");
            imgList.add("http://media.example/image/feizhu_banner.jpg");
            imgList.add("http://media.example/images/fulishe.png");
            //显示自带指示器
            convenientBanner.setPointViewVisible(true);
            //开启轮播 “ms”为间隔时间
            convenientBanner.startTurning(7000);
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            convenientBanner.setPageIndicator(ints);
            // The library asks this creator for a new NetworkImageHolderView to draw the pages for
            // the image URL list.
            convenientBanner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new NetworkImageHolderView();
                }
            }, imgList);
            // position is the banner page index, 0 to 3 for the four images; any other value does
            // nothing.
            convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (position == 0) {
                        UIUtils.JumpTaobao(activity, "https://m.tb.cn/h.eGjNXnW", "本地生活");

                    } else if (position == 1) {
                        UIUtils.JumpTaobao(activity, "https://s.click.taobao.com/t?e=m%3D2%26s%3DjvI1SCQwVtccQipKwQzePCperVdZeJviEViQ0P1Vf2kguMN8XjClAs5ckbw9oNDy%2FW6n8yEiTPW2%2F8JvJNhEAVVgXAGD65XZJbl0FEEmh7%2Buc%2Frsqdo0vZojfIRnvTqtFgIF1SgGmj5UE4Cy4BvbaZHjKlMEkHC08hy9PnpO%2BmcpV98KE1v3qSPlaOGWzl4k%2BXpPDrG9eGgkKrw1AUk2xy708kUVj4oFe4eJP0YA%2FLohhQs2DjqgEA%3D%3D", "聚划算");

                    } else if (position == 2) {
                        UIUtils.JumpTaobao(activity, "https://s.click.taobao.com/t?e=m%3D2%26s%3D%2BQTs3eHghoYcQipKwQzePCperVdZeJviEViQ0P1Vf2kguMN8XjClAomQEDC04cZVQ4U1POQ%2ByuO2%2F8JvJNhEAVVgXAGD65XZJbl0FEEmh7%2Buc%2Frsqdo0vZojfIRnvTqtbcIJJOiyjMjdWJX%2F87QFbcNfT4cfYgRVnzAZPnYob8m1jhC3ZxnWVSPAYH824MxyEyaSR5pj8UEhuoUYJwJ1g%2FFEyOmh7yhqHF7HH3NzpnVd3aYuWrsHpHgUQmPrY5Yy", "");

                    } else if (position == 3) {
                        UIUtils.JumpTaobao(activity, "https://mos.m.taobao.com/activity_newer", "新人福利社");

                    }

                }
            });


            // Each shortcut button opens a fixed link: some through the UIUtils jump helper with a
            // title, the others through BrandOutsideWebviewActivity with a url and a type string
            // in the Bundle.
            ll_jingdong.setOnClickListener(view -> {
                UIUtils.JumpTaobao(activity, "https://mo.m.taobao.com/union/chaojidanpin20181201?pid=YOUR_TAOBAO_PID&union_lens=lensId%3APUB%401573802377%400b832d8d_0bcd_16e6dee82f8_0494%4001", "爆款库");

            });

            ll_brand.setOnClickListener(view -> {
                UIUtils.JumpTaobao(activity, "https://s.click.taobao.com/t?e=m%3D2%26s%3DE9jVIqk0bN4cQipKwQzePCperVdZeJviK7Vc7tFgwiFRAdhuF14FMUuy4q%2BN1UUzJ1gyddu7kN8sqQ%2FIS0h3P0zA%2Bbtb0EZPGRb%2FtmBSlKdgMmhKobGCwdlzz9t17MBD4gqXglJHiXPLQPEJLPAWAV3WV7X8X8sdfIrCKoPZYrQGZ%2FstJHrpqJWl9ELVPsYNiBqx4AoGTRyorLd93QuCUMYOae24fhW0&union_lens=lensId%3APUB%401573805560%400b19bc93_0d55_16e6e1f10db_0495%4001", "天猫超市");
            });

            ll_taobao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "http://203.0.113.10/favrable2/index.php?r=index/brand");
                    bundle.putString("type", "qingdan");
                    UIUtils.startAct(activity, BrandOutsideWebviewActivity.class, bundle);
                }
            });
            ll_chaoshi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "https://mobile.yangkeduo.com/duo_cms_mall.html?pid=YOUR_PDD_PID&cpsSign=YOUR_CPS_SIGN&duoduo_type=2");
                    bundle.putString("type", "pinduoduo");
                    UIUtils.startAct(activity, BrandOutsideWebviewActivity.class, bundle);
                }
            });
            ll_pinduoduo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "https://u.jd.com/O7kwr6");
                    bundle.putString("type", "jingdong");
                    UIUtils.startAct(activity, BrandOutsideWebviewActivity.class, bundle);
                }
            });

            // A new GoodsAdapter is attached on each header bind, so the list always reflects the
            // current item_info of beans.get(0).
            rv_goods.setAdapter(new GoodsAdapter(activity, item_info, R.layout.found_goods_item));
        } else if (holder instanceof BodyViewHolder) {
            //把 主体item 和head 的 item 分开来以免 混乱编号
            int bottompositon = position - headCount;
            // Example: with beans of size 3 there are 4 rows; if row 2 is the first body row
            // bound, bottompositon is 1 and beans.get(1).getData() becomes the list that rows 1, 2
            // and 3 all show afterwards.
            if (isfirst) {
                isfirst = false;
                homeBottomBeanData = beans.get(bottompositon).getData();
            }
            RecyclerView rv_bottom_goods = ((BodyViewHolder) holder).rv_bottom_goods;
            // Layout manager and adapter are recreated on each bind, so a recycled holder never
            // keeps the previous row's inner list.
            rv_bottom_goods.setLayoutManager(new LinearLayoutManager(activity));
            HomeBottomItemAdapter bottomAdapter = new HomeBottomItemAdapter(activity, homeBottomBeanData, R.layout.home_bottom_list_item);
            rv_bottom_goods.setAdapter(bottomAdapter);

        }

    }

    @Override
    public int getItemCount() {
        // One row per bean plus the header; e.g. 5 beans give 6 rows, positions 0 to 5.
        return getMainBodySize() + headCount;
    }

    /**
     * 此方法返回的用于显示不同的item
     */
    @Override
    public int getItemViewType(int position) {
        if (isHead(position)) {//根据位置返回不同的item
            return HEAD_ITEM;
        } else {
            return MAIN_ITEM;
        }
    }


    /**
     * 判断这个位置是否是头部
     *
     * @return true 是 false 不是
     */
    private boolean isHead(int position) {
        // With headCount 0 no position is a header and every row uses MAIN_ITEM; with 1, only
        // position 0 is.
        return headCount != 0 && position < headCount;
    }


    /**
     * 获取主体部分item的数量
     * 长度根据beans.size
     */
    private int getMainBodySize() {
        // Body row count equals beans.size(), which getItemCount adds to headCount.
        return beans.size();
    }


    /**
     * 主体 的item
     */

    private class BodyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Inner vertical list of the body row, looked up in the body layout by the same id the
         * header uses for its goods list.
         */
        RecyclerView rv_bottom_goods;

        public BodyViewHolder(View itemView) {
            super(itemView);
            rv_bottom_goods = (RecyclerView) itemView.findViewById(R.id.rv_goods);
        }
    }


    /**
     * 头部 item 的 ViewHolder
     */
    private class HeadViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_taobao;
        LinearLayout ll_jingdong;
        LinearLayout ll_brand;
        LinearLayout ll_chaoshi;
        LinearLayout ll_pinduoduo;
        ViewFlipper v_fliper;
        RecyclerView rv_goods;
        ConvenientBanner convenientBanner;

        /**
         * Looks up every header view once at creation so binds reuse the references instead of
         * searching the view tree again.
         */
        public HeadViewHolder(View itemView) {
            super(itemView);
            ll_taobao = (LinearLayout) itemView.findViewById(R.id.ll_taobao);
            ll_jingdong = (LinearLayout) itemView.findViewById(R.id.ll_jingdong);
            ll_brand = (LinearLayout) itemView.findViewById(R.id.ll_brand);
            ll_chaoshi = (LinearLayout) itemView.findViewById(R.id.ll_chaoshi);
            ll_pinduoduo = (LinearLayout) itemView.findViewById(R.id.ll_pinduoduo);
            v_fliper = (ViewFlipper) itemView.findViewById(R.id.v_fliper);
            rv_goods = (RecyclerView) itemView.findViewById(R.id.rv_goods);
            convenientBanner = (ConvenientBanner) itemView.findViewById(R.id.found_banner);
        }
    }


}

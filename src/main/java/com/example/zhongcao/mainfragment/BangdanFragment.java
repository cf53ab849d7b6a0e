/*
 * Shows a pager of 17 category pages, each with an icon-and-label tab, and two toggle buttons that
 * pick a sale type. init builds MyAdaptr and attaches it to the ViewPager. It then links the
 * TabLayout to the pager, swaps each tab for a custom view, and listens for selection to record
 * the tab index and recolor its label. onViewClicked stores the sale type in a static field,
 * restyles both toggles and sends a MessageEvent with that type and the recorded tab index.
 * ButterKnife binds the annotated views in onCreateView and releases them in onDestroyView.
 */
package com.example.zhongcao.mainfragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabItem;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.zhongcao.R;
import com.example.zhongcao.bangdanfragment.Bangdan0Ziragment;
import com.example.zhongcao.bangdanfragment.Bangdan10Ziragment;
import com.example.zhongcao.bangdanfragment.Bangdan11Ziragment;
import com.example.zhongcao.bangdanfragment.Bangdan12Ziragment;
import com.example.zhongcao.bangdanfragment.Bangdan13Ziragment;
import com.example.zhongcao.bangdanfragment.Bangdan14Ziragment;
import com.example.zhongcao.bangdanfragment.Bangdan15Ziragment;
import com.example.zhongcao.bangdanfragment.Bangdan16Ziragment;
import com.example.zhongcao.bangdanfragment.Bangdan1Ziragment;
import com.example.zhongcao.bangdanfragment.Bangdan2Ziragment;
import com.example.zhongcao.bangdanfragment.Bangdan3Ziragment;
import com.example.zhongcao.bangdanfragment.Bangdan4Ziragment;
import com.example.zhongcao.bangdanfragment.Bangdan5Ziragment;
import com.example.zhongcao.bangdanfragment.Bangdan6Ziragment;
import com.example.zhongcao.bangdanfragment.Bangdan7Ziragment;
import com.example.zhongcao.bangdanfragment.Bangdan8Ziragment;
import com.example.zhongcao.bangdanfragment.Bangdan9Ziragment;
import com.example.zhongcao.base.BaseFramentEventbus;
import com.example.zhongcao.entity.MessageEvent;
import com.example.zhongcao.uitls.EventBusUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BangdanFragment extends BaseFramentEventbus {

    @BindView(R.id.tv_liangxiaoshi)
    TextView tvLiangxiaoshi;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.ll_laingxioashi)
    LinearLayout ll_laingxioashi;
    @BindView(R.id.ll_today)
    LinearLayout llToday;
    @BindView(R.id.ll_one)
    FrameLayout llOne;
    private TabLayout tabLayout;
    private TabItem tabItem1;
    private TabItem tabItem2;
    private TabItem tabItem3;
    @BindView(R.id.tablayut)
    TabLayout tablayut;
    @BindView(R.id.fl_id)
    ViewPager flId;
    @BindView(R.id.content_main)
    LinearLayout contentMain;
    /**
     * Unbinder from ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, which
     * clears every bound field and both click listeners.
     */
    Unbinder bind;
    private ViewPager viewpager;
    private MyAdaptr myAdaptr;
    /**
     * Tab labels: index i names the page at list index i in MyAdaptr and the icon at icons[i], so
     * all three must keep the same 17 entries in the same order.
     */
    private String[] titles = {"全部", "女装", "男装", "内衣", "美妆", "配饰", "鞋品", "箱包", "儿童", "母婴", "居家", "美食", "数码", "家电", "车品", "文体", "其他"};
    /**
     * Index of the last tab reported by the selection listener; starts at 0 to match the initial
     * page and is sent as text with every sale-type event.
     */
    private int position;
    /**
     * Tab icons, parallel to titles.
     */
    private int[] icons = {R.drawable.all, R.drawable.woman, R.drawable.man, R.drawable.neiyi, R.drawable.kouhong, R.drawable.peishi, R.drawable.xiepin, R.drawable.xaingbao, R.drawable.ertong, R.drawable.muyin, R.drawable.jujia, R.drawable.meishi, R.drawable.shuma, R.drawable.jiadian, R.drawable.qiche, R.drawable.wenti, R.drawable.qita};

    @Override
    protected void init(View view) {
                // Looks the pager up directly rather than through the bound flId field; both refer
                // to the R.id.fl_id view.
                viewpager = (ViewPager)view. findViewById(R.id.fl_id);
                myAdaptr = new MyAdaptr();
                myAdaptr.setSale_type(0);
                viewpager.setAdapter(myAdaptr);
                // Keeps up to four pages on each side of the current one alive, so moving between
                // nearby categories does not rebuild their views.
                viewpager.setOffscreenPageLimit(4);
                viewpager.setCurrentItem(0, false);
                tabLayout = (TabLayout) view.findViewById(R.id.tablayut);
                // setupWithViewPager creates one tab per adapter page, titled by getPageTitle, and
                // selects the tab of the current item, here tab 0.
                tabLayout.setupWithViewPager(viewpager);
                tabLayout.post(new Runnable() {
                    @Override
                    public void run() {
                }
        });
        // Runs after setupWithViewPager so the tabs already exist; getTabCount equals the
        // adapter's 17 pages, and each default tab view is replaced by the view from getTabView.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab itemAt = tabLayout.getTabAt(i);
            itemAt.setCustomView(myAdaptr.getTabView(i));


        }
        // Added after tab 0 is already selected, so this listener is not told about that first
        // selection; getTabView colors tab 0 for that reason.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Copies the tab index into position unchanged, e.g. tapping the fifth tab stores 4;
            // an index outside the listed cases leaves position as it was.
            switch (tab.getPosition()) {
                case 0:
                    position = 0;
                    break;
                case 1:
                    position = 1;
                    break;
                case 2:
                    position = 2;
                    break;
                case 3:
                    position = 3;
                    break;
                case 4:
                    position = 4;
                    break;
                case 5:
                    position = 5;
                    break;
                case 6:
                    position = 6;
                    break;
                case 7:
                    position = 7;
                    break;
                case 8:
                    position = 8;
                    break;
                case 9:
                    position = 9;
                    break;
                case 10:
                    position = 10;
                    break;
                case 11:
                    position = 11;
                    break;
                case 12:
                    position = 12;
                    break;
                case 13:
                    position = 13;
                    break;
                case 14:
                    position = 14;
                    break;
                case 15:
                    position = 15;
                    break;
                case 16:
                    position = 16;
                    break;
                case 17:
                    position = 17;
                    break;
                default:
                    break;
            }
            // getCustomView is the view set in the loop above, so it holds the R.id.tabtext label;
            // selected tabs get the recharge color and onTabUnselected resets it to cc333333.
            TextView text = tab.getCustomView().findViewById(R.id.tabtext);
            text.setTextColor(getResources().getColor(R.color.recharge));
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            switch (tab.getPosition()) {
                case 0:

                    break;
                case 1:

                    break;
                default:
            }
            TextView text = tab.getCustomView().findViewById(R.id.tabtext);
            text.setTextColor(getResources().getColor(R.color.cc333333));
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    });
    }
    /**
     * Pager adapter for the category pages; it uses the child fragment manager, so the pages are
     * nested in this fragment and follow its lifecycle.
     */
    class MyAdaptr extends FragmentPagerAdapter {

        public int getSale_type() {
            return sale_type;
        }

        public void setSale_type(int sale_type) {
            this.sale_type = sale_type;
        }

        /**
         * An int unrelated to the outer static String sale_type; inside this class the name refers
         * to this field.
         */
        private int sale_type;
        /**
         * All 17 page fragments are created once in the constructor, and getItem returns these
         * instances rather than building new ones.
         */
        List<BaseFramentEventbus> list = new ArrayList<>();

        public MyAdaptr() {
            super(getChildFragmentManager());

            list.add(Bangdan0Ziragment.newIntes());
            list.add(Bangdan1Ziragment.newIntes());
            list.add(Bangdan2Ziragment.newIntes());
            list.add(Bangdan3Ziragment.newIntes());
            list.add(Bangdan4Ziragment.newIntes());
            list.add(Bangdan5Ziragment.newIntes());

            list.add(Bangdan6Ziragment.newIntes());
            list.add(Bangdan7Ziragment.newIntes());
            list.add(Bangdan8Ziragment.newIntes());
            list.add(Bangdan9Ziragment.newIntes());
            list.add(Bangdan10Ziragment.newIntes());
            list.add(Bangdan11Ziragment.newIntes());
            list.add(Bangdan12Ziragment.newIntes());
            list.add(Bangdan13Ziragment.newIntes());
            list.add(Bangdan14Ziragment.newIntes());
            list.add(Bangdan15Ziragment.newIntes());
            list.add(Bangdan16Ziragment.newIntes());
        }

        @Override
        public BaseFramentEventbus getItem(int i) {
            // FragmentPagerAdapter calls this only when its fragment manager holds no fragment for
            // the position yet.
            return list.get(i);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes titles by page position, valid from 0 to 16.
            return titles[position];
        }

        /**
         * Builds one tab from R.layout.icon_view, setting the icon as the ImageView background and
         * the label from titles at the same index.
         */
        public View getTabView(int i) {
            // Inflated with no parent; Tab.setCustomView attaches it afterwards.
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.icon_view, null);
            ImageView tabicon = v.findViewById(R.id.tabicon);
            TextView tabtext = v.findViewById(R.id.tabtext);
            tabicon.setBackgroundResource(icons[i]);
            tabtext.setText(titles[i]);
            // Tab 0 starts selected without a listener callback, so it gets the selected color
            // here.
            if (i == 0) {
                tabtext.setTextColor(v.getResources().getColor(R.color.recharge));
            }

            return v;
        }
    }    @OnClick({R.id.ll_laingxioashi, R.id.ll_today})
    public void onViewClicked(View view) {
        // Both toggle layouts share this handler. Each branch stores its sale type in the static
        // field, swaps selected and unselected backgrounds and text colors, and sends a
        // MessageEvent pairing that type with the tab index as a string; choosing ll_today while
        // the fourth tab is selected sends "2" and "3".
        switch (view.getId()) {
            case R.id.ll_laingxioashi:
                sale_type = "1";
                ll_laingxioashi.setBackgroundResource(R.drawable.bangdan_select_style);
                llToday.setBackgroundResource(R.drawable.bangdan_unselect_style);
                tvLiangxiaoshi.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                tvToday.setTextColor(ContextCompat.getColor(getActivity(), R.color.cc333333));
                // bringToFront moves the chosen layout to the end of its parent's child order, so
                // it is drawn over its sibling.
                ll_laingxioashi.bringToFront();
                EventBusUtil.sendEvent(new MessageEvent(sale_type, "" + position));
                break;
            case R.id.ll_today:
                sale_type = "2";
                ll_laingxioashi.setBackgroundResource(R.drawable.bangdan_unselect_style);
                llToday.setBackgroundResource(R.drawable.bangdan_select_style);
                tvLiangxiaoshi.setTextColor(ContextCompat.getColor(getActivity(), R.color.cc333333));
                tvToday.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                llToday.bringToFront();
                EventBusUtil.sendEvent(new MessageEvent(sale_type, "" + position));
                break;
        }
    }
    /**
     * Static, so every instance of this fragment shares it; it starts at "1", the value the
     * ll_laingxioashi branch sets.
     */
    static String sale_type = "1";
    @Override
    protected int getLayout() {
        return R.layout.framgnet_bangdan;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class produces the root view; binding follows so the annotated fields and click
        // handlers attach to that view.
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        bind = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on the Unbinder set in onCreateView; a second unbind on the same Unbinder throws
        // IllegalStateException.
        bind.unbind();
    }

    /**
     * Reaches TabLayout's private field mTabStrip by reflection. It clears each tab's padding and
     * gives every tab weight 1 with the given side margins. A TabLayout class with no field of that
     * exact name is left as it is.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // getDeclaredField searches only the runtime class, not its superclasses, so a
            // TabLayout subclass also returns early here.
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }

        // The field is private, so without this the get below throws IllegalAccessException.
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dip to pixels with the system display metrics and truncates toward zero: at
        // density 2.0, 5 dip gives 10 px, and at 1.5 it gives 7.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 gives every tab an equal share of the strip's width whatever
            // its text length.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}

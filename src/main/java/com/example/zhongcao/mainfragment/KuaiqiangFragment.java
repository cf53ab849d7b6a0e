package com.example.zhongcao.mainfragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.zhongcao.R;
import com.example.zhongcao.adapter.FragmentPagerAdapter;
import com.example.zhongcao.base.BaseFrament;

/**
 * Fast-buy tab: fifteen time slots (yesterday, today, tomorrow at 00, 10, 12, 15 and 20 o'clock)
 * in a TabLayout over a ViewPager, each page one of the kuaiqiangfragment lists.
 */
public class KuaiqiangFragment extends BaseFrament {

    private static final String[] TITLES = {
            "昨天 00:00", "昨天 10:00", "昨天 12:00", "昨天 15:00", "昨天 20:00",
            "今天 00:00", "今天 10:00", "今天 12:00", "今天 15:00", "今天 20:00",
            "明天 00:00", "明天 10:00", "明天 12:00", "明天 15:00", "明天 20:00"};

    @Override
    protected int getLayout() {
        return R.layout.fragment_kuaiqiang;
    }

    @Override
    protected void init(View view) {
        TabLayout tabLayout = view.findViewById(R.id.tl_kuaiqiang);
        ViewPager viewPager = view.findViewById(R.id.vp_kuaiqiang);
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager());
        adapter.setmTitles(TITLES);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }
}

package com.example.zhongcao.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.example.zhongcao.R;
import com.example.zhongcao.base.BaseActivity;
import com.example.zhongcao.mainfragment.BangdanFragment;
import com.example.zhongcao.mainfragment.FoundFragment;
import com.example.zhongcao.mainfragment.HomeFragment;
import com.example.zhongcao.mainfragment.KuaiqiangFragment;
import com.example.zhongcao.mainfragment.XinMyFragment;
import com.example.zhongcao.uitls.ClipboardHelper;

/**
 * Launcher screen: five bottom tabs (home, fast-buy, ranking, found, mine), each hosting its
 * fragment in fl_main. A tab's fragment is added on its first selection and then shown or hidden.
 */
public class MainActivity extends BaseActivity {

    private final int[] tabIds = {R.id.tv_tab_home, R.id.tv_tab_kuaiqiang, R.id.tv_tab_bangdan,
            R.id.tv_tab_found, R.id.tv_tab_mine};
    private final Fragment[] fragments = new Fragment[tabIds.length];
    private int current = -1;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        for (int i = 0; i < tabIds.length; i++) {
            final int index = i;
            findViewById(tabIds[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
        selectTab(0);
    }

    /**
     * Shows the fragment of tab index, creating it the first time, and colours the chosen tab.
     */
    public void selectTab(int index) {
        if (index == current) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            transaction.add(R.id.fl_main, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitNow();
        current = index;
        for (int i = 0; i < tabIds.length; i++) {
            ((TextView) findViewById(tabIds[i])).setTextColor(getResources().getColor(i == index ? R.color.orange : R.color.cc333333));
        }
    }

    public Fragment getCurrentFragment() {
        return fragments[current];
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case 1:
                return new KuaiqiangFragment();
            case 2:
                return new BangdanFragment();
            case 3:
                return new FoundFragment();
            case 4:
                return new XinMyFragment();
            default:
                return new HomeFragment();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back in the app: a title or share text copied elsewhere is looked up.
        ClipboardHelper.clipboard(this);
    }
}

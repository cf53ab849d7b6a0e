/*
 * Starts MainActivity, checks that the Application is ZhongCaoApplication and that the home
 * fragment shows first. It then clicks each bottom tab in turn. After each click, the new current
 * fragment must have the expected class and be visible, and the one before it must be hidden.
 */
package com.example.zhongcao;

import android.support.v4.app.Fragment;

import com.example.zhongcao.activity.MainActivity;
import com.example.zhongcao.base.ZhongCaoApplication;
import com.example.zhongcao.mainfragment.BangdanFragment;
import com.example.zhongcao.mainfragment.FoundFragment;
import com.example.zhongcao.mainfragment.HomeFragment;
import com.example.zhongcao.mainfragment.KuaiqiangFragment;
import com.example.zhongcao.mainfragment.XinMyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Application and the launcher start, and each bottom tab shows its fragment. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnHomeAndEachTabShowsItsFragment() {
        TestSupport.startApi();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof ZhongCaoApplication);
        assertTrue(activity.getCurrentFragment() instanceof HomeFragment);

        // The tab ids and the fragment classes are paired by index, and the order ends on home so
        // the return to the first tab is checked as well.
        int[] tabs = {R.id.tv_tab_kuaiqiang, R.id.tv_tab_bangdan, R.id.tv_tab_found, R.id.tv_tab_mine, R.id.tv_tab_home};
        Class<?>[] shown = {KuaiqiangFragment.class, BangdanFragment.class, FoundFragment.class, XinMyFragment.class, HomeFragment.class};
        Fragment previous = activity.getCurrentFragment();
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            TestSupport.settle();
            Fragment current = activity.getCurrentFragment();
            assertTrue(shown[i].isInstance(current));
            assertTrue(current.isVisible());
            // previous always holds the fragment from the last step, starting with home, so each
            // switch must hide the one before it.
            assertFalse(previous.isVisible());
            previous = current;
        }
    }
}

/*
 * Checks the fast-buy tab against the raw items that DetailJobTest supplies. There are 15
 * time-slot tabs, each page showing the items whose hour_type equals the slot index plus one. Each
 * row's texts and its grab-state badge are checked, then the last row of the last slot opens its
 * detail screen. One test checks that a slot load failing after MainActivity is destroyed shows no
 * toast. Another binds a single recycled holder through every grab state, so that a style left
 * over from an earlier bind would show up.
 */
package com.example.zhongcao;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.zhongcao.activity.KuaiqiangPurchaseActivity;
import com.example.zhongcao.activity.MainActivity;
import com.example.zhongcao.adapter.BaseHolder;
import com.example.zhongcao.adapter.KuaiqiangComAdapter;
import com.example.zhongcao.entity.kuaiqiangBean;
import com.google.gson.JsonObject;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static com.example.zhongcao.DetailJobTest.string;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The fast-buy tab, its 15 time slots, the rows' grab states and a row's detail. */
@RunWith(RobolectricTestRunner.class)
public class KuaiqiangJobTest {

    /**
     * Reads a TextView's text as a String; it throws if the id is not a TextView in that row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void fifteenSlotsLoadTheirHourTypeAndRowOpensDetail() throws Exception {
        TestSupport.startApi();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab switch is a plain click on the bottom bar; settle lets the fragment transaction
        // finish before the fragment is read.
        main.findViewById(R.id.tv_tab_kuaiqiang).performClick();
        TestSupport.settle();
        Fragment tab = main.getCurrentFragment();
        TabLayout tabs = tab.getView().findViewById(R.id.tl_kuaiqiang);
        ViewPager pager = tab.getView().findViewById(R.id.vp_kuaiqiang);
        assertEquals(15, tabs.getTabCount());
        List<JsonObject> all = DetailJobTest.items();
        View row = null;
        JsonObject it = null;
        for (int n = 0; n < 15; n++) {
            // Slot n is labelled with day n/5 and hour n%5. For example, n=7 gives 7/5=1 and
            // 7%5=2, so the label is "今天 12:00".
            assertEquals(new String[]{"昨天", "今天", "明天"}[n / 5] + " " + new String[]{"00:00", "10:00", "12:00", "15:00", "20:00"}[n % 5],
                    tabs.getTabAt(n).getText().toString());
            pager.setCurrentItem(n, false);
            TestSupport.settle();
            // The FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>",
            // which lets the test find page n.
            Fragment page = tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + n);
            RecyclerView rv = page.getView().findViewById(R.id.rv);
            TestSupport.waitUntil(() -> rv.getAdapter() != null);
            // Slots are numbered from 1 in the data, so page n=0 loads hour_type "1" and page 14
            // loads hour_type "15".
            String hourType = String.valueOf(n + 1);
            List<JsonObject> slot = all.stream().filter(o -> string(o, "hour_type").equals(hourType)).collect(Collectors.toList());
            // The expected count comes from filtering the full item list, so an empty slot must
            // show zero rows.
            assertEquals("page " + n, slot.size(), rv.getAdapter().getItemCount());
            for (int i = 0; i < slot.size(); i++) {
                it = slot.get(i);
                row = DetailJobTest.row(rv, i);
                assertEquals(string(it, "itemshorttitle"), text(row, R.id.tv_nickname));
                assertEquals(string(it, "itemendprice"), text(row, R.id.tv_item_price));
                assertEquals("¥" + string(it, "couponmoney"), text(row, R.id.coup_money));
                assertEquals("补贴¥" + DetailJobTest.subsidy(it), text(row, R.id.tv_fanli));
                assertGrabState(string(it, "grab_type"), row);
            }
        }
        // row and it still hold the last row that was checked, so the detail opened here must show
        // that item.
        row.findViewById(R.id.ll_item_layout).performClick(); // last row of the last slot
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(KuaiqiangPurchaseActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = DetailJobTest.open(KuaiqiangPurchaseActivity.class, next);
        assertEquals(string(it, "itemtitle"), DetailJobTest.text(detail, R.id.tv_title).trim());
        // The detail price puts a space after the yen sign, unlike the list row.
        assertEquals("¥ " + string(it, "itemendprice"), DetailJobTest.text(detail, R.id.tv_price));
    }

    @Test
    public void slotLoadFailingAfterTheScreenIsGoneShowsNothing() throws Exception {
        // The socket is bound but never accepts, so requests to it stay pending until the socket
        // is closed.
        ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        System.setProperty(OkHttpUtils.API_PROPERTY, "http://127.0.0.1:" + silent.getLocalPort());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tv_tab_kuaiqiang).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The activity is destroyed while the request is still pending, before it can fail.
        main.pause().stop().destroy();
        // Closing the socket makes the pending request fail, but only after the screen is gone.
        silent.close();
        TestSupport.settle();
        // Zero toasts means the failure callback showed nothing once the screen was gone.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /**
     * grab_type "1" is upcoming, "2" is sold out, and any other value is a normal row whose badge
     * is hidden. The upcoming state shows "明日开抢", an opaque orange badge and no sales line. Sold
     * out shows a grey badge at half alpha.
     */
    private static void assertGrabState(String grabType, View row) {
        TextView grab = row.findViewById(R.id.tv_grab_type);
        boolean soon = "1".equals(grabType);
        boolean gone = "2".equals(grabType);
        assertEquals(soon ? "明日开抢" : "已疯抢", text(row, R.id.tv_title));
        assertEquals(soon || gone ? View.VISIBLE : View.GONE, grab.getVisibility());
        assertEquals(soon ? View.GONE : View.VISIBLE, row.findViewById(R.id.tv_xiaoliangs).getVisibility());
        if (soon || gone) {
            assertEquals(soon ? "即将开抢" : "已抢光", grab.getText().toString());
            assertEquals(soon ? 1f : 0.5f, grab.getAlpha(), 0f);
            assertEquals(soon ? R.drawable.shape_button_orange : R.drawable.radiu_gray_text_style,
                    shadowOf(grab.getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void recycledSoldOutRowLosesItsGreyWhenReboundAsUpcoming() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<kuaiqiangBean.DataBean> beans = new ArrayList<>();
        // One bean per grab state, in the order sold out, upcoming, normal, so each position has a
        // distinct state.
        for (String type : new String[]{"2", "1", "0"}) {
            kuaiqiangBean.DataBean bean = new kuaiqiangBean.DataBean();
            bean.setTkmoney("1.25");
            bean.setShoptype("C");
            bean.setGrab_type(type);
            beans.add(bean);
        }
        KuaiqiangComAdapter adapter = new KuaiqiangComAdapter(activity, beans, R.layout.kuaiqiang_list_item);
        // A single holder is created and bound again and again, as when a RecyclerView reuses a
        // row.
        BaseHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        View view = ((RecyclerView.ViewHolder) holder).itemView;
        // The order 0,1,2,0,2,1 moves the holder between every pair of states in both directions.
        // For example, sold out to upcoming must restore alpha 1 and the orange background.
        for (int position : new int[]{0, 1, 2, 0, 2, 1}) {
            adapter.onBindViewHolder(holder, position);
            assertGrabState(beans.get(position).getGrab_type(), view);
        }
        // With tkmoney "1.25" and shoptype "C", the subsidy line is expected to read 0.75.
        assertEquals("补贴¥0.75", text(view, R.id.tv_fanli));
    }
}

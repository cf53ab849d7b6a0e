/*
 * Drives the ranking tab of MainActivity under Robolectric and checks its tab strip, row contents,
 * clicks, per-page reloads and load failures. Each test must call openRanking first: it starts the
 * API, builds the activity, clicks the ranking tab and keeps the BangdanFragment that page, list,
 * spinner, loaded and row all reach into. loaded notices a finished load by the list receiving a
 * different adapter object with its spinner stopped, so every reload is checked by adapter
 * identity. checkRows recomputes the item ids a page may show from the JSON data file named by
 * ApiServer's property, and checks their count and sort order.
 */
package com.example.zhongcao;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhongcao.activity.MainActivity;
import com.example.zhongcao.activity.NewPurchaseActivity;
import com.example.zhongcao.adapter.BangdanComAdapter;
import com.example.zhongcao.entity.BangdanBean;
import com.example.zhongcao.mainfragment.BangdanFragment;
import com.example.zhongcao.uitls.UIUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ranking tab (BangdanFragment and its 17 Bangdan*Ziragment pages). */
@RunWith(RobolectricTestRunner.class)
public class BangdanJobTest {

    /**
     * Expected tab labels in pager order: index 0 is the page that accepts every cid, and index i
     * otherwise accepts items whose cid is i (see checkRows).
     */
    private static final String[] TITLES = {"全部", "女装", "男装", "内衣", "美妆", "配饰", "鞋品", "箱包", "儿童", "母婴", "居家", "美食", "数码", "家电", "车品", "文体", "其他"};

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private BangdanFragment bangdan;

    /**
     * Order matters here: the API must be up before setup so the first loads can succeed, and
     * settle lets the tab switch finish before getCurrentFragment is read.
     */
    private void openRanking() {
        TestSupport.startApi();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        activity.findViewById(R.id.tv_tab_bangdan).performClick();
        TestSupport.settle();
        bangdan = (BangdanFragment) activity.getCurrentFragment();
    }

    /**
     * Returns the view of the fragment the pager adapter gives for position i, which is null when
     * that page currently has no view, as the end of the toggle test expects for a page the pager
     * dropped.
     */
    private View page(int i) {
        ViewPager pager = bangdan.getView().findViewById(R.id.fl_id);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    private RecyclerView list(int i) {
        return page(i).findViewById(R.id.rl_bangdan);
    }

    private SwipeRefreshLayout spinner(int i) {
        return page(i).findViewById(R.id.refresh);
    }

    /**
     * Passing null accepts the first adapter a page gets. Passing the current adapter waits for a
     * reload that replaces it. The page must exist and its spinner must have stopped, so a
     * half-finished load never counts.
     */
    private BangdanComAdapter loaded(final int i, final Object before) {
        TestSupport.waitUntil(() -> page(i) != null && list(i).getAdapter() != null
                && list(i).getAdapter() != before && !spinner(i).isRefreshing());
        return (BangdanComAdapter) list(i).getAdapter();
    }

    /**
     * Measures and lays the list out at a fixed 1080 by 4000 size so that view holders are bound
     * without a real layout pass. The requested position must fall inside that height, or
     * findViewHolderForAdapterPosition returns null.
     */
    private View row(int i, int position) {
        RecyclerView rv = list(i);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private int color(int res) {
        return activity.getResources().getColor(res);
    }

    @Test
    public void rankingTabShowsTabsAndRowsAndOpensTheDetail() {
        openRanking();
        TabLayout tabs = bangdan.getView().findViewById(R.id.tablayut);
        // There is one tab per TITLES entry. The selected first tab uses the recharge colour and
        // every other tab uses cc333333.
        assertEquals(17, tabs.getTabCount());
        for (int i = 0; i < 17; i++) {
            View tab = tabs.getTabAt(i).getCustomView();
            assertEquals(TITLES[i], text(tab, R.id.tabtext));
            assertNotNull(((ImageView) tab.findViewById(R.id.tabicon)).getBackground());
            assertEquals(color(i == 0 ? R.color.recharge : R.color.cc333333), ((TextView) tab.findViewById(R.id.tabtext)).getCurrentTextColor());
        }

        // Row checks compare against the adapter's own first bean, so they hold for whatever items
        // the server returns. The rank is the 1-based position, which is why position 3 shows "4".
        BangdanComAdapter adapter = loaded(0, null);
        BangdanBean.DataBean first = adapter.getData().get(0);
        View row = row(0, 0);
        assertEquals("1", text(row, R.id.tv_rank));
        assertEquals(first.getItemtitle(), text(row, R.id.tv_nickname));
        assertEquals(first.getItemendprice(), text(row, R.id.tv_item_price));
        assertEquals("¥" + first.getCouponmoney(), text(row, R.id.coup_money));
        assertEquals("补贴¥" + UIUtils.getUserMoney(first.getTkmoney()), text(row, R.id.tv_city));
        assertEquals("近2小时成交", text(row, R.id.tv_title));
        assertEquals(first.getItemsale2(), text(row, R.id.tv_xiaoliangs));
        assertEquals("4", text(row(0, 3), R.id.tv_rank));

        // The row body starts NewPurchaseActivity at once with the item id. The coupon amount
        // starts a view intent only after an answer arrives, hence the wait before reading it.
        row.findViewById(R.id.ll_item_layout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewPurchaseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(first.getItemid(), next.getStringExtra("itemid"));

        row.findViewById(R.id.coup_money).performClick();
        TestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent coupon = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, coupon.getAction());
        assertTrue(coupon.getDataString().contains("itemId=" + first.getItemid()));
    }

    /**
     * Page by page: pull-to-refresh loads the page's cid with the sale type of the last toggle,
     * then a toggle reloads only that page; a page whose view the pager dropped meanwhile
     * comes back with the last toggle's type.
     */
    @Test
    public void eachPageLoadsItsCidAndOnlyTheSelectedPageFollowsAToggle() throws Exception {
        openRanking();
        // The same file the server is pointed at: DATA_PROPERTY if set, else DEFAULT_DATA_FILE.
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : new JsonParser().parse(new FileReader(System.getProperty(ApiServer.DATA_PROPERTY, ApiServer.DEFAULT_DATA_FILE))).getAsJsonObject().getAsJsonArray("items")) {
            items.add(e.getAsJsonObject());
        }
        // Reads SwipeRefreshLayout's private mListener by reflection, so onRefresh can be fired as
        // a pull gesture would fire it, without simulating touches.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        TabLayout tabs = bangdan.getView().findViewById(R.id.tablayut);
        // Sale type of the last toggle. "1" orders rows by itemsale2 and "2" by todaysale; it is
        // "1" before any toggle is clicked.
        String type = "1";
        for (int i = 0; i < 17; i++) {
            tabs.getTabAt(i).select();
            TestSupport.settle();
            assertEquals(color(R.color.recharge), ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tabtext)).getCurrentTextColor());
            // Makes sure page i has finished its first load before the refresh, so the refresh
            // shows up as a new adapter replacing old.
            Object old = loaded(i, null);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(spinner(i))).onRefresh();
            checkRows(i, loaded(i, old), type, items);

            // Alternates the toggle: after an even tab it picks "2" (ll_today), and after an odd
            // tab "1" (ll_laingxioashi). For example tab 0 gives "2" and tab 1 gives "1". Tab 16
            // is even, so the loop ends on "2", which the assert after it checks.
            type = i % 2 == 0 ? "2" : "1";
            // Snapshots the adapter of every page that has a view, so that after the toggle only
            // page i may hold a different one.
            Object[] before = new Object[17];
            for (int j = 0; j < 17; j++) {
                before[j] = page(j) == null ? null : list(j).getAdapter();
            }
            bangdan.getView().findViewById("2".equals(type) ? R.id.ll_today : R.id.ll_laingxioashi).performClick();
            // Runs the click's posted main-thread work before the toggle's colour is read.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            TextView today = bangdan.getView().findViewById(R.id.tv_today);
            // tv_today turns white while "2" is selected and cc333333 otherwise.
            assertEquals(color("2".equals(type) ? R.color.white : R.color.cc333333), today.getCurrentTextColor());
            checkRows(i, loaded(i, before[i]), type, items);
            TestSupport.settle();
            // Pages without a view are skipped. Every other live page must still hold the very
            // same adapter object, proving that the toggle reloaded only the selected page.
            for (int j = 0; j < 17; j++) {
                if (j != i && page(j) != null) {
                    assertSame("page " + j + " reloaded for tab " + i, before[j], list(j).getAdapter());
                }
            }
        }
        assertEquals("2", type);
        // With tab 16 selected the pager has dropped page 0's view. The last toggle, back to "1",
        // happens while page 0 is gone, so when tab 0 is reselected it must rebuild with type "1",
        // not the "2" it last showed.
        assertTrue(page(0) == null);
        bangdan.getView().findViewById(R.id.ll_laingxioashi).performClick();
        // Page 16 is the selected page, so it alone reloads after this toggle.
        loaded(16, list(16).getAdapter());
        tabs.getTabAt(0).select();
        checkRows(0, loaded(0, null), "1", items);
    }

    /**
     * Page 0 expects every item; page i expects items whose cid string equals i, so page 3 accepts
     * only cid "3". Each row must not exceed its predecessor in itemsale2 for type "1" or
     * todaysale for "2". The first row's title and count text must match that same type.
     */
    private void checkRows(int i, BangdanComAdapter adapter, String type, List<JsonObject> items) {
        List<BangdanBean.DataBean> rows = adapter.getData();
        List<String> expected = new ArrayList<>();
        for (JsonObject item : items) {
            if (i == 0 || item.get("cid").getAsString().equals("" + i)) {
                expected.add(item.get("itemid").getAsString());
            }
        }
        // A page shows at most 50 rows: 70 matching items must give 50 rows, and 12 must give 12.
        assertEquals("page " + i, Math.min(50, expected.size()), rows.size());
        for (int k = 0; k < rows.size(); k++) {
            BangdanBean.DataBean r = rows.get(k);
            assertTrue("page " + i + " row of another cid", expected.contains(r.getItemid()));
            if (k > 0) {
                BangdanBean.DataBean p = rows.get(k - 1);
                assertTrue("page " + i + " order", "1".equals(type)
                        ? Integer.parseInt(p.getItemsale2()) >= Integer.parseInt(r.getItemsale2())
                        : Integer.parseInt(p.getTodaysale()) >= Integer.parseInt(r.getTodaysale()));
            }
        }
        View row = row(i, 0);
        assertEquals("1".equals(type) ? "近2小时成交" : "今日已疯抢", text(row, R.id.tv_title));
        assertEquals("1".equals(type) ? rows.get(0).getItemsale2() : rows.get(0).getTodaysale(), text(row, R.id.tv_xiaoliangs));
    }

    @Test
    public void failedLoadShowsTheToastAndStopsTheSpinner() throws Exception {
        openRanking();
        loaded(0, null);
        // Binds an ephemeral loopback port and closes it at once, so requests to that url are
        // expected to fail to connect.
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        String closed = "http://" + socket.getInetAddress().getHostAddress() + ":" + socket.getLocalPort();
        socket.close();
        // Points OkHttpUtils at the closed port. The finally block starts the API again so later
        // tests get a working server.
        System.setProperty(OkHttpUtils.API_PROPERTY, closed);
        try {
            ShadowToast.reset();
            bangdan.getView().findViewById(R.id.ll_today).performClick();
            // The spinner starts as soon as the toggle is clicked, and must be stopped once the
            // failure toast has been shown.
            assertTrue(spinner(0).isRefreshing());
            TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("榜单失败", ShadowToast.getTextOfLatestToast());
            assertFalse(spinner(0).isRefreshing());

            // A load that fails after the screen is gone shows nothing.
            ServerSocket silent = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
            // The silent socket listens but nothing ever accepts or answers, so the refresh stays
            // pending until silent.close.
            System.setProperty(OkHttpUtils.API_PROPERTY, "http://127.0.0.1:" + silent.getLocalPort());
            ShadowToast.reset();
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(spinner(0))).onRefresh();
            // The activity is destroyed before the socket is closed, so the failure arrives only
            // after the screen is gone.
            controller.pause().stop().destroy();
            silent.close();
            TestSupport.settle();
            assertEquals(0, ShadowToast.shownToastCount());
        } finally {
            TestSupport.startApi();
        }
    }
}

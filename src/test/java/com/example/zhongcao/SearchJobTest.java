/*
 * Drives the search flow of the app under Robolectric against the local API server that
 * TestSupport starts: the home search box opens the search screen, and typed keywords, hot chips
 * and category cells open the results screen, whose rows, tabs, paging and re-search are checked.
 * SENT collects the URLs seen by an interceptor that recordRequests installs into OkHttpUtils'
 * static client, and the @After hook clears that client again. restart clears the cached history
 * holder so a rebuilt activity reads history from storage. Waiting is done by polling the main
 * looper through TestSupport until adapters fill, rows reach a count or a toast appears.
 */
package com.example.zhongcao;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.zhongcao.activity.CategaryActivity;
import com.example.zhongcao.activity.MainActivity;
import com.example.zhongcao.activity.NewPurchaseActivity;
import com.example.zhongcao.activity.searchWordActivity;
import com.example.zhongcao.activity.searchWordCompliteActivity;
import com.example.zhongcao.adapter.BaseAdapter;
import com.example.zhongcao.adapter.SearchComAdapter;
import com.example.zhongcao.entity.HotRecordBean;
import com.example.zhongcao.entity.SearchBean;
import com.example.zhongcao.uitls.SearchHistoryHotelDataSave;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search screen, its results and the categories; reached from the home tab's top bar. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    /**
     * Toast text the tests wait for when a search, or a further page, yields no items; after it
     * the row count is asserted to be unchanged.
     */
    static final String LOST = "呜呜*你找的宝贝走丢了哟，换个试试";
    /** URLs the app requested. */
    static final List<String> SENT = new CopyOnWriteArrayList<>();

    /**
     * Nulls OkHttpUtils' static client after each test, so a recording or error-answering client
     * installed by one test does not carry over into the next.
     */
    @After
    public void resetSharedClient() throws Exception {
        setStatic(OkHttpUtils.class, "client", null);
    }

    /**
     * Writes a static field by reflection, private or not; a wrong name fails with
     * NoSuchFieldException, which fails the test.
     */
    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /**
     * The interceptor records the full URL and passes the request on unchanged; it runs on
     * okhttp's worker threads while the test reads on the main thread, which is why SENT is a
     * copy-on-write list. Tests call this before opening any screen so that the first request is
     * recorded too.
     */
    static void recordRequests() throws Exception {
        SENT.clear();
        setStatic(OkHttpUtils.class, "client", new OkHttpClient.Builder().addInterceptor(chain -> {
            SENT.add(chain.request().url().toString());
            return chain.proceed(chain.request());
        }).build());
    }

    /** As after a new start of the app: history is read again from its file. */
    static void restart() throws Exception {
        // Only the in-memory holder is dropped; the stored entries stay, which the history test
        // relies on when it rebuilds the screen.
        setStatic(SearchHistoryHotelDataSave.class, "mHistoryCityListDataSave", null);
    }

    /**
     * Takes the intent last started from `from`, checks its target class and builds the activity
     * from that same intent, so extras such as keyword and cid reach it; if nothing was started,
     * next is null and the call fails.
     */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Idling the main looper runs work that was posted during the click before the caller asserts.
     */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Both the search screen and the results screen use the same field id, so this serves both;
     * only the button id differs.
     */
    static void search(Activity a, String text, int button) {
        ((EditText) a.findViewById(R.id.search_key_word_search_et)).setText(text);
        click(a.findViewById(button));
    }

    /**
     * Robolectric gives the list no layout pass of its own, so it is measured and laid out at 1080
     * by 20000 pixels to bind holders; the tall height lets the rows the tests ask for be bound,
     * and a position that is not laid out gives a null holder.
     */
    static View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * The start intent is recorded at the moment of the click, so follow can read it without
     * idling first.
     */
    static searchWordActivity openSearch() throws Exception {
        restart();
        TestSupport.startApi();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_home_search).performClick();
        return follow(main, searchWordActivity.class);
    }

    /**
     * Keywords come back in adapter order, which the tests expect to be newest first.
     */
    static List<String> history(Activity a) {
        List<String> out = new ArrayList<>();
        for (Object o : ((BaseAdapter<?>) ((RecyclerView) a.findViewById(R.id.rl_record)).getAdapter()).getData()) {
            out.add(((HotRecordBean.DataBean) o).getKeyword());
        }
        return out;
    }

    /**
     * Returns the adapter's own list, so changing it, as at the end of the category test, changes
     * what the adapter binds.
     */
    static List<SearchBean.DataBean> rows(Activity a) {
        return ((SearchComAdapter) ((RecyclerView) a.findViewById(R.id.rv_list)).getAdapter()).getData();
    }

    /**
     * Waits for exactly n rows; a count that never equals n times out after TestSupport's limit.
     */
    static void waitRows(Activity a, int n) {
        TestSupport.waitUntil(() -> rows(a).size() == n);
    }

    static void loadMore(Activity a) {
        ((TwinklingRefreshLayout) a.findViewById(R.id.refresh)).startLoadMore();
    }

    /**
     * Only the most recent toast is compared, so an older matching toast does not satisfy the
     * wait.
     */
    static void waitToast(String text) {
        TestSupport.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Each tab asks for page 1 with its code and colours itself; sales/subsidy rows descend. */
    static void checkTabs(Activity a, String endpoint, int[] codes, int firstPage) {
        // Tabs and labels share an index with codes; the subsidy tab is clicked through its
        // container, but its colour is read from its label.
        int[] tabs = {R.id.tv_zonghe, R.id.tv_renqi, R.id.tv_xiaoliang, R.id.rl_butie};
        int[] labels = {R.id.tv_zonghe, R.id.tv_renqi, R.id.tv_xiaoliang, R.id.tv_butie};
        for (int i = 0; i < tabs.length; i++) {
            // Cleared before each click so that the last URL belongs to this tab.
            SENT.clear();
            click(a.findViewById(tabs[i]));
            waitRows(a, firstPage);
            String url = SENT.get(SENT.size() - 1);
            // min_id must be 1 followed by the end or a slash, so ".../min_id/1/tb_p/1/sort/0/"
            // passes and ".../min_id/12/" fails; tb_p/1 is only required for supersearch.
            assertTrue(url, url.contains("/" + endpoint + "/") && url.contains("/sort/" + codes[i] + "/")
                    && url.matches(".*/min_id/1(/.*)?") && (endpoint.equals("get_keyword_items") || url.contains("/tb_p/1/")));
            for (int j = 0; j < labels.length; j++) {
                // Only the clicked tab's label takes the recharge colour; every other label must
                // show c222222.
                int colour = ContextCompat.getColor(a, j == i ? R.color.recharge : R.color.c222222);
                assertEquals(colour, ((TextView) a.findViewById(labels[j])).getCurrentTextColor());
            }
            // The i >= 2 guard limits the order check to the sales and subsidy tabs; with
            // firstPage 10 it compares the pairs (0,1) to (8,9), nine checks, and equal neighbours
            // pass.
            for (int r = 1; i >= 2 && r < firstPage; r++) {
                SearchBean.DataBean p = rows(a).get(r - 1), q = rows(a).get(r);
                assertTrue(i == 2 ? Double.parseDouble(p.getItemsale()) >= Double.parseDouble(q.getItemsale())
                        : Double.parseDouble(p.getTkmoney()) >= Double.parseDouble(q.getTkmoney()));
            }
        }
    }

    @Test
    public void searchScreenShowsHotChipsAndOpensResults() throws Exception {
        // Twelve hot chips must all fit the width and wrap onto a further line; blank input is
        // refused, typed input opens results while the search screen stays, and a chip opens
        // results and closes it.
        searchWordActivity s = openSearch();
        RecyclerView hot = s.findViewById(R.id.rv_hot);
        TestSupport.waitUntil(() -> hot.getAdapter() != null);
        TestSupport.settle();
        assertEquals(12, hot.getAdapter().getItemCount());
        assertEquals(12, hot.getChildCount());
        for (int i = 0; i < 12; i++) {
            assertTrue(hot.getChildAt(i).getRight() <= hot.getWidth());
        }
        // The last chip lying lower than the first shows that the chips wrap.
        assertTrue(hot.getChildAt(11).getTop() > hot.getChildAt(0).getTop());

        // Three spaces count as empty input: a toast, and no screen is started.
        search(s, "   ", R.id.search_key_word_search_tv);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(s).getNextStartedActivity());

        search(s, "男", R.id.search_key_word_search_tv);
        Intent typed = shadowOf(s).getNextStartedActivity();
        assertEquals(searchWordCompliteActivity.class.getName(), typed.getComponent().getClassName());
        assertEquals("男", typed.getStringExtra("keyword"));
        assertFalse(s.isFinishing());
        assertEquals(View.VISIBLE, s.findViewById(R.id.rl_history_record).getVisibility());

        TextView chip = (TextView) row(hot, 0);
        click(chip);
        assertEquals(chip.getText().toString(), follow(s, searchWordCompliteActivity.class).getIntent().getStringExtra("keyword"));
        assertTrue(s.isFinishing());
        // The chip was searched last, so it comes before the typed keyword.
        assertEquals(Arrays.asList(chip.getText().toString(), "男"), history(s));
    }

    @Test
    public void historyIsNewestFirstWithoutRepeatsAtMostTwentyKeptAndCleared() throws Exception {
        searchWordActivity s = openSearch();
        // An empty history hides the whole history section.
        assertEquals(View.GONE, s.findViewById(R.id.rl_history_record).getVisibility());
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < 22; i++) {
            search(s, "k" + i, R.id.search_key_word_search_tv);
            expected.add(0, "k" + i);
        }
        search(s, "k5", R.id.search_key_word_search_tv);
        expected.remove("k5");
        expected.add(0, "k5");
        restart();
        s = Robolectric.buildActivity(searchWordActivity.class).setup().get();
        assertEquals(View.VISIBLE, s.findViewById(R.id.rl_history_record).getVisibility());
        assertEquals(expected.subList(0, 20), history(s));

        // Clearing empties the list and hides the section; the second rebuild shows that the
        // cleared state was stored too.
        click(s.findViewById(R.id.tv_clean));
        assertTrue(history(s).isEmpty());
        assertEquals(View.GONE, s.findViewById(R.id.rl_history_record).getVisibility());
        restart();
        s = Robolectric.buildActivity(searchWordActivity.class).setup().get();
        assertEquals(View.GONE, s.findViewById(R.id.rl_history_record).getVisibility());
    }

    @Test
    public void resultsPageSortSearchAgainAndOpenTheItem() throws Exception {
        // Recording starts before the screen opens, so the first search request is captured.
        recordRequests();
        searchWordActivity s = openSearch();
        search(s, "男", R.id.search_key_word_search_tv);
        searchWordCompliteActivity a = follow(s, searchWordCompliteActivity.class);
        waitRows(a, 10);
        RecyclerView rv = a.findViewById(R.id.rv_list);
        // jeans stays -1 if that item is missing, and row(rv, -1) then fails.
        int jeans = -1;
        for (int i = 0; i < 10; i++) {
            assertTrue(rows(a).get(i).getItemtitle().contains("男"));
            jeans = "657629585935".equals(rows(a).get(i).getItemid()) ? i : jeans;
        }
        // price 119, rate 18.5% -> 0.19: 22.61, of which the user gets 60%
        assertTrue(TestSupport.texts(row(rv, jeans)).containsAll(Arrays.asList("119", "补贴¥13.57")));
        // The second page adds two rows (10 to 12); the third brings none, so the toast shows and
        // the count stays 12.
        loadMore(a);
        waitRows(a, 12);
        loadMore(a);
        waitToast(LOST);
        assertEquals(12, rows(a).size());
        click(row(rv, 11).findViewById(R.id.ll_item_layout));
        Intent item = shadowOf(a).getNextStartedActivity();
        assertEquals(NewPurchaseActivity.class.getName(), item.getComponent().getClassName());
        assertEquals(rows(a).get(11).getItemid(), item.getStringExtra("itemid"));

        // Supersearch sort codes follow the tab order: 0, 1, 2 and 6, with ten rows per page.
        checkTabs(a, "supersearch", new int[]{0, 1, 2, 6}, 10);
        // Searching again from the results page must restart at page 1 with sort 0, even though
        // the last tab chosen was subsidy with code 6.
        SENT.clear();
        search(a, "女", R.id.search_comfirm);
        waitRows(a, 10);
        assertTrue(SENT.get(0), SENT.get(0).contains("/supersearch/") && SENT.get(0).contains("/min_id/1/tb_p/1/sort/0/"));
        for (SearchBean.DataBean b : rows(a)) {
            assertTrue(b.getItemtitle().contains("女"));
        }
        // Blank input on the results page gives its own toast and keeps the ten rows shown.
        search(a, " ", R.id.search_comfirm);
        assertEquals("请输入需要搜索的宝贝名关键词", ShadowToast.getTextOfLatestToast());
        assertEquals(10, rows(a).size());
        search(a, "无此宝贝", R.id.search_comfirm); // no hits: the toast and no rows left on screen
        waitToast(LOST);
        TestSupport.settle();
        assertEquals(0, rv.getChildCount());
    }

    /**
     * Reads the name label shared by category rows and grid cells.
     */
    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void categoriesOpenResultsWithinTheCategory() throws Exception {
        recordRequests();
        TestSupport.startApi();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_home_categary).performClick();
        CategaryActivity c = follow(main, CategaryActivity.class);
        RecyclerView left = c.findViewById(R.id.ll_content);
        RecyclerView right = c.findViewById(R.id.rv_categary_list);
        TestSupport.waitUntil(() -> left.getAdapter() != null);
        assertEquals(7, left.getAdapter().getItemCount());
        assertEquals(Arrays.asList("裙装", "上装"), Arrays.asList(name(row(right, 0)), name(row(right, 1))));
        RecyclerView grid = row(right, 1).findViewById(R.id.rv_dride);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(Arrays.asList("T恤", "卫衣", "衬衫"), Arrays.asList(name(row(grid, 0)), name(row(grid, 1)), name(row(grid, 2))));
        right.getAdapter().notifyDataSetChanged(); // rebinding a row keeps one spacing
        TestSupport.settle();
        // A rebound row's grid must still carry exactly one item decoration.
        assertEquals(1, ((RecyclerView) row(right, 1).findViewById(R.id.rv_dride)).getItemDecorationCount());

        click(row(left, 1)); // 男装
        TestSupport.settle();
        // The chosen left row shows its line and turns orange, and the first row loses its line.
        assertEquals(View.VISIBLE, row(left, 1).findViewById(R.id.tv_mulu_line).getVisibility());
        assertEquals(Color.parseColor("#ff613e"), ((TextView) row(left, 1).findViewById(R.id.tv_mulu_name)).getCurrentTextColor());
        assertEquals(View.GONE, row(left, 0).findViewById(R.id.tv_mulu_line).getVisibility());
        click(row(left, 5)); // two more choices, then 男装 again: only the chosen row stays orange
        click(row(left, 6));
        for (int i = 0; i < 7; i++) {
            assertEquals(Color.parseColor(i == 6 ? "#ff613e" : "#333333"), ((TextView) row(left, i).findViewById(R.id.tv_mulu_name)).getCurrentTextColor());
        }
        click(row(left, 1));
        // Choosing another left row replaces the right list with that category's subcategories.
        assertEquals(Arrays.asList("上衣", "裤装"), Arrays.asList(name(row(right, 0)), name(row(right, 1))));
        click(row(row(right, 1).findViewById(R.id.rv_dride), 0));
        searchWordCompliteActivity a = follow(c, searchWordCompliteActivity.class);
        assertEquals("牛仔裤", a.getIntent().getStringExtra("keyword"));
        // The cell's category id travels as a string extra next to its keyword.
        assertEquals("2", a.getIntent().getStringExtra("cid"));
        waitRows(a, 1);
        RecyclerView rv = a.findViewById(R.id.rv_list);
        // with a cid the subsidy is 60% of tkmoney (22.02)
        assertTrue(TestSupport.texts(row(rv, 0)).containsAll(Arrays.asList("119", "补贴¥13.21")));
        click(row(rv, 0).findViewById(R.id.ll_item_layout));
        Intent item = shadowOf(a).getNextStartedActivity();
        assertEquals(NewPurchaseActivity.class.getName(), item.getComponent().getClassName());
        assertEquals("657629585935", item.getStringExtra("itemid"));

        // Searching from a category result keeps cid 2 and switches to the get_keyword_items
        // endpoint, which returns five rows per page.
        search(a, "男", R.id.search_comfirm);
        waitRows(a, 5);
        String url = SENT.get(SENT.size() - 1);
        assertTrue(url, url.contains("/get_keyword_items/") && url.contains("/cid/2/"));
        // This endpoint's sort codes are 0, 13, 4 and 5 in tab order.
        checkTabs(a, "get_keyword_items", new int[]{0, 13, 4, 5}, 5);
        loadMore(a);
        waitToast(LOST);
        assertEquals(5, rows(a).size());
        JsonObject noMoney = new Gson().toJsonTree(rows(a).get(0)).getAsJsonObject(); // a row rebound to an item without tkmoney
        noMoney.addProperty("tkmoney", "");
        // Replacing row 0 in the adapter's own list and notifying only that position rebinds just
        // that row, whose tv_city must then be empty.
        rows(a).set(0, new Gson().fromJson(noMoney, SearchBean.DataBean.class));
        rv.getAdapter().notifyItemChanged(0);
        TestSupport.settle();
        assertEquals("", ((TextView) row(rv, 0).findViewById(R.id.tv_city)).getText().toString());

        // Every request is answered locally with HTTP 200 and a body whose code is 0; given that
        // answer, the category screen leaves its left list without an adapter.
        setStatic(OkHttpUtils.class, "client", new OkHttpClient.Builder().addInterceptor(chain -> new Response.Builder() // an error body
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(null, "{\"code\":0,\"msg\":\"error\"}")).build()).build());
        c = Robolectric.buildActivity(CategaryActivity.class).setup().get();
        TestSupport.settle();
        assertNull(((RecyclerView) c.findViewById(R.id.ll_content)).getAdapter());
    }
}

/*
 * Covers the Found tab of MainActivity and the screens it opens: all posts, a subject's goods grid
 * and the photo browser. openFound builds the activity, switches to the tab and waits until the
 * outer list's row at position 1 holds the inner post list that feed returns; every test reads
 * posts through feed. Load-more is driven with startLoadMore and counted by adapter size, five
 * posts per page. One test starts its own ApiServer from an edited copy of the data file and the
 * @After hook stops it. The other tests use the server from TestSupport.startApi.
 */
package com.example.zhongcao;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zhongcao.activity.FriendAllActivity;
import com.example.zhongcao.activity.FriendTopListActivity;
import com.example.zhongcao.activity.MainActivity;
import com.example.zhongcao.activity.NewPurchaseActivity;
import com.example.zhongcao.activity.PhotoBrowseActivity;
import com.example.zhongcao.adapter.CardPagerAdapter;
import com.example.zhongcao.entity.changGaoyongBean;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Found tab, all posts, a subject's goods and the photo browser. */
@RunWith(RobolectricTestRunner.class)
public class FoundJobTest {

    /**
     * Toast shown when a load-more page comes back empty, both on the tab and on the all-posts
     * screen.
     */
    private static final String LAST_PAGE = "，不要太调皮哟，最后的数据被你看完了";
    private ApiServer own;
    private MainActivity main;
    private View found;

    @After
    public void stopOwnApi() {
        if (own != null) {
            own.stop();
        }
    }

    /** Header cards, the first post and its buttons, load-more up to its limit, the 20th row's link to all posts, paged to the end. */
    @Test
    public void foundTabShowsCardsAndFeedAndLinksToAllPostsAfterItsLimit() throws Exception {
        TestSupport.startApi();
        openFound();
        ViewPager pager = found.findViewById(R.id.view_pager);
        // Four subjects give four card pages. The counter starts at 3 of 4, and it shows the
        // current index plus one, so index 3 shows "4".
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("4", text(found, R.id.tv_totale));
        assertEquals("3", text(found, R.id.tv_current));
        pager.setCurrentItem(3);
        assertEquals("4", text(found, R.id.tv_current));
        ((CardPagerAdapter) pager.getAdapter()).mViews.get(3).performClick();
        assertEquals("3024", next(main, FriendTopListActivity.class).getStringExtra("id"));

        RecyclerView feed = feed();
        assertEquals(5, feed.getAdapter().getItemCount());
        View row = feed.findViewHolderForAdapterPosition(0).itemView;
        RecyclerView outer = found.findViewById(R.id.rv_hotel_guides);
        // The body row spans the full width of the outer list.
        assertEquals(outer.getWidth(), outer.findViewHolderForAdapterPosition(1).itemView.getWidth());
        assertEquals("今日爆款！洗衣凝珠 券后只要34元，手慢无", text(row, R.id.html_text));
        // Expected time is formatted in the JVM's default time zone, so the check holds wherever
        // the test runs.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(1797547601000L)), text(row, R.id.tv_time));
        assertEquals("补贴:¥5.1", text(row, R.id.tv_fanli)); // 34 x 25% = 8.5, 60% of it
        assertEquals("拍下自动减15元", text(row, R.id.tv_comment).trim());
        assertEquals("库存不多，喜欢的抓紧", text(feed.findViewHolderForAdapterPosition(2).itemView, R.id.tv_comment).trim());
        RecyclerView images = row.findViewById(R.id.rv_img_list);
        assertEquals(3, ((GridLayoutManager) images.getLayoutManager()).getSpanCount());
        // The image at position 1 opens the browser with "1" as the bean's position.
        images.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iamges).performClick();
        assertEquals("1", ((changGaoyongBean.DataBean) next(main, PhotoBrowseActivity.class).getSerializableExtra("dataBean")).getPosition());
        row.findViewById(R.id.ll_xiadan).performClick();
        assertBuyOpensCouponLink(main, "587431304786");

        TwinklingRefreshLayout refresh = found.findViewById(R.id.refresh);
        // Each load-more appends five posts, so pages 2, 3 and 4 give 10, 15 and 20 rows.
        for (int pages = 2; pages <= 4; pages++) {
            final int rows = pages * 5;
            refresh.startLoadMore();
            TestSupport.waitUntil(() -> feed().getAdapter().getItemCount() == rows);
        }
        TestSupport.settle();
        assertTrue(TestSupport.texts(feed().findViewHolderForAdapterPosition(5).itemView).contains("补贴:¥2.88"));
        // At 20 rows the tab refuses another page: it shows a toast and keeps the count at 20.
        refresh.startLoadMore();
        TestSupport.settle();
        assertEquals("只展示当前最新的15条，更多历史记录请点查看更多", ShadowToast.getTextOfLatestToast());
        assertEquals(20, feed().getAdapter().getItemCount());
        // Only the last row, position 19, shows the tv_bottom link to all posts.
        assertEquals(View.GONE, feed().findViewHolderForAdapterPosition(18).itemView.findViewById(R.id.tv_bottom).getVisibility());
        View more = feed().findViewHolderForAdapterPosition(19).itemView.findViewById(R.id.tv_bottom);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        // Builds the all-posts screen from the intent that the link started.
        FriendAllActivity all = Robolectric.buildActivity(FriendAllActivity.class, next(main, FriendAllActivity.class)).setup().get();
        RecyclerView list = all.findViewById(R.id.rv_hotel_guides);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 5);
        TwinklingRefreshLayout allRefresh = all.findViewById(R.id.refresh);
        for (int pages = 2; pages <= 4; pages++) {
            final int rows = pages * 5;
            allRefresh.startLoadMore();
            TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == rows);
        }
        ShadowToast.reset();
        allRefresh.startLoadMore();
        // On the all-posts screen, the fifth load-more ends with LAST_PAGE and leaves the 20 rows
        // already loaded.
        TestSupport.waitUntil(() -> LAST_PAGE.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(20, list.getAdapter().getItemCount());
        TestSupport.settle();
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("今日爆款！洗衣凝珠 券后只要34元，手慢无", text(first, R.id.html_text));
        assertEquals("补贴:¥5.1", text(first, R.id.tv_fanli));
        assertEquals("拍下自动减15元", text(first, R.id.tv_comment).trim());
        // The image grid in a bound row carries exactly one item decoration.
        assertEquals(1, ((RecyclerView) first.findViewById(R.id.rv_img_list)).getItemDecorationCount());
        first.findViewById(R.id.ll_xiadan).performClick();
        assertBuyOpensCouponLink(all, "587431304786");
        all.findViewById(R.id.view_head_back).performClick();
        assertTrue(all.isFinishing());
    }

    /** The Found tab with 2 subjects and 12 posts: the first card repeats as the third; an empty page ends the feed. */
    @Test
    public void twoSubjectsRepeatTheFirstCardAndAShortFeedEndsOnAnEmptyPage() throws Exception {
        // Reads DEFAULT_DATA_FILE directly so that a trimmed copy can be served.
        JsonObject data = new Gson().fromJson(new String(Files.readAllBytes(Paths.get(ApiServer.DEFAULT_DATA_FILE)),
                StandardCharsets.UTF_8), JsonObject.class);
        // Subjects are removed at index 3 and then 2, higher first, so the second removal still
        // hits the intended entry.
        data.getAsJsonArray("subjects").remove(3);
        data.getAsJsonArray("subjects").remove(2); // 2 subjects
        JsonArray posts = data.getAsJsonArray("posts");
        // Removing index 12 repeatedly keeps the first 12 posts.
        while (posts.size() > 12) {
            posts.remove(12);
        }
        File file = File.createTempFile("found", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        // The property is set only while ApiServer.start reads it and is cleared in finally, so
        // later tests read the default file.
        System.setProperty(ApiServer.DATA_PROPERTY, file.getPath());
        try {
            own = ApiServer.start();
        } finally {
            System.clearProperty(ApiServer.DATA_PROPERTY);
        }
        // Points the app at this test's own server.
        System.setProperty(OkHttpUtils.API_PROPERTY, own.baseUrl());
        openFound();
        ViewPager pager = found.findViewById(R.id.view_pager);
        // With 2 subjects the pager has 3 pages, and the third repeats the first card's name.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("3", text(found, R.id.tv_totale));
        CardPagerAdapter cards = (CardPagerAdapter) pager.getAdapter();
        assertEquals(text(cards.mViews.get(0), R.id.tv_nice_name), text(cards.mViews.get(2), R.id.tv_nice_name));

        TwinklingRefreshLayout refresh = found.findViewById(R.id.refresh);
        refresh.startLoadMore();
        // Twelve posts load as 5, then 10, then 12; the next page is empty, so LAST_PAGE shows and
        // the count stays 12.
        TestSupport.waitUntil(() -> feed().getAdapter().getItemCount() == 10);
        refresh.startLoadMore();
        TestSupport.waitUntil(() -> feed().getAdapter().getItemCount() == 12);
        refresh.startLoadMore();
        TestSupport.waitUntil(() -> LAST_PAGE.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, feed().getAdapter().getItemCount());
    }

    /** The Found tab when the header request fails: a toast, and the next load-more asks for the header again. */
    @Test
    public void failedHeaderShowsAToastAndLoadMoreAsksForItAgain() throws Exception {
        // A port bound and then closed, so the header request made when the tab opens is expected
        // to fail.
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        System.setProperty(OkHttpUtils.API_PROPERTY, "http://127.0.0.1:" + socket.getLocalPort());
        socket.close();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        ShadowToast.reset();
        main.findViewById(R.id.tv_tab_found).performClick();
        TestSupport.settle();
        // Exactly one toast shows for the failed header request.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("数据加载失败", ShadowToast.getTextOfLatestToast());
        found = main.getCurrentFragment().getView();
        // The API is restarted before load-more. That load-more fetches the header again, so the
        // pager ends with 4 cards and the feed with 5 posts.
        TestSupport.startApi();
        ((TwinklingRefreshLayout) found.findViewById(R.id.refresh)).startLoadMore();
        TestSupport.waitUntil(() -> feed() != null && feed().getAdapter().getItemCount() == 5);
        assertEquals(4, ((ViewPager) found.findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    /** A card opens its subject's goods in a 2-column grid; a row opens the goods page. */
    @Test
    public void cardOpensSubjectGoodsGrid() {
        TestSupport.startApi();
        openFound();
        ViewPager pager = found.findViewById(R.id.view_pager);
        ((CardPagerAdapter) pager.getAdapter()).mViews.get(0).performClick();
        FriendTopListActivity top = Robolectric.buildActivity(FriendTopListActivity.class,
                next(main, FriendTopListActivity.class)).setup().get();
        RecyclerView rv = top.findViewById(R.id.rv);
        TestSupport.waitUntil(() -> rv.getAdapter() != null);
        TestSupport.settle();
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        // The first card's subject has 7 goods in the data file.
        assertEquals(7, rv.getAdapter().getItemCount());
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        // The first four texts of the row, in view order.
        assertEquals(Arrays.asList("清爽防晒霜SPF50+隔离紫外线", "¥49", "已售7.2万", "券20"), TestSupport.texts(row).subList(0, 4));
        assertEquals("约补 ¥8.23", text(row, R.id.tv_fan_money)); // 60% of tkmoney 13.72
        row.findViewById(R.id.ll_item_layout).performClick();
        assertEquals("655118933611", next(top, NewPurchaseActivity.class).getStringExtra("itemid"));
        top.findViewById(R.id.view_head_back).performClick();
        assertTrue(top.isFinishing());
    }

    /** A post image opens the browser on that image; one dot per image, the marker on the page's dot. */
    @Test
    public void imageOpensBrowserAtItsPageWithMarkerOnItsDot() {
        TestSupport.startApi();
        openFound();
        RecyclerView images = feed().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_img_list);
        images.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iamges).performClick();
        PhotoBrowseActivity photo = Robolectric.buildActivity(PhotoBrowseActivity.class,
                next(main, PhotoBrowseActivity.class)).setup().get();
        TestSupport.settle();
        ViewPager pager = photo.findViewById(R.id.vp_hotel_detail_album_photo);
        ViewGroup dots = photo.findViewById(R.id.ll_home_vp_circle);
        View marker = photo.findViewById(R.id.iv_circle_slide);
        assertEquals(3, pager.getAdapter().getCount());
        // The browser opens at the clicked image, index 2.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(3, dots.getChildCount());
        for (int page : new int[]{2, 0, 1}) {
            pager.setCurrentItem(page);
            // The marker's left edge plus its padding must line up with the page's dot in the dots
            // row's parent coordinates. This is checked for pages 2, 0 and 1 in turn, so the
            // marker follows setCurrentItem in both directions.
            assertEquals(dots.getLeft() + dots.getChildAt(page).getLeft(), marker.getLeft() + marker.getPaddingLeft());
        }
    }

    private void openFound() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_found).performClick();
        TestSupport.settle();
        found = main.getCurrentFragment().getView();
        // Waits until the body row is bound, since feed is null before that.
        TestSupport.waitUntil(() -> feed() != null);
    }

    /** The post list inside the feed's body row. */
    private RecyclerView feed() {
        RecyclerView outer = found.findViewById(R.id.rv_hotel_guides);
        // Position 1 holds the body row; it is null while that row is not laid out.
        RecyclerView.ViewHolder body = outer.findViewHolderForAdapterPosition(1);
        return body == null ? null : (RecyclerView) body.itemView.findViewById(R.id.rv_hotel_list);
    }

    private static void assertBuyOpensCouponLink(Activity from, String itemId) {
        // The buy link is started only after an answer arrives. peek waits without consuming the
        // intent; get then consumes it.
        TestSupport.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent buy = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, buy.getAction());
        assertTrue(buy.getDataString(), buy.getDataString().contains("itemId=" + itemId));
    }

    /**
     * Consumes the next started intent, so successive calls each read a different started
     * activity.
     */
    private static Intent next(Activity from, Class<? extends Activity> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}

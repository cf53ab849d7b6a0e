/*
 * Drives the launcher's home tab end to end under Robolectric and checks that what each list row
 * shows matches the loaded HomeBean, then clicks each entry and checks the intent it starts. One
 * test walks five areas in order: the goods strip, the body list, the header shortcuts, the
 * banner, the flipper and the top bar. The helpers holder and currentPage force a layout so that
 * off-screen rows and pages exist before they are read. The helpers next and browserUrl pop
 * intents from the shared activity's queue, so each click must be followed by exactly one such
 * check.
 */
package com.example.zhongcao;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.example.zhongcao.activity.BrandOutsideWebviewActivity;
import com.example.zhongcao.activity.CategaryActivity;
import com.example.zhongcao.activity.FanliFlowActivity;
import com.example.zhongcao.activity.MainActivity;
import com.example.zhongcao.activity.NewPurchaseActivity;
import com.example.zhongcao.activity.searchWordActivity;
import com.example.zhongcao.adapter.HomeAdapterCopy;
import com.example.zhongcao.entity.HomeBean;
import com.example.zhongcao.entity.HomeTopBean;
import com.example.zhongcao.uitls.UIUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's header and body lists from home_items, and where each entry leads. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

    /**
     * Set by the test before any click, because next and browserUrl read the started-intent queue
     * of this activity.
     */
    private MainActivity activity;

    @Test
    public void homeShowsHeaderAndBodyAndEachEntryOpensItsScreen() {
        TestSupport.startApi();
        // setup() runs the activity through create, start and resume, so the home fragment and its
        // list exist before the adapter is awaited.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = activity.findViewById(R.id.rv_home);
        // The adapter is attached only after the home data arrives, so reading it earlier would
        // give null.
        TestSupport.waitUntil(() -> home.getAdapter() != null);
        // A single HomeBean feeds both parts of the page: item_info fills the header's goods strip
        // and data fills the body list.
        HomeBean bean = ((HomeAdapterCopy) home.getAdapter()).getBeans().get(0);
        // Two adapter items: position 0 is the header and position 1 is the body, which holds its
        // own nested list.
        assertEquals(2, home.getAdapter().getItemCount());
        assertEquals(8, bean.getItem_info().size());
        assertEquals(20, bean.getData().size());
        View head = holder(home, 0);

        // goods strip: item_info row 0, its texts and its detail
        RecyclerView goods = head.findViewById(R.id.rv_goods);
        assertEquals(8, goods.getAdapter().getItemCount());
        HomeTopBean.ItemInfoBean info = bean.getItem_info().get(0);
        View goodsRow = holder(goods, 0);
        assertEquals(info.getItemtitle(), text(goodsRow, R.id.tv_title));
        // The regex pins the shape, a yen sign then a plain decimal such as ¥19.9, before the
        // exact text is compared.
        assertTrue(text(goodsRow, R.id.tv_price).matches("¥\\d+(\\.\\d+)?"));
        assertEquals("¥" + info.getItemendprice(), text(goodsRow, R.id.tv_price));
        assertEquals("券" + info.getCouponmoney(), text(goodsRow, R.id.tv_coupon));
        assertEquals("约补 ¥" + UIUtils.getUserMoney(info.getTkmoney()), text(goodsRow, R.id.tv_fan_money));
        assertEquals("已售" + UIUtils.formatBigNum(info.getItemsale()), text(goodsRow, R.id.tv_xiaoliang));
        goodsRow.findViewById(R.id.ll_item_layout).performClick();
        // The detail screen is told which product to show only through the itemid extra.
        assertEquals(info.getItemid(), next(NewPurchaseActivity.class).getStringExtra("itemid"));

        // body list: data rows with price, coupon, subsidy, sales; a row opens its detail screen
        RecyclerView body = holder(home, 1).findViewById(R.id.rv_goods);
        // The body row must stretch to the outer list's width; layout from holder() makes both
        // widths 1080.
        assertEquals(home.getWidth(), holder(home, 1).getWidth());
        assertEquals(20, body.getAdapter().getItemCount());
        HomeBean.DataBean data = bean.getData().get(2);
        View row = holder(body, 2);
        assertEquals(data.getItemtitle(), text(row, R.id.tv_nickname));
        assertTrue(data.getItemendprice().matches("\\d+(\\.\\d+)?"));
        assertEquals(data.getItemendprice(), text(row, R.id.tv_item_price));
        assertEquals("¥" + data.getCouponmoney(), text(row, R.id.coup_money));
        assertEquals("补贴¥" + UIUtils.getUserMoney(data.getTkmoney()), text(row, R.id.tv_city));
        assertEquals("已抢" + UIUtils.formatBigNum(data.getItemsale()) + "件数", text(row, R.id.tv_item_xiaol));
        // The rank badge shows on the top row only: position 0 has it visible and position 2 has
        // it gone.
        assertEquals(View.GONE, row.findViewById(R.id.iv_rank).getVisibility());
        assertEquals(View.VISIBLE, holder(body, 0).findViewById(R.id.iv_rank).getVisibility());
        row.findViewById(R.id.ll_item_layout).performClick();
        Intent detail = next(NewPurchaseActivity.class);
        assertEquals(data.getItemid(), detail.getStringExtra("itemid"));
        NewPurchaseActivity purchase = Robolectric.buildActivity(NewPurchaseActivity.class, detail).setup().get();
        // The detail screen prints the title after twelve leading spaces, so the wait matches that
        // exact text.
        TestSupport.waitUntil(() -> TestSupport.texts(purchase.getWindow().getDecorView()).contains("            " + data.getItemtitle()));

        // header entries: web screen with url + type, or the trade stand-in's browser intent
        int[] web = {R.id.ll_taobao, R.id.ll_chaoshi, R.id.ll_pinduoduo};
        // Paired by index with web: the i-th click must carry types[i] as its type extra.
        String[] types = {"qingdan", "pinduoduo", "jingdong"};
        for (int i = 0; i < web.length; i++) {
            head.findViewById(web[i]).performClick();
            Intent intent = next(BrandOutsideWebviewActivity.class);
            assertEquals(types[i], intent.getStringExtra("type"));
            assertTrue(intent.getStringExtra("url").startsWith("http"));
        }
        // These two entries skip the in-app web screen and start an ACTION_VIEW intent whose data
        // is the link.
        head.findViewById(R.id.ll_jingdong).performClick();
        assertTrue(browserUrl().startsWith("https://mo.m.taobao.com/union/chaojidanpin"));
        head.findViewById(R.id.ll_brand).performClick();
        assertTrue(browserUrl().startsWith("https://s.click.taobao.com/"));

        // banner: 4 pages, each opening its own page through JumpTaobao
        ConvenientBanner<?> banner = head.findViewById(R.id.found_banner);
        ViewPager pager = banner.getViewPager();
        // The pager adapter reports four pages, one per banner image.
        assertEquals(4, pager.getAdapter().getCount());
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // Jumping without smooth scrolling puts the pager's scroll offset directly on page i,
            // which currentPage relies on.
            pager.setCurrentItem(i, false);
            TestSupport.settle();
            currentPage(pager).performClick();
            urls.add(browserUrl());
        }
        // Four distinct URLs show that each page opens its own link and not a shared one.
        assertEquals(4, new HashSet<>(urls).size());
        assertEquals("https://m.tb.cn/h.eGjNXnW", urls.get(0));
        assertEquals("https://mos.m.taobao.com/activity_newer", urls.get(3));

        // flipper: entry 0 -> help screen, entry 1 -> web screen (video)
        ViewFlipper flipper = head.findViewById(R.id.v_fliper);
        assertEquals(2, flipper.getChildCount());
        assertEquals("☞补贴须知", text(flipper.getChildAt(0), R.id.tv_title));
        // The flipper's two children are its two entries; the click targets the ll inside each
        // child.
        assertEquals("☞蚂蚁影视", text(flipper.getChildAt(1), R.id.tv_title));
        flipper.getChildAt(0).findViewById(R.id.ll).performClick();
        next(FanliFlowActivity.class);
        flipper.getChildAt(1).findViewById(R.id.ll).performClick();
        assertEquals("video", next(BrandOutsideWebviewActivity.class).getStringExtra("type"));

        // top bar
        activity.findViewById(R.id.tv_home_search).performClick();
        // The search box and the category icon in the top bar belong to the activity, not to the
        // fragment header.
        next(searchWordActivity.class);
        activity.findViewById(R.id.iv_home_categary).performClick();
        next(CategaryActivity.class);
    }

    /** Lays the list out tall enough for all its rows and returns the row at position. */
    private static View holder(RecyclerView rv, int position) {
        // Horizontal lists get a very wide, short box and vertical ones a very tall box, so every
        // row is laid out. For example, the 20 body rows all fit in 40000 px, and
        // findViewHolderForAdapterPosition can find position 19.
        boolean horizontal = rv.getLayoutManager().canScrollHorizontally();
        rv.measure(View.MeasureSpec.makeMeasureSpec(horizontal ? 20000 : 1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(horizontal ? 1500 : 40000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, rv.getMeasuredWidth(), rv.getMeasuredHeight());
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        // Fails with the position in the message when that row was not laid out.
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /**
     * Lays the pager out at 1080 by 400 and returns the child whose left edge equals the scroll
     * offset, which is the page on screen. Throws if no child lines up.
     */
    private static View currentPage(ViewPager pager) {
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 400);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX()) {
                return child;
            }
        }
        throw new AssertionError("no page shown at " + pager.getCurrentItem());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Pops the next started intent and checks that it targets the given screen, so each click is
     * matched to exactly one start.
     */
    private Intent next(Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Pops the next started intent, checks that it is ACTION_VIEW and returns its data URI as a
     * string.
     */
    private String browserUrl() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }
}

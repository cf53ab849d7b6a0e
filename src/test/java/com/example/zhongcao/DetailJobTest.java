/*
 * Exercises NewPurchaseActivity under Robolectric and checks each detail field against the item
 * record in the API's JSON data file. The package-visible static helpers items, string, subsidy,
 * text, row and open recompute expected strings from that file and lay lists out so rows can be
 * read. open waits until the title leaves its layout default, the sign that the item's answer has
 * been applied. The tests reach the screen from a home row, press its coupon, share, rule, back
 * and home entries, and cover a missing id and an unknown id.
 */
package com.example.zhongcao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.example.zhongcao.activity.FanliFlowActivity;
import com.example.zhongcao.activity.MainActivity;
import com.example.zhongcao.activity.NewPurchaseActivity;
import com.example.zhongcao.adapter.BaseAdapter;
import com.example.zhongcao.entity.HomeTopBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileReader;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import stubserver.ApiServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The product detail screen (NewPurchaseActivity). */
@RunWith(RobolectricTestRunner.class)
public class DetailJobTest {

    /** The API stand-in's items, to compute what a screen must show. */
    static List<JsonObject> items() throws Exception {
        // Reads the file named by DATA_PROPERTY, or DEFAULT_DATA_FILE when the property is unset,
        // and returns its items array in file order; try-with-resources closes the reader.
        List<JsonObject> out = new ArrayList<>();
        try (FileReader in = new FileReader(System.getProperty(ApiServer.DATA_PROPERTY, ApiServer.DEFAULT_DATA_FILE))) {
            for (JsonElement e : new JsonParser().parse(in).getAsJsonObject().getAsJsonArray("items")) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static String string(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    /** 60% of tkmoney, half-up to 2 decimals, trailing zeros stripped. */
    static String subsidy(JsonObject o) {
        // Worked example: tkmoney 13.72 × 0.6 = 8.232, which rounds half-up to 8.23. Likewise 8.5
        // × 0.6 = 5.100, scaled to 5.10 and stripped to "5.1". toPlainString keeps a whole value
        // such as 10.00 as "10" rather than "1E+1".
        return new BigDecimal(string(o, "tkmoney")).multiply(new BigDecimal("0.6")).setScale(2, BigDecimal.ROUND_HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static View row(RecyclerView rv, int position) {
        // Width is fixed at 1080 and height capped at 4000 (AT_MOST). The list is then laid out at
        // its measured height, so the requested row must be among the children that fit.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        // "商品标题" is the title the screen keeps when no item has loaded, so any other text means
        // data arrived. The settle afterwards lets the remaining posted work run.
        TestSupport.waitUntil(() -> !text(a, R.id.tv_title).equals("商品标题"));
        TestSupport.settle();
        return a;
    }

    private static String day(JsonObject o, String key) {
        // The stored times are seconds since the epoch, so they are multiplied by 1000 into
        // milliseconds and formatted as MM.dd in the JVM's default time zone.
        return new SimpleDateFormat("MM.dd").format(Long.parseLong(string(o, key)) * 1000L);
    }

    private static String score(JsonObject o, String key) {
        // Drops trailing zeros, so "4.80" becomes "4.8".
        return new BigDecimal(string(o, key)).stripTrailingZeros().toPlainString();
    }

    @Test
    public void homeGoodsRowOpensTheDetailFilledFromTheItem() throws Exception {
        TestSupport.startApi();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = main.findViewById(R.id.rv_home);
        TestSupport.waitUntil(() -> home.getAdapter() != null);
        // The goods list is nested inside home row 0; settle lets that inner list bind before row
        // reads it.
        RecyclerView goods = row(home, 0).findViewById(R.id.rv_goods);
        TestSupport.settle();
        row(goods, 0).findViewById(R.id.ll_item_layout).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        String id = next.getStringExtra("itemid");
        // Finds the expected record by the id the click placed in the intent.
        JsonObject it = items().stream().filter(o -> string(o, "itemid").equals(id)).findFirst().get();
        NewPurchaseActivity a = open(NewPurchaseActivity.class, next);

        // One banner page per comma-separated entry in taobao_image.
        assertEquals(string(it, "taobao_image").split(",").length,
                ((ConvenientBanner<?>) a.findViewById(R.id.banner)).getViewPager().getAdapter().getCount());
        assertEquals("¥ " + string(it, "itemendprice"), text(a, R.id.tv_price));
        assertEquals("券后价 ¥ " + string(it, "itemendprice"), text(a, R.id.tv_coupon_price));
        TextView orange = a.findViewById(R.id.tv_orange_price);
        assertEquals("¥" + string(it, "itemprice"), orange.getText().toString());
        assertTrue((orange.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("约补贴:¥" + subsidy(it), text(a, R.id.tv_fanli));
        assertEquals("约补贴 ¥" + subsidy(it), text(a, R.id.tv_fanli1));
        assertEquals("月销量:" + string(it, "itemsale"), text(a, R.id.tv_xiaoliang));
        assertEquals(string(it, "itemtitle"), text(a, R.id.tv_title).trim());
        assertEquals(string(it, "shopname"), text(a, R.id.tv_store_name));
        assertEquals(string(it, "itemdesc"), text(a, R.id.tv_recomment_text));
        assertEquals(string(it, "couponmoney") + "元优惠券", text(a, R.id.tv_coupon_money));
        assertEquals("有效日期 " + day(it, "couponstarttime") + " 至 " + day(it, "couponendtime"), text(a, R.id.tv_coupon_time));
        // shoptype "B" selects the first label and four_text_style; any other value selects the
        // second label and the yellow style.
        boolean tmall = "B".equals(string(it, "shoptype"));
        TextView type = a.findViewById(R.id.tv_store_type);
        assertEquals(tmall ? "天猫" : "淘宝", type.getText().toString());
        assertEquals(tmall ? R.drawable.four_text_style : R.drawable.four_text_yellow_style,
                shadowOf(type.getBackground()).getCreatedFromResId());
        JsonObject store = it.getAsJsonObject("store");
        assertEquals("卖家服务：" + score(store, "score1") + "  宝贝描述：" + score(store, "score2")
                + "  物流服务：" + score(store, "score3"), text(a, R.id.tv_pinfen));
        // The freight row is visible only when yunfeixian is "1".
        assertEquals("1".equals(string(store, "yunfeixian")) ? View.VISIBLE : View.GONE, a.findViewById(R.id.ll_yunfei).getVisibility());
        // One detail row per "|"-separated piece of pcDescContent.
        assertEquals(string(store, "pcDescContent").split("\\|").length,
                ((RecyclerView) a.findViewById(R.id.rv_detail)).getAdapter().getItemCount());

        RecyclerView similar = a.findViewById(R.id.rv_commend);
        HomeTopBean.ItemInfoBean first = (HomeTopBean.ItemInfoBean) ((BaseAdapter<?>) similar.getAdapter()).getData().get(0);
        // The similar list's first entry must be a different item from the one shown.
        assertNotEquals(id, first.getItemid());
        View simRow = row(similar, 0);
        assertEquals(first.getItemtitle(), ((TextView) simRow.findViewById(R.id.tv_title)).getText().toString());
        simRow.findViewById(R.id.ll_item_layout).performClick();
        Intent again = shadowOf(a).getNextStartedActivity();
        assertEquals(NewPurchaseActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(first.getItemid(), again.getStringExtra("itemid"));
    }

    @Test
    public void couponEntriesShareRuleBackAndHome() throws Exception {
        TestSupport.startApi();
        // Picks the first item with a shoptype other than "B" and yunfeixian "0", to cover the
        // other store label and the hidden freight row.
        JsonObject it = items().stream().filter(o -> !"B".equals(string(o, "shoptype"))
                && "0".equals(string(o.getAsJsonObject("store"), "yunfeixian"))).findFirst().get();
        String id = string(it, "itemid");
        NewPurchaseActivity a = open(NewPurchaseActivity.class, new Intent().putExtra("itemid", id));
        assertEquals("淘宝", text(a, R.id.tv_store_type));
        assertEquals(View.GONE, a.findViewById(R.id.ll_yunfei).getVisibility());
        // The latest dialog is the screen's loading dialog, already hidden once the item has
        // loaded. Each coupon entry must show it until the link answer arrives, then hide it.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertFalse(loading.isShowing());
        for (int entry : new int[]{R.id.ll_get_coupon, R.id.tv_get_coupon_bottom, R.id.rl_lingjuan}) {
            // Runs pending main-looper work before each click, so the previous entry's work cannot
            // overlap the next.
            shadowOf(Looper.getMainLooper()).idle();
            a.findViewById(entry).performClick();
            assertTrue(loading.isShowing()); // until the link answer arrives
            Intent[] view = new Intent[1];
            // A one-cell array lets the lambda keep the intent it polled, because
            // getNextStartedActivity consumes it.
            TestSupport.waitUntil(() -> (view[0] = shadowOf(a).getNextStartedActivity()) != null);
            assertEquals(Intent.ACTION_VIEW, view[0].getAction());
            assertTrue(view[0].getDataString().contains("itemId=" + id));
            assertFalse(loading.isShowing());
        }
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.iv_share).performClick();
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.tencent.mm", share.getPackage());
        String body = share.getStringExtra(Intent.EXTRA_TEXT);
        // The share text carries the raw tkmoney, not the 60% subsidy, along with the original
        // price and the title.
        assertTrue(body, body.contains("原价" + string(it, "itemprice") + "元") && body.contains("返利" + string(it, "tkmoney") + "元")
                && body.contains(string(it, "itemtitle")));
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.tv_rule).performClick();
        assertEquals(FanliFlowActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        // Back finishes the screen, so a fresh instance is opened to test the home button.
        a.findViewById(R.id.iv_back).performClick();
        assertTrue(a.isFinishing());
        NewPurchaseActivity b = open(NewPurchaseActivity.class, new Intent().putExtra("itemid", id));
        b.findViewById(R.id.iv_home).performClick();
        assertTrue(b.isFinishing());
    }

    @Test
    public void noItemIdKeepsDefaultsAndUnknownIdShowsPlaceholder() {
        TestSupport.startApi();
        // With no itemid extra the screen keeps its defaults: no similar-list adapter and no
        // dialog created at all.
        NewPurchaseActivity none = Robolectric.buildActivity(NewPurchaseActivity.class).setup().get();
        TestSupport.settle();
        assertEquals("商品标题", text(none, R.id.tv_title));
        assertEquals("¥ 0", text(none, R.id.tv_price));
        assertNull(((RecyclerView) none.findViewById(R.id.rv_commend)).getAdapter());
        assertNull(ShadowDialog.getLatestDialog());

        // No record has itemid "1", so the screen shows its placeholder title and empty sections.
        NewPurchaseActivity unknown = open(NewPurchaseActivity.class, new Intent().putExtra("itemid", "1"));
        assertEquals("宝贝不存在或已下架", text(unknown, R.id.tv_title).trim());
        // no image list: the main picture is the banner's one page
        assertEquals(1, ((ConvenientBanner<?>) unknown.findViewById(R.id.banner)).getViewPager().getAdapter().getCount());
        assertEquals("店铺评分", text(unknown, R.id.tv_pinfen));
        assertEquals(View.GONE, unknown.findViewById(R.id.ll_yunfei).getVisibility());
        assertNull(((RecyclerView) unknown.findViewById(R.id.rv_detail)).getAdapter());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Nothing is expected to listen on loopback port 1, so the share request fails and starts
        // nothing. startApi then restores the server for later tests.
        System.setProperty(OkHttpUtils.API_PROPERTY, "http://127.0.0.1:1"); // no network: share does nothing
        NewPurchaseActivity off = Robolectric.buildActivity(NewPurchaseActivity.class, new Intent().putExtra("itemid", "1")).setup().get();
        TestSupport.settle();
        off.findViewById(R.id.iv_share).performClick();
        assertNull(shadowOf(off).getNextStartedActivity());
        TestSupport.startApi();
    }
}

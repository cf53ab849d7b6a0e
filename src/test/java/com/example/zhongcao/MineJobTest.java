/*
 * Reaches the mine tab from the launcher and checks where each row leads, how the WeChat cards and
 * the clipboard behave, and the cache-size text with its clearing flow in settings. It also covers
 * the help screen's collapsible sections and the in-app web screen's loading, title, back key and
 * lifecycle. The mine() helper opens the tab, and click() triggers a view and returns the intent
 * it started, or null if none. Most tests chain these helpers, so one launcher start feeds the
 * later screens through the intents it returns.
 */
package com.example.zhongcao;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.zhongcao.activity.BrandOutsideWebviewActivity;
import com.example.zhongcao.activity.FanliFlowActivity;
import com.example.zhongcao.activity.MainActivity;
import com.example.zhongcao.activity.SettingActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab, settings, help and the web screen, reached from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class MineJobTest {

    private static MainActivity mine() {
        TestSupport.startApi();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_mine).performClick();
        TestSupport.settle();
        return main;
    }

    /** Clicks (ButterKnife-debounce safe) and answers the started intent, if any. */
    private static Intent click(Activity a, int id) {
        // Idling first runs any pending main-looper work before the click. Idling again runs the
        // work the click posted, so the returned intent is already queued.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    private static void assertStarts(Class<?> c, Intent i) {
        assertEquals(c.getName(), i.getComponent().getClassName());
    }
    private static void assertWeb(Intent i, String url, String type) {
        assertStarts(BrandOutsideWebviewActivity.class, i);
        assertEquals(url, i.getStringExtra("url"));
        assertEquals(type, i.getStringExtra("type"));
    }

    private static String text(Object v) {
        return ((TextView) v).getText().toString();
    }
    /**
     * Joining the action and the data lets one assertEquals check both, for example ACTION_VIEW
     * followed by the cart URL.
     */
    private static String view(Intent i) {
        return i.getAction() + i.getDataString();
    }

    @Test
    public void mineRowsOpenTheirScreens() {
        MainActivity a = mine();
        assertStarts(SettingActivity.class, click(a, R.id.mine_setting_iv));
        assertWeb(click(a, R.id.mine_member_ll), "https://www.kancloud.cn/demo/help/1115312", null);
        assertWeb(click(a, R.id.ll_all_order), "http://novel.example", "xiaoshuo");
        assertWeb(click(a, R.id.ll_my_collect), "http://video.example", "video");
        assertWeb(click(a, R.id.ll_about), "https://www.kancloud.cn/demo/help/1115310", "about");
        // This row starts nothing and only shows a toast, so click returns null.
        assertNull(click(a, R.id.ll_order_luru));
        assertEquals("请查看新手教程，如何录入订单哦", ShadowToast.getTextOfLatestToast());
        assertEquals(Intent.ACTION_VIEW + "https://h5.m.taobao.com/mlapp/cart.html", view(click(a, R.id.ll_my_cart)));
        assertEquals(Intent.ACTION_VIEW + "https://m.tb.cn/h.eCzYf1W", view(click(a, R.id.ll_my_zuji)));
        Intent share = click(a, R.id.ll_share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.tencent.mm", share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("蚂蚁种草APP"));
        // The two share entries must build the same intent, so their URI forms are compared.
        assertEquals(share.toUri(0), click(a, R.id.fenxiang).toUri(0)); // 分享给好友 = the share row
        assertWeb(click(a, R.id.guanyu), "https://www.kancloud.cn/demo/help/1115310", "about");
        assertStarts(FanliFlowActivity.class, click(a, R.id.ll_wenda));
        assertStarts(FanliFlowActivity.class, click(a, R.id.iv_banner));
    }

    /** Card -> copy -> hint -> confirm: id on the clipboard; no WeChat: toast; WeChat: its launcher. */
    @Test
    public void wechatCardsCopyTheIdAndTryWechat() {
        MainActivity a = mine();
        Application app = RuntimeEnvironment.getApplication();
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        String[][] cases = {
                {"公众号：public_id_01", "public_id_01", "种草蚂蚁公众号“public_id_01”已复制成功，您可以在微信中直接粘贴搜索并关注"},
                {"客服微信：service_id_01", "service_id_01", "蚂蚁客服微信号“service_id_01”已复制成功，您可以在微信中直接点右上角添加好友粘贴搜索"}};
        int[] rows = {R.id.ll_wechat, R.id.ll_kefu};
        for (int i = 0; i < 4; i++) {
            // With activity checking on, a start that no activity resolves fails. Rounds 0 and 1
            // therefore expect the no-WeChat toast, and rounds 2 and 3 expect the launch.
            shadowOf(app).checkActivities(i < 2); // no WeChat for the first two rounds
            // The clipboard is preset to "x" so the test can tell when the id has been copied and
            // when it has not.
            clip.setText("x");
            ShadowToast.reset();
            // i%2 alternates the two cards: rounds 0 and 2 use the official account, rounds 1 and
            // 3 the service account.
            click(a, rows[i % 2]);
            Dialog card = ShadowDialog.getLatestDialog();
            assertTrue(TestSupport.texts(card.getWindow().getDecorView()).contains(cases[i % 2][0]));
            card.findViewById(R.id.tv_copy_wechat).performClick();
            Dialog hint = ShadowDialog.getLatestDialog();
            assertFalse(card.isShowing());
            assertEquals(cases[i % 2][2], text(hint.findViewById(R.id.tv_mayi)));
            // In the last round, cancelling the hint must leave "x" on the clipboard. The kefu
            // card is then reopened so the confirm path below still runs.
            if (i == 3) { // cancel only closes
                hint.findViewById(R.id.bt_cancel).performClick();
                assertFalse(hint.isShowing());
                assertEquals("x", clip.getText().toString());
                click(a, R.id.ll_kefu);
                ShadowDialog.getLatestDialog().findViewById(R.id.tv_copy_wechat).performClick();
                hint = ShadowDialog.getLatestDialog();
            }
            hint.findViewById(R.id.bt_comfirm).performClick();
            assertFalse(hint.isShowing());
            assertEquals(cases[i % 2][1], clip.getText().toString());
            // The start is read after confirm, so only confirming tries to open WeChat.
            Intent wx = shadowOf(a).getNextStartedActivity();
            if (i < 2) {
                assertEquals("检查到您手机没有安装微信，请安装后使用该功能", ShadowToast.getTextOfLatestToast());
                assertNull(wx);
            } else {
                assertNull(ShadowToast.getTextOfLatestToast());
                assertEquals("com.tencent.mm.ui.LauncherUI", wx.getComponent().getClassName());
                assertTrue((wx.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            }
        }
    }

    @Test
    public void contactRowAsksFastbuyAndToastsSuccess() {
        mine().findViewById(R.id.lianxi).performClick();
        assertEquals("根据QQ号跳转聊天页面", ShadowToast.getTextOfLatestToast());
        // A first toast appears at once, and a second one appears after the request answers.
        TestSupport.waitUntil(() -> "请求成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static File write(File dir, String name, int bytes) throws Exception {
        File f = new File(dir, name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
        return f;
    }

    /** Size of both cache dirs, version, cancel keeps, confirm clears; about, update, back. */
    @Test
    public void settingsShowsAndClearsTheCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The two files total 4096 + 1536 = 5632 bytes, which is 5632/1024 = 5.5, shown as
        // "5.5KB".
        File in = write(app.getCacheDir(), "img/a.bin", 4096);
        File ext = write(app.getExternalCacheDir(), "b.bin", 1536);
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class, click(mine(), R.id.mine_setting_iv)).setup().get();
        TextView size = s.findViewById(R.id.tv_cach);
        assertEquals("5.5KB", text(size));
        assertEquals("当前版本号：1.0", text(s.findViewById(R.id.tv_version)));
        // Cancel runs first and confirm second. On the confirm pass, the exists check proves that
        // the cancel before it deleted nothing.
        for (int button : new int[] {R.id.bt_cancel, R.id.bt_comfirm}) {
            s.findViewById(R.id.rl_clean_cach).performClick();
            Dialog ask = ShadowDialog.getLatestDialog();
            assertEquals("您确定要清除缓存吗？", text(ask.findViewById(R.id.tv)));
            assertTrue(in.exists() && ext.exists()); // cancel kept them
            ask.findViewById(button).performClick();
            assertFalse(ask.isShowing());
        }
        // Confirming shows a loading dialog that stays open until clearing ends.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        TestSupport.waitUntil(() -> "清理完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0K", text(size));
        assertFalse(loading.isShowing());
        // The subfolder img is removed as well, not just the files in it.
        assertFalse(in.exists() || in.getParentFile().exists() || ext.exists());
        File again = write(app.getCacheDir(), "a.bin", 1); // a file written while the clear waits stays
        ShadowToast.reset();
        s.findViewById(R.id.rl_clean_cach).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_comfirm).performClick();
        TestSupport.waitUntil(() -> !again.exists());
        // This file is written after again is gone and before the done toast, so the final size of
        // 2048/1024 = "2KB" shows that the size is read again after deleting.
        write(app.getCacheDir(), "late.bin", 2048);
        TestSupport.waitUntil(() -> "清理完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2KB", text(size));
        assertFalse(loading.isShowing());

        assertWeb(click(s, R.id.about_zzp_rl), "https://help.example/about", "about");
        click(s, R.id.about_update);
        TestSupport.settle();
        assertFalse(s.isFinishing());
        click(s, R.id.view_head_back);
        assertTrue(s.isFinishing());
    }

    /** Units, rounding, the unit step at 1023.95, and external cache skipped while unmounted. */
    @Test
    public void cacheSizeFormats() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // If the 5 MB external file were counted it would swamp every size below, so each expected
        // value matching the internal file alone shows it is ignored.
        write(app.getExternalCacheDir(), "big.bin", 5 << 20);
        // Sizes are in bytes. 1023 is under one KB and shows "0K". 10496/1024 = 10.25 shows
        // "10.3KB". 1048524 bytes is about 1023.95 KB and shows "1023.9KB", while 1048525 already
        // shows "1MB".
        int[] sizes = {1023, 1024, 10496, 1048524, 1048525, (3 << 20) / 2};
        String[] shown = {"0K", "1KB", "10.3KB", "1023.9KB", "1MB", "1.5MB"};
        for (int i = 0; i < sizes.length; i++) {
            write(app.getCacheDir(), "a.bin", sizes[i]);
            // Each SettingActivity is new, so the size is read when the screen is created, after
            // that round's file is written.
            SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
            assertEquals("" + sizes[i], shown[i], text(s.findViewById(R.id.tv_cach)));
        }
    }

    @Test
    public void helpHeadersToggleTheirSections() {
        FanliFlowActivity f = Robolectric.buildActivity(FanliFlowActivity.class, click(mine(), R.id.ll_wenda)).setup().get();
        int[] headers = {R.id.rl_liucheng, R.id.rl_fanli_qingk, R.id.rl_fanli_buyizhi, R.id.rl_fanli_no,
                R.id.rl_tixian_fail, R.id.rl_daozhang, R.id.rl_tixain_shuoming, R.id.rl_bangding};
        int[] sections = {R.id.ll_liucheng, R.id.ll_fanli_qingk, R.id.ll_fanli_buyizhi, R.id.ll_fanli_no,
                R.id.ll_tixian_fail, R.id.ll_daozhang, R.id.ll_tixain_shuoming, R.id.ll_bangding};
        // Pass -1 checks that all sections start collapsed. Each later pass opens one header,
        // expects only its section visible, then clicks it again to collapse it.
        for (int i = -1; i < headers.length; i++) {
            if (i >= 0) {
                click(f, headers[i]);
            }
            for (int j = 0; j < sections.length; j++) {
                // The message joins i and j, for example "03", so a failure names the header and
                // the section.
                assertEquals("" + i + j, j == i ? View.VISIBLE : View.GONE, f.findViewById(sections[j]).getVisibility());
            }
            if (i >= 0) {
                click(f, headers[i]);
                assertEquals(View.GONE, f.findViewById(sections[i]).getVisibility());
            }
        }
        assertWeb(click(f, R.id.tv_dayi), "https://docs.example/help/1115311", null);
        click(f, R.id.view_head_back);
        assertTrue(f.isFinishing());
    }

    /** Loads the url in ll_about, title, progress, back key through history, lifecycle; also with no url. */
    @Test
    public void webScreenLoadsTheUrlAndPassesOnBackAndLifecycle() {
        ActivityController<BrandOutsideWebviewActivity> c = Robolectric.buildActivity(
                BrandOutsideWebviewActivity.class, click(mine(), R.id.ll_my_collect)).setup();
        BrandOutsideWebviewActivity a = c.get();
        ViewGroup holder = a.findViewById(R.id.ll_about);
        // The X5 WebView sits two levels inside ll_about, and its getView() is the platform
        // WebView whose shadow records calls.
        WebView x5 = (WebView) ((ViewGroup) holder.getChildAt(0)).getChildAt(0);
        android.webkit.WebView inner = (android.webkit.WebView) x5.getView();
        ShadowWebView sw = shadowOf(inner);
        assertEquals("http://video.example", sw.getLastLoadedUrl());
        assertEquals("蚂蚁影视-任性随心追剧看片", text(a.findViewById(R.id.tv_title)));
        assertTrue(sw.wasOnResumeCalled());
        ProgressBar bar = a.findViewById(R.id.progressbar);
        sw.getWebChromeClient().onProgressChanged(inner, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        sw.getWebChromeClient().onProgressChanged(inner, 100);
        assertEquals(View.GONE, bar.getVisibility());

        sw.pushEntryToHistory("http://video.example");
        sw.pushEntryToHistory("http://video.example/2");
        // Two history entries let the first back go back a page, so goBack is called once. On the
        // second back goBack stays at one and the activity finishes.
        for (int round = 0; round < 2; round++) { // first back goes back in the page, then finishes
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertEquals(1, sw.getGoBackInvocations());
            assertEquals(round == 1, a.isFinishing());
        }
        c.pause();
        assertTrue(sw.wasOnPauseCalled());
        c.stop().destroy();
        assertTrue(sw.wasDestroyCalled());
        // Destroying the activity removes the web view from its holder.
        assertEquals(0, holder.getChildCount());

        // Without an intent there is no url and no history, so the first back finishes at once.
        c = Robolectric.buildActivity(BrandOutsideWebviewActivity.class).setup();
        c.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        c.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(c.get().isFinishing());
        c.pause().stop().destroy();
    }

    /** Each type picks its title; any other type or none hides it; iv_back finishes. */
    @Test
    public void webTitleFollowsTypeAndBackFinishes() {
        String[][] types = {{"jingdong", "京东商城"}, {"pinduoduo", "拼多多商城"},
                {"fuligonghui", "淘宝品牌特卖——全场1折起"}, {"about", null}, {null, null}};
        for (String[] t : types) {
            Intent i = new Intent().putExtra("url", "https://page.example/").putExtra("type", t[0]);
            BrandOutsideWebviewActivity a = Robolectric.buildActivity(BrandOutsideWebviewActivity.class, i).setup().get();
            TextView title = a.findViewById(R.id.tv_title);
            assertEquals(t[0], t[1] == null ? View.GONE : View.VISIBLE, title.getVisibility());
            assertTrue(t[1] == null || t[1].equals(text(title)));
            a.findViewById(R.id.iv_back).performClick();
            assertTrue(a.isFinishing());
        }
    }
}

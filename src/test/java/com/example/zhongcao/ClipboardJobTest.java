/*
 * Checks what MainActivity does with clipboard text each time it resumes. copyAndReturn places the
 * text, pauses and resumes the activity, then waits for a newer dialog that is showing, by
 * comparing it with the latest dialog from before. The tests read the dialog's fields, click its
 * buttons and inspect the next started activity; clip reads the clipboard back to check the app
 * emptied it after reading. start must run before any helper, since it builds the activity and
 * fetches the clipboard service that the helpers use.
 */
package com.example.zhongcao;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.example.zhongcao.activity.MainActivity;
import com.example.zhongcao.activity.searchWordCompliteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the launcher does with copied text when the user comes back to the app. */
@RunWith(RobolectricTestRunner.class)
public class ClipboardJobTest {

    /**
     * Title the product dialog must show for the share text in the first test; it is compared
     * after trimming.
     */
    private static final String TITLE = "纯棉宽松短袖T恤女夏季白色打底衫";

    private ActivityController<MainActivity> controller;
    private ClipboardManager clipboard;

    @Test
    public void shareTextShowsProductDialogAndPlainTextTheTitleDialog() {
        start();
        Dialog dialog = copyAndReturn("【纯棉宽松短袖T恤女】https://m.tb.cn/x 复制打开手机淘宝");
        // Once the app has read the clip, it replaces it with empty text.
        assertEquals("", clip());
        assertEquals(TITLE, text(dialog, R.id.tv_title).trim());
        assertEquals("39", text(dialog, R.id.tv_price));
        assertEquals("¥49", text(dialog, R.id.tv_orange_price));
        TextView original = dialog.findViewById(R.id.tv_orange_price);
        assertTrue((original.getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // 39 x 30% = 11.7, the user's 60% of it
        assertEquals("补贴¥7.02", text(dialog, R.id.tv_butie));
        assertEquals("¥ 10", text(dialog, R.id.coup_money));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rl_coupun).getVisibility());
        assertEquals("天猫", text(dialog, R.id.tv_store_type));
        dialog.findViewById(R.id.tv_more_search).performClick();
        assertFalse(dialog.isShowing());
        // tv_more_search closes the dialog and opens the results screen, passing the product title
        // as keyword.
        assertEquals(TITLE, next(searchWordCompliteActivity.class).getStringExtra("keyword"));

        // The same bracketed title is copied again, this time without the link. Because the clip
        // was emptied, this resume shows a fresh dialog. Its coupon button starts a view intent
        // only after an answer arrives, hence the wait.
        dialog = copyAndReturn("【纯棉宽松短袖T恤女】");
        dialog.findViewById(R.id.tv_get_coupon).performClick();
        assertFalse(dialog.isShowing());
        TestSupport.waitUntil(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        Intent coupon = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, coupon.getAction());
        assertTrue(coupon.getDataString().contains("itemId=639788049615"));

        dialog = copyAndReturn("【纯棉宽松短袖T恤女】");
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
        // Closing the dialog with iv_close starts no activity.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        // plain text: the title dialog searches for it on the results screen
        dialog = copyAndReturn("蓝牙耳机");
        assertEquals("", clip());
        assertEquals("蓝牙耳机", text(dialog, R.id.tv_title));
        dialog.findViewById(R.id.tv_get_coupon).performClick();
        assertFalse(dialog.isShowing());
        Intent results = next(searchWordCompliteActivity.class);
        assertEquals("蓝牙耳机", results.getStringExtra("keyword"));
        searchWordCompliteActivity screen = Robolectric.buildActivity(searchWordCompliteActivity.class, results).setup().get();
        // Waits for a text that contains the keyword but is not just the keyword itself, that is,
        // a result line rather than the echoed search word.
        TestSupport.waitUntil(() -> TestSupport.texts(screen.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("蓝牙耳机") && !t.equals("蓝牙耳机")));
    }

    @Test
    public void emptyOrUnmatchedClipShowsNothingAndTheJuhuasuanShareIsTrimmed() {
        start();
        // Baseline dialog. While it stays the latest dialog, no new one was shown for an empty
        // clip or for an unmatched title.
        Dialog before = ShadowDialog.getLatestDialog();
        clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
        controller.pause().resume();
        TestSupport.settle();
        assertSame(before, ShadowDialog.getLatestDialog());

        clipboard.setPrimaryClip(ClipData.newPlainText("", "【没有这个宝贝zzz】"));
        controller.pause().resume();
        TestSupport.settle();
        assertSame(before, ShadowDialog.getLatestDialog());
        // An unmatched title is still emptied from the clipboard.
        assertEquals("", clip());

        // the Juhuasuan share prefix/suffix are cut off; a "0" coupon hides the coupon row
        Dialog dialog = copyAndReturn("【这个#聚划算团购#宝贝不错:中性笔黑色0.5mm(分享自@手机淘宝android客户端)】");
        assertEquals("中性笔黑色0.5mm学生用12支", text(dialog, R.id.tv_title).trim());
        assertEquals(View.GONE, dialog.findViewById(R.id.rl_coupun).getVisibility());
        assertEquals("淘宝", text(dialog, R.id.tv_store_type));

        // the user leaves before the answer comes: no dialog on the finished screen
        clipboard.setPrimaryClip(ClipData.newPlainText("", "【纯棉宽松短袖T恤女】"));
        // The clip is read on resume, but the activity finishes before settle lets the answer
        // arrive, so no dialog may follow.
        controller.pause().resume();
        controller.get().finish();
        TestSupport.settle();
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    private void start() {
        TestSupport.startApi();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        TestSupport.settle();
    }

    /** Copies text, leaves and re-enters the app, and waits for the new dialog. */
    private Dialog copyAndReturn(String text) {
        // Earlier dialogs stay in the shadow's record, so the wait needs a different object that
        // is also showing.
        Dialog before = ShadowDialog.getLatestDialog();
        clipboard.setPrimaryClip(ClipData.newPlainText("", text));
        controller.pause().resume();
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    private String clip() {
        // getItemAt(0) needs a primary clip; it holds because every test sets one before calling
        // clip.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private Intent next(Class<?> screen) {
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}

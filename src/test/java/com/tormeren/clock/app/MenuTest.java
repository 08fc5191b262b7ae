/*
 * Checks the more menu each tab shows and the screens it leads to: About, Function, Feedback and
 * membership, the two web pages and the version check. It also checks the dialog that back opens
 * on the main screen. tap opens the popup, clicks one entry in its content view and returns the
 * next started intent.
 */
package com.tormeren.clock.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tormeren.clock.R;
import com.tormeren.clock.app.activity.AboutUsActivity;
import com.tormeren.clock.app.activity.FeedBackActivity;
import com.tormeren.clock.app.activity.FuntionActivity;
import com.tormeren.clock.app.activity.NewMainActivity;
import com.tormeren.clock.app.activity.PayActivity;
import com.tormeren.clock.app.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import billing.PayService;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /** Taps an entry of the more menu that iv_more opens; returns what it started. */
    private Intent tap(Activity main, View more, int entry) {
        more.performClick();
        // The popup is found through the application's shadow, as the latest popup window shown.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
        // Gives null when the entry only shows a toast, as the version check does.
        return shadowOf(main).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void everyTabsMenuOpensItsEntries() {
        NewMainActivity main = AppStart.agree();
        int[] tabs = {R.id.ll_tab1, R.id.ll_tab2, R.id.ll_tab3, R.id.ll_tab4};
        int[] entries = {R.id.tv_aboutus, R.id.tv_function, R.id.tv_feedback, R.id.tv_vip};
        Class<?>[] screens = {AboutUsActivity.class, FuntionActivity.class, FeedBackActivity.class, PayActivity.class};
        for (int tab = 0; tab < 4; tab++) {
            main.findViewById(tabs[tab]).performClick();
            AppStart.idle();
            // The fragment at index tab is taken as that tab's own, so the tabs are clicked in
            // order; every tab's view must have its own iv_more.
            View more = main.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.iv_more);
            for (int i = 0; i < entries.length; i++) {
                // The four entries open their screens in the order the screens array lists them.
                assertEquals(screens[i].getName(), tap(main, more, entries[i]).getComponent().getClassName());
            }
            String[] titles = {"用户协议", "隐私政策"};
            int[] pages = {R.id.tv_user, R.id.tv_privacy};
            for (int i = 0; i < 2; i++) {
                Intent intent = tap(main, more, pages[i]);
                WebViewActivity page = AppStart.open(intent, WebViewActivity.class);
                assertEquals(titles[i], text(page, R.id.tv_title));
                // The menu's url extra must use the HTTPS scheme.
                assertTrue(intent.getStringExtra("url").startsWith("https://"));
                // The page's web view must load exactly the url the menu put in the intent.
                assertEquals(intent.getStringExtra("url"), shadowOf(page.<android.webkit.WebView>findViewById(R.id.webview)).getLastLoadedUrl());
            }
            // The version check starts nothing; only its toast is checked.
            tap(main, more, R.id.tv_checkversion);
            assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
        }
        // Built directly rather than through the menu, to check their fixed texts.
        assertTrue(text(Robolectric.buildActivity(AboutUsActivity.class).setup().get(), R.id.tv_content).startsWith("闹钟"));
        assertTrue(text(Robolectric.buildActivity(FuntionActivity.class).setup().get(), R.id.tv_night).contains("午夜"));
    }

    @Test
    public void feedbackNeedsText() {
        NewMainActivity main = AppStart.agree();
        FeedBackActivity feedback = AppStart.open(tap(main, main.findViewById(R.id.iv_more), R.id.tv_feedback), FeedBackActivity.class);
        // Submitting with an empty field gives a toast and keeps the screen open.
        feedback.findViewById(R.id.tv_text).performClick();
        assertEquals("请输入反馈内容!", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.ed_text)).setText("闹钟很好用");
        feedback.findViewById(R.id.tv_text).performClick();
        assertEquals("问题已提交，感谢您的反馈!", ShadowToast.getTextOfLatestToast());
        // The screen finishes only after a delay; 800 ms of looper time is enough for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void membershipShowsTheBillingAnswerAndIsUnpaidByDefault() {
        NewMainActivity main = AppStart.agree();
        PayActivity pay = AppStart.open(tap(main, main.findViewById(R.id.iv_more), R.id.tv_vip), PayActivity.class);
        // PayService answers UNPAID by default, and the toast names the plan shown in tv_plan.
        pay.findViewById(R.id.tv_pay).performClick();
        assertEquals("支付未完成：" + text(pay, R.id.tv_plan), ShadowToast.getTextOfLatestToast());

        PayService.setAnswer(PayService.PAID);
        pay.findViewById(R.id.tv_pay).performClick();
        assertEquals("支付成功，已开通会员", ShadowToast.getTextOfLatestToast());
        PayService.setAnswer(PayService.CANCELLED);
        pay.findViewById(R.id.tv_pay).performClick();
        assertEquals("已取消支付", ShadowToast.getTextOfLatestToast());
        // The answer is static, so it is reset for the tests that follow.
        PayService.setAnswer(PayService.UNPAID);
    }

    @Test
    public void backAsksBeforeClosingTheApp() {
        NewMainActivity main = AppStart.agree();
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's mExpressContainer holds no child views.
        assertEquals(0, ((ViewGroup) dialog.findViewById(R.id.mExpressContainer)).getChildCount());
        // button_look only closes the dialog, and the main screen stays open.
        dialog.findViewById(R.id.button_look).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        // button_out closes the dialog and finishes the main screen.
        dialog.findViewById(R.id.button_out).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
    }
}

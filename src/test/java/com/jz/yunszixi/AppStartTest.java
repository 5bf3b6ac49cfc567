/*
 * Robolectric tests of the app start: the agreement dialog on the splash screen, agreeing,
 * refusing twice, opening a policy link, and the dialog on return from the background. The helpers
 * advance the main looper so the splash's delayed start and the click handlers run before the
 * assertions. tearDown resets ARouter so each test's application starts it again.
 */
package com.jz.yunszixi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.appsdk.core.ui.kit.config.AgreementUrls;
import com.mm.pp.vv.ui.utils.AgreementDialog;
import com.mm.pp.vv.ui.utils.AgreementStore;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J1, J2, J34: the start of the app as the launcher runs it. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @org.junit.After
    public void tearDown() throws Exception {
        // Without this, ARouter's static init flag from the previous test would make it skip
        // initialisation for this test's application.
        AppTestSupport.resetRouter();
    }

    private static Intent startedAfterProgress(YszxSplashAct splash) {
        // Two seconds of main-looper time let the splash's delayed start fire; the result is null
        // when nothing was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(splash).getNextStartedActivity();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Runs the work the click posted, such as dismissing this dialog or showing the next one.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstStartAgreeOpensMainScreenAndIsRemembered() {
        YszxSplashAct splash = Robolectric.buildActivity(YszxSplashAct.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String text = ((TextView) dialog.findViewById(R.id.tv_private_content)).getText().toString();
        // The text itself is the failure message, so a failed check shows what was displayed.
        assertTrue(text, text.contains(splash.getString(R.string.app_name)));

        click(dialog, R.id.btn_agree);
        assertFalse(dialog.isShowing());
        // Agreeing stores the flag, which the second start below reads.
        assertTrue(AgreementStore.INSTANCE.isAgreed());
        Intent next = startedAfterProgress(splash);
        assertEquals(YszxIndexAct.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A later start goes straight on, without the dialog.
        ShadowDialog.reset();
        // The reset above means the null check sees only dialogs from this second start.
        YszxSplashAct again = Robolectric.buildActivity(YszxSplashAct.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(YszxIndexAct.class.getName(), startedAfterProgress(again).getComponent().getClassName());
    }

    @Test
    public void disagreeAsksAgainThenContinuesOrExits() {
        YszxSplashAct splash = Robolectric.buildActivity(YszxSplashAct.class).setup().get();
        click(ShadowDialog.getLatestDialog(), R.id.btn_disagree);
        // Refusing once shows a second dialog, and its continue button goes on without storing
        // agreement.
        click(ShadowDialog.getLatestDialog(), R.id.btn_continue);
        assertFalse(AgreementStore.INSTANCE.isAgreed());
        assertEquals(YszxIndexAct.class.getName(), startedAfterProgress(splash).getComponent().getClassName());

        YszxSplashAct other = Robolectric.buildActivity(YszxSplashAct.class).setup().get();
        click(ShadowDialog.getLatestDialog(), R.id.btn_disagree);
        click(ShadowDialog.getLatestDialog(), R.id.btn_exit);
        // Exit finishes the splash, and nothing is started even after the progress delay.
        assertTrue(other.isFinishing());
        assertNull(startedAfterProgress(other));
    }

    @Test
    public void agreementLinksOpenPolicyPageWithItsUrl() throws Exception {
        // The policy page is served by the backend replacement.
        AppTestSupport.backend();
        Robolectric.buildActivity(YszxSplashAct.class).setup();
        click(ShadowDialog.getLatestDialog(), R.id.tv_second_link);
        Intent intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YszxPolicyWebAct.class.getName(), intent.getComponent().getClassName());
        assertEquals(AgreementUrls.INSTANCE.getSecondUrl(), intent.getStringExtra("url"));

        YszxPolicyWebAct page = Robolectric.buildActivity(YszxPolicyWebAct.class, intent).setup().get();
        assertEquals(AgreementUrls.INSTANCE.getSecondUrl(),
                shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        // The server's own page at that URL has the privacy policy title, which confirms the
        // loaded URL is the policy page.
        assertTrue(AppTestSupport.page(AgreementUrls.INSTANCE.getSecondUrl()).contains("<title>隐私政策</title>"));
    }

    @Test
    public void returnFromBackgroundShowsDialogOnlyAfterBackground() {
        // Agreement is stored first, so no dialog appears during this start.
        AgreementStore.INSTANCE.setAgreed(true);
        ActivityController<YszxSplashAct> splash = Robolectric.buildActivity(YszxSplashAct.class).setup();
        Intent index = startedAfterProgress(splash.get());
        ActivityController<YszxIndexAct> controller = Robolectric.buildActivity(YszxIndexAct.class, index).setup();
        // The splash is taken down so that only the main screen is left.
        splash.pause().stop().destroy();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(AgreementDialog.INSTANCE.getShowing());

        // Stopping and then restarting mimics leaving the app and coming back, and only this
        // return shows the dialog.
        controller.pause().stop();
        controller.restart().start().resume();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertTrue(AgreementDialog.INSTANCE.getShowing());
    }
}

/*
 * Checks the contract between the app's network layer and the backend replacement StudyServer. It
 * covers the common headers on every request, the MD5 signature on the signed send-code path, and
 * the not-logged-in and network-failure error paths of both request stacks. It also covers that a
 * cancelled request still runs its finally block, and that a wrong SMS code is refused. Tests sign
 * in through AppTestSupport, trigger requests from pages or view models, then read what the server
 * received through StudyServer.lastRequest() or what the user saw through ShadowToast. Because
 * requests finish on other threads, most checks go through waitFor(). A local md5 helper rebuilds
 * the expected signature.
 */
package com.jz.yunszixi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import com.jz.yunszixi.network.request.ApiRequestKt;
import com.jz.yunszixi.network.session.UserSession;
import com.jz.yunszixi.network.user.viewmodel.CdpRecipeViewModel;
import com.jz.yunszixi.network.yszx.data.FocusedPlanSubmitEntity;
import com.jz.yunszixi.network.yszx.vm.FocusedPlanViewModel;
import com.jz.yunszixi.ui.YszxLoginFragment;
import com.mm.pp.vv.ui.utils.DeviceIdHelper;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import server.StudyServer;

/** The rules the network layer and the backend replacement rest on: headers, signing, the not-logged-in code, sign-in errors, cancellation. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    @After
    public void tearDown() throws Exception {
        AppTestSupport.resetRouter();
    }

    @Test
    public void headersAndSendCodeSignatureAsTheServerReceivesThem() throws Exception {
        // Wall-clock bounds taken around login, used to check that each timestamp header is the
        // current time in the right unit.
        long before = System.currentTimeMillis();
        AppTestSupport.startAndLogIn("13800000501");
        String token = UserSession.INSTANCE.getToken();
        // After login Home asks for my info again, now with the token.
        AppTestSupport.waitFor("my info with the token", () -> {
            StudyServer.Received r = StudyServer.lastRequest("/video/selfStudy/myInfo");
            return r != null && ("Bearer " + token).equals(r.headers.getFirst("Authorization"));
        });
        long after = System.currentTimeMillis();

        StudyServer.Received myInfo = StudyServer.lastRequest("/video/selfStudy/myInfo");
        assertEquals("android", myInfo.headers.getFirst("platform"));
        assertEquals("1.0", myInfo.headers.getFirst("ver"));
        assertEquals(DeviceIdHelper.getQid(), myInfo.headers.getFirst("qid"));
        assertEquals("12345", myInfo.headers.getFirst("udi"));
        assertEquals("YOUR_APP_ID", myInfo.headers.getFirst("app-id"));
        long clientTime = Long.parseLong(myInfo.headers.getFirst("ClientUpdateTime"));
        // A timestamp in seconds would be about a thousand times too small and fall outside the
        // window.
        assertTrue("ClientUpdateTime in milliseconds", clientTime >= before && clientTime <= after);
        assertNull("only the signed paths carry a sign", myInfo.headers.getFirst("sign"));

        // send_code_check went out before login: signed over its body and a timestamp in seconds, no token.
        StudyServer.Received sendCode = StudyServer.lastRequest("/common/send_code_check");
        assertEquals("{\"phone\":\"13800000501\"}", sendCode.body);
        assertNull(sendCode.headers.getFirst("Authorization"));
        String time = sendCode.headers.getFirst("timestamp");
        long seconds = Long.parseLong(time);
        // Both bounds are divided by 1000 with integer division, so a send in the same second as
        // either bound still passes.
        assertTrue("timestamp in seconds", seconds >= before / 1000 && seconds <= after / 1000);
        // The signature is MD5 over secret, body and seconds timestamp, in lowercase hex, then MD5
        // again over that hex with the timestamp appended.
        assertEquals(md5(md5("YOUR_SIGN_SECRET" + sendCode.body + time) + time), sendCode.headers.getFirst("sign"));
        // Login goes unsigned even though it also happens before a token exists.
        assertNull(StudyServer.lastRequest("/common/login").headers.getFirst("sign"));
    }

    @Test
    public void requestWithoutValidTokenGetsNotLoggedInCodeOnBothStacks() {
        AppTestSupport.startAndLogIn("13800000502");
        // A stored token the server no longer knows (its state is in memory, e.g. after a restart).
        UserSession.INSTANCE.setToken("stale0token");

        // Stack A (requestViewModelApi): the error callback gets the server's message, no data block runs.
        FocusedPlanViewModel plan = new FocusedPlanViewModel();
        // The arguments only need to form a valid plan; the request is refused for its token
        // before its content matters.
        plan.submitFocusedPlan(new FocusedPlanSubmitEntity(1, 1, 1, 5, "read", 600, 300, 1, null, null, null, null, "read"));
        AppTestSupport.waitFor("stack A error toast", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // A refused request leaves the result LiveData unset, proving the data block never ran.
        assertNull(plan.getSubmitResult().getValue());

        // Stack B (requestInViewModel): onError shows the message, onSuccess does not run.
        ShadowToast.reset();
        CdpRecipeViewModel recipe = new CdpRecipeViewModel();
        recipe.uploadRecipePic("png", "love");
        AppTestSupport.waitFor("stack B error toast", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(recipe.getPicUpdateResult().getValue());
    }

    @Test
    public void networkFailureReachesTheErrorPathOfBothStacks() {
        AppTestSupport.startAndLogIn("13800000504");
        // Both stacks must report the same generic network-error toast when the backend can't be
        // reached.
        AppTestSupport.withBackendDown(() -> {
            FocusedPlanViewModel plan = new FocusedPlanViewModel();
            plan.submitFocusedPlan(new FocusedPlanSubmitEntity(1, 1, 1, 5, "read", 600, 300, 1, null, null, null, null, "read"));
            AppTestSupport.waitFor("stack A network error", () -> "网络错误，请重试".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(plan.getSubmitResult().getValue());

            ShadowToast.reset();
            CdpRecipeViewModel recipe = new CdpRecipeViewModel();
            recipe.uploadRecipePic("png", "love");
            AppTestSupport.waitFor("stack B network error", () -> "网络错误，请重试".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(recipe.getPicUpdateResult().getValue());
        });
    }

    @Test
    public void aCancelledRequestStillRunsItsFinallyBlock() {
        // A one-element array lets the lambda change a value the test reads afterward.
        boolean[] finished = {false};
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
        // The Kotlin builder is driven from Java, so each lambda must return Unit.INSTANCE.
        Job job = ApiRequestKt.<Object>request(scope, builder -> {
            // A fetch still waiting for its answer when the job is cancelled.
            builder.fetch(continuation -> DelayKt.delay(60_000L, (Continuation<? super Unit>) continuation));
            builder.setOnFinally(continuation -> {
                finished[0] = true;
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        // Idling first lets the job start and suspend in the delay, so the cancel hits a running
        // fetch instead of a job that never began.
        AppTestSupport.idle();
        job.cancel(null);
        // onFinally may run after a dispatch on the main looper, hence waiting instead of
        // asserting right after cancel.
        AppTestSupport.waitFor("onFinally", () -> finished[0]);
    }

    @Test
    public void wrongSmsCodeIsRefusedWithItsMessage() {
        YszxIndexAct index = AppTestSupport.startApp();
        AppTestSupport.waitFor("login page", () -> AppTestSupport.top(index) instanceof YszxLoginFragment);
        View page = AppTestSupport.top(index).requireView();
        ((EditText) page.findViewById(R.id.phone_edt)).setText("13800000503");
        page.findViewById(R.id.send_code_btn).performClick();
        // StudyServer records the code it issued for a phone, and the test waits until that exists
        // before trying to log in.
        AppTestSupport.waitFor("SMS code", () -> StudyServer.lastCode("13800000503") != null);
        // Codes are 4 digits from 1000, so 0000 is never the one issued.
        ((EditText) page.findViewById(R.id.code_edt)).setText("0000");
        ((CheckBox) page.findViewById(R.id.agree_check)).setChecked(true);
        TextView login = page.findViewById(R.id.login_btn);
        login.performClick();

        AppTestSupport.waitFor("error toast", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the button is enabled again with its original label, so the user can
        // retry.
        assertTrue(login.isEnabled());
        assertEquals("登录", login.getText().toString());
        assertTrue(AppTestSupport.top(index) instanceof YszxLoginFragment);
        // No token is stored when login fails; the session's token is the empty string, not null.
        assertEquals("", UserSession.INSTANCE.getToken());
    }

    private static String md5(String text) throws Exception {
        // BigInteger with signum 1 treats the digest as positive, and %032x pads with zeros, so
        // digests whose first byte is below 0x10 keep all 32 hex digits.
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}

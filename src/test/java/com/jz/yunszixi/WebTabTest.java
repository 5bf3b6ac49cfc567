/*
 * Starts the app under Robolectric, opens the web tab and plays the page's side of the JavaScript
 * bridge. Each call is a JSON message fed to WVJBWebView.notice, and the app's reply is read back
 * from the last JavaScript the shadow web view evaluated. Callback ids come from the calls
 * counter, so answer() waits only for the reply to the latest pageCalls. Picking an image runs
 * through the bottom dialog, the permission grant and a picker result fed by hand to
 * PictureSelectionConfig.listener. Results are checked against shadow toasts, logs,
 * content-resolver inserts and reload counts, and the router is reset after every test.
 */
package com.jz.yunszixi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.provider.MediaStore;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.hm.cdapai.ui.CdpWebview1Fragment;
import com.jz.yunszixi.network.session.UserSession;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import wendu.webviewjavascriptbridge.WVJBWebView;

/** J32: the H5 tab, its page loaded from the app's start and each bridge call the page makes answered. */
@RunWith(RobolectricTestRunner.class)
public class WebTabTest {

    /**
     * Granted up front by tests that do not answer the activity's own permission request; the
     * first test grants exactly what the activity asked for instead.
     */
    private static final String[] PICKER_PERMISSIONS = {
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * JUnit builds a fresh instance for each test, so this starts at 0 every time. pageCalls
     * pre-increments it, so the first call of a test is js_cb_1, and answer() rebuilds the latest
     * id from the current value.
     */
    private int calls;

    @After
    public void tearDown() throws Exception {
        // Runs after every test, failed ones too, so each test starts from a router that
        // AppTestSupport has reset.
        AppTestSupport.resetRouter();
    }

    private static CdpWebview1Fragment openWebTab(YszxIndexAct index) {
        index.findViewById(R.id.tv_tab_web).performClick();
        // Lets the tab's fragment transaction run before the lookup. Tests call this again to
        // bring the tab back, and they keep using the same fragment and web view afterwards.
        AppTestSupport.idle();
        return (CdpWebview1Fragment) index.getSupportFragmentManager().findFragmentByTag("/module_flavors/webview1");
    }

    private static WVJBWebView web(CdpWebview1Fragment tab) {
        // requireView throws if the fragment's view has not been created yet, so a tab that was
        // never shown fails here rather than with a null web view.
        return tab.requireView().findViewById(R.id.webview);
    }

    /** A call from the page, as the page's side of the bridge sends it through WVJBInterface. */
    private void pageCalls(WVJBWebView web, String handler, Object data) throws JSONException {
        JSONObject message = new JSONObject();
        message.put("handlerName", handler);
        // A null data is sent as JSONObject.NULL because put with null removes the key in
        // org.json, and the message would then lack its data field.
        message.put("data", data == null ? JSONObject.NULL : data);
        message.put("callbackId", "js_cb_" + (++calls));
        // notice is the entry that the page's side of the bridge calls. Idling afterwards runs
        // whatever the handler posted to the main looper before the test reads the result.
        web.notice(message.toString());
        AppTestSupport.idle();
    }

    /** The last message the app sent to the page, or null. */
    private static JSONObject lastToPage(WVJBWebView web) {
        // Only the most recent evaluated script is looked at, so an app message followed by any
        // other script is no longer visible here.
        String script = shadowOf(web).getLastEvaluatedJavascript();
        String entry = "WebViewJavascriptBridge._handleMessageFromNative(";
        int at = script == null ? -1 : script.lastIndexOf(entry);
        if (at < 0) {
            return null;
        }
        try {
            // The argument is a JavaScript string literal holding JSON. For example,
            // _handleMessageFromNative("{\"responseId\":\"js_cb_1\"}"); yields the quoted text,
            // nextValue unescapes it to {"responseId":"js_cb_1"}, and that text is parsed again as
            // an object.
            String quoted = script.substring(at + entry.length(), script.lastIndexOf(");"));
            return new JSONObject((String) new JSONTokener(quoted).nextValue());
        } catch (JSONException e) {
            // Rethrown unchecked so the helper can be used inside waitFor lambdas, while a
            // malformed message still fails the test.
            throw new AssertionError(e);
        }
    }

    private static boolean answered(WVJBWebView web, String callbackId) {
        JSONObject last = lastToPage(web);
        // optString gives "" when responseId is absent, so a message the app starts itself, such
        // as clickBack, never counts as an answer.
        return last != null && callbackId.equals(last.optString("responseId"));
    }

    /** The app's answer to the page's latest call. */
    private String answer(WVJBWebView web) {
        String callbackId = "js_cb_" + calls;
        // Polls until the latest message carries this callback id, so replies that arrive after a
        // background upload or fetch are still caught.
        AppTestSupport.waitFor("answer to " + callbackId, () -> answered(web, callbackId));
        // optString turns an object reply into its JSON text and "1" or 1 into "1", so callers
        // parse or compare it as a string.
        return lastToPage(web).optString("responseData");
    }

    /**
     * The user picks "从相册选择" in the bottom dialog chooseImage opened. The picker ignores an open
     * within 800 ms (real time) of the last one; a user picks again later than that.
     */
    private static void pickFromAlbum(YszxIndexAct index) throws Exception {
        // lastClickTime is static, which is why the field is set with a null target. If the field
        // is renamed, NoSuchFieldException fails the test here.
        Field lastOpen = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastOpen.setAccessible(true);
        lastOpen.setLong(null, 0);
        DialogFragment dialog = (DialogFragment) index.getSupportFragmentManager().findFragmentByTag("CdpBottomSelectedDialog");
        RecyclerView list = dialog.requireView().findViewById(R.id.rv_selected);
        // In Robolectric the list creates no child rows until it is measured and laid out, so it
        // gets an arbitrary 1080×1000 box first.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1000);
        // Index 1 assumes the album entry is the second row of the dialog.
        list.getChildAt(1).performClick();
        AppTestSupport.idle();
    }

    /** The picker opened, and what it hands back when the user picks the picture: the listener of forResult gets it. */
    private static void pickerReturns(YszxIndexAct index, File picture) {
        AppTestSupport.startedPicker(index);
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        // The compress path is set to the same file and marked compressed, so the upload gets this
        // file whether the app reads path or compressPath.
        media.setCompressPath(picture.getPath());
        media.setCompressed(true);
        List<LocalMedia> result = new ArrayList<>();
        result.add(media);
        // The static listener is the one the app handed to forResult. Calling it stands in for the
        // user confirming the pick in the picker.
        PictureSelectionConfig.listener.onResult(result);
        AppTestSupport.idle();
    }

    private static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // The bytes are always a 16×16 JPEG, whatever the name says. photo.gif and photo.png
        // therefore hold JPEG data, so the format checks below go by the file name.
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    private static void grantPickerPermissions() {
        // Granted on the application, so the permission checks pass without the activity asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PICKER_PERMISSIONS);
    }

    @Test
    public void webTabAnswersThePageFromTheStart() throws Exception {
        // Each test signs in with its own phone number.
        YszxIndexAct index = AppTestSupport.startAndLogIn("13800000401");
        CdpWebview1Fragment tab = openWebTab(index);
        assertTrue(tab.isVisible());
        WVJBWebView web = web(tab);
        assertEquals(AppTestSupport.backend() + "an031/tab1", shadowOf(web).getLastLoadedUrl());
        assertTrue(AppTestSupport.page(shadowOf(web).getLastLoadedUrl()).contains("<title>发现</title>"));
        // The test never reports the page as finished, so the progress view is still showing.
        assertTrue(tab.requireView().findViewById(R.id.progressView).isShown());

        pageCalls(web, "getEquipmentInformation", null);
        JSONObject info = new JSONObject(answer(web));
        assertEquals("Bearer " + UserSession.INSTANCE.getToken(), info.getString("token"));

        // chooseImage: the choice, the permissions, the picker, the upload address, the upload, the answer.
        pageCalls(web, "chooseImage", null);
        pickFromAlbum(index);
        ShadowActivity.PermissionsRequest request = shadowOf(index).getLastRequestedPermission();
        // The shadow is granted exactly the requested permissions. Then the activity's callback
        // gets an all-zero results array, and 0 is PERMISSION_GRANTED, so every permission reads
        // as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        index.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        AppTestSupport.idle();
        File photo = picture("photo.jpg");
        pickerReturns(index, photo);
        JSONObject uploaded = new JSONObject(answer(web));
        String presigned = uploaded.getString("presigned_url");
        // presigned is passed as the failure message so a wrong prefix shows the actual URL.
        assertTrue(presigned, presigned.startsWith(AppTestSupport.backend() + "upload/love/"));
        assertTrue(presigned.endsWith(uploaded.getString("relative_url")));
        // Downloading the presigned URL and comparing bytes shows the picked file was uploaded
        // unchanged.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), AppTestSupport.fetch(presigned));

        // saveImage and saveImageToPhotosAlbum: the uploaded picture fetched and saved to Pictures.
        pageCalls(web, "saveImage", new JSONObject().put("url", presigned));
        assertEquals("1", answer(web));
        ShadowContentResolver pictures = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        // The first MediaStore insert must target the Pictures relative path.
        assertEquals("Pictures", pictures.getInsertStatements().get(0).getContentValues()
                .getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        pageCalls(web, "saveImageToPhotosAlbum", new JSONObject().put("url", presigned));
        // No answer is awaited for this call; the test waits for the second insert instead.
        AppTestSupport.waitFor("second picture saved", () -> pictures.getInsertStatements().size() == 2);

        pageCalls(web, "bigDataOnEvent", new JSONObject().put("en", "tab1").put("en_sub", "open"));
        // get(0) expects this event to be the first EventTracker log of the test.
        assertTrue(ShadowLog.getLogsForTag("EventTracker").get(0).msg.contains("event=tab1 sub=open"));

        // Back goes to the page's clickBack; "0" (the page cannot go back) closes the screen.
        index.onBackPressed();
        // Back sends clickBack to the page as a message the app starts itself, carrying its own
        // callbackId.
        JSONObject clickBack = lastToPage(web);
        assertEquals("clickBack", clickBack.getString("handlerName"));
        assertFalse(index.isFinishing());
        // The test replies as the page, echoing that callbackId as responseId. The reply "0" makes
        // the activity finish, and before it the activity must still be open.
        web.notice(new JSONObject().put("responseId", clickBack.getString("callbackId")).put("responseData", "0").toString());
        AppTestSupport.idle();
        assertTrue(index.isFinishing());
    }

    @Test
    public void aFailedImageKeepsThePageAndAFailedPageShowsTheNetErrorView() {
        // Not signed in; the error view does not depend on the session.
        YszxIndexAct index = AppTestSupport.startApp();
        CdpWebview1Fragment tab = openWebTab(index);
        WVJBWebView web = web(tab);
        android.view.View error = tab.requireView().findViewById(R.id.clNetError);
        String page = shadowOf(web).getLastLoadedUrl();
        // An error on an image under the page leaves the web view visible with no error view.
        shadowOf(web).getWebViewClient().onReceivedError(web, MeTest.request(page + "/logo.png", false), MeTest.error());
        assertEquals(android.view.View.VISIBLE, web.getVisibility());
        assertFalse(error.isShown());
        // The same error on the page's own URL hides the web view and shows clNetError.
        shadowOf(web).getWebViewClient().onReceivedError(web, MeTest.request(page, true), MeTest.error());
        assertEquals(android.view.View.GONE, web.getVisibility());
        assertTrue(error.isShown());
    }

    @Test
    public void deviceInfoCarriesTheTokenOfTheSignedInUserOnly() throws Exception {
        YszxIndexAct index = AppTestSupport.startAndLogIn("13800000402");
        WVJBWebView web = web(openWebTab(index));
        pageCalls(web, "getEquipmentInformation", null);
        JSONObject info = new JSONObject(answer(web));
        // apiurl is the backend base URL itself.
        assertEquals(AppTestSupport.backend(), info.getString("apiurl"));
        String first = UserSession.INSTANCE.getToken();
        assertEquals("Bearer " + first, info.getString("token"));

        // Log out from Me: the page gets no token.
        index.findViewById(R.id.tv_tab_me).performClick();
        AppTestSupport.idle();
        // Logging out goes through the Me screen's delete view and the confirm button of the
        // dialog it opens.
        AppTestSupport.top(index).requireView().findViewById(R.id.delete_view).performClick();
        AppTestSupport.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        AppTestSupport.idle();
        pageCalls(web, "getEquipmentInformation", null);
        // After logout the token is empty, but the "Bearer " prefix is still sent.
        assertEquals("Bearer ", new JSONObject(answer(web)).getString("token"));

        // Logging in again reloads the page, which then gets the new token.
        int reloads = shadowOf(web).getReloadInvocations();
        AppTestSupport.logInOnPage(index, "13800000402");
        // Signing in again must reload the existing web view exactly once. The same web reference
        // is still used after the tab is reopened.
        assertEquals(reloads + 1, shadowOf(web).getReloadInvocations());
        openWebTab(index);
        pageCalls(web, "getEquipmentInformation", null);
        String token = new JSONObject(answer(web)).getString("token");
        assertNotEquals("Bearer " + first, token);
        assertEquals("Bearer " + UserSession.INSTANCE.getToken(), token);
    }

    @Test
    public void uploadNeedsAPictureFormatAndASignedInUser() throws Exception {
        YszxIndexAct index = AppTestSupport.startApp();
        grantPickerPermissions();
        WVJBWebView web = web(openWebTab(index));

        pageCalls(web, "chooseImage", null);
        pickFromAlbum(index);
        // Rejected by name alone: the bytes are JPEG, yet the .gif name draws the
        // unsupported-format toast.
        pickerReturns(index, picture("photo.gif"));
        assertEquals("图片格式不支持", ShadowToast.getTextOfLatestToast());

        pageCalls(web, "chooseImage", null);
        pickFromAlbum(index);
        // The upper-case .JPEG passes the format check and is then refused because no user is
        // signed in. The second chooseImage can open the picker because pickFromAlbum resets the
        // double-click timer.
        pickerReturns(index, picture("photo.JPEG"));
        AppTestSupport.waitFor("refusal", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing was ever sent to the page in this test, so any bridge message would fail this
        // check.
        assertNull(lastToPage(web));
    }

    @Test
    public void failedUploadIsToastedAndTheNextPickAnswersThePage() throws Exception {
        YszxIndexAct index = AppTestSupport.startAndLogIn("13800000403");
        grantPickerPermissions();
        WVJBWebView web = web(openWebTab(index));

        pageCalls(web, "chooseImage", null);
        pickFromAlbum(index);
        File gone = picture("gone.png");
        // The file is created and then deleted, so the path handed back no longer exists and the
        // upload fails.
        assertTrue(gone.delete());
        pickerReturns(index, gone);
        AppTestSupport.waitFor("upload failure", () -> "上传失败重新选择图片上传".equals(ShadowToast.getTextOfLatestToast()));
        // A failed upload toasts but leaves the page's call unanswered.
        assertNull(lastToPage(web));

        pageCalls(web, "chooseImage", null);
        pickFromAlbum(index);
        File photo = picture("photo.png");
        pickerReturns(index, photo);
        // This waits for js_cb_2; the unanswered js_cb_1 does not block the next pick.
        JSONObject uploaded = new JSONObject(answer(web));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), AppTestSupport.fetch(uploaded.getString("presigned_url")));
    }

    @Test
    public void goAppPageOpensTabOrMeAndRefusesOtherTypes() throws Exception {
        YszxIndexAct index = AppTestSupport.startAndLogIn("13800000404");
        CdpWebview1Fragment tab = openWebTab(index);
        WVJBWebView web = web(tab);

        pageCalls(web, "goAppPage", new JSONObject().put("type", "createOutfits"));
        // createOutfits switches to the statistics tab and hides the web tab.
        assertTrue(index.getSupportFragmentManager().findFragmentByTag("/module_flavors/statistics").isVisible());
        assertTrue(tab.isHidden());

        openWebTab(index);
        pageCalls(web, "goAppPage", new JSONObject().put("type", 1));
        // A numeric type is answered "0".
        assertEquals("0", answer(web));
        pageCalls(web, "goAppPage", new JSONObject().put("type", "other"));
        // An unknown string type leaves the web tab showing.
        assertTrue(tab.isVisible());

        pageCalls(web, "goAppPage", new JSONObject().put("type", "mine"));
        // mine puts the Me screen on top.
        assertEquals(com.jz.yunszixi.ui.YszxMeFragment.class, AppTestSupport.top(index).getClass());

        // From Me the user picks a role figure; the page reloads.
        int reloads = shadowOf(web).getReloadInvocations();
        AppTestSupport.top(index).requireView().findViewById(R.id.avatar_view).performClick();
        AppTestSupport.idle();
        AppTestSupport.top(index).requireView().findViewById(R.id.iv_role).performClick();
        AppTestSupport.idle();
        AppTestSupport.top(index).requireView().findViewById(R.id.confirm_button).performClick();
        AppTestSupport.idle();
        // Choosing a role figure on Me must reload the web page exactly once.
        assertEquals(reloads + 1, shadowOf(web).getReloadInvocations());
    }
}

/*
 * Drives the Me tab and the pages reached from it inside a Robolectric main screen. The pages
 * covered are study statistics, the user center with its remark and notes, the profile page, the
 * role grid, the agreement web pages, About, the copy dialogs, logout and the generic web page.
 * Each test starts the app through AppTestSupport, often signed in with its own phone number so
 * server-side data doesn't mix between tests. It then clicks real views and waits on the main
 * looper with idle() or waitFor(), and reads results back from views, UserSession, AppDataCache or
 * the backend replacement. The router is reset after every test.
 */
package com.jz.yunszixi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.appsdk.core.ui.kit.config.AgreementUrls;
import com.jz.yunszixi.cache.AppDataCache;
import com.jz.yunszixi.cache.FocusPlanManager;
import com.jz.yunszixi.data.YszxNoteEntity;
import com.jz.yunszixi.network.session.UserSession;
import com.jz.yunszixi.network.yszx.data.FocusedPlanEntity;
import com.jz.yunszixi.ui.YszxAddNoteFragment;
import com.jz.yunszixi.ui.YszxHomeFragment;
import com.jz.yunszixi.ui.YszxLoginFragment;
import com.jz.yunszixi.ui.YszxMineInfoFragment;
import com.jz.yunszixi.ui.YszxSelectRoleFragment;
import com.jz.yunszixi.ui.YszxUserCenterFragment;
import com.jz.yunszixi.ui.YszxWebviewFragment;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.pp.vv.ui.utils.AgreementStore;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J23-J31, J12, J13, J33: Me, the user center with notes, profile, role figure, account pages, the web page. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    @After
    public void tearDown() throws Exception {
        AppTestSupport.resetRouter();
    }

    /**
     * Selects the Me tab in the bottom bar and returns whatever fragment is then on top, after the
     * click's transaction has run.
     */
    private static Fragment openMe(YszxIndexAct index) {
        index.findViewById(R.id.tv_tab_me).performClick();
        AppTestSupport.idle();
        return AppTestSupport.top(index);
    }

    /**
     * Every click is followed by idle() so fragment transactions, dialogs and posted work finish
     * before the caller asserts.
     */
    private static void click(Fragment page, int id) {
        page.requireView().findViewById(id).performClick();
        AppTestSupport.idle();
    }

    /**
     * Acts on the most recently shown dialog, so it must be called before any other dialog opens.
     */
    private static void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        AppTestSupport.idle();
    }

    private static String text(Fragment page, int id) {
        return ((TextView) page.requireView().findViewById(id)).getText().toString();
    }

    /**
     * The avatar on Me opens the user center; the cast fails the test if another page comes up.
     */
    private static YszxUserCenterFragment openUserCenter(YszxIndexAct index) {
        click(openMe(index), R.id.avatar_view);
        return (YszxUserCenterFragment) AppTestSupport.top(index);
    }

    /**
     * Measures and lays out the list at a phone-sized frame first, because a RecyclerView creates
     * no view holders before layout and findViewHolderForAdapterPosition would return null.
     */
    private static View noteRow(Fragment page, int position) {
        RecyclerView rv = page.requireView().findViewById(R.id.recycler_view);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads titles in adapter order, laying the list out again for each row; the result is exactly
     * the displayed order.
     */
    private static List<String> noteTitles(Fragment page) {
        RecyclerView rv = page.requireView().findViewById(R.id.recycler_view);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) noteRow(page, i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    private static String clipboardText(Context context) {
        // getPrimaryClip() is null when nothing was copied, so an empty clipboard ends the test
        // with a NullPointerException rather than a wrong value.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** A study record of the signed-in user, written to the backend replacement as the supplement page does. */
    private static void saveRecord(String start, String end) throws Exception {
        // Posts straight to the backend replacement with the session's bearer token, so the record
        // belongs to the signed-in user without going through any page.
        HttpURLConnection http = (HttpURLConnection) new URL(AppTestSupport.backend() + "video/selfStudy/SaveHistoryStudy").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        http.setRequestProperty("Authorization", "Bearer " + UserSession.INSTANCE.getToken());
        // The start and end times are pasted into the JSON unescaped, so they must not contain
        // quotes.
        String body = "{\"history_id\":0,\"label\":\"math\",\"icon\":\"1\",\"start_time\":\"" + start + "\",\"end_time\":\"" + end + "\"}";
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code sends the request; any code other than 200 fails here, before
        // the page is opened.
        assertEquals(200, http.getResponseCode());
        // Closing the input stream lets the connection be released or reused.
        http.getInputStream().close();
    }

    @Test
    public void meShowsStudyStatisticsCountingEachRecordInWholeMinutesAtLeastOne() throws Exception {
        YszxIndexAct index = AppTestSupport.startAndLogIn("13800000311");
        // Four records with lengths of 30 seconds, 150 seconds, one hour and zero, spread over two
        // calendar days.
        saveRecord("2025-01-15 08:00:00", "2025-01-15 08:00:30");
        saveRecord("2025-01-15 09:00:00", "2025-01-15 09:02:30");
        saveRecord("2025-01-15 10:00:00", "2025-01-15 11:00:00");
        saveRecord("2025-01-16 10:00:00", "2025-01-16 10:00:00");
        Fragment me = openMe(index);
        // The figures load asynchronously, so the test waits until the time view is filled before
        // reading any of them.
        AppTestSupport.waitFor("statistics", () -> !text(me, R.id.focus_time_view).isEmpty());
        // The expected total is 63 minutes, shown as hours and minutes; the zero-length record
        // still counts toward the four sessions.
        assertEquals("1h 3min", text(me, R.id.focus_time_view));
        assertEquals("2天", text(me, R.id.study_days_view));
        assertEquals("4次", text(me, R.id.focus_count_view));

        // After logging out and signing in as another user, Me shows that user's figures.
        click(me, R.id.delete_view);
        // Confirming logout leads to the login page on the same activity, where the second user
        // signs in.
        clickInDialog(R.id.tv_sure);
        AppTestSupport.logInOnPage(index, "13800000318");
        // The same Me fragment instance is kept across logout and login; it must refresh itself,
        // and it does so asynchronously, hence the wait.
        AppTestSupport.waitFor("the new user's figures", () -> text(me, R.id.focus_count_view).equals("0次"));
        assertEquals("0min", text(me, R.id.focus_time_view));
        assertEquals("0天", text(me, R.id.study_days_view));
    }

    @Test
    public void userCenterShowsTheUserKeepsTheRemarkAndListsNotesNewestFirst() {
        YszxIndexAct index = AppTestSupport.startAndLogIn("13800000312");
        AppDataCache.INSTANCE.addNote(new YszxNoteEntity("first", "a", 1_000L, 10L, ""));
        AppDataCache.INSTANCE.addNote(new YszxNoteEntity("second", "b", 2_000L, 20L, ""));
        YszxUserCenterFragment center = openUserCenter(index);
        assertEquals("13800000312", text(center, R.id.tv_name));
        ((EditText) center.requireView().findViewById(R.id.et_remark)).setText("keep going");
        // The remark is stored on text change alone, with no save button and no idle, so a change
        // to save-on-click would fail here.
        assertEquals("keep going", AppDataCache.INSTANCE.getRemark());
        // "second" was added after "first" and is listed first.
        assertEquals(Arrays.asList("second", "first"), noteTitles(center));
    }

    @Test
    public void noteIsEditedInPlaceThroughTheNotePageAndDeleted() {
        YszxIndexAct index = AppTestSupport.startAndLogIn("13800000313");
        AppDataCache.INSTANCE.addNote(new YszxNoteEntity("first", "a", 1_000L, 10L, ""));
        AppDataCache.INSTANCE.addNote(new YszxNoteEntity("second", "b", 2_000L, 20L, ""));
        YszxUserCenterFragment center = openUserCenter(index);

        // Row 0 is the newest note, "second"; its edit icon opens a dialog offering edit and
        // delete.
        noteRow(center, 0).findViewById(R.id.iv_edit).performClick();
        AppTestSupport.idle();
        clickInDialog(R.id.tv_edit);
        Fragment edit = AppTestSupport.top(index);
        assertTrue(edit instanceof YszxAddNoteFragment);
        assertEquals("second", text(edit, R.id.et_title));
        assertEquals("b", text(edit, R.id.et_note));
        ((EditText) edit.requireView().findViewById(R.id.et_title)).setText("second, edited");
        ((EditText) edit.requireView().findViewById(R.id.et_note)).setText("b2");
        click(edit, R.id.btn_save);
        assertEquals("编辑自习笔记成功", ShadowToast.getTextOfLatestToast());
        // Identity, not type: saving pops back to the very user center instance that opened the
        // note page.
        assertTrue(AppTestSupport.top(index) == center);
        assertEquals(Arrays.asList("second, edited", "first"), noteTitles(center));
        List<YszxNoteEntity> notes = AppDataCache.INSTANCE.getNotes();
        assertEquals(2, notes.size());
        // The cache keeps insertion order, oldest first, while the list shows newest first, so the
        // edited note stays at index 1 rather than being removed and added again.
        assertEquals("b2", notes.get(1).getContent());

        noteRow(center, 0).findViewById(R.id.iv_edit).performClick();
        AppTestSupport.idle();
        // The same row menu with delete removes the note from both the list and the cache without
        // another screen.
        clickInDialog(R.id.tv_delete);
        assertEquals(Collections.singletonList("first"), noteTitles(center));
        assertEquals(1, AppDataCache.INSTANCE.getNotes().size());
    }

    @Test
    public void nicknameGoesToTheServerAndAvatarToTheCachedUserBothShownInTheUserCenter() {
        YszxIndexAct index = AppTestSupport.startAndLogIn("13800000314");
        YszxUserCenterFragment center = openUserCenter(index);
        click(center, R.id.tv_name);
        YszxMineInfoFragment info = (YszxMineInfoFragment) AppTestSupport.top(index);

        click(info, R.id.nick_name_layout);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_content)).setText("");
        clickInDialog(R.id.tv_sure);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_content)).setText("Ming");
        clickInDialog(R.id.tv_sure);
        // The nickname is saved through the server, so the test waits for the profile view to show
        // it before checking the session and the user center.
        AppTestSupport.waitFor("nickname", () -> "Ming".equals(text(info, R.id.nick_name_view)));
        assertEquals("Ming", UserSession.INSTANCE.getUserInfo().getNick_name());
        assertEquals("Ming", text(center, R.id.tv_name));

        // Granting these first lets the avatar click reach the picker without stopping at a
        // permission request.
        shadowOf(index.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(info, R.id.avatar_layout);
        AppTestSupport.startedPicker(index);
        // The picker's own screen does not run here; its result goes to the listener the page gave it.
        LocalMedia picked = new LocalMedia();
        picked.setPath("/sdcard/DCIM/me.jpg");
        // PictureSelectionConfig.listener is a static field holding the callback the page
        // registered, so calling it here stands for a finished pick.
        PictureSelectionConfig.listener.onResult(new ArrayList<>(Collections.singletonList(picked)));
        AppTestSupport.idle();
        assertEquals("/sdcard/DCIM/me.jpg", UserSession.INSTANCE.getUserInfo().getAvatar());
        // Updating the avatar on the cached user must not drop the nickname set just before.
        assertEquals("Ming", UserSession.INSTANCE.getUserInfo().getNick_name());
    }

    @Test
    public void roleFigureChosenFromTheUserCenterIsStoredAndItGoesBack() {
        YszxIndexAct index = AppTestSupport.startAndLogIn("13800000315");
        YszxUserCenterFragment center = openUserCenter(index);
        click(center, R.id.iv_role);
        YszxSelectRoleFragment roles = (YszxSelectRoleFragment) AppTestSupport.top(index);
        assertEquals(View.VISIBLE, roles.requireView().findViewById(R.id.iv_back).getVisibility());
        RecyclerView grid = roles.requireView().findViewById(R.id.recycler_view);
        assertEquals(20, grid.getAdapter().getItemCount());
        // A 9000-pixel height lays out all twenty grid items, so position 3 has a view holder to
        // click.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 9000);
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        click(roles, R.id.confirm_button);
        // The stored role is the zero-based adapter position that was clicked.
        assertEquals(3, AppDataCache.INSTANCE.getRole());
        assertTrue(AppTestSupport.top(index) == center);
    }

    @Test
    public void firstSignedInStartWithoutRoleAsksForItWithNoWayBack() {
        // The first start leaves a signed-in session with no role stored; the second start must
        // then show the role grid.
        AppTestSupport.startAndLogIn("13800000316");
        YszxIndexAct index = AppTestSupport.startApp();
        Fragment roles = AppTestSupport.top(index);
        assertTrue(roles instanceof YszxSelectRoleFragment);
        // With no role yet the back arrow is hidden, so the page can only be left by confirming.
        assertEquals(View.GONE, roles.requireView().findViewById(R.id.iv_back).getVisibility());
        click(roles, R.id.confirm_button);
        // Confirming without picking stores role 0.
        assertEquals(0, AppDataCache.INSTANCE.getStoredRole());
        assertTrue(AppTestSupport.top(index) instanceof YszxHomeFragment);

        // A third start skips the role page because a role is now stored.
        YszxIndexAct again = AppTestSupport.startApp();
        assertTrue(AppTestSupport.top(again) instanceof YszxHomeFragment);
    }

    @Test
    public void privacyAndServicePagesOpenWithTheirUrls() throws Exception {
        YszxIndexAct index = AppTestSupport.startApp();
        click(openMe(index), R.id.privacy_view);
        Fragment page = AppTestSupport.top(index);
        // The privacy entry loads the second agreement URL and the "secrets" entry loads the
        // first, as the code maps them.
        assertEquals(AgreementUrls.INSTANCE.getSecondUrl(),
                shadowOf((WebView) page.requireView().findViewById(R.id.webview)).getLastLoadedUrl());
        // Back returns to Me so the second entry can be clicked from the same tab.
        index.onBackPressed();
        AppTestSupport.idle();
        click(AppTestSupport.top(index), R.id.secrets_view);
        page = AppTestSupport.top(index);
        assertEquals(AgreementUrls.INSTANCE.getFirstUrl(),
                shadowOf((WebView) page.requireView().findViewById(R.id.webview)).getLastLoadedUrl());
        // Checks that the page served at the first URL carries the expected title, not only that
        // the URL was loaded.
        assertTrue(AppTestSupport.page(AgreementUrls.INSTANCE.getFirstUrl()).contains("<title>用户协议</title>"));
    }

    @Test
    public void aboutOpensTheAboutPage() {
        YszxIndexAct index = AppTestSupport.startApp();
        click(openMe(index), R.id.about_view);
        // About is a separate activity, which Robolectric records as an intent instead of
        // starting, so the test builds it from that intent.
        Intent started = shadowOf(index).getNextStartedActivity();
        assertEquals(YszxAboutUsAct.class.getName(), started.getComponent().getClassName());
        YszxAboutUsAct about = Robolectric.buildActivity(YszxAboutUsAct.class, started).setup().get();
        String version = ((TextView) about.findViewById(R.id.tv_version)).getText().toString();
        // The version text is also the failure message, so a mismatch shows what was displayed.
        assertTrue(version, version.startsWith(about.getString(R.string.app_name) + " v"));
    }

    @Test
    public void contactDialogCopiesTheAddress() {
        YszxIndexAct index = AppTestSupport.startApp();
        click(openMe(index), R.id.contact_view);
        // The dialog is kept in a variable because closing it is checked after further lookups.
        Dialog dialog = ShadowDialog.getLatestDialog();
        clickInDialog(R.id.tv_copy);
        assertEquals("contact@mail.example", clipboardText(index));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        clickInDialog(R.id.iv_close);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void accountDeletionInfoCopiesTheAddress() {
        YszxIndexAct index = AppTestSupport.startApp();
        click(openMe(index), R.id.copy_email_view);
        Dialog dialog = ShadowDialog.getLatestDialog();
        clickInDialog(R.id.tv_copy);
        assertEquals("contact@mail.example", clipboardText(index));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        clickInDialog(R.id.iv_close);
        assertFalse(dialog.isShowing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void logoutClearsTheSessionAndTheUsersPlanAndOpensLogin() {
        YszxIndexAct index = AppTestSupport.startAndLogIn("13800000317");
        // The user id is read before logout, since getUserInfo() is null afterward.
        int id = UserSession.INSTANCE.getUserInfo().getId();
        // A plan saved under the signed-in user; logout must remove that user's entry from the
        // stored plan map.
        FocusPlanManager.INSTANCE.savePlan(new FocusedPlanEntity(1, 1, 600, 1, "goal", 1, 300, 1, "2025-01-15 10:00:00"));
        click(openMe(index), R.id.delete_view);
        clickInDialog(R.id.tv_sure);
        assertTrue(AppTestSupport.top(index) instanceof YszxLoginFragment);
        assertFalse(UserSession.INSTANCE.isLoggedIn());
        assertNull(UserSession.INSTANCE.getUserInfo());
        // Reads the raw plan map from the store under its key; the unchecked cast is why the
        // method suppresses warnings.
        Map<Integer, FocusedPlanEntity> plans = (Map<Integer, FocusedPlanEntity>) AgreementStore.INSTANCE.getStore().get("focusedPlanMap");
        assertFalse(plans.containsKey(id));
    }

    @Test
    public void webPageLoadsItsUrlAndShowsTheNetErrorViewUntilRetried() {
        YszxIndexAct index = AppTestSupport.startApp();
        String url = AppTestSupport.backend() + "page";
        // Navigates by route path with a url parameter, as other pages would, rather than through
        // a Me entry.
        index.router.navigate("/module_flavors/webview", Collections.singletonMap("url", url));
        AppTestSupport.idle();
        YszxWebviewFragment page = (YszxWebviewFragment) AppTestSupport.top(index);
        WebView web = page.requireView().findViewById(R.id.webview);
        View error = page.requireView().findViewById(R.id.layout_error);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // An error on a request that is not for the main frame leaves the error view hidden; only
        // the main-frame error below shows it.
        shadowOf(web).getWebViewClient().onReceivedError(web, request(url, false), error());
        assertEquals(View.GONE, error.getVisibility());
        shadowOf(web).getWebViewClient().onReceivedError(web, request(url, true), error());
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        // Tapping the error view hides it, shows the WebView again and reloads exactly once.
        error.performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }

    /**
     * Builds a fixed resource error for driving the WebViewClient directly; the code and
     * description are arbitrary and only need to be non-empty.
     */
    static WebResourceError error() {
        return new WebResourceError() {
            @Override
            public int getErrorCode() {
                return -2;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        };
    }

    /**
     * A minimal request stub for onReceivedError whose only varying parts are the URL and the
     * main-frame flag.
     */
    static WebResourceRequest request(String url, boolean mainFrame) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return mainFrame;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }
}

/*
 * Walks the study flow end to end under Robolectric against the backend replacement: the campus
 * map, the floor lists, a classroom's seats, the plan, the running session with its sounds, and
 * the note that ends it. Its static helpers are shared with StudyFlowRulesTest. They find shown
 * fragments and laid-out list items, tap the map at fractions of its size, and call the backend
 * API directly for other users. They also age a session by moving its start back through
 * reflection, and advance the main looper in step with the wall clock. Every MediaPlayer created
 * during a test is recorded in players, which setUp empties, so playing() finds the most recent
 * one.
 */
package com.jz.yunszixi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jz.yunszixi.cache.AppDataCache;
import com.jz.yunszixi.cache.FocusPlanManager;
import com.jz.yunszixi.cache.MediaCatalog;
import com.jz.yunszixi.cache.TimeUtils;
import com.jz.yunszixi.data.YszxNoteEntity;
import com.jz.yunszixi.data.YszxTodoEntity;
import com.jz.yunszixi.network.session.UserSession;
import com.jz.yunszixi.network.yszx.data.ClassRoomListEntity;
import com.jz.yunszixi.ui.YszxAddNoteFragment;
import com.jz.yunszixi.ui.YszxClassFloorFragment;
import com.jz.yunszixi.ui.YszxClassRoomDetailFragment;
import com.jz.yunszixi.ui.YszxClassRoomFragment;
import com.jz.yunszixi.ui.YszxGeneralDialog;
import com.jz.yunszixi.ui.YszxHomeFragment;
import com.jz.yunszixi.ui.YszxMultiClassFloorFragment;
import com.jz.yunszixi.ui.YszxPlanFragment;
import com.jz.yunszixi.ui.YszxSelectAudioChildFragment;
import com.jz.yunszixi.ui.YszxSelectAudioFragment;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** J4-J11: from the campus map to a classroom seat, a plan, the session with its sounds, and the note after it. */
@RunWith(RobolectricTestRunner.class)
public class StudyFlowTest {

    /** Every player the screens create; the shadow player prepares any URL as a 5 s sound. */
    static final List<ShadowMediaPlayer> players = new ArrayList<>();

    /**
     * Runs before every test: players is static, so it is emptied here to keep one test's players
     * out of the next.
     */
    @Before
    public void setUp() {
        players.clear();
        // Every data source is reported as lasting 5000 ms with no preparation delay, so any URL
        // the screens use prepares at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        // Each new player's shadow is appended in creation order, which is what playing() relies
        // on to find the latest one.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.resetRouter();
    }

    // ---- helpers shared with StudyFlowRulesTest ----

    /** The shown screen of this type, or null. */
    static <T> T shown(YszxIndexAct index, Class<T> type) {
        // Walks every fragment of the activity's manager and keeps the last visible one of the
        // type, so a later match in the list wins over an earlier one; null when none is visible.
        T found = null;
        for (Fragment f : index.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                found = type.cast(f);
            }
        }
        return found;
    }

    static <T> T screen(YszxIndexAct index, Class<T> type) {
        // Waits until a visible fragment of the type exists, then looks it up again to return it.
        AppTestSupport.waitFor(type.getSimpleName(), () -> shown(index, type) != null);
        return shown(index, type);
    }

    static String text(View root, int id) {
        // Casts to TextView, so the id must name a TextView or a subclass inside root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The item view at this position once the list has laid it out. */
    static View item(RecyclerView list, int position) {
        // Scrolling first makes the list bind the position even when it is off screen; a holder
        // exists only after a layout pass, hence the wait before reading it.
        list.scrollToPosition(position);
        AppTestSupport.waitFor("item " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static ClassRoomListEntity seat(RecyclerView seats, int position) {
        // Reads the seat list straight from the adapter's data, so the result reflects the last
        // load the room applied rather than what a row displays; positions are seat numbers minus
        // one.
        return ((com.jz.yunszixi.adapter.YszxClassroomAdapter) seats.getAdapter()).getData().get(position);
    }

    /** A tap on the campus map at this fraction of its width and height. */
    static void tapMap(YszxIndexAct index, float fx, float fy) {
        View overlay = screen(index, YszxHomeFragment.class).requireView().findViewById(R.id.map_overlay);
        AppTestSupport.waitFor("map laid out", () -> overlay.getWidth() > 0);
        // Fractions become pixels on the overlay's own size; on a 1000 x 1600 overlay, (0.8, 0.14)
        // lands at (800, 224).
        float x = overlay.getWidth() * fx;
        float y = overlay.getHeight() * fy;
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same time and point form a tap with no movement; idling
        // afterwards lets the navigation it triggers run.
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        AppTestSupport.idle();
    }

    /** Home's map, then the building's floor list, then that floor's classroom (both counted from 1). */
    static RecyclerView openRoom(YszxIndexAct index, float fx, float fy, int floor, int number) {
        tapMap(index, fx, fy);
        YszxMultiClassFloorFragment floors = screen(index, YszxMultiClassFloorFragment.class);
        // Floor and number are counted from 1, so both lose one to become adapter positions; each
        // floor row holds its classrooms in its own rv_classes list.
        RecyclerView row = item(floors.requireView().findViewById(R.id.floor_recycler), floor - 1).findViewById(R.id.rv_classes);
        item(row, number - 1).performClick();
        return screen(index, YszxClassRoomFragment.class).requireView().findViewById(R.id.seat_recycler);
    }

    /** The latest general dialog once shown; its content text. */
    static YszxGeneralDialog dialog(YszxIndexAct index, String content) {
        AppTestSupport.waitFor("dialog " + content, () -> {
            // Found by its tag, and accepted only once its view exists and shows this exact
            // content text, so an earlier dialog with other text does not count.
            Fragment f = index.getSupportFragmentManager().findFragmentByTag("YszxGeneralDialog");
            return f != null && f.getView() != null && content.equals(text(f.requireView(), R.id.tv_tip_content));
        });
        return (YszxGeneralDialog) index.getSupportFragmentManager().findFragmentByTag("YszxGeneralDialog");
    }

    static void confirm(YszxGeneralDialog dialog) {
        // Idles after the tap so the work the confirm button starts has run before the caller
        // checks its effects.
        dialog.requireView().findViewById(R.id.tv_sure).performClick();
        AppTestSupport.idle();
    }

    /** The free seat at this position, a plan with this goal, and the session screen it opens. */
    static View startPlan(YszxIndexAct index, RecyclerView seats, int position, String goal, boolean countUp) {
        // The plan keeps its default sliders, which the countdown test shows as 60 minutes of
        // focus and 9 minutes of rest.
        item(seats, position).performClick();
        View plan = screen(index, YszxPlanFragment.class).requireView();
        if (countUp) {
            // tv_time_add switches the plan to counting up before the goal is filled in.
            plan.findViewById(R.id.tv_time_add).performClick();
        }
        ((EditText) plan.findViewById(R.id.et_goal)).setText(goal);
        plan.findViewById(R.id.tv_start_learn).performClick();
        return screen(index, YszxClassRoomDetailFragment.class).requireView();
    }

    /** The last player a screen created, once it plays. */
    static ShadowMediaPlayer playing() {
        // Waits until the most recently created player is in STARTED, so a player that was created
        // but not yet started does not count.
        AppTestSupport.waitFor("player started", () -> !players.isEmpty()
                && players.get(players.size() - 1).getState() == ShadowMediaPlayer.State.STARTED);
        return players.get(players.size() - 1);
    }

    /** A call to the backend replacement with this token (null before sign-in); returns its data. */
    static JsonObject api(String token, String path, String body) {
        try {
            // The path's leading slash is dropped before it is appended, so backend() must end
            // with '/'; "/common/login" becomes backend() + "common/login".
            HttpURLConnection c = (HttpURLConnection) new URL(AppTestSupport.backend() + path.substring(1)).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            if (token != null) {
                c.setRequestProperty("Authorization", "Bearer " + token);
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // An HTTP error status makes getInputStream throw an IOException, which surfaces as an
            // AssertionError below.
            JsonObject answer = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            // A non-zero error_code fails the test, with the whole answer as the message.
            assertEquals(answer.toString(), 0, answer.get("error_code").getAsInt());
            // When data is not a JSON object, the caller gets an empty object instead.
            return answer.get("data").isJsonObject() ? answer.getAsJsonObject("data") : new JsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Another user, signed in straight at the backend replacement: {id, token, ...}. */
    static JsonObject otherUser(String phone) {
        // Asks the backend for a code, reads that code back through StudyServer.lastCode, and
        // signs in with it; the returned data carries at least the id and token the tests use.
        api(null, "/common/send_code_check", "{\"phone\":\"" + phone + "\"}");
        return api(null, "/common/login", "{\"phone\":\"" + phone + "\",\"code\":\"" + server.StudyServer.lastCode(phone) + "\"}");
    }

    static void enter(String token, int level, int floor, int cls, int seat, int focus, int rest) {
        // Durations are in seconds; goal and label are fixed to "g", and focus_img to 2.
        api(token, "/video/selfStudy/enter", String.format("{\"level\":%d,\"floor\":%d,\"class\":%d,\"seat\":%d,\"goal\":\"g\","
                + "\"focus_duration\":%d,\"rest_duration\":%d,\"focus_img\":2,\"label\":\"g\"}", level, floor, cls, seat, focus, rest));
    }

    /** Moves the start of this user's session back by that many seconds, as if the time had passed. */
    static void age(int uid, long seconds) throws Exception {
        // Reaches the backend's sessions map through reflection: the static field latest holds the
        // server instance, and its sessions map is keyed by user id.
        Field latest = server.StudyServer.class.getDeclaredField("latest");
        latest.setAccessible(true);
        Object backend = latest.get(null);
        Field sessions = backend.getClass().getDeclaredField("sessions");
        sessions.setAccessible(true);
        // Holds the backend object's monitor while shifting start. A user without a session makes
        // get return null, and the next line then fails.
        synchronized (backend) {
            Object session = ((Map<?, ?>) sessions.get(backend)).get(uid);
            Field start = session.getClass().getDeclaredField("start");
            start.setAccessible(true);
            // Aging by 598 s moves a start at T to T - 598, so a 600 s focus has 2 s left.
            start.setLong(session, start.getLong(session) - seconds);
        }
    }

    /** Waits until the room shows this seat's session started at least that long ago. */
    static void waitForAgedSeat(RecyclerView seats, int position, long seconds) {
        AppTestSupport.waitFor("aged seat", () -> {
            ClassRoomListEntity s = seat(seats, position);
            // A null start_time means the room has not loaded that seat's session yet, which keeps
            // the wait going.
            return s.getStart_time() != null && TimeUtils.INSTANCE.parseDateToSeconds(s.getStart_time())
                    <= TimeUtils.INSTANCE.currentTimeSeconds() - seconds;
        });
    }

    /**
     * Runs the main thread in step with the wall clock until the condition holds: the session screen reads the
     * wall clock at each phase change, so its one-second ticks must not run ahead of it.
     */
    static void waitInRealTime(String what, java.util.function.BooleanSupplier condition) throws InterruptedException {
        // A fixed 30 s of wall-clock time bounds the wait, after which the assertion fails with
        // what was awaited.
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            // Each round sleeps 100 ms of real time and then advances the looper by the same 100
            // ms, so looper time never gets ahead of the wall clock.
            Thread.sleep(100);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    static int myId() {
        // Valid only after sign-in, since it reads the id from the current user session.
        return UserSession.INSTANCE.getUserInfo().getId();
    }

    // ---- the jobs ----

    @Test
    public void homeShowsTodaysPunchAndOpensABuilding() {
        // The icon starts on the not-punched drawable; punching on the page the icon opens and
        // coming back must swap it to the punched one.
        YszxIndexAct index = AppTestSupport.startAndLogIn("13800000101");
        View home = screen(index, YszxHomeFragment.class).requireView();
        ImageView punch = home.findViewById(R.id.iv_punch);
        assertEquals(R.drawable.yszx_home_wdk, shadowOf(punch.getDrawable()).getCreatedFromResId());

        // A punch on the page the icon opens turns the icon on the way back.
        punch.performClick();
        View page = screen(index, com.jz.yunszixi.ui.YszxPunchFragment.class).requireView();
        page.findViewById(R.id.fl_btn_punch).performClick();
        page.findViewById(R.id.iv_back).performClick();
        screen(index, YszxHomeFragment.class);
        assertEquals(R.drawable.yszx_home_ydk, shadowOf(punch.getDrawable()).getCreatedFromResId());

        // This map point opens a building with six floors; the last floor row, position 5, is the
        // sixth floor.
        tapMap(index, 0.8f, 0.14f);
        View floors = screen(index, YszxMultiClassFloorFragment.class).requireView();
        assertEquals("初中部", text(floors, R.id.title_text));
        RecyclerView rows = floors.findViewById(R.id.floor_recycler);
        assertEquals(6, rows.getAdapter().getItemCount());
        assertEquals("6楼", text(item(rows, 5), R.id.tv_floor_name));
    }

    @Test
    public void floorsShowLiveCountsAndOpenAClassroom() {
        // The other user sits in seat 5 of level 4, floor 1, room 102 before this app signs in, so
        // the floor list's counts must come from the server.
        JsonObject other = otherUser("13800000111");
        enter(other.get("token").getAsString(), 4, 1, 102, 5, 600, 60);
        YszxIndexAct index = AppTestSupport.startAndLogIn("13800000102");
        tapMap(index, 0.35f, 0.37f);
        View floors = screen(index, YszxMultiClassFloorFragment.class).requireView();
        assertEquals("大学部", text(floors, R.id.title_text));
        RecyclerView row = item(floors.findViewById(R.id.floor_recycler), 0).findViewById(R.id.rv_classes);
        // Counts can arrive after the floor rows are laid out, so the test waits for room 102, at
        // position 1, to show one person.
        AppTestSupport.waitFor("live count", () -> text(item(row, 1), R.id.tv_classroom_count).equals("1人学习"));
        assertEquals("101教室", text(item(row, 0), R.id.tv_classroom_name));
        assertEquals("0人学习", text(item(row, 0), R.id.tv_classroom_count));

        item(row, 1).performClick();
        View room = screen(index, YszxClassRoomFragment.class).requireView();
        RecyclerView seats = room.findViewById(R.id.seat_recycler);
        AppTestSupport.waitFor("room", () -> text(room, R.id.title_text).equals("大学部-1楼 (102教室)  1人学习"));
        // Position 4 is seat 5, which shows the other user's masked phone number.
        assertEquals("138****0111", text(item(seats, 4), R.id.tv_name));
        item(seats, 4).performClick();
        // Tapping an occupied seat gives a toast instead of a plan screen.
        assertEquals("138****0111正在自习中，请勿打扰哟~", ShadowToast.getTextOfLatestToast());

        // The other user leaves; back on the floors the count is current again.
        api(other.get("token").getAsString(), "/video/selfStudy/exit", "{}");
        // Going back to the floors must reload the count, since the exit reached only the server.
        room.findViewById(R.id.back_floor_button).performClick();
        AppTestSupport.waitFor("count after leaving", () -> text(item(row, 1), R.id.tv_classroom_count).equals("0人学习"));

        // The one-floor variant, which only its route opens: a tab per floor, the chosen floor's classrooms.
        index.router.navigate("/module_flavors/class_floor", Map.of("level", 4, "buildingName", "大学部", "floors", 5));
        View oneFloor = screen(index, YszxClassFloorFragment.class).requireView();
        TabLayout tabs = oneFloor.findViewById(R.id.floor_tabs);
        assertEquals(5, tabs.getTabCount());
        tabs.getTabAt(2).select();
        RecyclerView rooms = oneFloor.findViewById(R.id.class_recycler);
        assertEquals("303教室", text(item(rooms, 2), R.id.tv_classroom_name));
        item(rooms, 2).performClick();
        View third = screen(index, YszxClassRoomFragment.class).requireView();
        AppTestSupport.waitFor("room 303", () -> text(third, R.id.title_text).equals("大学部-3楼 (303教室)  0人学习"));
    }

    @Test
    public void countdownSessionTicksIntoRestAndEndsWithANote() throws Exception {
        YszxIndexAct index = AppTestSupport.startAndLogIn("13800000103");
        RecyclerView seats = openRoom(index, 0.4f, 0.24f, 2, 3);
        View room = screen(index, YszxClassRoomFragment.class).requireView();
        AppTestSupport.waitFor("room", () -> text(room, R.id.title_text).equals("高中部-2楼 (203教室)  0人学习"));
        // Twenty seats are listed for room 203 while it is still empty.
        assertEquals(20, seats.getAdapter().getItemCount());

        // Position 3 is seat 4, started as a countdown with the default 60 minutes of focus and 9
        // minutes of rest.
        View detail = startPlan(index, seats, 3, "函数", false);
        assertEquals("计划创建成功，开始学习~", ShadowToast.getTextOfLatestToast());
        assertEquals("自习中", text(detail, R.id.tv_title));
        // 60:00 or a few seconds less, depending on how soon after the start the clock is read.
        assertTrue(text(detail, R.id.tv_time).matches("60:00|59:5\\d"));
        assertEquals("60分钟", text(detail, R.id.tv_study_time));
        assertEquals("9分钟", text(detail, R.id.tv_rest_time));
        assertNotNull(FocusPlanManager.INSTANCE.getPlan());

        // Pause: the clock stands while the pause dialog counts its five minutes, and runs again after it.
        detail.findViewById(R.id.iv_desktop).performClick();
        AppTestSupport.waitFor("pause", () -> index.getSupportFragmentManager().findFragmentByTag("YszxStudyPauseDialog") != null);
        View pause = index.getSupportFragmentManager().findFragmentByTag("YszxStudyPauseDialog").requireView();
        String paused = text(detail, R.id.tv_time);
        // Three seconds of looper time pass while paused; the session clock must not move, while
        // the pause dialog counts down from five minutes to 04:5x.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(paused, text(detail, R.id.tv_time));
        assertTrue(text(pause, R.id.timer_text).matches("04:5\\d"));
        pause.findViewById(R.id.close_button).performClick();
        AppTestSupport.idle();
        assertEquals(R.drawable.yszx_icon_pause_blue,
                shadowOf(((ImageView) detail.findViewById(R.id.iv_desktop)).getDrawable()).getCreatedFromResId());
        AppTestSupport.waitFor("clock runs", () -> !text(detail, R.id.tv_time).equals(paused));

        // An hour less eight seconds later the own seat, back in the room, opens the session in its last seconds of focus.
        age(myId(), 3600 - 8);
        detail.findViewById(R.id.iv_back).performClick();
        waitForAgedSeat(seats, 3, 3600 - 8);
        assertEquals("高中部-2楼 (203教室)  1人学习", text(room, R.id.title_text));
        item(seats, 3).performClick();
        View again = screen(index, YszxClassRoomDetailFragment.class).requireView();
        assertEquals("自习中", text(again, R.id.tv_title));
        assertTrue(text(again, R.id.tv_time).matches("00:0\\d"));
        // Looper and wall clock move together here, since the session reads the wall clock when
        // its phase changes; once in rest, the 9-minute rest shows 09:00 or a few seconds less.
        waitInRealTime("rest", () -> text(again, R.id.tv_title).equals("休息中"));
        assertTrue(text(again, R.id.tv_time).matches("08:5\\d|09:00"));
        confirm(dialog(index, "现在是休息时间哦～"));

        again.findViewById(R.id.iv_pause_start).performClick();
        // Ending before the plan is done asks for confirmation, and only then does the note screen
        // open.
        confirm(dialog(index, "当前自习计划还未完成哦，\n确认现在要结束吗？"));
        View note = screen(index, YszxAddNoteFragment.class).requireView();
        assertEquals("函数", text(note, R.id.et_title));
        assertEquals("60分钟", text(note, R.id.tv_duration));
        ((EditText) note.findViewById(R.id.et_note)).setText("复习了二次函数");
        // The counter shows the length of the typed note over the limit of 300; the note here has
        // 7 characters.
        assertEquals("7/300", text(note, R.id.tv_count));
        note.findViewById(R.id.btn_save).performClick();
        assertEquals("添加自习笔记成功", ShadowToast.getTextOfLatestToast());
        List<YszxNoteEntity> notes = AppDataCache.INSTANCE.getNotes();
        YszxNoteEntity saved = notes.get(notes.size() - 1);
        assertEquals("函数", saved.getTitle());
        assertEquals("复习了二次函数", saved.getContent());
        assertEquals(60, saved.getDuration());

        // The summary reached the record, and the seat is free again.
        AppTestSupport.waitFor("summary", () -> api(UserSession.INSTANCE.getToken(), "/video/selfStudy/statistics", "{}")
                .toString().contains("复习了二次函数"));
        AppTestSupport.waitFor("seat free", () -> Integer.valueOf(0).equals(seat(seats, 3).getUid()));
        assertEquals("高中部-2楼 (203教室)  0人学习", text(room, R.id.title_text));
        AppTestSupport.waitFor("note closed", () -> shown(index, YszxAddNoteFragment.class) == null);
        assertNotNull(shown(index, YszxClassRoomFragment.class));
        // The plan is cleared once the session ends, so no timers remain for it.
        assertNull(FocusPlanManager.INSTANCE.getPlan());
    }

    @Test
    public void countUpSessionPlaysTheChosenSoundAndEndsWithANote() {
        YszxIndexAct index = AppTestSupport.startAndLogIn("13800000104");
        // Today's open todos, as the todo page keeps them.
        java.time.LocalDate today = java.time.LocalDate.now();
        long midnight = today.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        AppDataCache.INSTANCE.addTodo(new YszxTodoEntity("背单词", "", 0, 1L, midnight, today.toString(), 0, null));
        AppDataCache.INSTANCE.addTodo(new YszxTodoEntity("读课文", "", 0, 2L, midnight, today.toString(), 0, null));
        RecyclerView seats = openRoom(index, 0.8f, 0.44f, 1, 2);
        View detail = startPlan(index, seats, 0, "英语", true);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_job).getVisibility());
        assertEquals("背单词", text(detail, R.id.checkbox1));
        assertEquals("读课文", text(detail, R.id.checkbox2));
        detail.findViewById(R.id.checkbox1).performClick();
        assertEquals("读课文", text(detail, R.id.checkbox1));
        assertEquals(View.GONE, detail.findViewById(R.id.checkbox2).getVisibility());
        JsonObject plan = api(UserSession.INSTANCE.getToken(), "/video/selfStudy/myInfo", "{}");
        assertEquals(600, plan.get("focus_duration").getAsInt());
        // A count-up session reaches the server with 600 s of focus and no rest, and the screen
        // hides the planned study time.
        assertEquals(0, plan.get("rest_duration").getAsInt());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_study_time).getVisibility());
        String first = text(detail, R.id.tv_time);
        assertTrue(first.matches("00:0\\d"));
        // The clock text has a fixed mm:ss width, so string order matches time order and a greater
        // value means it counted up.
        AppTestSupport.waitFor("count up", () -> text(detail, R.id.tv_time).compareTo(first) > 0);
        // No player exists yet because no background sound has been chosen.
        assertTrue(players.isEmpty());

        // A background sound: the preview plays it, confirm keeps it, and the session plays it on return.
        detail.findViewById(R.id.iv_quit).performClick();
        RecyclerView sounds = screen(index, YszxSelectAudioChildFragment.class).requireView().findViewById(R.id.recycler_view);
        item(sounds, 3).performClick();
        String url = MediaCatalog.INSTANCE.getBackgroundSounds().get(3).getAudioRes();
        AppTestSupport.waitFor("preview", () -> index.getSupportFragmentManager().findFragmentByTag("YszxPlayAudioDialog") != null);
        View preview = index.getSupportFragmentManager().findFragmentByTag("YszxPlayAudioDialog").requireView();
        assertEquals("古寺钟声", text(preview, R.id.name_text));
        ShadowMediaPlayer previewPlayer = playing();
        assertEquals(DataSource.toDataSource(url), previewPlayer.getDataSource());
        // Paused and played again, the preview goes on with its one player.
        preview.findViewById(R.id.play_button).performClick();
        assertEquals(ShadowMediaPlayer.State.PAUSED, previewPlayer.getState());
        preview.findViewById(R.id.play_button).performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, previewPlayer.getState());
        assertEquals(1, players.size());
        preview.findViewById(R.id.confirm_button).performClick();
        AppTestSupport.idle();
        // Confirming stores position 3 as the study sound and marks only that row as selected.
        assertEquals(3, AppDataCache.INSTANCE.getStudyAudio());
        assertEquals(View.VISIBLE, item(sounds, 3).findViewById(R.id.tv_select).getVisibility());
        assertEquals(View.INVISIBLE, item(sounds, 0).findViewById(R.id.tv_select).getVisibility());

        // Emptying players here makes playing() see only the player the session creates on return.
        players.clear();
        screen(index, YszxSelectAudioFragment.class).requireView().findViewById(R.id.back_button).performClick();
        ShadowMediaPlayer background = playing();
        assertEquals(DataSource.toDataSource(url), background.getDataSource());

        detail.findViewById(R.id.iv_pause_start).performClick();
        // Only seconds have passed, yet the end dialog and the note both state 1 minute.
        confirm(dialog(index, "您已自习了1分钟，\n确认现在要结束吗？"));
        View note = screen(index, YszxAddNoteFragment.class).requireView();
        assertEquals("1分钟", text(note, R.id.tv_duration));
        // Opening the note stops the background player.
        assertEquals(ShadowMediaPlayer.State.STOPPED, background.getState());
        note.findViewById(R.id.btn_save).performClick();
        // An empty note is refused by a toast, and saving works only after text is entered.
        assertEquals("请填写日志", ShadowToast.getTextOfLatestToast());
        ((EditText) note.findViewById(R.id.et_note)).setText("背单词");
        note.findViewById(R.id.btn_save).performClick();
        AppTestSupport.waitFor("seat free", () -> Integer.valueOf(0).equals(seat(seats, 0).getUid()));
    }

    @Test
    public void sessionEndsByItselfWithTheChosenEndSound() throws Exception {
        YszxIndexAct index = AppTestSupport.startAndLogIn("13800000105");
        RecyclerView seats = openRoom(index, 0.3f, 0.07f, 1, 4);
        View detail = startPlan(index, seats, 0, "物理", false);

        // The end sound: switch on, and the second one kept after its preview.
        detail.findViewById(R.id.iv_quit).performClick();
        // Tab 1 holds the end sounds; the wait below makes sure its page is the one shown before
        // the test reads it.
        TabLayout tabs = screen(index, YszxSelectAudioFragment.class).requireView().findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        AppTestSupport.waitFor("end sounds", () -> {
            YszxSelectAudioChildFragment page = shown(index, YszxSelectAudioChildFragment.class);
            return page != null && page.getPageIndex() == 1;
        });
        View page = shown(index, YszxSelectAudioChildFragment.class).requireView();
        assertFalse(AppDataCache.INSTANCE.getPlayFinishMusic());
        // The switch turns on playing a sound at the end and swaps its icon to the on drawable.
        page.findViewById(R.id.switch_button).performClick();
        assertTrue(AppDataCache.INSTANCE.getPlayFinishMusic());
        ImageView switchIcon = page.findViewById(R.id.switch_icon);
        assertEquals(R.drawable.yszx_icon_switch_on, shadowOf(switchIcon.getDrawable()).getCreatedFromResId());
        item(page.findViewById(R.id.recycler_view), 2).performClick();
        AppTestSupport.waitFor("preview", () -> index.getSupportFragmentManager().findFragmentByTag("YszxPlayAudioDialog") != null);
        index.getSupportFragmentManager().findFragmentByTag("YszxPlayAudioDialog").requireView().findViewById(R.id.confirm_button).performClick();
        // Confirming the preview stores position 2 as the end sound, and the study sound stays at
        // 0.
        assertEquals(2, AppDataCache.INSTANCE.getFinishAudio());
        assertEquals(0, AppDataCache.INSTANCE.getStudyAudio());
        screen(index, YszxSelectAudioFragment.class).requireView().findViewById(R.id.back_button).performClick();

        // Nearly the whole plan later the own seat opens the session in its last seconds of rest.
        age(myId(), 3600 + 540 - 8);
        screen(index, YszxClassRoomDetailFragment.class).requireView().findViewById(R.id.iv_back).performClick();
        waitForAgedSeat(seats, 0, 3600 + 540 - 8);
        // Emptied so the player found after the session ends is the end sound's, not the
        // preview's.
        players.clear();
        item(seats, 0).performClick();
        View end = screen(index, YszxClassRoomDetailFragment.class).requireView();
        assertEquals("休息中", text(end, R.id.tv_title));
        // Real-time stepping again, because the switch from rest to the end is read from the wall
        // clock.
        waitInRealTime("end", () -> text(end, R.id.tv_title).equals("自习结束"));
        YszxGeneralDialog done = dialog(index, "自习结束啦！");
        assertEquals("自习结束", text(end, R.id.tv_title));
        assertEquals("00:00", text(end, R.id.tv_time));
        // The end dialog has a single confirming button; its cancel button is hidden.
        assertEquals("完成自习", text(done.requireView(), R.id.tv_sure));
        assertEquals(View.GONE, done.requireView().findViewById(R.id.tv_cancel).getVisibility());
        assertEquals(DataSource.toDataSource(MediaCatalog.INSTANCE.getEndSounds().get(2).getAudioRes()), playing().getDataSource());

        confirm(done);
        View note = screen(index, YszxAddNoteFragment.class).requireView();
        assertEquals("物理", text(note, R.id.et_title));
        assertEquals("60分钟", text(note, R.id.tv_duration));
        // Cancelling the note still ends the session, and the seat becomes free.
        note.findViewById(R.id.btn_cancel).performClick();
        AppTestSupport.waitFor("seat free", () -> Integer.valueOf(0).equals(seat(seats, 0).getUid()));
    }
}

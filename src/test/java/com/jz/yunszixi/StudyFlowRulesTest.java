/*
 * Checks the rules under the study flow against the backend replacement, reusing StudyFlowTest's
 * static helpers. Other users are signed in and seated directly through the backend API, and
 * sessions are aged by shifting their start back. The app itself is driven by taps through the
 * map, floor list, room, plan and session screens. FocusPlanManager is a singleton whose plan and
 * listeners outlive a test, so the timer test removes both in a finally block. Timers run by
 * advancing Robolectric's main looper, while server-side state is read back with direct api calls.
 */
package com.jz.yunszixi;

import static com.jz.yunszixi.StudyFlowTest.api;
import static com.jz.yunszixi.StudyFlowTest.age;
import static com.jz.yunszixi.StudyFlowTest.enter;
import static com.jz.yunszixi.StudyFlowTest.item;
import static com.jz.yunszixi.StudyFlowTest.myId;
import static com.jz.yunszixi.StudyFlowTest.openRoom;
import static com.jz.yunszixi.StudyFlowTest.otherUser;
import static com.jz.yunszixi.StudyFlowTest.screen;
import static com.jz.yunszixi.StudyFlowTest.seat;
import static com.jz.yunszixi.StudyFlowTest.shown;
import static com.jz.yunszixi.StudyFlowTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.jz.yunszixi.adapter.BuildingAdapter;
import com.jz.yunszixi.cache.FocusPlanManager;
import com.jz.yunszixi.cache.PlaybackListener;
import com.jz.yunszixi.cache.TimeUtils;
import com.jz.yunszixi.data.Building;
import com.jz.yunszixi.network.session.UserSession;
import com.jz.yunszixi.network.yszx.data.FocusedPlanEntity;
import com.jz.yunszixi.ui.YszxClassRoomDetailFragment;
import com.jz.yunszixi.ui.YszxClassRoomFragment;
import com.jz.yunszixi.ui.YszxHomeFragment;
import com.jz.yunszixi.ui.YszxPlanFragment;
import com.jz.yunszixi.ui.YszxRestDurationPicker;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import kotlin.Unit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import server.StudyServer;

/** The rules the study flow rests on: the map's regions, seats from the times, the seat check, the plan's durations, the plan timers (J35). */
@RunWith(RobolectricTestRunner.class)
public class StudyFlowRulesTest {

    /**
     * Runs after every test, passed or failed, so the next test starts with a reset router.
     */
    @After
    public void tearDown() throws Exception {
        AppTestSupport.resetRouter();
    }

    @Test
    public void seatsFollowTheTimesAndAFreeSeatWaitsForTheRunningPlan() throws Exception {
        // Seats in enter are counted from 1 and list positions from 0, so seat 7 is position 6 and
        // seat 2 is position 1 below. Aging the resting user by 610 s puts it 10 s into the rest
        // that follows its 600 s focus.
        JsonObject resting = otherUser("13800000112");
        JsonObject studying = otherUser("13800000113");
        enter(resting.get("token").getAsString(), 7, 2, 201, 7, 600, 300);
        enter(studying.get("token").getAsString(), 7, 2, 201, 2, 600, 300);
        age(resting.get("id").getAsInt(), 600 + 10);
        YszxIndexAct index = AppTestSupport.startAndLogIn("13800000106");
        // The user already studies in another building, with two seconds of focus left.
        enter(UserSession.INSTANCE.getToken(), 6, 1, 101, 1, 600, 300);
        // Aged by 598 s, the 600 s focus has 2 s left, which is what the later reload relies on.
        age(myId(), 600 - 2);

        // Floor 2, classroom 1 of the building under this map point, which the title check below
        // shows is the library's room 201.
        RecyclerView seats = openRoom(index, 0.55f, 0.56f, 2, 1);
        View room = screen(index, YszxClassRoomFragment.class).requireView();
        AppTestSupport.waitFor("room", () -> text(room, R.id.title_text).equals("图书馆-2楼 (201教室)  2人学习"));
        assertEquals(resting.get("id").getAsInt(), (int) seat(seats, 6).getUid());
        assertTrue(seat(seats, 6).isRest());
        assertEquals(studying.get("id").getAsInt(), (int) seat(seats, 1).getUid());
        assertFalse(seat(seats, 1).isRest());
        assertEquals(0, (int) seat(seats, 0).getUid());
        // Position 9 is a free seat, and status_text is visible while the own focus still runs;
        // the end of this test expects it invisible after that focus ends.
        assertEquals(View.VISIBLE, item(seats, 9).findViewById(R.id.tv_tips).getVisibility());
        assertEquals(View.VISIBLE, room.findViewById(R.id.status_text).getVisibility());

        // A free seat checks the user's own session first: no plan screen, the running plan is kept.
        item(seats, 9).performClick();
        // The refusal toast names the building and room of the own running session, which shows
        // the seat tap checked the user's session before opening a plan.
        AppTestSupport.waitFor("refusal", () -> "请先从在职部1楼101教室结束自习哦~".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shown(index, YszxPlanFragment.class));
        // The saved plan is still the one entered at level 6, so the refused tap neither replaced
        // nor removed it.
        assertEquals(6, (int) FocusPlanManager.INSTANCE.getPlan().getLevel());

        // When that plan's focus ends, its timer reloads the room shown: the studying user has left meanwhile.
        api(studying.get("token").getAsString(), "/video/selfStudy/exit", "{}");
        // The exit changes only the server, so seat position 1 turns free in the list only through
        // a reload; with 2 s of focus left, that reload comes from the plan's end-of-focus timer.
        AppTestSupport.waitFor("reload at the end of focus", () -> seat(seats, 1).getUid() == 0);
        assertEquals(View.INVISIBLE, room.findViewById(R.id.status_text).getVisibility());
    }

    @Test
    public void leavingTheRoomStopsTheReloadAtTheEndOfTheOwnFocus() throws Exception {
        YszxIndexAct index = AppTestSupport.startAndLogIn("13800000115");
        // The own session has 20 s of focus left after the next line, so its end-of-focus reload
        // would fall inside the 30 s advanced below.
        enter(UserSession.INSTANCE.getToken(), 6, 3, 303, 1, 600, 300);
        age(myId(), 600 - 20);
        RecyclerView seats = openRoom(index, 0.5f, 0.8f, 3, 3);
        AppTestSupport.waitFor("own seat", () -> seat(seats, 0).getUid() == myId());
        screen(index, YszxClassRoomFragment.class).requireView().findViewById(R.id.back_floor_button).performClick();
        AppTestSupport.idle();
        // Taken after idling, so every classInfo request the room itself made is already counted
        // before the wait starts.
        StudyServer.Received last = StudyServer.lastRequest("/video/selfStudy/classInfo");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // The real sleep gives any request fired from a timer time to reach the server on its own
        // thread before the comparison.
        Thread.sleep(500);
        AppTestSupport.idle();
        // assertSame compares the recorded request objects, so any newer classInfo request, even
        // an identical one, fails the test.
        assertSame(last, StudyServer.lastRequest("/video/selfStudy/classInfo"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void campusMapShowsItsBuildingRegionsOverTheMap() {
        YszxIndexAct index = AppTestSupport.startAndLogIn("13800000116");
        View overlay = screen(index, YszxHomeFragment.class).requireView().findViewById(R.id.map_overlay);
        AppTestSupport.waitFor("map laid out", () -> overlay.getWidth() > 0);
        Bitmap drawn = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), Bitmap.Config.ARGB_8888);
        overlay.draw(new Canvas(drawn));
        // The library's region, tinted red yet see-through.
        int library = drawn.getPixel(overlay.getWidth() / 2, (int) (overlay.getHeight() * 0.56f));
        // An alpha strictly between 0 and 255 proves the region is filled but translucent, and a
        // red channel of 255 proves its tint.
        assertTrue(Color.alpha(library) > 0 && Color.alpha(library) < 255);
        assertEquals(255, Color.red(library));
    }

    @Test
    public void buildingRowsShowTheBuildingAndReportTheTappedOne() {
        YszxIndexAct index = AppTestSupport.startApp();
        List<Building> tapped = new ArrayList<>();
        // BuildingAdapter takes a Kotlin function, so the Java lambda must return Unit.INSTANCE.
        BuildingAdapter adapter = new BuildingAdapter(building -> {
            tapped.add(building);
            return Unit.INSTANCE;
        });
        RecyclerView list = new RecyclerView(index);
        list.setLayoutManager(new LinearLayoutManager(index));
        list.setAdapter(adapter);
        Building library = new Building(5, "图书馆", 7, 0, 3);
        adapter.setList(List.of(new Building(4, "实验楼", 5, 0, 3), library));
        // The list is not attached to a window, so it is measured and laid out by hand; exact 1080
        // x 1920 specs give room for both rows, making child 1 the library row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(1);
        assertEquals("图书馆", text(row, R.id.tv_building_name));
        row.performClick();
        assertEquals(List.of(library), tapped);
    }

    @Test
    public void restDurationPickerReportsTheShownMinutes() {
        YszxIndexAct index = AppTestSupport.startApp();
        List<Integer> picked = new ArrayList<>();
        YszxRestDurationPicker picker = new YszxRestDurationPicker();
        Bundle args = new Bundle();
        // 23 is not one of the values the picker shows; confirming without moving anything reports
        // 20, the value it shows for 23.
        args.putInt("current_minutes", 23);
        picker.setArguments(args);
        YszxRestDurationPicker.setCallback(picker, minutes -> {
            picked.add(minutes);
            return Unit.INSTANCE;
        });
        picker.show(index.getSupportFragmentManager(), "rest");
        AppTestSupport.idle();
        picker.requireView().findViewById(R.id.confirm_button).performClick();
        assertEquals(List.of(20), picked);
    }

    @Test
    public void planDurationsFollowTheSlidersAndATakenSeatIsRefused() {
        YszxIndexAct index = AppTestSupport.startAndLogIn("13800000107");
        RecyclerView seats = openRoom(index, 0.5f, 0.8f, 2, 1);
        item(seats, 1).performClick();
        View plan = screen(index, YszxPlanFragment.class).requireView();
        SeekBar focus = plan.findViewById(R.id.seekBar);
        SeekBar rest = plan.findViewById(R.id.rest_seekBar);
        // Each label shows the value its thumb stands for: 10 + 2p and 3 + 3p minutes.
        assertEquals("60min", text(plan, R.id.progressText));
        assertEquals(10 + 2 * focus.getProgress() + "min", text(plan, R.id.progressText));
        assertEquals(3 + 3 * rest.getProgress() + "min", text(plan, R.id.rest_progressText));
        focus.setProgress(focus.getMax());
        rest.setProgress(0);
        assertEquals("120min", text(plan, R.id.progressText));
        assertEquals("3min", text(plan, R.id.rest_progressText));

        plan.findViewById(R.id.tv_start_learn).performClick();
        // Starting with an empty goal is refused by a toast before any seat check.
        assertEquals("请输入学习目标", ShadowToast.getTextOfLatestToast());

        // Someone takes that seat before the user starts: refused, the plan screen stays.
        enter(otherUser("13800000114").get("token").getAsString(), 6, 2, 201, 2, 600, 300);
        ((EditText) plan.findViewById(R.id.et_goal)).setText("语文");
        plan.findViewById(R.id.tv_start_learn).performClick();
        AppTestSupport.waitFor("refusal", () -> "该座位已有人，请换一个座位".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown(index, YszxPlanFragment.class) != null);

        plan.findViewById(R.id.iv_close).performClick();
        AppTestSupport.waitFor("plan closed", () -> shown(index, YszxPlanFragment.class) == null);
        item(seats, 2).performClick();
        View next = screen(index, YszxPlanFragment.class).requireView();
        ((SeekBar) next.findViewById(R.id.seekBar)).setProgress(0);
        ((SeekBar) next.findViewById(R.id.rest_seekBar)).setProgress(9);
        ((EditText) next.findViewById(R.id.et_goal)).setText("语文");
        next.findViewById(R.id.tv_start_learn).performClick();
        View detail = screen(index, YszxClassRoomDetailFragment.class).requireView();
        JsonObject session = api(UserSession.INSTANCE.getToken(), "/video/selfStudy/myInfo", "{}");
        assertEquals(3, session.get("seat").getAsInt());
        assertEquals(600, session.get("focus_duration").getAsInt());
        assertEquals(1800, session.get("rest_duration").getAsInt());
        // Either the full 10:00 or a value a few seconds lower, since the clock may already have
        // ticked before it is read.
        assertTrue(text(detail, R.id.tv_time).matches("10:00|09:5\\d"));
        assertEquals("30分钟", text(detail, R.id.tv_rest_time));
    }

    @Test
    public void planTimersReportFocusTicksThenRestTicks() {
        List<String> reports = new ArrayList<>();
        // The plan timers report through PlaybackListener's callbacks. Each one is labelled here
        // by what it carries: onSeek a focus tick, onStop the end of focus, onProgress a rest
        // tick, onStart the end of rest.
        PlaybackListener listener = new PlaybackListener() {
            @Override
            public void onStart() {
                reports.add("rest over");
            }

            @Override
            public void onStop() {
                reports.add("focus over");
            }

            @Override
            public void onSeek(long positionMillis) {
                reports.add("focus");
            }

            @Override
            public void onProgress(long progress) {
                reports.add("rest");
            }
        };
        FocusPlanManager.INSTANCE.addListener(listener);
        try {
            // 597 s into a 600 s focus, five seconds of looper time cross the end of focus; the
            // reports start with focus ticks and end with "focus over", with nothing after it.
            runPlan(600 - 3);
            assertEquals("focus", reports.get(0));
            assertEquals(List.of("focus over"), reports.subList(reports.lastIndexOf("focus") + 1, reports.size()));

            reports.clear();
            // 897 s is 3 s before the end of the 300 s rest, which follows the 600 s focus; rest
            // ticks come first and "rest over" is the last report.
            runPlan(600 + 300 - 3);
            assertEquals("rest", reports.get(0));
            assertEquals(List.of("rest over"), reports.subList(reports.lastIndexOf("rest") + 1, reports.size()));

            reports.clear();
            // 905 s is past the 900 s the plan lasts, so no timer reports anything.
            runPlan(600 + 300 + 5);
            assertTrue(reports.isEmpty());

            // A removed listener hears nothing.
            FocusPlanManager.INSTANCE.removeListener(listener);
            runPlan(600 - 3);
            assertTrue(reports.isEmpty());
        } finally {
            // Cleanup runs even when an assertion fails, so the shared FocusPlanManager holds no
            // listener or plan for the next test.
            FocusPlanManager.INSTANCE.removeListener(listener);
            FocusPlanManager.INSTANCE.removePlan();
        }
    }

    /** A 600 s focus, 300 s rest plan started that many seconds ago, its timers run for five seconds. */
    private static void runPlan(long secondsAgo) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // The start is written as a GMT+8 wall-clock string with second precision, secondsAgo
        // before TimeUtils' current time; for 597 the plan began 597 s ago.
        String start = format.format(new Date((TimeUtils.INSTANCE.currentTimeSeconds() - secondsAgo) * 1000));
        // The plan is saved first, and its timers are scheduled only afterwards.
        FocusPlanManager.INSTANCE.savePlan(new FocusedPlanEntity(101, 1, 600, 1, "g", 1, 300, 1, start));
        FocusPlanManager.INSTANCE.scheduleTimers();
        // Advancing the main looper by five seconds fires the timers' posts for that span without
        // waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }
}

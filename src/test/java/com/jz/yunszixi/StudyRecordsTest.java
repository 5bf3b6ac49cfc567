/*
 * End-to-end Robolectric tests of punching in, the statistics page and adding, editing and
 * deleting study records, plus the static helpers that StudyRecordRulesTest shares. The helpers
 * seed and read records by posting JSON to the test backend with the session token; the tests then
 * drive the pages only through clicks, synthetic touches on the timeline grid and picker wheels,
 * waiting on a text or on the top fragment before each assertion. Grid taps turn a day column and
 * a time of day into pixels from the grid's fixed geometry: a 44dp time gutter, a 40dp top band
 * and 48dp per hour. Each test pins the default time zone to ZONE and restores it afterwards.
 */
package com.jz.yunszixi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jz.yunszixi.network.session.UserSession;
import com.jz.yunszixi.ui.YszxPunchFragment;
import com.jz.yunszixi.ui.YszxSelectIconColorFragment;
import com.jz.yunszixi.ui.YszxStatisticsFragment;
import com.jz.yunszixi.ui.YszxSupplementFragment;
import com.jz.yunszixi.ui.YszxTimelineGridView;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.TimeZone;
import org.jaaksi.pickerview.widget.PickerView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J14-J19: punch in, statistics, and adding, editing, deleting a study record, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class StudyRecordsTest {

    /** The backend keeps Beijing time; the device here is set to the same zone. */
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    /**
     * The backend's format for start_time and end_time, to the second.
     */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /**
     * The month-day form the statistics page prints its dates in.
     */
    static final DateTimeFormatter MONTH_DAY = DateTimeFormatter.ofPattern("MM-dd");

    private TimeZone deviceZone;

    @Before
    public void setUp() {
        deviceZone = TimeZone.getDefault();
        // With ZONE as the default as well, anything that reads the default zone agrees with
        // today() on the date.
        TimeZone.setDefault(TimeZone.getTimeZone(ZONE));
    }

    @After
    public void tearDown() throws Exception {
        TimeZone.setDefault(deviceZone);
        AppTestSupport.resetRouter();
    }

    // ---- helpers shared with StudyRecordRulesTest ----

    static LocalDate today() {
        // Computed in the backend's zone, not the JVM default; after setUp the two are the same.
        return LocalDate.now(ZONE);
    }

    static LocalDate monday() {
        // with(MONDAY) stays inside the ISO week, so on a Sunday it goes back six days and on a
        // Monday returns the same day; weeks run Monday to Sunday.
        return today().with(DayOfWeek.MONDAY);
    }

    /** A call to the backend replacement as the signed-in user; returns its data. */
    static JsonObject api(String path, JsonObject body) {
        try {
            // The path is appended straight to backend(), so the paths used here carry no leading
            // slash.
            HttpURLConnection c = (HttpURLConnection) new URL(AppTestSupport.backend() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            // Requests act as whoever is signed in, so a test must log in before seeding records.
            c.setRequestProperty("Authorization", "Bearer " + UserSession.INSTANCE.getToken());
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // getInputStream throws an IOException for an HTTP error status, which surfaces below
            // as an AssertionError.
            JsonObject reply = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject();
            // A non-zero error_code fails the test, with the whole reply as the message.
            assertEquals(reply.toString(), 0, reply.get("error_code").getAsInt());
            return reply.get("data").getAsJsonObject();
        } catch (java.io.IOException e) {
            // Checked IO failures become assertion failures, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    /** A finished record of the signed-in user, kept by the backend; returns its history id. */
    static int record(LocalDateTime start, LocalDateTime end, String label, String icon) {
        JsonObject body = new JsonObject();
        body.addProperty("label", label);
        body.addProperty("icon", icon);
        body.addProperty("start_time", start.format(TIME));
        body.addProperty("end_time", end.format(TIME));
        // Sent with history_id 0 and both ends to the second; the reply's history_id is the id
        // that delete calls take later.
        body.addProperty("history_id", 0);
        return api("video/selfStudy/SaveHistoryStudy", body).get("history_id").getAsInt();
    }

    static JsonArray records() {
        // All of the user's records, taken from the items array that the statistics endpoint
        // returns for an empty request body.
        return api("video/selfStudy/statistics", new JsonObject()).getAsJsonArray("items");
    }

    static JsonObject onlyRecord() {
        JsonArray items = records();
        // Fails unless the user has exactly one record, printing the items as the message.
        assertEquals(items.toString(), 1, items.size());
        return items.get(0).getAsJsonObject();
    }

    static View page(YszxIndexAct index) {
        // The fragment on top of the activity; requireView fails if it has no view yet.
        return AppTestSupport.top(index).requireView();
    }

    static void click(View view) {
        // performClick returns false when the view has no click listener, so clicking a dead view
        // fails here; idling then runs the work the click posted.
        assertTrue(view.performClick());
        AppTestSupport.idle();
    }

    static String text(View root, int id) {
        // EditText is a TextView, so this also reads the form's inputs.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void waitForText(View root, int id, String expected) {
        // Polls until the text matches; the expected text doubles as the wait's label.
        AppTestSupport.waitFor(expected, () -> expected.equals(text(root, id)));
    }

    static void waitForTop(YszxIndexAct index, Class<? extends Fragment> type) {
        // Used after every navigation or back press, since the new page does not come to the top
        // at once.
        AppTestSupport.waitFor(type.getSimpleName(), () -> type.isInstance(AppTestSupport.top(index)));
    }

    static String toast() {
        // Only the latest toast is read, and it stays until another replaces it, so when an older
        // toast may still be there the tests wait for the expected text instead.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens the statistics tab and waits until its timeline shows the week's count. */
    static View openStatistics(YszxIndexAct index, int weekCount) {
        click(index.findViewById(R.id.tv_tab_statistics));
        waitForTop(index, YszxStatisticsFragment.class);
        View page = page(index);
        // Waiting on the exact count makes weekCount a check: a wrong number makes the wait run
        // out.
        waitForText(page, R.id.tv_tl_count, "自习次数: " + weekCount + "次");
        settle();
        return page;
    }

    /** Lets the page's other statistics requests (it asks on create, resume and show) answer too. */
    static void settle() {
        // The predicate turns true only once half a second of wall-clock time has passed, so the
        // waitFor loop keeps going until then.
        long end = System.currentTimeMillis() + 500;
        AppTestSupport.waitFor("settled", () -> System.currentTimeMillis() > end);
    }

    /** Shows the statistics list and waits until it has this many rows, date headers included. */
    static RecyclerView listOf(View statistics, int rows) {
        // tab_list switches the statistics page from the timeline to the list.
        click(statistics.findViewById(R.id.tab_list));
        // Counted from the adapter, so rows that would be off screen count too; date headers are
        // rows of their own.
        AppTestSupport.waitFor(rows + " rows", () -> laidOut(statistics, R.id.rv_stats_list).getAdapter().getItemCount() == rows);
        settle();
        // Laid out again after settling so every row has its child view.
        return laidOut(statistics, R.id.rv_stats_list);
    }

    static YszxTimelineGridView grid(View statistics) {
        return statistics.findViewById(R.id.timeline_grid);
    }

    /**
     * Sends one gesture in the view's own coordinates: a down at (x, y), then, only when toX
     * differs, moves to the halfway point at 50 ms and to toX at 100 ms, and an up at toX at 120
     * ms. A tap passes toX equal to x and gets no moves; the looper is idled after the up.
     */
    private static void touch(View view, float x, float y, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        if (toX != x) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (x + toX) / 2, y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, toX, y, 0));
        AppTestSupport.idle();
    }

    private static float columnX(YszxTimelineGridView grid, int column) {
        float d = grid.getResources().getDisplayMetrics().density;
        // Centre of a day column: the 44dp time gutter, then seven equal columns. In a 360dp-wide
        // grid each is (360 - 44) / 7 ≈ 45.1dp, so column 0 is at about 66.6dp and column 6 at
        // about 337.4dp.
        return 44 * d + (grid.getWidth() - 44 * d) / 7 * (column + 0.5f);
    }

    /**
     * Taps the grid in the day column (0 = Monday) at a time of day, given the hour shown at the top
     * of the grid (the week's earliest record hour, or 08:00 when it has none).
     */
    static void tapGrid(YszxTimelineGridView grid, int column, int minuteOfDay, int topHour) {
        float d = grid.getResources().getDisplayMetrics().density;
        // Hour rows start under a 40dp band and are 48dp tall: 09:30 with topHour 8 gives 40 + 1.5
        // × 48 = 112dp. The same x as start and end makes it a tap.
        touch(grid, columnX(grid, column), 40 * d + (minuteOfDay - topHour * 60) / 60f * 48 * d, columnX(grid, column));
    }

    /** Taps the punch icon over a day column. */
    static void tapPunchIcon(YszxTimelineGridView grid, int column) {
        float d = grid.getResources().getDisplayMetrics().density;
        // 20dp is the middle of the 40dp band above the first hour row.
        touch(grid, columnX(grid, column), 20 * d, columnX(grid, column));
    }

    /** A horizontal swipe: negative dx moves the finger left. */
    static void swipe(YszxTimelineGridView grid, float dx) {
        float x = grid.getWidth() / 2f;
        // Starts at the grid's centre, so with dx = width / 2 the finger ends at the right edge,
        // and with -width / 2 at the left edge.
        touch(grid, x, grid.getHeight() / 2f, x + dx);
    }

    static DialogFragment dialog(Fragment owner, String tag) {
        AppTestSupport.idle();
        // Dialogs are looked up by tag in the owning fragment's child manager.
        DialogFragment dialog = (DialogFragment) owner.getChildFragmentManager().findFragmentByTag(tag);
        // Fails, naming the tag, unless the dialog exists and is showing.
        assertTrue(tag, dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing());
        return dialog;
    }

    /** Scrolls a wheel to the item of this value, as a settled scroll does. */
    static void wheel(View root, int id, int value) {
        PickerView<?> picker = root.findViewById(id);
        for (int i = 0; i < picker.getAdapter().getItemCount(); i++) {
            // Items are compared as Integer objects, so the wheel's items must be boxed Integers
            // equal to the value.
            if (Integer.valueOf(value).equals(picker.getAdapter().getItem(i))) {
                picker.setSelectedPosition(i);
                AppTestSupport.idle();
                return;
            }
        }
        // A value the wheel does not list fails the test.
        throw new AssertionError("no " + value + " on the wheel");
    }

    /** Picks a date and time in the supplement page's date-time dialog opened by the view with this id. */
    static void pickTime(YszxIndexAct index, int openerId, LocalDateTime time) {
        // The record form must be on top; its child manager holds the picker dialog.
        Fragment supplement = AppTestSupport.top(index);
        click(supplement.requireView().findViewById(openerId));
        View d = dialog(supplement, "yszx_date_time_picker").requireView();
        // Wheels are set from year down to minute, and the confirm click applies the whole value
        // at once.
        wheel(d, R.id.pv_year, time.getYear());
        wheel(d, R.id.pv_month, time.getMonthValue());
        wheel(d, R.id.pv_day, time.getDayOfMonth());
        wheel(d, R.id.pv_hour, time.getHour());
        wheel(d, R.id.pv_minute, time.getMinute());
        click(d.findViewById(R.id.btn_confirm));
    }

    /** Picks a day in the statistics month picker; the timeline moves to that day's week. */
    static void pickDay(YszxIndexAct index, LocalDate day) {
        Fragment statistics = AppTestSupport.top(index);
        // tv_month opens the date picker, which has only year, month and day wheels.
        click(statistics.requireView().findViewById(R.id.tv_month));
        View d = dialog(statistics, "yszx_date_picker").requireView();
        wheel(d, R.id.pv_year, day.getYear());
        wheel(d, R.id.pv_month, day.getMonthValue());
        wheel(d, R.id.pv_day, day.getDayOfMonth());
        click(d.findViewById(R.id.btn_confirm));
    }

    /** The general dialog on the main screen: its text, then a click on confirm. */
    static String confirmGeneralDialog(YszxIndexAct index) {
        AppTestSupport.idle();
        // The general dialog is kept in the activity's manager, not in a fragment's.
        DialogFragment dialog = (DialogFragment) index.getSupportFragmentManager().findFragmentByTag("YszxGeneralDialog");
        assertTrue(dialog != null && dialog.getDialog().isShowing());
        String content = text(dialog.requireView(), R.id.tv_tip_content);
        click(dialog.requireView().findViewById(R.id.tv_sure));
        return content;
    }

    /** The list laid out tall enough for all its rows, so each row has its view (as scrolling would show it). */
    static RecyclerView laidOut(View root, int id) {
        RecyclerView list = root.findViewById(id);
        // The current width is kept when the list has one, else 320px; the height is forced to
        // 2000px so every row of a short list gets a view and child i is adapter position i.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth() > 0 ? list.getWidth() : 320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, list.getMeasuredWidth(), 2000);
        return list;
    }

    // ---- one test per job ----

    @Test
    public void statisticsShowsTheWeekTimelineAndTheList() {
        YszxIndexAct index = AppTestSupport.startAndLogIn("13800000201");
        LocalDate today = today();
        record(today.atTime(8, 10), today.atTime(8, 40), "语文", "1,#F7EBD9");
        record(today.atTime(9, 0), today.atTime(10, 0), "数学", "3,#FFD59D");

        View page = openStatistics(index, 2);
        // The week label runs from Monday to Sunday in MM-dd form.
        String week = monday().format(MONTH_DAY) + " 至 " + monday().plusDays(6).format(MONTH_DAY);
        assertEquals("本周, " + week, text(page, R.id.tv_tl_date));
        // 30 + 60 minutes.
        assertEquals("自习时长: 1小时30分钟", text(page, R.id.tv_tl_duration));

        // A record in the grid opens its action panel.
        YszxTimelineGridView grid = grid(page);
        // The top hour is 8, the earliest record hour, so 09:30 is 112dp down in today's column.
        tapGrid(grid, today.getDayOfWeek().getValue() - 1, 9 * 60 + 30, 8);
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_tl_actions).getVisibility());
        assertEquals("数学", text(page, R.id.tv_tl_action_time));
        assertEquals("自习内容: 09:00-10:00", text(page, R.id.tv_tl_action_content));
        assertEquals("自习时长: 1小时0分钟", text(page, R.id.tv_tl_action_duration));

        // Weeks page by swipes and by the month picker.
        swipe(grid, -grid.getWidth() / 2f);
        // A negative dx swipes left to the next week, which has no records.
        String next = monday().plusDays(7).format(MONTH_DAY) + " 至 " + monday().plusDays(13).format(MONTH_DAY);
        assertEquals("本周, " + next, text(page, R.id.tv_tl_date));
        assertEquals("自习次数: 0次", text(page, R.id.tv_tl_count));
        swipe(grid, grid.getWidth() / 2f);
        assertEquals("本周, " + week, text(page, R.id.tv_tl_date));
        pickDay(index, today.minusDays(14));
        // The picked day's label begins with its MM-dd, so only its first five characters are
        // compared.
        assertEquals(today.minusDays(14).format(MONTH_DAY), text(page, R.id.tv_tl_date).substring(0, 5));
        assertEquals("自习次数: 0次", text(page, R.id.tv_tl_count));

        // The list: a date header over the day's rows, newest first.
        RecyclerView list = listOf(page, 3);
        // Row 0 is the header with the ISO date; rows 1 and 2 are the records, 09:00 above 08:10.
        assertEquals(today.toString(), text(list.getChildAt(0), R.id.tv_header_date));
        assertEquals("数学", text(list.getChildAt(1), R.id.tv_title));
        assertEquals("09:00-10:00", text(list.getChildAt(1), R.id.tv_time_range));
        assertEquals("语文", text(list.getChildAt(2), R.id.tv_title));
        assertEquals("30分钟", text(list.getChildAt(2), R.id.tv_duration));
    }

    @Test
    public void punchInTodayFromHomeAndBackFillYesterday() {
        YszxIndexAct index = AppTestSupport.startAndLogIn("13800000202");
        LocalDate yesterday = today().minusDays(1);
        record(yesterday.atTime(20, 0), yesterday.atTime(20, 30), "历史", "9,#E7A2A6");

        // Home's punch icon opens today's page.
        click(page(index).findViewById(R.id.iv_punch));
        waitForTop(index, YszxPunchFragment.class);
        View punch = page(index);
        assertEquals(today().toString(), text(punch, R.id.tv_date1));
        assertEquals("打卡", text(punch, R.id.btn_punch));
        click(punch.findViewById(R.id.fl_btn_punch));
        assertEquals("打卡成功", toast());
        // After punching, the button shows done and is disabled, and the streak counts today.
        assertEquals("已打卡", text(punch, R.id.btn_punch));
        assertFalse(punch.findViewById(R.id.fl_btn_punch).isEnabled());
        assertEquals("已坚持1天", text(punch, R.id.tv_persist_days1));
        click(punch.findViewById(R.id.iv_back));

        // Statistics: yesterday's punch icon opens that day's page, with the day's records.
        boolean lastWeek = yesterday.isBefore(monday());
        View statistics = openStatistics(index, lastWeek ? 0 : 1);
        YszxTimelineGridView grid = grid(statistics);
        if (lastWeek) {
            swipe(grid, grid.getWidth() / 2f);
        }
        tapPunchIcon(grid, yesterday.getDayOfWeek().getValue() - 1);
        waitForTop(index, YszxPunchFragment.class);
        punch = page(index);
        // The stats line comes from a request, so it is waited for: one record of 30 minutes.
        waitForText(punch, R.id.tv_stats, yesterday + " 自习 1次，总共30分钟");
        RecyclerView rows = laidOut(punch, R.id.rv_records);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("20:00", text(rows.getChildAt(0), R.id.tv_time));
        assertEquals("  历史", text(rows.getChildAt(0), R.id.tv_title));
        assertEquals("30分钟", text(rows.getChildAt(0), R.id.tv_duration));
        assertEquals("补打卡", text(punch, R.id.btn_punch));
        assertEquals("本月剩余10次机会", text(punch, R.id.tv_supplement_remain));
        click(punch.findViewById(R.id.fl_btn_punch));
        assertEquals("补打卡成功", toast());
        assertEquals("已打卡", text(punch, R.id.btn_punch));
        // Once the day is back-filled, the remaining-count line is hidden and the streak is two
        // days.
        assertEquals(View.GONE, punch.findViewById(R.id.tv_supplement_remain).getVisibility());
        assertEquals("已坚持2天", text(punch, R.id.tv_persist_days1));

        // The second card tab.
        click(punch.findViewById(R.id.iv_tab2));
        assertEquals(View.GONE, punch.findViewById(R.id.layout_view1).getVisibility());
        // The second tab swaps the visible card and shows the same streak.
        assertEquals(View.VISIBLE, punch.findViewById(R.id.layout_view2).getVisibility());
        assertEquals("已坚持2天", text(punch, R.id.tv_persist_days2));
    }

    @Test
    public void addRecordWithIconAndColour() {
        YszxIndexAct index = AppTestSupport.startAndLogIn("13800000203");
        View statistics = openStatistics(index, 0);
        click(statistics.findViewById(R.id.btn_bulu));
        waitForTop(index, YszxSupplementFragment.class);
        View form = page(index);
        ((EditText) form.findViewById(R.id.goal_input)).setText("编程练习");

        click(form.findViewById(R.id.icon_layout));
        waitForTop(index, YszxSelectIconColorFragment.class);
        View picker = page(index);
        // The sixth interest icon and the ninth colour are saved as one icon string, an icon
        // number and a colour joined by a comma.
        click(laidOut(picker, R.id.interest_recycler).getChildAt(5));
        click(laidOut(picker, R.id.color_recycler).getChildAt(8));
        // Going back hands the choice to the form.
        click(picker.findViewById(R.id.back_button));
        waitForTop(index, YszxSupplementFragment.class);

        LocalDate day = today().minusDays(1);
        pickTime(index, R.id.start_time_layout, day.atTime(7, 0));
        pickTime(index, R.id.end_time_layout, day.atTime(7, 45));
        assertEquals(day + " 07:00", text(form, R.id.start_time_text));
        // 07:00 to 07:45 is 45 minutes, stored below as 2700 seconds.
        assertEquals("45分钟", text(form, R.id.duration_text));
        click(form.findViewById(R.id.submit_button));
        waitForTop(index, YszxStatisticsFragment.class);
        assertEquals("补录成功", toast());

        JsonObject saved = onlyRecord();
        assertEquals("编程练习", saved.get("label").getAsString());
        // Label and goal are both filled from the one input.
        assertEquals("编程练习", saved.get("goal").getAsString());
        assertEquals("16,#9FBFFF", saved.get("icon").getAsString());
        assertEquals(day + " 07:00:00", saved.get("start_time").getAsString());
        assertEquals(2700, saved.get("actual_focus_duration").getAsInt());

        // The statistics page is refreshed with the new record.
        RecyclerView list = listOf(statistics, 2);
        assertEquals("编程练习", text(list.getChildAt(1), R.id.tv_title));
        assertEquals("07:00-07:45", text(list.getChildAt(1), R.id.tv_time_range));
    }

    @Test
    public void editRecordFromTheList() {
        YszxIndexAct index = AppTestSupport.startAndLogIn("13800000204");
        // Three hours ago cut to the whole minute, so the form's HH:mm text and the saved seconds
        // both match start exactly.
        LocalDateTime start = LocalDateTime.now(ZONE).minusHours(3).withSecond(0).withNano(0);
        int id = record(start, start.plusMinutes(50), "英语", "4,#E8B26A");
        // If three hours ago falls before this Monday, this week has no records.
        View statistics = openStatistics(index, start.toLocalDate().isBefore(monday()) ? 0 : 1);

        // Row 1 is the record under its date header; clicking it opens the list's action panel.
        click(listOf(statistics, 2).getChildAt(1));
        assertEquals("英语", text(statistics, R.id.tv_action_time));
        click(statistics.findViewById(R.id.tv_action_edit));
        waitForTop(index, YszxSupplementFragment.class);
        View form = page(index);
        assertEquals("修改自习设置", text(form, R.id.title_text));
        assertEquals("英语", text(form, R.id.goal_input));
        assertEquals(start.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")), text(form, R.id.start_time_text));
        // 50 minutes.
        assertEquals("50分钟", text(form, R.id.duration_text));

        ((EditText) form.findViewById(R.id.goal_input)).setText("英语阅读");
        click(form.findViewById(R.id.submit_button));
        waitForTop(index, YszxStatisticsFragment.class);
        assertEquals("修改成功", toast());
        JsonObject saved = onlyRecord();
        assertEquals(id, saved.get("history_id").getAsInt());
        assertEquals("英语阅读", saved.get("label").getAsString());
        // The icon is sent back unchanged with the edit.
        assertEquals("4,#E8B26A", saved.get("icon").getAsString());
        assertEquals(start.format(TIME), saved.get("start_time").getAsString());
        // 50 minutes are 3000 seconds.
        assertEquals(3000, saved.get("actual_focus_duration").getAsInt());
    }

    @Test
    public void deleteRecordFromTheActionPanel() {
        YszxIndexAct index = AppTestSupport.startAndLogIn("13800000205");
        LocalDate today = today();
        record(today.atTime(8, 0), today.atTime(8, 30), "物理", "5,#CFD7B4");
        record(today.atTime(9, 0), today.atTime(9, 20), "化学", "6,#B9DD91");
        View statistics = openStatistics(index, 2);

        // 08:15 under top hour 8 is 40dp + 12dp, inside the 08:00-08:30 record.
        tapGrid(grid(statistics), today.getDayOfWeek().getValue() - 1, 8 * 60 + 15, 8);
        assertEquals("物理", text(statistics, R.id.tv_tl_action_time));
        click(statistics.findViewById(R.id.tv_tl_action_delete));
        assertEquals("确认删除这条自习记录？", confirmGeneralDialog(index));
        // The count drops on the page first; the success toast is waited for after it.
        waitForText(statistics, R.id.tv_tl_count, "自习次数: 1次");
        AppTestSupport.waitFor("delete answered", () -> "删除成功".equals(toast()));
        assertEquals("化学", onlyRecord().get("label").getAsString());
    }

    @Test
    public void iconAndColourChoiceReturnsToTheRecordPage() {
        YszxIndexAct index = AppTestSupport.startAndLogIn("13800000206");
        click(openStatistics(index, 0).findViewById(R.id.btn_bulu));
        waitForTop(index, YszxSupplementFragment.class);
        View form = page(index);

        click(form.findViewById(R.id.icon_layout));
        waitForTop(index, YszxSelectIconColorFragment.class);
        View picker = page(index);
        RecyclerView colours = laidOut(picker, R.id.color_recycler);
        // No colour is checked before one is chosen.
        for (int i = 0; i < colours.getChildCount(); i++) {
            assertEquals(View.GONE, colours.getChildAt(i).findViewById(R.id.tv_check).getVisibility());
        }
        // A course icon, then an interest icon: the later pick replaces the earlier one.
        click(laidOut(picker, R.id.course_recycler).getChildAt(2));
        click(laidOut(picker, R.id.interest_recycler).getChildAt(3));
        // Clicks the colours list laid out above, which is still the same view.
        click(colours.getChildAt(3));
        click(picker.findViewById(R.id.back_button));
        waitForTop(index, YszxSupplementFragment.class);

        // The last icon picked (画画) and the colour are on the record page.
        android.widget.ImageView icon = form.findViewById(R.id.icon_image);
        // Drawables from the same resource share a constant state, so this compares which image is
        // shown.
        assertEquals(index.getDrawable(R.drawable.yszx_supple_ic14).getConstantState(), icon.getDrawable().getConstantState());
        android.graphics.drawable.GradientDrawable background =
                (android.graphics.drawable.GradientDrawable) form.findViewById(R.id.icon_background).getBackground();
        // The picked colour fills the icon background's GradientDrawable.
        assertEquals(android.graphics.Color.parseColor("#E7A2A6"), background.getColor().getDefaultColor());

        // Opened again, the picker shows that colour checked.
        click(form.findViewById(R.id.icon_layout));
        waitForTop(index, YszxSelectIconColorFragment.class);
        colours = laidOut(page(index), R.id.color_recycler);
        for (int i = 0; i < colours.getChildCount(); i++) {
            assertEquals(i == 3 ? View.VISIBLE : View.GONE, colours.getChildAt(i).findViewById(R.id.tv_check).getVisibility());
        }

        // Opened with a blank colour, the first colour is the one checked.
        index.router.navigate("/module_flavors/select_icon_color", java.util.Map.of("iconId", 1, "color", " "));
        AppTestSupport.idle();
        colours = laidOut(page(index), R.id.color_recycler);
        for (int i = 0; i < colours.getChildCount(); i++) {
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, colours.getChildAt(i).findViewById(R.id.tv_check).getVisibility());
        }
    }
}

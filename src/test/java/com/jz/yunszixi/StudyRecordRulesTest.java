/*
 * Drives the study-statistics, punch and record-form pages of a logged-in app under Robolectric to
 * check the rules behind them: where records land on the week grid, which records a week's or a
 * day's totals count, the per-month back-fill allowance, the start and end checks of the record
 * form, the icon picker's dimming, and failures when a record has gone from the backend. Records
 * are seeded through the backend helpers of StudyRecordsTest before a page opens, and each page is
 * then read through its view ids. Every test pins the default time zone to the backend's zone in
 * setUp and restores it and the router in tearDown, so date arithmetic in the test and on the
 * pages agrees.
 */
package com.jz.yunszixi;

import static com.jz.yunszixi.StudyRecordsTest.MONTH_DAY;
import static com.jz.yunszixi.StudyRecordsTest.api;
import static com.jz.yunszixi.StudyRecordsTest.click;
import static com.jz.yunszixi.StudyRecordsTest.confirmGeneralDialog;
import static com.jz.yunszixi.StudyRecordsTest.grid;
import static com.jz.yunszixi.StudyRecordsTest.laidOut;
import static com.jz.yunszixi.StudyRecordsTest.listOf;
import static com.jz.yunszixi.StudyRecordsTest.monday;
import static com.jz.yunszixi.StudyRecordsTest.onlyRecord;
import static com.jz.yunszixi.StudyRecordsTest.openStatistics;
import static com.jz.yunszixi.StudyRecordsTest.page;
import static com.jz.yunszixi.StudyRecordsTest.pickDay;
import static com.jz.yunszixi.StudyRecordsTest.pickTime;
import static com.jz.yunszixi.StudyRecordsTest.record;
import static com.jz.yunszixi.StudyRecordsTest.records;
import static com.jz.yunszixi.StudyRecordsTest.settle;
import static com.jz.yunszixi.StudyRecordsTest.swipe;
import static com.jz.yunszixi.StudyRecordsTest.tapGrid;
import static com.jz.yunszixi.StudyRecordsTest.tapPunchIcon;
import static com.jz.yunszixi.StudyRecordsTest.text;
import static com.jz.yunszixi.StudyRecordsTest.toast;
import static com.jz.yunszixi.StudyRecordsTest.today;
import static com.jz.yunszixi.StudyRecordsTest.waitForTop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.jz.yunszixi.cache.AppDataCache;
import com.jz.yunszixi.data.IconItem;
import com.jz.yunszixi.data.SupplementCatalog;
import com.jz.yunszixi.ui.YszxIconPickerDialog;
import com.jz.yunszixi.ui.YszxPunchFragment;
import com.jz.yunszixi.ui.YszxStatisticsFragment;
import com.jz.yunszixi.ui.YszxSupplementFragment;
import com.jz.yunszixi.ui.YszxTimelineGridView;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import kotlin.Unit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules J14-J19 rest on: the week grid, the week's totals, back-fill's monthly limit, a record's time range and duration, the icon picker. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class StudyRecordRulesTest {

    /**
     * Zone the JVM had before the test; tearDown puts it back so later test classes see it
     * unchanged.
     */
    private TimeZone deviceZone;

    @Before
    public void setUp() {
        deviceZone = TimeZone.getDefault();
        // Dates here are computed in ZONE, so making ZONE the default too keeps anything that
        // reads the default zone on the same day and week near midnight.
        TimeZone.setDefault(TimeZone.getTimeZone(StudyRecordsTest.ZONE));
    }

    @After
    public void tearDown() throws Exception {
        TimeZone.setDefault(deviceZone);
        AppTestSupport.resetRouter();
    }

    @Test
    public void weekGridPlacesRecordsByDayAndHour() {
        // A login used by no other test, so the records seeded below are this user's alone.
        YszxIndexAct index = AppTestSupport.startAndLogIn("13800000211");
        LocalDate monday = monday();
        LocalDate friday = monday.plusDays(4);
        // Three days before Monday is the previous week's Friday, so that record is not counted in
        // this week's 2 and only appears after swiping back.
        LocalDate lastFriday = monday.minusDays(3);
        record(monday.atTime(6, 0), monday.atTime(6, 30), "早读", "1,#F7EBD9");
        record(friday.atTime(9, 0), friday.atTime(10, 0), "数学", "3,#FFD59D");
        record(lastFriday.atTime(11, 0), lastFriday.atTime(11, 40), "上周", "4,#E8B26A");
        View page = openStatistics(index, 2);
        YszxTimelineGridView grid = grid(page);

        // The grid opens at the week's earliest record hour, once the records have arrived. Each
        // record sits in its day's column at its hours; the same hours on the other day are empty
        // cells, and a tap there closes the panel.
        tapGrid(grid, 0, 6 * 60 + 15, 6);
        // Column 0 at 06:15 with top hour 6 lands 15 minutes into the first hour row (40dp +
        // 12dp), inside the 06:00-06:30 record.
        assertEquals("早读", text(page, R.id.tv_tl_action_time));
        assertEquals(monday.format(MONTH_DAY) + ", 周一", text(page, R.id.tv_tl_action_date));
        // The same time in Friday's column (4) has no record, so the tap hides the action panel.
        tapGrid(grid, 4, 6 * 60 + 15, 6);
        assertEquals(View.GONE, page.findViewById(R.id.layout_tl_actions).getVisibility());
        // 09:30 is three and a half hours below the 06:00 top: 40dp + 3.5 × 48dp = 208dp.
        tapGrid(grid, 4, 9 * 60 + 30, 6);
        assertEquals("数学", text(page, R.id.tv_tl_action_time));
        tapGrid(grid, 0, 9 * 60 + 30, 6);
        assertEquals(View.GONE, page.findViewById(R.id.layout_tl_actions).getVisibility());
        // The week strip marks the days that have records.
        assertEquals("●", text(page, R.id.tv_dot1));
        // Tuesday has no record, so its dot text is empty rather than hidden.
        assertEquals("", text(page, R.id.tv_dot2));
        assertEquals("●", text(page, R.id.tv_dot5));

        // The previous week opens at its earliest record's hour.
        swipe(grid, grid.getWidth() / 2f);
        // A positive dx moves the finger right and pages back a week; with that week's top hour
        // 11, 11:20 sits 16dp into the first row of Friday's column.
        tapGrid(grid, 4, 11 * 60 + 20, 11);
        assertEquals("上周", text(page, R.id.tv_tl_action_time));
        assertEquals("自习内容: 11:00-11:40", text(page, R.id.tv_tl_action_content));
    }

    @Test
    public void weekTotalsCountOnlyThatWeeksRecords() {
        YszxIndexAct index = AppTestSupport.startAndLogIn("13800000212");
        LocalDate monday = monday();
        record(monday.atTime(8, 0), monday.atTime(8, 25), "语文", "1,#F7EBD9");
        record(monday.plusDays(1).atTime(8, 0), monday.plusDays(1).atTime(8, 40), "数学", "3,#FFD59D");
        // Thirty seconds count as one minute.
        record(monday.plusDays(2).atTime(8, 0, 0), monday.plusDays(2).atTime(8, 0, 30), "英语", "4,#E8B26A");
        // The Sunday before this Monday belongs to the previous week, so it is left out of the
        // count of 3 opened below.
        record(monday.minusDays(1).atTime(8, 0), monday.minusDays(1).atTime(10, 0), "上周日", "5,#E7A2A6");
        View page = openStatistics(index, 3);
        // 25 + 40 + 1 minutes make 66, printed as 1 hour and 6 minutes.
        assertEquals("自习时长: 1小时6分钟", text(page, R.id.tv_tl_duration));

        // A day picked in the strip shows that day's totals.
        click((View) page.findViewById(R.id.tv_date2).getParent());
        // The strip's second cell, clicked through its parent container, is Tuesday: one record of
        // 40 minutes.
        assertEquals(monday.plusDays(1).format(MONTH_DAY) + ", 周二", text(page, R.id.tv_tl_date));
        assertEquals("自习次数: 1次", text(page, R.id.tv_tl_count));
        assertEquals("自习时长: 40分钟", text(page, R.id.tv_tl_duration));

        // Paging back a week after picking a day shows that week's totals, which hold only the
        // Sunday record of exactly two hours.
        swipe(grid(page), grid(page).getWidth() / 2f);
        assertEquals("自习次数: 1次", text(page, R.id.tv_tl_count));
        assertEquals("自习时长: 2小时0分钟", text(page, R.id.tv_tl_duration));
    }

    /**
     * Opens the punch page for a day from the statistics page: it first lets pending statistics
     * replies land, moves the timeline to the day's week through the month picker, taps that day's
     * punch icon (ISO day of week minus 1, so Monday is column 0) and checks that the page's date
     * is the ISO form of the day. The statistics page must be on top when it is called.
     */
    private static View openPunch(YszxIndexAct index, LocalDate day) {
        settle();
        pickDay(index, day);
        tapPunchIcon(grid(page(index)), day.getDayOfWeek().getValue() - 1);
        waitForTop(index, YszxPunchFragment.class);
        View punch = page(index);
        assertEquals(day.toString(), text(punch, R.id.tv_date1));
        return punch;
    }

    @Test
    public void backFillIsLimitedToTenAMonth() {
        YszxIndexAct index = AppTestSupport.startAndLogIn("13800000213");
        // First day of the previous month; month is the first seven characters of its ISO form,
        // the yyyy-MM key the cache's allowance is kept under.
        LocalDate first = today().withDayOfMonth(1).minusMonths(1);
        String month = first.toString().substring(0, 7);
        // Nine uses are spent straight in the cache for that month, so one of the ten is left.
        for (int i = 0; i < 9; i++) {
            AppDataCache.INSTANCE.tryUseSupplement(month);
        }
        // Count 0, as this user has no records yet.
        openStatistics(index, 0);

        View punch = openPunch(index, first);
        assertEquals("本月剩余1次机会", text(punch, R.id.tv_supplement_remain));
        assertEquals("补打卡", text(punch, R.id.btn_punch));
        click(punch.findViewById(R.id.fl_btn_punch));
        assertEquals("补打卡成功", toast());
        click(punch.findViewById(R.id.iv_back));
        waitForTop(index, YszxStatisticsFragment.class);

        // The next day is in the same month and shares its now-spent allowance, so the button is
        // disabled.
        punch = openPunch(index, first.plusDays(1));
        assertEquals("本月剩余0次机会", text(punch, R.id.tv_supplement_remain));
        assertEquals("本月补打卡已用完", text(punch, R.id.btn_punch));
        assertFalse(punch.findViewById(R.id.fl_btn_punch).isEnabled());
        click(punch.findViewById(R.id.iv_back));
        waitForTop(index, YszxStatisticsFragment.class);

        // Each month has its own ten.
        punch = openPunch(index, first.minusMonths(1));
        // Two months back is a different yyyy-MM key, untouched by the uses spent above.
        assertEquals("本月剩余10次机会", text(punch, R.id.tv_supplement_remain));
    }

    @Test
    public void recordTimeRangeAndDuration() {
        YszxIndexAct index = AppTestSupport.startAndLogIn("13800000214");
        View statistics = openStatistics(index, 0);
        click(statistics.findViewById(R.id.btn_bulu));
        waitForTop(index, YszxSupplementFragment.class);
        View form = page(index);

        // A record needs a label.
        click(form.findViewById(R.id.submit_button));
        // An empty label is refused with a toast before any time is checked, and the form stays
        // open.
        assertEquals("请输入自习标签", toast());
        ((EditText) form.findViewById(R.id.goal_input)).setText("复习");

        // The default start is the whole minute the form shows: picking only the end gives that span.
        LocalDateTime shownStart = LocalDateTime.parse(text(form, R.id.start_time_text), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        // Parsing the shown HH:mm text drops the seconds, so start plus 30 minutes gives a span of
        // exactly 30.
        pickTime(index, R.id.end_time_layout, shownStart.plusMinutes(30));
        assertEquals("30分钟", text(form, R.id.duration_text));

        LocalDate day = today().minusDays(1);
        pickTime(index, R.id.start_time_layout, day.atTime(8, 0));
        // Kept to prove below that a refused pick leaves the end as it was.
        String end = text(form, R.id.end_time_text);
        // 07:30 is before the 08:00 start, so the pick is refused through the general dialog
        // instead of being applied.
        pickTime(index, R.id.end_time_layout, day.atTime(7, 30));
        assertEquals("结束时间不能早于开始时间~", confirmGeneralDialog(index));
        assertEquals(end, text(form, R.id.end_time_text));
        pickTime(index, R.id.end_time_layout, day.atTime(10, 5));
        // With the end now at 10:05, a 10:30 start would come after it and is refused, so the
        // start stays at 08:00.
        pickTime(index, R.id.start_time_layout, day.atTime(10, 30));
        assertEquals("开始时间不能晚于结束时间~", confirmGeneralDialog(index));
        assertEquals(day + " 08:00", text(form, R.id.start_time_text));
        // 08:00 to 10:05 is 125 minutes, shown as 2 hours 5 minutes and saved as 7500 seconds.
        assertEquals("2小时5分钟", text(form, R.id.duration_text));
        click(form.findViewById(R.id.submit_button));
        waitForTop(index, YszxStatisticsFragment.class);

        JsonObject saved = onlyRecord();
        assertEquals(day + " 08:00:00", saved.get("start_time").getAsString());
        assertEquals(7500, saved.get("actual_focus_duration").getAsInt());
        // Two rows: the date header and the one record.
        RecyclerView list = listOf(statistics, 2);
        assertEquals("08:00-10:05", text(list.getChildAt(1), R.id.tv_time_range));
        assertEquals("2小时5分钟", text(list.getChildAt(1), R.id.tv_duration));

        // Edited, the record may not end after its own end.
        click(list.getChildAt(1));
        click(statistics.findViewById(R.id.tv_action_edit));
        waitForTop(index, YszxSupplementFragment.class);
        // 10:30 lies past the record's saved 10:05 end, so an edit may not move the end there.
        pickTime(index, R.id.end_time_layout, day.atTime(10, 30));
        assertEquals("结束时间不能晚于实际结束时间~", confirmGeneralDialog(index));
        pickTime(index, R.id.end_time_layout, day.atTime(9, 0));
        // 09:00 shortens the span to 60 minutes, saved as 3600 seconds.
        assertEquals("1小时0分钟", text(page(index), R.id.duration_text));
        click(page(index).findViewById(R.id.submit_button));
        waitForTop(index, YszxStatisticsFragment.class);
        // The same history_id shows the edit updated the record rather than adding a second one.
        assertEquals(saved.get("history_id"), onlyRecord().get("history_id"));
        assertEquals(3600, records().get(0).getAsJsonObject().get("actual_focus_duration").getAsInt());
    }

    @Test
    public void iconPickerDialogDimsTheOtherIconsAndReportsThePick() {
        // No login: the dialog is shown by itself, needing no user data.
        YszxIndexAct index = AppTestSupport.startApp();
        List<IconItem> picked = new ArrayList<>();
        YszxIconPickerDialog dialog = new YszxIconPickerDialog();
        // The callback is a Kotlin function type, so the lambda must return Unit.INSTANCE; every
        // reported pick is appended to picked.
        YszxIconPickerDialog.setCallback(dialog, icon -> {
            picked.add(icon);
            return Unit.INSTANCE;
        });
        dialog.show(index.getSupportFragmentManager(), "icons");
        AppTestSupport.idle();
        // laidOut gives every row a view, so getChildAt(i) is the icon at position i.
        RecyclerView courses = laidOut(dialog.requireView(), R.id.rv_course_icons);
        click(courses.getChildAt(2));
        courses = laidOut(dialog.requireView(), R.id.rv_course_icons);
        assertEquals(1f, courses.getChildAt(2).findViewById(R.id.iv_icon).getAlpha(), 0f);
        // The picked icon stays fully opaque while the others in its grid drop to 0.6.
        assertEquals(0.6f, courses.getChildAt(0).findViewById(R.id.iv_icon).getAlpha(), 0f);
        // A pick in the other grid clears this one: no icon here stays dimmed.
        click(laidOut(dialog.requireView(), R.id.rv_interest_icons).getChildAt(1));
        courses = laidOut(dialog.requireView(), R.id.rv_course_icons);
        // Course icon 0, dimmed before, is back at full alpha.
        assertEquals(1f, courses.getChildAt(0).findViewById(R.id.iv_icon).getAlpha(), 0f);
        click(dialog.requireView().findViewById(R.id.btn_confirm));
        // Exactly one report, carrying the catalog's second hobby icon.
        assertEquals(List.of(SupplementCatalog.INSTANCE.getHobbies().get(1)), picked);
    }

    @Test
    public void deleteAndEditOfARecordGoneFromTheServerFail() {
        YszxIndexAct index = AppTestSupport.startAndLogIn("13800000215");
        LocalDate today = today();
        // Both records fall today, so the week count is 2 and the grid's top hour is 8.
        int first = record(today.atTime(8, 0), today.atTime(8, 30), "物理", "5,#CFD7B4");
        int second = record(today.atTime(9, 0), today.atTime(9, 20), "化学", "6,#B9DD91");
        View page = openStatistics(index, 2);
        // Both records are removed elsewhere while the page shows them.
        for (int id : new int[] {first, second}) {
            JsonObject body = new JsonObject();
            body.addProperty("history_id", id);
            // Deleting through the API leaves the page showing two records the backend no longer
            // has.
            api("video/selfStudy/DeleteHistoryStudy", body);
        }
        // ISO day of week minus 1: Monday (1) is column 0, Sunday (7) is column 6.
        int column = today.getDayOfWeek().getValue() - 1;

        // 08:15 under top hour 8 is 40dp + 12dp, inside the 08:00-08:30 record.
        tapGrid(grid(page), column, 8 * 60 + 15, 8);
        click(page.findViewById(R.id.tv_tl_action_delete));
        confirmGeneralDialog(index);
        // The backend no longer has the record, so the delete is answered with the failure toast.
        AppTestSupport.waitFor("delete answered", () -> "删除失败，请重试".equals(toast()));
        // The row removed at once is not put back.
        assertEquals("自习次数: 1次", text(page, R.id.tv_tl_count));

        // 09:10 is 70 minutes under the top, 40dp + 56dp, inside the 09:00-09:20 record.
        tapGrid(grid(page), column, 9 * 60 + 10, 8);
        click(page.findViewById(R.id.tv_tl_action_edit));
        waitForTop(index, YszxSupplementFragment.class);
        click(page(index).findViewById(R.id.submit_button));
        AppTestSupport.waitFor("save answered", () -> "记录不存在".equals(toast()));
        // A failed save keeps the form on top instead of returning to statistics.
        waitForTop(index, YszxSupplementFragment.class);
    }
}

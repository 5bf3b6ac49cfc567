package com.jz.yunszixi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.jz.yunszixi.adapter.YszxTodoListAdapter;
import com.jz.yunszixi.cache.AppDataCache;
import com.jz.yunszixi.data.YszxTodoEntity;
import com.jz.yunszixi.network.session.UserSession;
import com.jz.yunszixi.network.yszx.data.ClassRoomListEntity;
import com.jz.yunszixi.ui.YszxAddTodoListFragment;
import com.jz.yunszixi.ui.YszxClassRoomDetailFragment;
import com.jz.yunszixi.ui.YszxSelectWeekFragment;
import com.jz.yunszixi.ui.YszxTodoListFragment;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.jaaksi.pickerview.widget.PickerView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J20-J22: todos by day, adding a todo, choosing its weekdays; the repeat rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class TodoTest {

    // The add page's repeat codes, as getTodosOnDay reads them.
    private static final int DAILY = 0;
    private static final int MONTHLY = 1;
    private static final int WEEKLY = 2;

    @After
    public void tearDown() throws Exception {
        AppTestSupport.resetRouter();
    }

    /**
     * The cast fails with a ClassCastException if clicking the tab leaves some other page on top.
     */
    private static YszxTodoListFragment openTodoTab(YszxIndexAct index) {
        index.findViewById(R.id.tv_tab_todo).performClick();
        AppTestSupport.idle();
        return (YszxTodoListFragment) AppTestSupport.top(index);
    }

    /**
     * Returns the clicked view so callers can inspect it; a null from findViewById shows up here
     * as a NullPointerException.
     */
    private static View click(Fragment page, int id) {
        View view = page.requireView().findViewById(id);
        view.performClick();
        AppTestSupport.idle();
        return view;
    }

    /** On the add page: name, the repeat button, optionally a start date a year ahead, save. */
    private static void addTodo(YszxIndexAct index, String name, int repeatButton, boolean nextYear) {
        click(AppTestSupport.top(index), R.id.iv_add);
        Fragment add = AppTestSupport.top(index);
        assertTrue(add instanceof YszxAddTodoListFragment);
        ((EditText) add.requireView().findViewById(R.id.edt_name)).setText(name);
        // The tests here pass only btn_daily and btn_monthly; btn_weekly opens the week page
        // instead, as the weekly test shows.
        click(add, repeatButton);
        if (nextYear) {
            click(add, R.id.btn_pick_date);
            View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.fl_pick);
            // The picker column tagged 1 is read as the year column, and its items are cast to
            // Integer.
            PickerView<?> year = (PickerView<?>) dialog.findViewWithTag(1);
            int next = LocalDate.now().getYear() + 1;
            // Selects the position whose item is next year; if no item matches, nothing is
            // selected and the date keeps its old year.
            for (int i = 0; i < year.getAdapter().getItemCount(); i++) {
                if (((Integer) year.getAdapter().getItem(i)) == next) {
                    year.setSelectedPosition(i);
                }
            }
            // Idling before confirm lets the new selection settle so the dialog reports it.
            AppTestSupport.idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
            AppTestSupport.idle();
        }
        // After the dialog closes the add page is on top again, so save is clicked there.
        click(AppTestSupport.top(index), R.id.btn_save);
    }

    /** Chooses a day on the list's calendar, turning pages with the previous/next buttons as a user does. */
    private static void showDay(YszxTodoListFragment list, LocalDate day) {
        ViewGroup calendar = list.requireView().findViewById(R.id.calendar);
        View cell;
        // Calendar cells are tagged with their LocalDate, so a null result means the day is not on
        // the shown page and the page must be turned.
        while ((cell = calendar.findViewWithTag(day)) == null) {
            String[] shown = ((TextView) list.requireView().findViewById(R.id.tv_date)).getText().toString().split("-");
            // Months are compared as year*12+month; for example a target of 2026-03 gives 24315
            // against a shown 2025-12 at 24312, so the next button is clicked.
            boolean later = day.getYear() * 12 + day.getMonthValue() > Integer.parseInt(shown[0]) * 12 + Integer.parseInt(shown[1]);
            click(list, later ? R.id.iv_next : R.id.iv_pre);
        }
        // Clicking the cell selects that day, and the list reloads for it.
        cell.performClick();
        AppTestSupport.idle();
    }

    /**
     * Reads the adapter's data rather than the drawn rows, so no layout pass is needed.
     */
    private static List<String> names(Fragment page, int recyclerId) {
        RecyclerView rv = page.requireView().findViewById(recyclerId);
        List<String> names = new ArrayList<>();
        for (YszxTodoEntity todo : ((YszxTodoListAdapter) rv.getAdapter()).getData()) {
            names.add(todo.getName());
        }
        return names;
    }

    private static View row(Fragment page, int recyclerId, int position) {
        RecyclerView rv = page.requireView().findViewById(recyclerId);
        // The RecyclerView creates view holders only after a measure and layout pass; without it
        // findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Start of the day in the system default zone, in epoch milliseconds; this is the key
     * getTodosOnDay takes.
     */
    private static long midnight(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static YszxTodoEntity todo(String name, int type, LocalDate start, List<Integer> weekdays) {
        return new YszxTodoEntity(name, "", type, midnight(start) + name.hashCode(), midnight(start), start.toString(), 0, weekdays);
    }

    private static List<String> namesOn(LocalDate day, int state) {
        List<String> names = new ArrayList<>();
        for (YszxTodoEntity todo : AppDataCache.INSTANCE.getTodosOnDay(midnight(day))) {
            if (todo.getState() == state) {
                names.add(todo.getName());
            }
        }
        return names;
    }

    @Test
    public void todoListTicksTodaysTodoAndDeletesWithConfirmation() {
        YszxIndexAct index = AppTestSupport.startApp();
        YszxTodoListFragment list = openTodoTab(index);
        TextView empty = list.requireView().findViewById(R.id.tv_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());

        addTodo(index, "read", R.id.btn_daily, false);
        addTodo(index, "run", R.id.btn_daily, false);
        // Saving returns to the very same list instance that was open before.
        assertTrue(AppTestSupport.top(index) == list);
        assertEquals(Arrays.asList("read", "run"), names(list, R.id.todo_list_recycler));
        assertEquals(View.GONE, empty.getVisibility());

        // Ticking the first row "read" moves it from the open list to the finished list.
        row(list, R.id.todo_list_recycler, 0).performClick();
        AppTestSupport.idle();
        assertEquals(Arrays.asList("run"), names(list, R.id.todo_list_recycler));
        assertEquals(Arrays.asList("read"), names(list, R.id.finish_recycler));

        // The long press is on "run", the only open row left.
        row(list, R.id.todo_list_recycler, 0).performLongClick();
        AppTestSupport.idle();
        assertEquals("是否删除此事项？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_tip_content)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        AppTestSupport.idle();
        assertEquals(new ArrayList<String>(), names(list, R.id.todo_list_recycler));
        assertEquals(View.VISIBLE, empty.getVisibility());
        // Only "run" was deleted, so the store still holds the finished "read".
        assertEquals(1, AppDataCache.INSTANCE.getTodoList().size());
    }

    @Test
    public void addedMonthlyTodoStartsOnThePickedFutureDate() {
        YszxIndexAct index = AppTestSupport.startApp();
        YszxTodoListFragment list = openTodoTab(index);
        addTodo(index, "exam", R.id.btn_monthly, true);

        LocalDate start = LocalDate.now().plusYears(1);
        YszxTodoEntity saved = AppDataCache.INSTANCE.getTodoList().get(0);
        assertEquals(start.toString(), saved.getStartDate());
        assertEquals(new ArrayList<String>(), names(list, R.id.todo_list_recycler));
        showDay(list, start);
        assertEquals(Arrays.asList("exam"), names(list, R.id.todo_list_recycler));
        showDay(list, start.plusDays(1));
        assertEquals(new ArrayList<String>(), names(list, R.id.todo_list_recycler));
        showDay(list, start.plusMonths(1));
        // Monthly repeats fall on the same day of the month, so a start on the 31st has no hit a
        // month later; for example 2026-01-31 plus one month is 2026-02-28, and the list is
        // expected to be empty.
        assertEquals(start.plusMonths(1).getDayOfMonth() == start.getDayOfMonth()
                ? Arrays.asList("exam") : new ArrayList<String>(), names(list, R.id.todo_list_recycler));
    }

    @Test
    public void weeklyTodoTakesTheWeekdaysChosenOnTheWeekPage() {
        YszxIndexAct index = AppTestSupport.startApp();
        YszxTodoListFragment list = openTodoTab(index);
        click(list, R.id.iv_add);
        Fragment add = AppTestSupport.top(index);
        ((EditText) add.requireView().findViewById(R.id.edt_name)).setText("gym");
        click(add, R.id.btn_weekly);
        Fragment week = AppTestSupport.top(index);
        assertTrue(week instanceof YszxSelectWeekFragment);
        // Confirming with no weekday chosen shows a toast and keeps the week page on top.
        click(week, R.id.confirm_button);
        assertEquals("请选择一个", ShadowToast.getTextOfLatestToast());
        assertTrue(AppTestSupport.top(index) == week);
        click(week, R.id.monday);
        click(week, R.id.thursday);
        click(week, R.id.confirm_button);
        assertTrue(AppTestSupport.top(index) == add);
        click(add, R.id.btn_save);

        // Monday is stored as 2 and Thursday as 5.
        assertEquals(Arrays.asList(2, 5), AppDataCache.INSTANCE.getTodoList().get(0).getRepeatWeek());
        LocalDate today = LocalDate.now();
        showDay(list, today.with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY)));
        assertEquals(Arrays.asList("gym"), names(list, R.id.todo_list_recycler));
        showDay(list, today.with(TemporalAdjusters.nextOrSame(DayOfWeek.THURSDAY)));
        assertEquals(Arrays.asList("gym"), names(list, R.id.todo_list_recycler));
        showDay(list, today.with(TemporalAdjusters.nextOrSame(DayOfWeek.TUESDAY)));
        assertEquals(new ArrayList<String>(), names(list, R.id.todo_list_recycler));
    }

    @Test
    public void todaysTodosShowInTheStudySession() {
        YszxIndexAct index = AppTestSupport.startAndLogIn("13800000301");
        AppDataCache.INSTANCE.addTodo(todo("math", DAILY, LocalDate.now(), null));
        Map<String, Object> params = new HashMap<>();
        params.put("classRoomDetailData", new ClassRoomListEntity(UserSession.INSTANCE.getUserInfo().getId(), 3,
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()), "goal", 600, 300, "13800000301", null, 1, false, false));
        params.put("classRoomName", "101");
        // The session page is opened through the router, and the fragment is then found by its
        // route tag.
        index.router.navigate("/module_flavors/classroomdetail", params);
        AppTestSupport.idle();
        YszxClassRoomDetailFragment session = (YszxClassRoomDetailFragment) index.getSupportFragmentManager()
                .findFragmentByTag("/module_flavors/classroomdetail");
        TextView first = session.requireView().findViewById(R.id.checkbox1);
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals("math", first.getText().toString());
    }

    @Test
    public void repeatRulesGiveTheDays() {
        AppTestSupport.startApp();
        // 2025-01-15 is a Wednesday, and the weekly codes 2 and 5 mean Monday and Thursday.
        LocalDate wed = LocalDate.of(2025, 1, 15);
        AppDataCache.INSTANCE.addTodo(todo("daily", DAILY, wed, null));
        AppDataCache.INSTANCE.addTodo(todo("weekly", WEEKLY, wed, Arrays.asList(2, 5)));
        AppDataCache.INSTANCE.addTodo(todo("monthly", MONTHLY, wed, null));

        // Jan 14 is before every start date, so nothing shows.
        assertEquals(new ArrayList<String>(), namesOn(wed.minusDays(1), 0));
        assertEquals(Arrays.asList("daily", "monthly"), namesOn(wed, 0));
        assertEquals(Arrays.asList("daily", "weekly"), namesOn(wed.plusDays(1), 0));
        assertEquals(Arrays.asList("daily"), namesOn(wed.plusDays(2), 0));
        assertEquals(Arrays.asList("daily", "weekly"), namesOn(wed.plusDays(5), 0));
        // Feb 15 matches the monthly day of month; Feb 14 is a Friday and does not.
        assertEquals(Arrays.asList("daily", "monthly"), namesOn(wed.plusMonths(1), 0));
        assertEquals(Arrays.asList("daily"), namesOn(wed.plusMonths(1).minusDays(1), 0));
    }

    @Test
    public void finishingOneDaysTodoLeavesOtherDaysAndTodos() {
        AppTestSupport.startApp();
        LocalDate day = LocalDate.of(2025, 3, 5);
        YszxTodoEntity read = todo("read", DAILY, day, null);
        AppDataCache.INSTANCE.addTodo(read);
        AppDataCache.INSTANCE.addTodo(todo("run", DAILY, day, null));
        // Finishes "read" for 2025-03-06 only; the date is given as a yyyy-MM-dd string.
        AppDataCache.INSTANCE.recordTodoDate(read, "2025-03-06");

        assertEquals(Arrays.asList("read"), namesOn(day.plusDays(1), 1));
        assertEquals(Arrays.asList("run"), namesOn(day.plusDays(1), 0));
        // The days either side of the finished date still show "read" as open.
        assertEquals(Arrays.asList("read", "run"), namesOn(day, 0));
        assertEquals(Arrays.asList("read", "run"), namesOn(day.plusDays(2), 0));
    }

    @Test
    public void deleteRemovesOnlyThatTodoAndAnEmptyStoreStaysEmpty() {
        AppTestSupport.startApp();
        LocalDate day = LocalDate.of(2025, 3, 5);
        YszxTodoEntity read = todo("read", DAILY, day, null);
        // Removing from an empty store does not throw and leaves the store empty.
        AppDataCache.INSTANCE.removeTodo(read);
        assertEquals(0, AppDataCache.INSTANCE.getTodoList().size());

        AppDataCache.INSTANCE.addTodo(read);
        AppDataCache.INSTANCE.addTodo(todo("run", DAILY, day, null));
        // The very object that was added is removed, and "run" stays.
        AppDataCache.INSTANCE.removeTodo(read);
        assertEquals(Arrays.asList("run"), namesOn(day, 0));
    }
}

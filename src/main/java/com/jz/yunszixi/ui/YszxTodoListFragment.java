/*
 * Lists the to-do items for one chosen calendar day, split into open items (state 0) and finished
 * items (state 1) in two lists. onFirstShow runs setupViews, which sets selectedDateMillis to
 * today's midnight and fills both lists, and then runs bindListeners and observeTodoUpdates; all
 * three read the binding made in onCreateView. refreshLists reloads the day's items from
 * AppDataCache with selectedDateMillis as the key. The calendar listener, taps on open items and
 * the "updateTodoList" event each end by calling refreshLists. Long presses on either list ask for
 * confirmation and then remove that item from the cache.
 */
package com.jz.yunszixi.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jz.yunszixi.adapter.YszxTodoListAdapter;
import com.jz.yunszixi.cache.AppDataCache;
import com.jz.yunszixi.data.YszxTodoEntity;
import com.jz.yunszixi.databinding.YszxFragmentTodoListBinding;
import com.mm.pp.vv.ui.utils.CMBaseFragment;
import com.mm.pp.vv.ui.utils.Router;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.necer.enumeration.DateChangeBehavior;

/**
 * Registered with ARouter under this path; onAddClick navigates to a sibling path of the same
 * form.
 */
@Route(path = "/module_flavors/todo_list")
public final class YszxTodoListFragment extends CMBaseFragment {

    private YszxFragmentTodoListBinding binding;
    /**
     * Local midnight of the selected day with milliseconds cut to zero; it is assigned only in
     * setupViews and onCalendarChanged, and both build it the same way, so equal days give equal
     * keys.
     */
    private long selectedDateMillis;
    private final YszxTodoListAdapter todoAdapter = new YszxTodoListAdapter();
    private final YszxTodoListAdapter doneAdapter = new YszxTodoListAdapter();
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    // Splits the selected day's items into open (at most four shown) and finished ones.
    private void refreshLists() {
        // The result may be null; the branches below then give an empty open list, while the
        // finished list stays null.
        List<YszxTodoEntity> monthData = AppDataCache.INSTANCE.getTodosOnDay(selectedDateMillis);
        List<YszxTodoEntity> todoList;
        if (monthData != null) {
            List<YszxTodoEntity> filtered = new ArrayList<>();
            for (YszxTodoEntity it : monthData) {
                if (it.getState() == 0) {
                    filtered.add(it);
                }
            }
            todoList = CollectionsKt.toMutableList(filtered);
        } else {
            todoList = null;
        }
        List<YszxTodoEntity> todoFlat = todoList != null ? todoList : new ArrayList<>();
        // subList keeps a view of the first four, so with six open items only items 0 to 3 are
        // shown.
        if (todoFlat.size() > 4) {
            todoFlat = todoFlat.subList(0, 4);
        }
        List<YszxTodoEntity> doneList;
        if (monthData != null) {
            List<YszxTodoEntity> filtered = new ArrayList<>();
            for (YszxTodoEntity it : monthData) {
                if (it.getState() == 1) {
                    filtered.add(it);
                }
            }
            doneList = CollectionsKt.toMutableList(filtered);
        } else {
            doneList = null;
        }
        YszxFragmentTodoListBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        boolean emptyVisible = todoFlat == null || todoFlat.isEmpty();
        binding.emptyText.setVisibility(!emptyVisible ? View.GONE : View.VISIBLE);
        binding.todoListRecycler.setVisibility(!emptyVisible ? View.VISIBLE : View.GONE);
        // Both adapters get fresh lists on every refresh, so the positions that the click handlers
        // receive index into the latest filtered lists.
        todoAdapter.setList(todoFlat);
        doneAdapter.setList(doneList);
    }

    private void setupViews() {
        Calendar now = Calendar.getInstance();
        // set() leaves milliseconds untouched,
        // hence the truncation on the next line.
        now.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        // Dividing and then multiplying by 1000 drops the leftover: 1_000_000_123 becomes
        // 1_000_000_000.
        selectedDateMillis = (now.getTimeInMillis() / 1000) * 1000;
        YszxFragmentTodoListBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Calendar.MONTH is zero-based, so March (2) shows as 3; the header is year-month with no
        // zero padding.
        binding.dateText.setText(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1));
        binding.todoListRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.todoListRecycler.setAdapter(todoAdapter);
        binding.finishRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.finishRecycler.setAdapter(doneAdapter);
        refreshLists();
    }

    private static final void onBackClick(YszxTodoListFragment yszxTodoListFragment, View view) {
        yszxTodoListFragment.getRouter().back();
    }

    private static final void onPrevPageClick(YszxTodoListFragment yszxTodoListFragment, View view) {
        YszxFragmentTodoListBinding binding = yszxTodoListFragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Only pages the calendar view; selectedDateMillis changes only through the calendar
        // listener.
        binding.calendar.toLastPager();
    }

    private static final void onNextPageClick(YszxTodoListFragment yszxTodoListFragment, View view) {
        YszxFragmentTodoListBinding binding = yszxTodoListFragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.calendar.toNextPager();
    }

    private static final void onAddClick(YszxTodoListFragment yszxTodoListFragment, View view) {
        // Opens the add screen; the lists here change only when refreshLists next runs.
        yszxTodoListFragment.getRouter().navigate("/module_flavors/add_todo_list");
    }

    private static final boolean onTodoLongClick(
            YszxTodoListFragment yszxTodoListFragment,
            BaseQuickAdapter<?, ?> baseQuickAdapter,
            View view,
            int position) {
        Intrinsics.checkNotNullParameter(baseQuickAdapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        // The item is looked up at press time and captured by the confirm callback, so the
        // deletion targets that item even if the lists refresh while the dialog is open.
        YszxTodoEntity item = yszxTodoListFragment.todoAdapter.getItem(position);
        YszxGeneralDialog.Companion companion = YszxGeneralDialog.Companion;
        FragmentActivity activity = yszxTodoListFragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        // The confirm callback ignores its Integer argument and only removes the item; this method
        // does not refresh the lists itself.
        YszxGeneralDialog.Companion.showWithDefaults(companion, activity, "", "是否删除此事项？", null, null, new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer integer) {
                AppDataCache.INSTANCE.removeTodo(item);
                return Unit.INSTANCE;
            }
        }, 24, null);
        // Returning true marks the long press as handled.
        return true;
    }

    private static final void onTodoClick(
            YszxTodoListFragment yszxTodoListFragment,
            BaseQuickAdapter<?, ?> baseQuickAdapter,
            View view,
            int position) {
        Intrinsics.checkNotNullParameter(baseQuickAdapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        YszxTodoEntity item = yszxTodoListFragment.todoAdapter.getItem(position);
        try {
            // Formats the selected day as yyyy-MM-dd, so the fifth of March ends in -03-05,
            // zero-padded, unlike the header.
            String format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                    .format(Long.valueOf(yszxTodoListFragment.selectedDateMillis));
            Intrinsics.checkNotNullExpressionValue(format, "dateStr");
            AppDataCache.INSTANCE.recordTodoDate(item, format);
            // Refreshes at once, without waiting for an event, so the lists show whatever
            // recordTodoDate changed in the cache.
            yszxTodoListFragment.refreshLists();
        } catch (Exception e) {
            // A failure in formatting or recording is printed and skipped, and the lists are then
            // not refreshed.
            e.printStackTrace();
        }
    }

    private static final void onCalendarChanged(
            YszxTodoListFragment yszxTodoListFragment,
            int year,
            int month,
            LocalDate date,
            DateChangeBehavior dateInfo) {
        YszxFragmentTodoListBinding binding = yszxTodoListFragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Here month arrives one-based, so it is shown as given and lowered by one for Calendar.
        binding.dateText.setText(year + "-" + month);
        Calendar calendar = Calendar.getInstance();
        // Year and month come from the parameters and the day from date: month 3 with day 15 sets
        // Calendar month 2, day 15, at 00:00:00.
        calendar.set(year, month - 1, date.getDayOfMonth(), 0, 0, 0);
        // The same whole-second truncation as in setupViews keeps the key format identical.
        yszxTodoListFragment.selectedDateMillis = (calendar.getTimeInMillis() / 1000) * 1000;
        yszxTodoListFragment.refreshLists();
    }

    private static final boolean onDoneLongClick(
            YszxTodoListFragment yszxTodoListFragment,
            BaseQuickAdapter<?, ?> baseQuickAdapter,
            View view,
            int position) {
        Intrinsics.checkNotNullParameter(baseQuickAdapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        // Reads doneAdapter, so a position from the finished list never deletes an open item.
        YszxTodoEntity item = yszxTodoListFragment.doneAdapter.getItem(position);
        YszxGeneralDialog.Companion companion = YszxGeneralDialog.Companion;
        FragmentActivity activity = yszxTodoListFragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        // Same confirmation as for open items; finished items have no tap handler, so deletion is
        // their only action.
        YszxGeneralDialog.Companion.showWithDefaults(companion, activity, "", "是否删除此事项？", null, null, new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer integer) {
                AppDataCache.INSTANCE.removeTodo(item);
                return Unit.INSTANCE;
            }
        }, 24, null);
        return true;
    }

    private void bindListeners() {
        YszxFragmentTodoListBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.backButton.setOnClickListener(view -> onBackClick(this, view));
        binding.calendar.setOnCalendarChangedListener(
                (year, month, date, dateInfo) -> onCalendarChanged(this, year, month, date, dateInfo));
        binding.prevButton.setOnClickListener(view -> onPrevPageClick(this, view));
        binding.nextButton.setOnClickListener(view -> onNextPageClick(this, view));
        binding.addButton.setOnClickListener(view -> onAddClick(this, view));
        todoAdapter.setOnItemLongClickListener(
                (baseQuickAdapter, view, position) -> onTodoLongClick(this, baseQuickAdapter, view, position));
        todoAdapter.setOnItemClickListener(
                (adapter, view, position) -> onTodoClick(this, adapter, view, position));
        doneAdapter.setOnItemLongClickListener(
                (baseQuickAdapter, view, position) -> onDoneLongClick(this, baseQuickAdapter, view, position));
    }

    private static final void onTodoListUpdated(YszxTodoListFragment yszxTodoListFragment, Object event) {
        yszxTodoListFragment.refreshLists();
    }

    private void observeTodoUpdates() {
        // Observed with the fragment as lifecycle owner, so the observer is tied to this
        // fragment's lifecycle; the payload is ignored and only triggers a refresh.
        LiveEventBus.get("updateTodoList").observe(this, event -> onTodoListUpdated(this, event));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        YszxFragmentTodoListBinding bindingInflate = YszxFragmentTodoListBinding.inflate(layoutInflater, container, false);
        Intrinsics.checkNotNullExpressionValue(bindingInflate, "it");
        this.binding = bindingInflate;
        return bindingInflate.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
        // setupViews runs first, so selectedDateMillis already holds today before any listener or
        // event can call refreshLists.
        setupViews();
        bindListeners();
        observeTodoUpdates();
    }
}

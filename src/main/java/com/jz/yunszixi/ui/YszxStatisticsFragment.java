/*
 * Statistics screen for study records, showing them either as a weekly timeline or as a
 * date-grouped list, with a detail panel to edit or delete one record. Results from the
 * StatisticsViewModel reach onStatisticsLoaded, which converts each entity to a StatisticsItem and
 * calls rebuildAdapterData. That method derives the list rows, the per-date entity map and the
 * lookup keys, then refreshes the list and, in timeline mode, the timeline. The derived
 * collections are cleared and refilled in place, so views and listeners holding them see each new
 * load. The binding must be set by onCreateView before any view method runs.
 */
package com.jz.yunszixi.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jz.yunszixi.R;
import com.jz.yunszixi.databinding.YszxStatisticsFragmentBinding;
import com.jz.yunszixi.network.yszx.data.StatisticsEntity;
import com.jz.yunszixi.network.yszx.data.StatisticsListEntity;
import com.jz.yunszixi.network.yszx.vm.StatisticsViewModel;
import com.mm.pp.vv.ui.utils.CMBaseFragment;
import com.mm.pp.vv.ui.utils.Router;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Lazy;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Registered with ARouter under this path, so the router can create the fragment from the path
 * string alone.
 */
@Route(path = "/module_flavors/statistics")
public final class YszxStatisticsFragment extends CMBaseFragment {

    /**
     * Holds the StatisticsViewModel; getValue creates it on first use and returns the same
     * instance afterwards.
     */
    private final Lazy viewModelLazy;

    /**
     * Set in onCreateView. Every view method reads it again at each step and throws
     * UninitializedPropertyAccessException while it is null, so none of them may run before the
     * view is created.
     */
    private YszxStatisticsFragmentBinding binding;

    /**
     * The loaded records as StatisticsItems, newest start first after each load. Every derived
     * collection below is rebuilt from this list, and removeItem edits it directly before
     * rebuilding.
     */
    private final List<StatisticsItem> statisticsItems;

    /**
     * Rows for the RecyclerView: each date's DateHeaderItem followed by that date's
     * StatisticsItems. The scroll listener reads it by adapter position, so it must stay in the
     * same order as the rows the adapter shows.
     */
    private final List<Object> adapterItems;

    /**
     * Raw entities per yyyy-MM-dd date, each list sorted by start time ascending. The same map
     * object is handed to the timeline views and captured by the week listener, so it is refilled
     * in place and never replaced.
     */
    private final Map<String, List<StatisticsListEntity>> entitiesByDate;

    /**
     * Maps keyFor(date, entity) to its item, so a tap on an entity in the timeline grid can find
     * the item whose detail to show.
     */
    private final Map<String, StatisticsItem> itemsByKey;

    /**
     * True while the timeline tab is shown. It decides whether a rebuild also refreshes the
     * timeline and whether showing the fragment again reloads data.
     */
    private boolean timelineMode = true;

    /**
     * The item whose detail panel is open, in either mode, or null when no panel is open. The edit
     * and delete buttons act on this item.
     */
    private StatisticsItem selectedItem;

    /**
     * Emptied by clearViewCache when the view is destroyed.
     */
    public Map<Integer, View> viewCache;

    public YszxStatisticsFragment() {
        // The store comes from this fragment through FragmentProvider, and the null factory
        // producer makes createViewModelLazy fall back to the fragment's default ViewModel
        // factory.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(StatisticsViewModel.class), new OwnerViewModelStore(new FragmentProvider<>(this)), null);
        this.statisticsItems = new ArrayList<StatisticsItem>();
        this.adapterItems = new ArrayList<Object>();
        // Insertion-ordered, so dates appear in the order rebuildAdapterData first meets them;
        // because statisticsItems is newest first, that means the newest date first.
        this.entitiesByDate = new LinkedHashMap<String, List<StatisticsListEntity>>();
        this.itemsByKey = new LinkedHashMap<String, StatisticsItem>();
        this.viewCache = new LinkedHashMap<Integer, View>();
    }

    /**
     * Gives DatePickCallback access to the private binding. It returns null before onCreateView,
     * and the callback then throws.
     */
    public static final YszxStatisticsFragmentBinding bindingOf(YszxStatisticsFragment fragment) {
        return fragment.binding;
    }

    /**
     * Opens the timeline detail panel for one item. It stores the item as selectedItem, swaps the
     * totals and the date line for the action panel, then fills in the title, the date with
     * weekday, the time range and the formatted duration. A null binding at any step throws
     * UninitializedPropertyAccessException.
     */
    private final void showTimelineDetail(StatisticsItem item) {
        this.selectedItem = item;
        YszxStatisticsFragmentBinding binding = this.binding;
        if (binding != null) {
            // Hiding the totals and the date line leaves room for the action panel;
            // hideTimelineDetail shows both again.
            binding.layoutTlStats.setVisibility(View.GONE);
            YszxStatisticsFragmentBinding binding2 = this.binding;
            if (binding2 != null) {
                binding2.layoutTlActions.setVisibility(View.VISIBLE);
                YszxStatisticsFragmentBinding binding3 = this.binding;
                if (binding3 != null) {
                    binding3.tvTlDate.setVisibility(View.GONE);

                    YszxStatisticsFragmentBinding binding4 = this.binding;
                    if (binding4 != null) {
                        binding4.tvTlActionTime.setText(item.getTitle());
                        YszxStatisticsFragmentBinding binding5 = this.binding;
                        if (binding5 != null) {
                            // The item's yyyy-MM-dd date is shown as month-day plus weekday by
                            // formatDateWithWeekday.
                            binding5.tvTlActionDate.setText(formatDateWithWeekday(item.getDate()));
                            YszxStatisticsFragmentBinding binding6 = this.binding;
                            if (binding6 != null) {
                                // The content line shows the item's HH:mm-HH:mm time range built
                                // in toStatisticsItem.
                                binding6.tvTlActionContent.setText("自习内容: " + item.getTimeRange());
                                YszxStatisticsFragmentBinding binding7 = this.binding;
                                if (binding7 != null) {
                                    // The raw item duration goes straight to formatDuration, the
                                    // same helper the list detail panel uses.
                                    binding7.tvTlActionDuration.setText("自习时长: " + StatsAdapter.Companion.formatDuration(item.getDuration()));
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Reverses showTimelineDetail and also clears the grid's highlighted cell. It runs on week
     * changes, date selection, empty-cell taps, edits and mode switches, so no stale item stays
     * selected.
     */
    private final void hideTimelineDetail() {
        this.selectedItem = null;
        YszxStatisticsFragmentBinding binding = this.binding;
        if (binding != null) {
            binding.layoutTlStats.setVisibility(View.VISIBLE);
            YszxStatisticsFragmentBinding binding2 = this.binding;
            if (binding2 != null) {
                binding2.layoutTlActions.setVisibility(View.GONE);
                YszxStatisticsFragmentBinding binding3 = this.binding;
                if (binding3 != null) {
                    binding3.tvTlDate.setVisibility(View.VISIBLE);
                    YszxStatisticsFragmentBinding binding4 = this.binding;
                    if (binding4 != null) {
                        // Clearing the grid selection here keeps the highlighted cell in step with
                        // a null selectedItem.
                        binding4.timelineGrid.clearSelection();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * List-mode counterpart of showTimelineDetail that fills the list's own action views. It is
     * reached through the item-click callback given to StatsAdapter in setupList.
     */
    private final void showListDetail(StatisticsItem item) {
        this.selectedItem = item;
        YszxStatisticsFragmentBinding binding = this.binding;
        if (binding != null) {
            binding.layoutListStats.setVisibility(View.GONE);
            YszxStatisticsFragmentBinding binding2 = this.binding;
            if (binding2 != null) {
                binding2.layoutListActions.setVisibility(View.VISIBLE);
                YszxStatisticsFragmentBinding binding3 = this.binding;
                if (binding3 != null) {
                    binding3.tvListDate.setVisibility(View.GONE);

                    YszxStatisticsFragmentBinding binding4 = this.binding;
                    if (binding4 != null) {
                        binding4.tvActionTime.setText(item.getTitle());
                        YszxStatisticsFragmentBinding binding5 = this.binding;
                        if (binding5 != null) {
                            binding5.tvActionDate.setText(formatDateWithWeekday(item.getDate()));
                            YszxStatisticsFragmentBinding binding6 = this.binding;
                            if (binding6 != null) {
                                binding6.tvActionContent.setText("自习内容: " + item.getTimeRange());
                                YszxStatisticsFragmentBinding binding7 = this.binding;
                                if (binding7 != null) {
                                    binding7.tvActionDuration.setText("自习时长: " + StatsAdapter.Companion.formatDuration(item.getDuration()));
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Closes the list detail panel and clears selectedItem. Unlike the timeline version it has no
     * grid selection to clear.
     */
    private final void hideListDetail() {
        this.selectedItem = null;
        YszxStatisticsFragmentBinding binding = this.binding;
        if (binding != null) {
            binding.layoutListStats.setVisibility(View.VISIBLE);
            YszxStatisticsFragmentBinding binding2 = this.binding;
            if (binding2 != null) {
                binding2.layoutListActions.setVisibility(View.GONE);
                YszxStatisticsFragmentBinding binding3 = this.binding;
                if (binding3 != null) {
                    binding3.tvListDate.setVisibility(View.VISIBLE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Deletes an item after the user confirms. It removes every entry matching the item on start,
     * time range and duration, rebuilds the derived data, closes the list panel, then asks the
     * ViewModel to delete the backing entity. The delete-result observer reloads on success; on
     * failure it only shows a message, and the item stays out of the list until the next load.
     */
    private final void removeItem(StatisticsItem item) {
        // SameItemPredicate compares field by field instead of by reference, so copies made by a
        // later rebuild still match.
        CollectionsKt.removeAll(this.statisticsItems, new SameItemPredicate(item));
        // The rebuild runs before the ViewModel call, so the list updates without waiting for the
        // delete result.
        rebuildAdapterData();
        hideListDetail();
        StatisticsListEntity entity = item.getEntity();
        // Items without an entity are removed only from the local list.
        if (entity != null) {
            getViewModel().deleteRecord(entity);
        }
    }

    /**
     * Short toast. requireContext throws IllegalStateException if the fragment is not attached.
     */
    private final void showMessage(String msg) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * The first call creates the ViewModel or fetches it from the store through the lazy; later
     * calls return the same instance.
     */
    private final StatisticsViewModel getViewModel() {
        return (StatisticsViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Today as yyyy-MM-dd in the default time zone. This is the same pattern toStatisticsItem uses
     * for item dates, so showListForDate can match them by string equality.
     */
    private final String todayString() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String format = sdf.format(Long.valueOf(System.currentTimeMillis()));
        Intrinsics.checkNotNullExpressionValue(format, "sdf.format(System.currentTimeMillis())");
        return format;
    }

    /**
     * Turns a yyyy-MM-dd string into the month and day parts joined by a dash, then a comma and
     * the Chinese weekday name. Any failure returns the input unchanged.
     */
    private final String formatDateWithWeekday(String dateStr) {
        try {
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Calendar calendar = Calendar.getInstance();
            // SimpleDateFormat.parse throws ParseException on text it cannot read, and the catch
            // then returns dateStr as it was.
            calendar.setTime(sdf.parse(dateStr));
            String weekday = "";
            // DAY_OF_WEEK counts Sunday as 1 and Saturday as 7.
            switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                case 1:
                    weekday = "周日";
                    break;
                case 2:
                    weekday = "周一";
                    break;
                case 3:
                    weekday = "周二";
                    break;
                case 4:
                    weekday = "周三";
                    break;
                case 5:
                    weekday = "周四";
                    break;
                case 6:
                    weekday = "周五";
                    break;
                case 7:
                    weekday = "周六";
                    break;
            }

            // Month and day are cut from the input text rather than re-formatted, so they appear
            // exactly as written. Input with fewer than three dash-separated parts throws
            // IndexOutOfBoundsException here, which the catch also handles.
            List<String> parts = StringsKt.split(dateStr, new String[]{"-"}, false, 0);

            return parts.get(1) + "-" + parts.get(2) + ", " + weekday;
        } catch (Exception e) {
            return dateStr;
        }
    }

    /**
     * Parses a record's start text into epoch millis in the default time zone. It tries the
     * patterns in order and returns the first success, or null for null, blank or unreadable text.
     */
    private final Long parseStartTime(String startStr) {
        boolean isBlank = startStr == null || StringsKt.isBlank(startStr);
        if (isBlank) {
            return null;
        }

        // DateFormat.parse(String) stops where the pattern ends and ignores the remaining text, so
        // text with seconds already matches the first pattern and loses its seconds. Time-only
        // text fails both date patterns and reaches HH:mm.
        for (String pattern : CollectionsKt.listOf(new String[]{"yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm:ss", "HH:mm"})) {
            try {
                Date date = new SimpleDateFormat(pattern, Locale.getDefault()).parse(startStr);
                if (date != null) {
                    if (Intrinsics.areEqual(pattern, "HH:mm")) {
                        // time-only values are placed on today's date
                        final Calendar today = Calendar.getInstance();
                        // The parsed Date lies on the pattern's default day, so only its hour and
                        // minute are copied onto today's calendar.
                        final Calendar candidate = Calendar.getInstance();
                        candidate.setTime(date);
                        // With seconds and millis zeroed, the same text on the same day always gives
                        // the same millis.
                        today.set(Calendar.HOUR_OF_DAY, candidate.get(Calendar.HOUR_OF_DAY));
                        today.set(Calendar.MINUTE, candidate.get(Calendar.MINUTE));
                        today.set(Calendar.SECOND, 0);
                        today.set(Calendar.MILLISECOND, 0);
                        return today.getTimeInMillis();
                    }
                    // For the full date patterns the parsed instant is returned unchanged.
                    return date.getTime();
                }
            } catch (Throwable t) {
                // not in this pattern, try the next one
            }
        }
        return null;
    }

    /**
     * Replaces all items with the converted entities. Entities whose start time cannot be parsed
     * are dropped. An empty list still runs the rebuild, which clears every derived collection and
     * shows the empty state.
     */
    private final void onStatisticsLoaded(List<StatisticsListEntity> entities) {
        this.statisticsItems.clear();

        for (StatisticsListEntity entity : entities) {
            StatisticsItem item = toStatisticsItem(entity);
            if (item != null) {
                this.statisticsItems.add(item);
            }
        }

        // ReverseItemTimeComparator puts the newest start first.
        if (this.statisticsItems.size() > 1) {
            CollectionsKt.sortWith(this.statisticsItems, new ReverseItemTimeComparator<>());
        }
        rebuildAdapterData();
    }

    /**
     * Attaches the observers to the view's lifecycle owner, so they stop when the view is
     * destroyed and are added again each time the view is created. LiveData hands its latest value
     * to a new active observer, so a cached statistics result is drawn as soon as the view starts.
     */
    private final void observeViewModel() {
        getViewModel().getStatisticsLiveData().observe(getViewLifecycleOwner(), new Observer<StatisticsEntity>() {
            @Override
            public final void onChanged(StatisticsEntity statisticsEntity) {
                List<StatisticsListEntity> items;
                YszxStatisticsFragment fragment = YszxStatisticsFragment.this;

                // A null result or a null item list is drawn as no records instead of keeping the
                // previous ones.
                if (statisticsEntity != null) {
                    items = statisticsEntity.getItems();
                } else {
                    items = null;
                }
                fragment.onStatisticsLoaded(items != null ? items : new ArrayList<StatisticsListEntity>());
            }
        });
        getViewModel().getDeleteResultLiveData().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean bool) {
                YszxStatisticsFragment fragment = YszxStatisticsFragment.this;
                // A null Boolean fails this check with an exception before either branch runs.
                Intrinsics.checkNotNullExpressionValue(bool, "success");
                if (bool.booleanValue()) {
                    fragment.showMessage("删除成功");
                    // Reloads from the ViewModel so the screen shows the data as stored after the
                    // deletion.
                    fragment.getViewModel().getStatisticsInfo();
                } else {
                    fragment.showMessage("删除失败，请重试");
                }
            }
        });

        Class cls = Boolean.TYPE;
        // A post on either event key reloads the statistics; the posted Boolean value is not read.
        LiveEventBus.get("refreshStatistics", cls).observe(getViewLifecycleOwner(), bool -> getViewModel().getStatisticsInfo());
        LiveEventBus.get("refreshStatisticsData", cls).observe(getViewLifecycleOwner(), bool -> getViewModel().getStatisticsInfo());
    }

    /**
     * Shows one mode and hides the other. It first closes both detail panels, which clears
     * selectedItem and the grid selection. Timeline mode then re-runs setupTimeline; list mode
     * resets the list panel and sums up today's records.
     */
    private final void switchMode(boolean timeline) {
        // Set first so that rebuildAdapterData and onHiddenChanged see the new mode from this
        // point on.
        this.timelineMode = timeline;
        hideListDetail();
        hideTimelineDetail();
        if (timeline) {
            YszxStatisticsFragmentBinding binding = this.binding;
            if (binding != null) {
                binding.layoutTimeline.setVisibility(View.VISIBLE);
                YszxStatisticsFragmentBinding binding2 = this.binding;
                if (binding2 != null) {
                    binding2.layoutList.setVisibility(View.GONE);
                    YszxStatisticsFragmentBinding binding3 = this.binding;
                    if (binding3 != null) {
                        binding3.tabTimeline.setBackgroundResource(R.drawable.shape_statistics_tab_selected);
                        YszxStatisticsFragmentBinding binding4 = this.binding;
                        if (binding4 != null) {
                            // White for the selected tab; -6710887 is
                            // 0xFF999999 gray for the other tab.
                            binding4.tabTimeline.setTextColor(Color.WHITE);
                            YszxStatisticsFragmentBinding binding5 = this.binding;
                            if (binding5 != null) {
                                binding5.tabList.setBackgroundResource(R.drawable.shape_statistics_tab_bg);
                                YszxStatisticsFragmentBinding binding6 = this.binding;
                                if (binding6 != null) {
                                    binding6.tabList.setTextColor(-6710887);
                                    // setupTimeline registers the timeline listeners again and
                                    // loads the current month into the timeline view.
                                    setupTimeline();
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            YszxStatisticsFragmentBinding binding7 = this.binding;
            if (binding7 != null) {
                binding7.layoutTimeline.setVisibility(View.GONE);
                YszxStatisticsFragmentBinding binding8 = this.binding;
                if (binding8 != null) {
                    binding8.layoutList.setVisibility(View.VISIBLE);
                    YszxStatisticsFragmentBinding binding9 = this.binding;
                    if (binding9 != null) {
                        binding9.tabList.setBackgroundResource(R.drawable.shape_statistics_tab_selected);
                        YszxStatisticsFragmentBinding binding10 = this.binding;
                        if (binding10 != null) {
                            binding10.tabList.setTextColor(Color.WHITE);
                            YszxStatisticsFragmentBinding binding11 = this.binding;
                            if (binding11 != null) {
                                binding11.tabTimeline.setBackgroundResource(R.drawable.shape_statistics_tab_bg);
                                YszxStatisticsFragmentBinding binding12 = this.binding;
                                if (binding12 != null) {
                                    binding12.tabTimeline.setTextColor(-6710887);
                                    YszxStatisticsFragmentBinding binding13 = this.binding;
                                    if (binding13 != null) {
                                        binding13.layoutListStats.setVisibility(View.VISIBLE);
                                        YszxStatisticsFragmentBinding binding14 = this.binding;
                                        if (binding14 != null) {
                                            binding14.layoutListActions.setVisibility(View.GONE);
                                            // Passing null makes showListForDate sum up today's
                                            // date.
                                            showListForDate(null);
                                            return;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        YszxStatisticsFragmentBinding inflate = YszxStatisticsFragmentBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        this.binding = inflate;

        if (inflate != null) {
            LinearLayout root = inflate.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            return root;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        YszxStatisticsFragmentBinding binding = this.binding;
        if (binding != null) {
            binding.btnBulu.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    YszxStatisticsFragment fragment = YszxStatisticsFragment.this;
                    // Opens the supplement screen without editData, unlike the two edit buttons
                    // below, which pass the selected entity.
                    fragment.getRouter().navigate("/module_flavors/supplement");
                }
            });
            YszxStatisticsFragmentBinding binding2 = this.binding;
            if (binding2 != null) {
                binding2.tabTimeline.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view2) {
                        YszxStatisticsFragment fragment = YszxStatisticsFragment.this;
                        fragment.switchMode(true);
                    }
                });
                YszxStatisticsFragmentBinding binding3 = this.binding;
                if (binding3 != null) {
                    binding3.tabList.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view2) {
                            YszxStatisticsFragment fragment = YszxStatisticsFragment.this;
                            fragment.switchMode(false);
                        }
                    });
                    YszxStatisticsFragmentBinding binding4 = this.binding;
                    if (binding4 != null) {
                        binding4.tvActionEdit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view2) {
                                YszxStatisticsFragment fragment = YszxStatisticsFragment.this;
                                // Only an item with an entity can be edited, but the panel closes
                                // in either case.
                                StatisticsItem statisticsItem = fragment.selectedItem;
                                if (statisticsItem != null) {
                                    StatisticsListEntity entity = statisticsItem.getEntity();
                                    if (entity != null) {
                                        Router router = fragment.getRouter();
                                        // The entity goes to the supplement screen under the
                                        // editData key.
                                        Map<String, StatisticsListEntity> params = MapsKt.mapOf(TuplesKt.to("editData", entity));

                                        router.navigate("/module_flavors/supplement", params);
                                    }
                                }
                                fragment.hideListDetail();
                            }
                        });
                        YszxStatisticsFragmentBinding binding5 = this.binding;
                        if (binding5 != null) {
                            binding5.tvActionDelete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View view2) {
                                    YszxStatisticsFragment fragment = YszxStatisticsFragment.this;
                                    // Without a selected item the tap does nothing.
                                    StatisticsItem statisticsItem = fragment.selectedItem;
                                    if (statisticsItem != null) {
                                        YszxGeneralDialog.Companion companion = YszxGeneralDialog.Companion;
                                        FragmentActivity requireActivity = fragment.requireActivity();
                                        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                                        // The callback captures the item chosen at tap time, so it
                                        // removes that item even if selectedItem changes before
                                        // the user confirms. The Integer passed to it is not read.
                                        Function1<Integer, Unit> onSelect = new Function1<Integer, Unit>() {
                                            @Override
                                            public final Unit invoke(Integer num) {
                                                YszxStatisticsFragment.this.removeItem(statisticsItem);
                                                return Unit.INSTANCE;
                                            }
                                        };
                                        YszxGeneralDialog.Companion.showWithDefaults(companion, requireActivity, "提示", "确认删除这条自习记录？", null, null, onSelect, 24, null);
                                    }
                                }
                            });
                            YszxStatisticsFragmentBinding binding6 = this.binding;
                            if (binding6 != null) {
                                // A do-nothing listener still makes the view clickable, so taps on
                                // the action panel are consumed there and do not reach a clickable
                                // view beneath it.
                                binding6.layoutListActions.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public final void onClick(View view2) {
                                    }
                                });
                                YszxStatisticsFragmentBinding binding7 = this.binding;
                                if (binding7 != null) {
                                    // A tap on the list area closes the list detail panel.
                                    binding7.layoutList.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public final void onClick(View view2) {
                                            YszxStatisticsFragment fragment = YszxStatisticsFragment.this;
                                            fragment.hideListDetail();
                                        }
                                    });
                                    YszxStatisticsFragmentBinding binding8 = this.binding;
                                    if (binding8 != null) {
                                        // Timeline counterpart of the list edit button: it sends
                                        // the same editData to the same route, then closes the
                                        // timeline detail panel.
                                        binding8.tvTlActionEdit.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public final void onClick(View view2) {
                                                YszxStatisticsFragment fragment = YszxStatisticsFragment.this;
                                                StatisticsItem statisticsItem = fragment.selectedItem;
                                                if (statisticsItem != null) {
                                                    StatisticsListEntity entity = statisticsItem.getEntity();
                                                    if (entity != null) {
                                                        Router router = fragment.getRouter();
                                                        Map<String, StatisticsListEntity> params = MapsKt.mapOf(TuplesKt.to("editData", entity));

                                                        router.navigate("/module_flavors/supplement", params);
                                                    }
                                                }
                                                fragment.hideTimelineDetail();
                                            }
                                        });
                                        YszxStatisticsFragmentBinding binding9 = this.binding;
                                        if (binding9 != null) {
                                            // Same confirmation flow as the list delete button,
                                            // reading the same shared selectedItem.
                                            binding9.tvTlActionDelete.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public final void onClick(View view2) {
                                                    YszxStatisticsFragment fragment = YszxStatisticsFragment.this;
                                                    StatisticsItem statisticsItem = fragment.selectedItem;
                                                    if (statisticsItem != null) {
                                                        YszxGeneralDialog.Companion companion = YszxGeneralDialog.Companion;
                                                        FragmentActivity requireActivity = fragment.requireActivity();
                                                        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                                                        Function1<Integer, Unit> onSelect = new Function1<Integer, Unit>() {
                                                            @Override
                                                            public final Unit invoke(Integer num) {
                                                                YszxStatisticsFragment.this.removeItem(statisticsItem);
                                                                return Unit.INSTANCE;
                                                            }
                                                        };
                                                        YszxGeneralDialog.Companion.showWithDefaults(companion, requireActivity, "提示", "确认删除这条自习记录？", null, null, onSelect, 24, null);
                                                    }
                                                }
                                            });
                                            // The initial load is requested here, and onResume,
                                            // which runs after this method, requests it again.
                                            // switchMode(true) comes last so the timeline
                                            // listeners are set once all other wiring is in place.
                                            observeViewModel();
                                            setupList();
                                            setupListScroll();
                                            getViewModel().getStatisticsInfo();
                                            switchMode(true);
                                            return;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onResume() {
        super.onResume();
        getViewModel().getStatisticsInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && this.timelineMode) {
            getViewModel().getStatisticsInfo();
        }
    }

    /**
     * Only the view cache is cleared here. The binding field keeps its value.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * Converts one entity to a StatisticsItem, or returns null when its start time cannot be
     * parsed. Date, start and end texts are formatted from the parsed millis in the default time
     * zone.
     */
    private final StatisticsItem toStatisticsItem(StatisticsListEntity entity) {
        Long startMillis = parseStartTime(entity.getStart_time());
        if (startMillis == null) {
            return null;
        }

        // actual_focus_duration wins whenever it is present, even when it is 0. focus_duration is
        // used only when it is null, and 0 is used when both are null.
        Integer actual_focus_duration = entity.getActual_focus_duration();
        int minutes = actual_focus_duration != null ? actual_focus_duration.intValue() : 0;
        if (actual_focus_duration == null) {
            Integer focus_duration = entity.getFocus_duration();
            minutes = focus_duration != null ? focus_duration.intValue() : 0;
        }

        // Negative durations are clamped to 0 for both the item's duration and its end time.
        int coerceAtLeast = RangesKt.coerceAtLeast(minutes, 0);
        String dateText = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Long.valueOf(startMillis));
        String startText = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(Long.valueOf(startMillis));
        // The end is the start plus the duration times 1000 milliseconds. For example, a duration
        // of 1500 puts the end 1,500,000 ms, or 25 minutes, after the start.
        String endText = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(Long.valueOf((coerceAtLeast * 1000L) + startMillis));

        CharSequence label = entity.getLabel();
        // A null or empty label falls back to the fixed title 自习.
        String title = label == null || label.length() == 0 ? "自习" : entity.getLabel();

        // The time range reads start-end as two HH:mm values; an end past midnight simply shows
        // the smaller hour.
        String str = startText + "-" + endText;
        Intrinsics.checkNotNullExpressionValue(dateText, "startDateText");
        // Arguments in order: title, clamped duration, time range, yyyy-MM-dd date, source entity,
        // start millis.
        return new StatisticsItem(title, coerceAtLeast, str, dateText, entity, startMillis.longValue());
    }

    /**
     * Builds a new StatsAdapter over adapterItems on each call, that is on view creation and after
     * every rebuild. Item taps open the list detail and header taps sum up that header's date. It
     * then shows either the list or the empty layout.
     */
    private final void setupList() {
        YszxStatisticsFragmentBinding binding = this.binding;
        if (binding != null) {
            // A default LinearLayoutManager is vertical, which the scroll listener also relies on
            // when it reads the first visible position.
            binding.rvStatsList.setLayoutManager(new LinearLayoutManager(requireContext()));

            Function1<StatisticsItem, Unit> onItemClick = new Function1<StatisticsItem, Unit>() {
                @Override
                public final Unit invoke(StatisticsItem statisticsItem) {
                    Intrinsics.checkNotNullParameter(statisticsItem, "item");

                    YszxStatisticsFragment.this.showListDetail(statisticsItem);
                    return Unit.INSTANCE;
                }
            };
            Function1<String, Unit> onHeaderClick = new Function1<String, Unit>() {
                @Override
                public final Unit invoke(String str) {
                    Intrinsics.checkNotNullParameter(str, "date");

                    // A header tap only updates the summary above the list; the rows are neither
                    // filtered nor scrolled.
                    YszxStatisticsFragment.this.showListForDate(str);
                    return Unit.INSTANCE;
                }
            };

            StatsAdapter statsAdapter = new StatsAdapter(this.adapterItems, onItemClick, onHeaderClick);

            YszxStatisticsFragmentBinding binding2 = this.binding;
            if (binding2 != null) {
                binding2.rvStatsList.setAdapter(statsAdapter);
                List<Object> list = this.adapterItems;
                boolean hasStatistics = false;
                // The list counts as empty unless some row is a StatisticsItem. Headers are only
                // added together with at least one item, so on the first call, before any load,
                // the empty layout is shown.
                for (final Object next : list) {
                    if (next instanceof StatisticsItem) {
                        hasStatistics = true;
                        break;
                    }
                }
                if (!hasStatistics) {
                    YszxStatisticsFragmentBinding binding3 = this.binding;
                    if (binding3 != null) {
                        binding3.rvStatsList.setVisibility(View.GONE);
                        YszxStatisticsFragmentBinding binding4 = this.binding;
                        if (binding4 != null) {
                            binding4.layoutEmpty.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                YszxStatisticsFragmentBinding binding5 = this.binding;
                if (binding5 != null) {
                    binding5.rvStatsList.setVisibility(View.VISIBLE);
                    YszxStatisticsFragmentBinding binding6 = this.binding;
                    if (binding6 != null) {
                        binding6.layoutEmpty.setVisibility(View.GONE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * After scrolling stops, the summary above the list follows the first visible row: a header or
     * an item gives its date, and showListForDate recounts that date. Other layout managers, no
     * visible row, or a position past adapterItems leave the summary as it is.
     */
    private final void setupListScroll() {
        YszxStatisticsFragmentBinding binding = this.binding;
        if (binding != null) {
            binding.rvStatsList.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");

                    // Only the idle state is handled, so the summary changes once when a scroll
                    // settles.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                        LinearLayoutManager linearLayoutManager;
                        if (layoutManager instanceof LinearLayoutManager) {
                            linearLayoutManager = (LinearLayoutManager) layoutManager;
                        } else {
                            linearLayoutManager = null;
                        }

                        if (linearLayoutManager != null) {
                            final int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                            if (findFirstVisibleItemPosition >= 0) {
                                // The position comes from the adapter, so it is checked against
                                // adapterItems before indexing.
                                if (findFirstVisibleItemPosition < YszxStatisticsFragment.this.adapterItems.size()) {
                                    final Object item;
                                    final String date;
                                    item = YszxStatisticsFragment.this.adapterItems.get(findFirstVisibleItemPosition);
                                    if (item instanceof DateHeaderItem) {
                                        date = ((DateHeaderItem) item).getDate();
                                    } else {
                                        if (item instanceof StatisticsItem) {
                                            date = ((StatisticsItem) item).getDate();
                                        } else {
                                            date = null;
                                        }
                                    }

                                    if (date != null) {
                                        YszxStatisticsFragment.this.showListForDate(date);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            });
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Registers the timeline and grid listeners and loads the current month into the timeline view
     * with the shared entitiesByDate map. It runs on each switch to timeline mode and after each
     * rebuild in timeline mode.
     */
    private final void setupTimeline() {
        // dayMap is the field's own map object, so the week listener sees later rebuilds without
        // being registered again.
        final Map<String, List<StatisticsListEntity>> dayMap = this.entitiesByDate;

        // Current date and time in the default time zone, used only for the month key.
        Calendar calendar = Calendar.getInstance();

        // MONTH is zero-based, hence +1. For example, index 0 gives month "01" in a
        // "yyyy-MM" key.
        String monthKey = String.format("%04d-%02d", Arrays.copyOf(new Object[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1}, 2));
        Intrinsics.checkNotNullExpressionValue(monthKey, "format(format, *args)");
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        final List<String> weekDates = new ArrayList<String>();
        final Calendar calWeek = Calendar.getInstance();
        final int dow = calWeek.get(Calendar.DAY_OF_WEEK);

        // step back to the Monday of the current week
        final int offset = dow == 1 ? -6 : -(dow - 2);
        // On a Wednesday (dow 4) the offset is -2, and on a
        // Sunday (dow 1) it is -6.
        calWeek.add(Calendar.DAY_OF_MONTH, offset);
        for (int i = 0; i < 7; i++) {
            String date = sdf.format(calWeek.getTime());
            Intrinsics.checkNotNullExpressionValue(date, "sdf.format(calWeek.time)");

            weekDates.add(date);
            calWeek.add(Calendar.DAY_OF_MONTH, 1);
        }

        final YszxStatisticsFragmentBinding binding2 = this.binding;
        if (binding2 != null) {
            // The timeline view calls this with the dates of the week it now shows. It passes them
            // to the grid, closes the detail panel, sets the header text and recomputes the week
            // totals from dayMap.
            binding2.timelineView.setOnWeekChangedListener(new Function1<List<? extends String>, Unit>() {
                @Override
                public final Unit invoke(List<? extends String> list) {
                    List<? extends String> newWeekDates = list;
                    Intrinsics.checkNotNullParameter(newWeekDates, "newWeekDates");

                    final YszxStatisticsFragmentBinding binding7 = YszxStatisticsFragment.this.binding;
                    if (binding7 != null) {
                        // The grid gets the whole map and the week's dates.
                        binding7.timelineGrid.setWeekData(newWeekDates, dayMap);

                        YszxStatisticsFragment.this.hideTimelineDetail();
                        // first and last throw NoSuchElementException on an empty list. Only the
                        // month-day parts of the first and last dates go into the header text.
                        String start = CollectionsKt.first(newWeekDates);
                        String end = CollectionsKt.last(newWeekDates);

                        final List<String> startParts = StringsKt.split(start, new String[]{"-"}, false, 0);
                        final List<String> endParts = StringsKt.split(end, new String[]{"-"}, false, 0);
                        String startText = startParts.get(1) + "-" + startParts.get(2);
                        String endText = endParts.get(1) + "-" + endParts.get(2);
                        final YszxStatisticsFragmentBinding binding8 = YszxStatisticsFragment.this.binding;
                        if (binding8 != null) {
                            binding8.tvTlDate.setText("本周, " + startText + " 至 " + endText);
                            int weekTotalRecords = 0;
                            int weekTotalMinutes = 0;
                            for (String item : newWeekDates) {
                                // Dates with no records count as an empty day and add nothing to
                                // either total.
                                List<StatisticsListEntity> day = dayMap.get(item);
                                if (day == null) {
                                    day = CollectionsKt.emptyList();
                                }
                                // Each entity is one record, so the count is the number of
                                // entities across the week's dates.
                                weekTotalRecords += day.size();
                                int dayMinutes = 0;
                                for (StatisticsListEntity record : day) {
                                    int mins = 0;
                                    StatsAdapter.DurationFormatter durationFormatter = StatsAdapter.Companion;
                                    Integer actual_focus_duration = record.getActual_focus_duration();
                                    if (actual_focus_duration != null) {
                                        mins = actual_focus_duration.intValue();
                                    } else {
                                        Integer focus_duration = record.getFocus_duration();
                                        if (focus_duration != null) {
                                            mins = focus_duration.intValue();
                                        }
                                    }
                                    // Uses the same duration fallback as toStatisticsItem but
                                    // without the clamp to 0.
                                    dayMinutes += durationFormatter.toMinutes(mins);
                                }
                                weekTotalMinutes += dayMinutes;
                            }
                            YszxStatisticsFragmentBinding binding9 = YszxStatisticsFragment.this.binding;
                            if (binding9 != null) {
                                binding9.tvTlCount.setText("自习次数: " + weekTotalRecords + "次");
                                YszxStatisticsFragmentBinding binding10 = YszxStatisticsFragment.this.binding;
                                if (binding10 != null) {
                                    // Each record goes through toMinutes before summing, and the sum
                                    // is multiplied by 60 before formatting.
                                    binding10.tvTlDuration.setText("自习时长: " + StatsAdapter.Companion.formatDurationText(weekTotalMinutes * 60));
                                    return Unit.INSTANCE;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            });
            YszxStatisticsFragmentBinding binding3 = this.binding;
            if (binding3 != null) {
                // Loads the current month, keyed yyyy-MM, together with the shared per-date map.
                binding3.timelineView.setCurrentMonth(monthKey, dayMap);
                YszxStatisticsFragmentBinding binding4 = this.binding;
                if (binding4 != null) {
                    binding4.timelineView.setOnMonthClickListener(new Function0<Unit>() {
                        @Override
                        public final Unit invoke() {
                            // Opens the date picker at the current time; the chosen date reaches
                            // timelineView.setSelectedDate through DatePickCallback.
                            YszxDatePickerDialog.Companion.newInstance(System.currentTimeMillis(), new DatePickCallback(YszxStatisticsFragment.this)).show(YszxStatisticsFragment.this.getChildFragmentManager(), "yszx_date_picker");
                            return Unit.INSTANCE;
                        }
                    });
                    YszxStatisticsFragmentBinding binding5 = this.binding;
                    if (binding5 != null) {
                        binding5.timelineGrid.setOnRecordClickListener(new Function2<StatisticsListEntity, String, Unit>() {
                            @Override
                            public final Unit invoke(StatisticsListEntity statisticsListEntity, String str) {
                                StatisticsListEntity statisticsListEntity2 = statisticsListEntity;
                                String dateStr = str;
                                Intrinsics.checkNotNullParameter(statisticsListEntity2, "record");
                                Intrinsics.checkNotNullParameter(dateStr, "date");

                                // Tries the key built the same way as in rebuildAdapterData first.
                                // If no item has that key, it falls back to the first item whose
                                // entity equals the tapped record, and does nothing when neither
                                // finds one. For example, a time-only start is placed on today's
                                // date by parseStartTime, so a key built on a later day no longer
                                // matches the stored one and the fallback scan finds the item.
                                StatisticsItem it = YszxStatisticsFragment.this.itemsByKey.get(YszxStatisticsFragment.this.keyFor(dateStr, statisticsListEntity2));
                                if (it == null) {
                                    final Iterator<StatisticsItem> iterator = YszxStatisticsFragment.this.statisticsItems.iterator();
                                    StatisticsItem next = null;
                                    while (iterator.hasNext()) {
                                        final StatisticsItem next2 = iterator.next();
                                        if (Intrinsics.areEqual(next2.getEntity(), statisticsListEntity2)) {
                                            next = next2;
                                            break;
                                        }
                                    }
                                    it = next;
                                }

                                if (it != null) {
                                    YszxStatisticsFragment.this.showTimelineDetail(it);
                                }
                                return Unit.INSTANCE;
                            }
                        });
                        YszxStatisticsFragmentBinding binding6 = this.binding;
                        if (binding6 != null) {
                            // Tapping an empty cell closes any open timeline detail.
                            binding6.timelineGrid.setOnEmptyCellClickListener(new Function0<Unit>() {
                                @Override
                                public final Unit invoke() {
                                    YszxStatisticsFragment.this.hideTimelineDetail();
                                    return Unit.INSTANCE;
                                }
                            });

                            final YszxStatisticsFragmentBinding binding7 = this.binding;
                            if (binding7 != null) {
                                // Swiping left brings in the next week, swiping right the previous one.
                                binding7.timelineGrid.setOnSwipeLeftListener(new Function0<Unit>() {
                                    @Override
                                    public final Unit invoke() {
                                        YszxStatisticsFragmentBinding binding8 = YszxStatisticsFragment.this.binding;
                                        if (binding8 != null) {
                                            binding8.timelineView.nextWeek();
                                            return Unit.INSTANCE;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                });

                                YszxStatisticsFragmentBinding binding8 = this.binding;
                                if (binding8 != null) {
                                    binding8.timelineGrid.setOnSwipeRightListener(new Function0<Unit>() {
                                        @Override
                                        public final Unit invoke() {
                                            YszxStatisticsFragmentBinding binding9 = YszxStatisticsFragment.this.binding;
                                            if (binding9 != null) {
                                                binding9.timelineView.previousWeek();
                                                return Unit.INSTANCE;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    });

                                    YszxStatisticsFragmentBinding binding9 = this.binding;
                                    if (binding9 != null) {
                                        binding9.timelineView.setOnDateSelectedListener(new Function2<String, List<? extends StatisticsListEntity>, Unit>() {
                                            @Override
                                            public final Unit invoke(String str, List<? extends StatisticsListEntity> list) {
                                                String date = str;
                                                List<? extends StatisticsListEntity> records = list;
                                                Intrinsics.checkNotNullParameter(date, "date");
                                                Intrinsics.checkNotNullParameter(records, "records");

                                                // The records come from the timeline view, so the
                                                // day totals can be worked out without reading
                                                // statisticsItems.
                                                YszxStatisticsFragment.this.showTimelineForDate(date, records);
                                                return Unit.INSTANCE;
                                            }
                                        });
                                        YszxStatisticsFragmentBinding binding10 = this.binding;
                                        if (binding10 != null) {
                                            binding10.timelineView.setOnRecordClicked(new Function2<String, List<? extends StatisticsListEntity>, Unit>() {
                                                @Override
                                                public final Unit invoke(String str, List<? extends StatisticsListEntity> list) {
                                                    String dateStr = str;
                                                    List<? extends StatisticsListEntity> records = list;
                                                    Intrinsics.checkNotNullParameter(dateStr, "date");
                                                    Intrinsics.checkNotNullParameter(records, "records");

                                                    // Opens the punch screen for the tapped date; the
                                                    // records list is not passed on.
                                                    YszxStatisticsFragment.this.getRouter().navigate("/module_flavors/punch", MapsKt.mapOf(TuplesKt.to("date", dateStr)));
                                                    return Unit.INSTANCE;
                                                }
                                            });
                                            YszxStatisticsFragmentBinding binding11 = this.binding;
                                            if (binding11 != null) {
                                                binding11.timelineGrid.setOnPunchIconClickListener(new Function2<String, Boolean, Unit>() {
                                                    @Override
                                                    public final Unit invoke(String str, Boolean bool) {
                                                        String dateStr = str;
                                                        boolean z = bool.booleanValue();
                                                        Intrinsics.checkNotNullParameter(dateStr, "dateStr");

                                                        // Navigates only when the flag is false; a true flag
                                                        // does nothing here.
                                                        if (!z) {
                                                            YszxStatisticsFragment.this.getRouter().navigate("/module_flavors/punch", MapsKt.mapOf(TuplesKt.to("date", dateStr)));
                                                        }
                                                        return Unit.INSTANCE;
                                                    }
                                                });
                                                return;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Pushes the current per-date entities to the timeline view. It is called right after
     * setupTimeline in each timeline-mode rebuild.
     */
    private final void renderTimeline() {
        YszxStatisticsFragmentBinding binding = this.binding;
        if (binding != null) {
            binding.timelineView.setDayData(this.entitiesByDate);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Shows one day's totals in the timeline header: it closes any detail, sets the date with its
     * weekday, counts the records and sums their durations after toMinutes.
     */
    private final void showTimelineForDate(String date, List<? extends StatisticsListEntity> records) {
        hideTimelineDetail();
        YszxStatisticsFragmentBinding binding = this.binding;
        if (binding != null) {
            binding.tvTlDate.setText(formatDateWithWeekday(date));
            int totalRecords = records.size();
            int totalMinutes = 0;
            for (StatisticsListEntity record : records) {

                StatsAdapter.DurationFormatter durationFormatter = StatsAdapter.Companion;
                Integer actual_focus_duration = record.getActual_focus_duration();
                // Same duration fallback as elsewhere: actual_focus_duration if present, otherwise
                // focus_duration, otherwise 0.
                int minutes = actual_focus_duration != null ? actual_focus_duration.intValue() : 0;
                if (actual_focus_duration == null) {
                    Integer focus_duration = record.getFocus_duration();
                    minutes = focus_duration != null ? focus_duration.intValue() : 0;
                }
                totalMinutes += durationFormatter.toMinutes(minutes);
            }
            final YszxStatisticsFragmentBinding binding2 = this.binding;
            if (binding2 != null) {
                binding2.tvTlCount.setText("自习次数: " + totalRecords + "次");
                final YszxStatisticsFragmentBinding binding3 = this.binding;
                if (binding3 != null) {
                    // A single day uses formatDuration, while the weekly total uses
                    // formatDurationText.
                    binding3.tvTlDuration.setText("自习时长: " + StatsAdapter.Companion.formatDuration(totalMinutes * 60));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Sums up one date in the list header by filtering statisticsItems on the exact yyyy-MM-dd
     * text, counting the matches and adding up toMinutes of their durations. A null date means
     * today. The list rows themselves are not changed.
     */
    private final void showListForDate(String date) {
        final String str;

        if (date == null) {
            str = todayString();
        } else {
            str = date;
        }

        final List<StatisticsItem> allItems = this.statisticsItems;

        final List<StatisticsItem> items = new ArrayList<StatisticsItem>();
        for (final StatisticsItem item : allItems) {
            // Plain string equality, so dates must share the exact yyyy-MM-dd form that
            // toStatisticsItem produces.
            if (Intrinsics.areEqual(item.getDate(), str)) {
                items.add(item);
            }
        }
        int count = items.size();
        int totalMinutes = 0;
        for (final StatisticsItem item : items) {
            totalMinutes += StatsAdapter.Companion.toMinutes(item.getDuration());
        }
        final YszxStatisticsFragmentBinding binding = this.binding;
        if (binding != null) {
            binding.tvListDate.setText(formatDateWithWeekday(str));
            final YszxStatisticsFragmentBinding binding2 = this.binding;
            if (binding2 != null) {
                binding2.tvListCount.setText("自习次数: " + count + "次");
                final YszxStatisticsFragmentBinding binding3 = this.binding;
                if (binding3 != null) {
                    // The minute total is multiplied by 60 before formatDuration, matching the day
                    // totals in showTimelineForDate.
                    binding3.tvListDuration.setText("自习时长: " + StatsAdapter.Companion.formatDuration(totalMinutes * 60));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Rebuilds every derived collection from statisticsItems: list rows grouped by date, per-date
     * entity lists with their lookup keys, and a start-time sort of each entity list. It then
     * rebuilds the list and, in timeline mode, the timeline.
     */
    private final void rebuildAdapterData() {
        // All three are cleared first, so an empty statisticsItems leaves them empty, and deleted
        // items disappear from every view.
        this.adapterItems.clear();
        this.entitiesByDate.clear();
        this.itemsByKey.clear();

        // group items by date, keeping first-seen order
        Map<String, List<StatisticsItem>> groups = new LinkedHashMap<String, List<StatisticsItem>>();
        for (StatisticsItem statisticsItem : this.statisticsItems) {
            String key = statisticsItem.getDate();
            List<StatisticsItem> group = groups.get(key);
            if (group == null) {
                group = new ArrayList<StatisticsItem>();
                groups.put(key, group);
            }
            group.add(statisticsItem);
        }

        // Reverse string order on yyyy-MM-dd keys puts the latest date first, because zero-padded
        // year, month and day compare as text the same way they compare as dates.
        for (Map.Entry<String, List<StatisticsItem>> item : MapsKt.toSortedMap(groups, new ReverseStringComparator<>()).entrySet()) {
            final String date = item.getKey();
            final List<StatisticsItem> items = item.getValue();

            Intrinsics.checkNotNullExpressionValue(date, "date");
            this.adapterItems.add(new DateHeaderItem(date));

            Intrinsics.checkNotNullExpressionValue(items, "items");
            // sortedWith returns a new list, so statisticsItems itself is not reordered; within a
            // date the rows run newest first.
            final List<StatisticsItem> dayItems = CollectionsKt.sortedWith(items, new ReverseItemTimeComparator<>());

            this.adapterItems.addAll(dayItems);
        }

        List<StatisticsItem> allItems = this.statisticsItems;

        // Items without an entity stay in the list rows but get no timeline entry and no key.
        for (final StatisticsItem item : allItems) {
            StatisticsListEntity entity = item.getEntity();
            if (entity != null) {
                Map<String, List<StatisticsListEntity>> dayMap = this.entitiesByDate;
                String date = item.getDate();
                List<StatisticsListEntity> dayList = dayMap.get(date);

                if (dayList == null) {
                    dayList = new ArrayList<StatisticsListEntity>();
                    dayMap.put(date, dayList);
                }
                dayList.add(entity);

                // put overwrites, so of two items with the same key only the last one in
                // statisticsItems can be found by key.
                this.itemsByKey.put(keyFor(item.getDate(), entity), item);
            }
        }

        for (final List<StatisticsListEntity> dayEntities : this.entitiesByDate.values()) {
            if (dayEntities.size() > 1) {

                // Timeline lists run oldest first, the opposite of the list rows. Start times that
                // cannot be parsed sort as 0, ahead of every parsed time after the epoch.
                CollectionsKt.sortWith(dayEntities, new Comparator<StatisticsListEntity>() {
                    @Override
                    public final int compare(StatisticsListEntity first, StatisticsListEntity second) {
                        Long sa = parseStartTime(first.getStart_time());
                        Long sb = parseStartTime(second.getStart_time());

                        return ComparisonsKt.compareValues(sa == null ? 0L : sa, sb != null ? sb : 0L);
                    }
                });
            }
        }

        // setupList runs after the rows are complete, so the new adapter and the empty-state check
        // see the finished data.
        setupList();

        if (this.timelineMode) {
            setupTimeline();
            renderTimeline();
        }
    }

    /**
     * Builds the key date_startMillis_goal_duration. It uses 0 for a start that cannot be parsed,
     * an empty goal for null, and the same duration fallback as elsewhere. For example, date D, a
     * start parsed to 1000 ms, no goal and an actual duration of 25 give D_1000__25. Records that
     * differ only in label or focus_duration can share a key.
     */
    private final String keyFor(String date, StatisticsListEntity entity) {
        Long timeMillis = parseStartTime(entity.getStart_time());
        long t = timeMillis == null ? 0L : timeMillis;

        // The duration is taken without clamping, so a negative value appears in the key as
        // written.
        Integer duration = entity.getActual_focus_duration();
        if (duration == null) {
            duration = entity.getFocus_duration();
            duration = duration == null ? 0 : duration;
        }

        int d = duration;
        String goal = entity.getGoal();
        String g = goal == null ? "" : goal;

        return date + '_' + t + '_' + g + '_' + d;
    }
}

/*
 * Renders a mixed list in which DateHeaderItem entries become date header rows and every other
 * entry becomes a statistics row, and passes taps to two callbacks the caller supplies.
 * getItemViewType and onCreateViewHolder agree on type 0 for headers and 1 for everything else,
 * and onBindViewHolder picks its branch by holder class. Item rows show a title, a formatted
 * duration, a time range and an icon looked up in SupplementCatalog by an id parsed from the
 * entity's icon string. DurationFormatter, reached through the static Companion field, holds the
 * minute and hour formatting.
 */
package com.jz.yunszixi.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jz.yunszixi.R;
import com.jz.yunszixi.data.SupplementCatalog;
import com.jz.yunszixi.data.IconItem;
import com.jz.yunszixi.databinding.YszxStatisticsListHeaderBinding;
import com.jz.yunszixi.databinding.YszxStatisticsListItemBinding;
import com.jz.yunszixi.network.yszx.data.StatisticsListEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class StatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Named Companion but typed DurationFormatter; onBindViewHolder formats item durations through
     * it.
     */
    public static final DurationFormatter Companion = new DurationFormatter(null);
    /**
     * The caller's list itself, cast without checks, so its elements must be DateHeaderItem or
     * StatisticsItem to match the casts in onBindViewHolder.
     */
    private final List<Object> items;
    private final Function1<StatisticsItem, Unit> onItemClick;
    private final Function1<String, Unit> onHeaderClick;

    public StatsAdapter(List<?> data, Function1<? super StatisticsItem, Unit> onItemClick, Function1<? super String, Unit> onHeaderClick) {
        this.items = (List<Object>) data;
        this.onItemClick = (Function1<StatisticsItem, Unit>) onItemClick;
        this.onHeaderClick = (Function1<String, Unit>) onHeaderClick;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any element that is not a DateHeaderItem is treated as a statistics row and cast to
        // StatisticsItem when bound.
        return items.get(position) instanceof DateHeaderItem ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            final DateHeaderItem header = (DateHeaderItem) items.get(position);
            final HeaderViewHolder h = (HeaderViewHolder) holder;
            h.getBinding().tvHeaderDate.setText(header.getDate());
            // Listeners are replaced on every bind, so a recycled row always reports the entry it
            // currently shows.
            h.getBinding().getRoot().setOnClickListener(view -> onHeaderClicked(StatsAdapter.this, header, view));
            return;
        }
        if (holder instanceof ItemViewHolder) {
            final StatisticsItem item = (StatisticsItem) items.get(position);
            final ItemViewHolder h = (ItemViewHolder) holder;
            h.getBinding().tvTitle.setText(item.getTitle());
            h.getBinding().tvDuration.setText(Companion.formatDuration(item.getDuration()));

            h.getBinding().tvTimeRange.setText(item.getTimeRange());

            // The icon id is the first non-blank entry of the "id,color" string, 1 by default
            StatisticsListEntity entity = item.getEntity();
            int iconId;
            // A null entity or a null icon string falls straight to id 1.
            if ((entity == null ? null : entity.getIcon()) != null) {
                List<String> parts = new ArrayList<>();
                // The -1 limit keeps trailing empty entries, and the filter below drops blank
                // entries. For example, "3,#F7EBD9" yields ["3","#F7EBD9"], and the id becomes 3.
                for (String part : entity.getIcon().split(",", -1)) {
                    if (!StringsKt.isBlank(part)) {
                        parts.add(part);
                    }
                }
                // If every entry is blank, for example ",", the id also falls back to 1.
                iconId = !parts.isEmpty() ? Integer.parseInt(parts.get(0)) : 1;
            } else {
                iconId = 1;
            }
            SupplementCatalog catalog = SupplementCatalog.INSTANCE;
            final List<IconItem> list = catalog.getAll();
            IconItem iconItem = null;
            // Linear search for the first catalog entry whose id matches; no match leaves iconItem
            // null.
            for (IconItem icon : list) {
                if (icon.getId() == iconId){
                    iconItem = icon;
                    break;
                }
            }
            if (iconItem != null){
                h.getBinding().ivIcon.setImageResource(iconItem.getIconRes());
            }else {
                // With no catalog match, the fallback drawable is shown with its colour filter
                // cleared.
                h.getBinding().ivIcon.setImageResource(R.drawable.yszx_punch_item_left);
                h.getBinding().ivIcon.setColorFilter(null);
            }



            // Replaced on each bind as for headers, but the callback receives the whole
            // StatisticsItem, not a string.
            holder.itemView.setOnClickListener(view -> onItemClicked(StatsAdapter.this, item, view));
            return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 0 builds an item row, which matches getItemViewType returning 1.
        if (viewType == 0) {
            YszxStatisticsListHeaderBinding binding = YszxStatisticsListHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);


            return new HeaderViewHolder(binding);
        }
        YszxStatisticsListItemBinding binding2 = YszxStatisticsListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);


        return new ItemViewHolder(binding2);
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        private final YszxStatisticsListItemBinding binding;

        public ItemViewHolder(YszxStatisticsListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final YszxStatisticsListItemBinding getBinding() {
            return binding;
        }
    }

    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final YszxStatisticsListHeaderBinding binding;

        public HeaderViewHolder(YszxStatisticsListHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final YszxStatisticsListHeaderBinding getBinding() {
            return binding;
        }
    }

    public static final class DurationFormatter {
        private DurationFormatter() {
        }

        /**
         * Returns whole minutes, at least 1 for positive input. For
         * example, 150 gives 2 and 30 gives 1.
         */
        public final int toMinutes(int seconds) {
            if (seconds <= 0) {
                return 0;
            }
            return Math.max(seconds / 60, 1);
        }

        /**
         * Floors to whole minutes with a minimum of 1 for positive input, then splits at 60. For
         * example, 30 gives "1分钟" and 3725 gives "1小时2分钟"; zero or negative input gives "0分钟".
         */
        public final String formatDurationText(int seconds) {
            if (seconds <= 0) {
                return "0分钟";
            }
            int totalMinutes = Math.max(seconds / 60, 1);
            if (totalMinutes >= 60) {
                int hours = totalMinutes / 60;
                int minutes = totalMinutes % 60;
                return hours + "小时" + minutes + "分钟";
            }
            return totalMinutes + "分钟";
        }

        /**
         * Takes the marker only to reach the private constructor; the Companion field passes null.
         */
        public DurationFormatter(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Past the early return seconds is positive, so the lower bound is 1 and the text matches
         * formatDurationText. For example, 59 gives "1分钟", where PunchRecordAdapter's
         * formatDuration shows "0分钟".
         */
        public final String formatDuration(int seconds) {
            if (seconds <= 0) {
                return "0分钟";
            }
            int totalMinutes = Math.max(seconds / 60, seconds > 0 ? 1 : 0);
            if (totalMinutes >= 60) {
                int hours = totalMinutes / 60;
                int minutes = totalMinutes % 60;
                return hours + "小时" + minutes + "分钟";
            }
            return totalMinutes + "分钟";
        }
    }




       /**
        * Forwards the bound item to the onItemClick callback given to the constructor.
        */
       private static void onItemClicked(StatsAdapter adapter, StatisticsItem item, View v) {
        adapter.onItemClick.invoke(item);
    }
    /**
     * Forwards only the header's date string to onHeaderClick.
     */
    private static void onHeaderClicked(StatsAdapter adapter, DateHeaderItem header, View v) {
        adapter.onHeaderClick.invoke(header.getDate());
    }
}

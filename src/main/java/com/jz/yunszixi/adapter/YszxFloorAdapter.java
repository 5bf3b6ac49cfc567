/*
 * Lists the classrooms of one floor, each row showing the class name and a count followed by a
 * fixed suffix. A tapped row looks up its item by position and passes the item and that position
 * to the click listener. When the item is missing or the listener is null, nothing happens, and
 * the no-argument constructor always leaves the listener null. The listener is read through
 * getItemClickListener at click time rather than captured in the lambda.
 */
package com.jz.yunszixi.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jz.yunszixi.R;
import com.jz.yunszixi.data.YszxClassroomEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class YszxFloorAdapter extends BaseQuickAdapter<YszxClassroomEntity, BaseViewHolder> {
    private Function2<? super YszxClassroomEntity, ? super Integer, Unit> itemClickListener;

    public YszxFloorAdapter(Function2<? super YszxClassroomEntity, ? super Integer, Unit> itemClickListener) {
        super(R.layout.yszx_item_floor, null);
        this.itemClickListener = itemClickListener;
        
        // Registered once in the constructor; the adapter dispatches row clicks through it, so
        // convert needs no per-row listener.
        setOnItemClickListener((adapter, view, position) -> {
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            Intrinsics.checkNotNullParameter(view, "view");
            YszxClassroomEntity itemData = getItem(position);
            if (itemData != null) {
                Function2<? super YszxClassroomEntity, ? super Integer, Unit> listener = getItemClickListener();
                if (listener != null) {
                    listener.invoke(itemData, position);
                }
            }
        });
    }

    public YszxFloorAdapter() {
        this(null);
    }

    @Override
    protected void convert(BaseViewHolder helper, YszxClassroomEntity item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");

        String className = item.getClassName();
        // A null class name is shown as an empty string rather than "null".
        helper.setText(R.id.tv_classroom_name, (className == null) ? "" : className);
        // The live count from floorInfo; a classroom with nobody in it shows 0.
        Integer count = item.getCount();
        // For example, a count of 12 shows "12" followed by the suffix.
        helper.setText(R.id.tv_classroom_count, ((count == null) ? 0 : count) + "人学习");
    }

    /**
     * The field is declared with wildcard types; the cast narrows it to the concrete Function2
     * type that callers pass.
     */
    public final Function2<YszxClassroomEntity, Integer, Unit> getItemClickListener() {
        return (Function2<YszxClassroomEntity, Integer, Unit>) this.itemClickListener;
    }
}

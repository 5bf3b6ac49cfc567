/*
 * Binds each Building's name and icon into a yszx_item_building row, and reports a tapped row by
 * passing its Building to onItemClick, which must be non-null because it is invoked directly.
 */
package com.jz.yunszixi.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jz.yunszixi.R;
import com.jz.yunszixi.data.Building;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BuildingAdapter extends BaseQuickAdapter<Building, BaseViewHolder> {
    private Function1<Building, Unit> onItemClick;


    @Override
    protected void convert(BaseViewHolder helper, Building item) {
        helper.setText(R.id.tv_building_name, item.getName());
        helper.setImageResource(R.id.iv_building_icon, item.getIconRes());
        // The listener is replaced on every bind, so a recycled row always reports the item it
        // currently shows.
        helper.itemView.setOnClickListener(v->onItemClick.invoke(item));
    }

    public BuildingAdapter(Function1<Building, Unit> onItemClick) {
        super(R.layout.yszx_item_building, null);
        this.onItemClick = onItemClick;
    }
}

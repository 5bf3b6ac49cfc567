/*
 * Lists selectable sound entries and marks one row as selected through the selectedPosition field.
 * A full bind sets the name, the image and the selection marker and border. The image is a Glide
 * load, except for the entry whose name equals the literal, which gets a fixed drawable. A bind
 * with the "select" payload refreshes only the marker and border. setSelectedPosition only stores
 * the index, so affected rows must be rebound before the change shows.
 */
package com.jz.yunszixi.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jz.yunszixi.R;
import com.jz.yunszixi.data.YszxAudioEntity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class YszxSelectMusicAdapter extends BaseQuickAdapter<YszxAudioEntity, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is drawn as selected until another index is set; it is
     * compared with each holder's adapter position.
     */
    private int selectedPosition;

    public YszxSelectMusicAdapter() {
        super(R.layout.yszx_item_select_music, null);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, YszxAudioEntity yszxAudioEntity) {
        baseViewHolder.setVisible(R.id.tv_select,selectedPosition  == baseViewHolder.getAdapterPosition());
        baseViewHolder.setText(R.id.tv_music_name, yszxAudioEntity.getName());
        if (!Intrinsics.areEqual(yszxAudioEntity.getName(), "无声音") ) {

                Glide.with(getContext()).load(yszxAudioEntity.getImageRes())
                        .into((ImageView) baseViewHolder.getView(R.id.iv_img));

        }else {
            baseViewHolder.setImageResource(R.id.iv_img, R.drawable.yszx_icon_no_music);
        }
        // For example, with selectedPosition 2 only the row at position 2 gets the 0e91d7 border
        // and a visible tv_select; every other row gets the d2dfe6 border.
        baseViewHolder.setBackgroundResource(R.id.root_view, selectedPosition == baseViewHolder.getAdapterPosition() ? R.drawable.shape_white_border_0e91d7_r10 : R.drawable.shape_white_border_d2dfe6_r10);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, YszxAudioEntity yszxAudioEntity, List<? extends Object> list) {
        super.convert(baseViewHolder, yszxAudioEntity, list);
        if (list.isEmpty()) {
            return;
        }
        Object first = list.get(0);
        // Only the first payload is checked; any other payload leaves the row as it is, and the
        // name and image are never touched here.
        if (Intrinsics.areEqual(first, "select")) {
            baseViewHolder.setVisible(R.id.tv_select, selectedPosition == baseViewHolder.getAdapterPosition());
            baseViewHolder.setBackgroundResource(R.id.root_view, selectedPosition == baseViewHolder.getAdapterPosition()  ? R.drawable.shape_white_border_0e91d7_r10 : R.drawable.shape_white_border_d2dfe6_r10);
        }

    }

    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}

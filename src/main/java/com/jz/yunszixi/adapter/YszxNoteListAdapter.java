/*
 * Binds note entities into rows of the yszx_item_note_list layout, filling title, content and
 * creation time, and showing a circle-cropped image only when the note has a file path. The
 * constructor fixes the row layout and registers the edit icon for child clicks, then convert runs
 * for every row that is bound.
 */
package com.jz.yunszixi.adapter;

import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jz.yunszixi.R;
import com.jz.yunszixi.cache.DateFormatter;
import com.jz.yunszixi.data.YszxNoteEntity;

public final class YszxNoteListAdapter extends BaseQuickAdapter<YszxNoteEntity, BaseViewHolder> {

    public YszxNoteListAdapter() {
        super(R.layout.yszx_item_note_list, null);
        // Registers iv_edit as a child-click target before any row is created, so taps on it
        // reach the adapter's child-click listener.
        addChildClickViewIds(R.id.iv_edit);
    }

    @RequiresApi(Build.VERSION_CODES.O)
    @Override
    protected void convert(BaseViewHolder baseViewHolder, YszxNoteEntity yszxNoteEntity) {
        baseViewHolder.setText(R.id.tv_title, yszxNoteEntity.getTitle());
        baseViewHolder.setText(R.id.tv_content, yszxNoteEntity.getContent());
        // Rows are recycled, so both branches must set iv_img's visibility; without the else
        // branch a note with no path would keep the previous row's image.
        if (!TextUtils.isEmpty(yszxNoteEntity.getFilePath())) {
            baseViewHolder.setGone(R.id.iv_img, false);
            // Glide shows the placeholder drawable while the load runs and applies the circle crop
            // to the loaded image.
            Glide.with(getContext())
                    .load(yszxNoteEntity.getFilePath())
                    .apply(RequestOptions.circleCropTransform()
                    .placeholder(R.drawable.yszx_user_default))
                    .into((ImageView) baseViewHolder.getView(R.id.iv_img));
        }else {
            baseViewHolder.setGone(R.id.iv_img, true);
        }
        // The creation time is formatted with a fixed year-month-day hour:minute pattern, so every
        // row shows the same layout of date and time.
        baseViewHolder.setText(R.id.tv_time, DateFormatter.INSTANCE.formatTime(yszxNoteEntity.getCreateTime(), "yyyy-MM-dd HH:mm"));
    }
}

/*
 * Shows classroom seats in a grid. A seat whose uid is exactly 0 is drawn as empty, with a tip
 * text, a seat icon and a white rounded background. Any other seat, including one whose uid is
 * null, is drawn as taken. A taken seat shows an avatar chosen from MediaCatalog by focus_img and
 * a masked nick name. Occupancy is read from getData() at the holder's adapter position, while the
 * avatar and name come from the bound item.
 */
package com.jz.yunszixi.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jz.yunszixi.R;
import com.jz.yunszixi.cache.MediaCatalog;
import com.jz.yunszixi.cache.PhoneMasker;
import com.jz.yunszixi.network.yszx.data.ClassRoomListEntity;

public final class YszxClassroomAdapter extends BaseQuickAdapter<ClassRoomListEntity, BaseViewHolder> {
    public YszxClassroomAdapter() {
        super(R.layout.yszx_item_classroom, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassRoomListEntity item) {
        int position = helper.getAdapterPosition();
        ClassRoomListEntity seat = getData().get(position);
        boolean isNotFull = seat != null && seat.getUid() != null && seat.getUid() == 0;
        if (!isNotFull) {
            helper.setVisible(R.id.iv_role, true)
                    .setVisible(R.id.tv_name, true)
                    .setVisible(R.id.tv_tips, false);

            // focus_img counts from 1, so focus_img 3 picks avatar index 2, and a null focus_img
            // picks index 0.
            String avatar = MediaCatalog.INSTANCE.getAvatarUrls().get( item.getFocus_img()==null?0:item.getFocus_img()-1);

            RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).load(avatar);
            requestBuilder.apply(RequestOptions.centerCropTransform());
            requestBuilder.into((ImageView) helper.getView(R.id.iv_role));

            String nickName = item.getNick_name();
            helper.setText(R.id.tv_name,PhoneMasker.INSTANCE.maskPhone(nickName, "****", false));

            helper.setImageResource(R.id.iv_class_item, R.drawable.yszx_classroom_checkitem_bg);
            // A color of 0 is fully transparent, which clears the white background an empty seat
            // may have left on a recycled row.
            helper.setBackgroundColor(R.id.cl_state, 0);
        } else {
            helper.setVisible(R.id.iv_role, false)
                    .setVisible(R.id.tv_name, false)
                    .setVisible(R.id.tv_tips, true);
            helper.setImageResource(R.id.iv_class_item, R.drawable.yszx_icon_classroom_position);
            helper.setBackgroundResource(R.id.cl_state, R.drawable.shape_white_r20);
        }
    }
}

package com.jz.yunszixi.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jz.yunszixi.R;
import com.jz.yunszixi.data.YszxTodoEntity;

public final class YszxTodoListAdapter extends BaseQuickAdapter<YszxTodoEntity, BaseViewHolder> {

    public YszxTodoListAdapter() {
        super(R.layout.yszx_item_todo_list, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, YszxTodoEntity yszxTodoEntity) {
        TextView tvStatus = baseViewHolder.getView(R.id.tv_name);

        // Any other state clears the flag, which a recycled row needs.
        tvStatus.setSelected(yszxTodoEntity.getState() == 1);


        tvStatus.setText(yszxTodoEntity.getName());

    }
}

/*
 * Shows one row per floor, each with a horizontally paging list of its classrooms backed by a new
 * YszxFloorAdapter. The constructor takes the building level, its display name and a click
 * callback. When a classroom in a floor row is tapped, ClassClickHandler builds a
 * YszxClassRoomPushEntity from the level, the floor row's item and the tapped classroom, then
 * passes it to onClassClick. The nested list's layout manager and snap helper are set up only on
 * first bind. The inner adapter and its click handler are recreated on every bind, so a recycled
 * row never reports an earlier floor.
 */
package com.jz.yunszixi.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jz.yunszixi.R;
import com.jz.yunszixi.data.YszxClassRoomPushEntity;
import com.jz.yunszixi.data.YszxClassroomEntity;
import com.jz.yunszixi.data.YszxFloorEntity;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class YszxMultiFloorParentAdapter extends BaseQuickAdapter<YszxFloorEntity, BaseViewHolder> {
    private final Function1<YszxClassRoomPushEntity, Unit> onClassClick;
    private final String levelName;
    private final int level;

    public YszxMultiFloorParentAdapter(int level, String levelName, Function1<? super YszxClassRoomPushEntity, Unit> onClassClick) {
        super(R.layout.yszx_item_multi_floor_parent, null);
        Intrinsics.checkNotNullParameter(levelName, "levelName");
        Intrinsics.checkNotNullParameter(onClassClick, "onClassClick");
        this.level = level;
        this.levelName = levelName;
        this.onClassClick = (Function1<YszxClassRoomPushEntity, Unit>) onClassClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, YszxFloorEntity item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        helper.setText(R.id.tv_floor_name, item.getFloorName());
        RecyclerView view = helper.getView(R.id.rv_classes);
        // 首次绑定时设置横向布局和分页吸附
        if (view.getLayoutManager() == null) {
            view.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            SnapHelper snapHelper = new PagerSnapHelper();
            // attachToRecyclerView throws IllegalStateException if the RecyclerView already has an
            // OnFlingListener, so any existing one is cleared first.
            view.setOnFlingListener(null);
            snapHelper.attachToRecyclerView(view);
        }
        // 设置适配器
        final class ClassClickHandler extends Lambda implements Function2 {
            ClassClickHandler() {
                super(2);
            }

            // Function2 实现 invoke 方法
            @Override
            public Object invoke(Object p1, Object p2) {
                onClassSelected((YszxClassroomEntity) p1, ((Number) p2).intValue());
                return Unit.INSTANCE;
            }
            /**
             * Reads the floor row's item captured at bind time, together with the outer adapter's
             * level, levelName and onClassClick.
             */
            public final void onClassSelected(YszxClassroomEntity classRoomInfo, int position) {
                Intrinsics.checkNotNullParameter(classRoomInfo, "classRoomInfo");
                YszxClassRoomPushEntity pushEntity = new YszxClassRoomPushEntity();
                YszxFloorEntity floorEntity = item;
                pushEntity.setLevel(level);
                pushEntity.setFloor(floorEntity.getFloor());
                // The combined name joins the level name and the floor name with a hyphen, for
                // example level "A" and floor "3F" give "A-3F".
                pushEntity.setFloorName(levelName + "-" + floorEntity.getFloorName());
                pushEntity.setClassid(classRoomInfo.getClassid());
                pushEntity.setClassName(classRoomInfo.getClassName());
                onClassClick.invoke(pushEntity);
            }
        }
        YszxFloorAdapter floorAdapter = new YszxFloorAdapter(new ClassClickHandler());
        view.setAdapter(floorAdapter);
        // The floor's class list is copied into a new mutable list before it is handed to the
        // inner adapter.
        floorAdapter.setList(CollectionsKt.toMutableList(item.getClassList()));
    }

}

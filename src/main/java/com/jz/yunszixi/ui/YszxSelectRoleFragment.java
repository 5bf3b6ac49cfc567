/*
 * Shows a two-column grid of avatar images and lets the user pick one as their role. On first show
 * the toolbar and grid are set up and the list is filled from MediaCatalog's avatar URLs. Tapping
 * a tile stores its position in RoleAdapter and repaints every tile's border. Confirm writes that
 * position to AppDataCache, posts an empty-string "updateRole" event on LiveEventBus and navigates
 * back. The binding created in onCreateView must exist before onFirstShow runs, because both setup
 * steps dereference it.
 */
package com.jz.yunszixi.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jz.yunszixi.R;
import com.jz.yunszixi.cache.AppDataCache;
import com.jz.yunszixi.cache.MediaCatalog;
import com.jz.yunszixi.databinding.YszxFragmentSelectRoleBinding;
import com.mm.pp.vv.ui.utils.CMBaseFragment;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

@Route(path = "/module_flavors/select_role")
public final class YszxSelectRoleFragment extends CMBaseFragment {

    /**
     * Filled by the generated ARouter injector from the "canBack" argument, and decides whether
     * the toolbar back button is visible.
     */
    @Autowired
    public boolean canBack;

    private YszxFragmentSelectRoleBinding binding;
    private final RoleAdapter roleAdapter = new RoleAdapter();
    public Map<Integer, View> viewCache = new LinkedHashMap<>();


    private final void setupListeners() {
        roleAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The new index must be stored first, because the rebind below compares each holder's
            // position against it. Rebinding every row means the old tile loses its highlight
            // without the old index being tracked.
            roleAdapter.setSelectedPosition(position);
            // the "update" payload only refreshes the selection border
            roleAdapter.notifyItemRangeChanged(0, roleAdapter.getItemCount(),
                    "update");
        });

        this.binding.confirmButton.setOnClickListener(view -> {
            // The grid position itself becomes the role, so confirming without any tap saves 0,
            // the first avatar.
            AppDataCache.INSTANCE.setRole(roleAdapter.getSelectedPosition());
            LiveEventBus
                    .get("updateRole")
                    .post("");
            getNavigator().back();
        });
    }

    private final void initViews() {
        YszxFragmentSelectRoleBinding binding = this.binding;
        Function0 onBackClick = new Function0() {
            @Override
            public Object invoke() {
                YszxSelectRoleFragment.this.getNavigator().back();
                return Unit.INSTANCE;
            }
        };

        binding.toolbar.setTitle("");
        binding.toolbar.setBackVisible(canBack);
        binding.toolbar.setOnBackClick(onBackClick);
        binding.recyclerView.setLayoutManager(
                new GridLayoutManager(requireContext(), 2));
        binding.recyclerView.setAdapter(roleAdapter);
        // Replaces the adapter data, and the positions in this list are the role values saved on
        // confirm.
        roleAdapter.setList(MediaCatalog.INSTANCE.getAvatarUrls());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching to the container, and the fragment framework adds
        // the returned root itself.
        YszxFragmentSelectRoleBinding inflate = YszxFragmentSelectRoleBinding.inflate(inflater, container, false);
        this.binding = inflate;
        return inflate.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
        this.initViews();
        this.setupListeners();
    }

    /**
     * Binds avatar URL strings to grid tiles, and each tile's background shows whether it sits at
     * the selected position.
     */
    public static final class RoleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        /**
         * Starts at 0, so the first tile is highlighted before any tap.
         */
        private int selectedPosition;

        public RoleAdapter() {
            super(R.layout.yszx_item_select_role, null);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, String item) {
            // For example, with selectedPosition 2 the holder at position 2 gets the blue-bordered
            // drawable and every other holder gets the white one.
            holder.setBackgroundResource(R.id.fl, this.selectedPosition == holder.getAbsoluteAdapterPosition() ? R.drawable.shape_a6defc_border_0e91d7_r10 : R.drawable.shape_white_border_d2dfe6_r10);
            Glide.with(this.getContext()).load(item)
                    .into((ImageView) holder.getView(R.id.iv_role));
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, String item, @NonNull List<?> payloads) {
            super.convert(helper, item, payloads);
            // Only a first payload equal to "update" repaints the border, and the image is not
            // reloaded on that pass. For any other payload only the super call runs.
            if(!payloads.isEmpty()&&payloads.get(0) instanceof String && Intrinsics.areEqual(payloads.get(0),"update"))
            {
                helper.setBackgroundResource(R.id.fl, this.selectedPosition == helper.getAbsoluteAdapterPosition() ? R.drawable.shape_a6defc_border_0e91d7_r10 : R.drawable.shape_white_border_d2dfe6_r10);

            }
        }

        public final int getSelectedPosition() {
            return selectedPosition;
        }

        public final void setSelectedPosition(int position) {
            this.selectedPosition = position;
        }
    }
}

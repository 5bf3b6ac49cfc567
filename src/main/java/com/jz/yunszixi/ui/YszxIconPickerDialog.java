/*
 * Shows a bottom sheet with two five-column icon grids, filled from SupplementCatalog's subjects
 * and hobbies, and reports one chosen icon. Each grid has its own IconPickerAdapter. A tap in
 * either grid goes back to the dialog, which stores the icon, highlights it in that grid and
 * clears the other grid, so only one grid shows a selection at a time. The adapters' selected
 * icons only control dimming. The confirm button reads the dialog's own selectedIcon and passes it
 * to the callback set through setCallback, then dismisses. Nothing is restored after recreation.
 */
package com.jz.yunszixi.ui;

import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jz.yunszixi.R;
import com.jz.yunszixi.data.IconItem;
import com.jz.yunszixi.data.SupplementCatalog;
import com.jz.yunszixi.databinding.YszxDialogIconPickerBinding;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class YszxIconPickerDialog extends DialogFragment {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    private YszxDialogIconPickerBinding _binding;

    private IconPickerAdapter courseAdapter;
    private IconPickerAdapter interestAdapter;
    /**
     * The icon reported on confirm: the last one tapped in either grid. It is null until the first
     * tap, and then confirm only dismisses.
     */
    private IconItem selectedIcon;
    /**
     * Set only through setCallback and may stay null, in which case confirm just closes the
     * dialog.
     */
    private Function1<? super IconItem, Unit> onIconSelected;

    public static final void setCallback(YszxIconPickerDialog dialog, Function1<? super IconItem, Unit> callback) {
        dialog.onIconSelected = callback;
    }

    /**
     * Non-null only between onCreateView and onDestroyView, so it must only be used while the view
     * exists.
     */
    private YszxDialogIconPickerBinding getBinding() {
        return _binding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog the system restores has lost the caller's callback, so it closes.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _binding = YszxDialogIconPickerBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding here keeps the fragment from holding the destroyed view hierarchy.
        _binding = null;
        clearViewCache();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The window exists by onStart, so the sheet is pinned to the bottom here. It is
                // sized full width with height wrapping the content. The transparent window
                // background leaves only the layout's own background visible.
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(attributes);
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SupplementCatalog supplementCatalog = SupplementCatalog.INSTANCE;

        // 设置科目图标适配器
        courseAdapter = new IconPickerAdapter(supplementCatalog.getSubjects(), icon -> {
            selectedIcon = icon;
            courseAdapter.setSelectedIcon(icon);
            interestAdapter.setSelectedIcon(null);
            return Unit.INSTANCE;
        });

        RecyclerView courseIconList = getBinding().courseIconList;
        // Five icons per row; rows grow with the catalog list.
        courseIconList.setLayoutManager(new GridLayoutManager(requireContext(), 5));
        courseIconList.setAdapter(courseAdapter);

        // 设置兴趣图标适配器
        interestAdapter = new IconPickerAdapter(supplementCatalog.getHobbies(), icon -> {
            selectedIcon = icon;
            interestAdapter.setSelectedIcon(icon);
            courseAdapter.setSelectedIcon(null);
            return Unit.INSTANCE;
        });

        RecyclerView interestIconList = getBinding().interestIconList;
        interestIconList.setLayoutManager(new GridLayoutManager(requireContext(), 5));
        interestIconList.setAdapter(interestAdapter);

        getBinding().closeButton.setOnClickListener(v -> dismissAllowingStateLoss());
        // With no icon chosen, confirm skips the callback and still dismisses.
        getBinding().confirmButton.setOnClickListener(v -> {
            IconItem icon = selectedIcon;
            if (icon != null) {
                Function1<? super IconItem, Unit> callback = onIconSelected;
                if (callback != null) {
                    callback.invoke(icon);
                }
            }
            dismissAllowingStateLoss();
        });
    }

    public void clearViewCache() {
        viewCache.clear();
    }

    public final class IconPickerAdapter extends RecyclerView.Adapter<IconPickerAdapter.IconViewHolder> {

        /**
         * This adapter's own selection, read by every bind to decide dimming. It is separate from
         * the dialog's selectedIcon and is cleared when the other grid is tapped.
         */
        private IconItem selectedIcon;
        private final List<IconItem> icons;
        private final Function1<? super IconItem, Unit> onItemClick;

        public IconPickerAdapter(List<IconItem> icons, Function1<? super IconItem, Unit> onItemClick) {
            this.icons = icons;
            this.onItemClick = onItemClick;
        }

        @Override
        public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.yszx_item_icon, parent, false);
            return new IconViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return icons.size();
        }

        @Override
        public void onBindViewHolder(IconViewHolder holder, int position) {
            holder.bind(icons.get(position));
        }

        /**
         * Refreshes only the previously selected row and the new one, found with indexOf, which
         * relies on IconItem equality; when the grid gains or loses its selection every row's
         * dimming changes, so all rows are refreshed. Passing null clears the selection.
         */
        public final void setSelectedIcon(IconItem icon) {
            IconItem oldSelected = selectedIcon;
            selectedIcon = icon;
            // Gaining or losing a selection changes every row's alpha. For example, null to icon A
            // dims all other rows to 0.6, so everything is re-bound. Switching from A to B keeps
            // the grid dimmed, so only the rows of A and B need a refresh.
            if ((oldSelected == null) != (icon == null)) {
                notifyDataSetChanged();
                return;
            }

            // 更新之前选中的项
            if (oldSelected != null) {
                int oldPosition = icons.indexOf(oldSelected);
                if (oldPosition >= 0) {
                    notifyItemChanged(oldPosition);
                }
            }

            // 更新新选中的项
            if (icon != null) {
                int newPosition = icons.indexOf(icon);
                if (newPosition >= 0) {
                    notifyItemChanged(newPosition);
                }
            }
        }

        /**
         * Looks up the three views once per inflated row; bind then reuses them as rows are
         * recycled.
         */
        public final class IconViewHolder extends RecyclerView.ViewHolder {
            private final FrameLayout iconBackground;
            private final ImageView iconImage;
            private final TextView nameText;

            public IconViewHolder(View itemView) {
                super(itemView);
                iconBackground = itemView.findViewById(R.id.fl_icon_bg);
                iconImage = itemView.findViewById(R.id.iv_icon);
                nameText = itemView.findViewById(R.id.tv_icon_name);
            }

            public final void bind(IconItem icon) {
                nameText.setText(icon.getName());
                iconImage.setImageResource(icon.getIconRes());

                // A fresh oval background is built on every bind.
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.OVAL);
                iconBackground.setBackground(drawable);

                IconItem current = selectedIcon;
                // Rows match the selection by getId, while setSelectedIcon finds rows with
                // indexOf. Alpha rule: with no selection every row is 1. With a selection, the
                // matching row is 1 and the others are 0.6.
                boolean isSelected = current != null && current.getId() == icon.getId();
                iconBackground.setAlpha(isSelected ? 1f : (selectedIcon != null ? 0.6f : 1f));
                iconImage.setAlpha(isSelected ? 1f : (selectedIcon != null ? 0.6f : 1f));

                // Setting the listener again on each bind makes a recycled row report the icon it
                // now shows.
                itemView.setOnClickListener(v -> onItemClick.invoke(icon));
            }
        }
    }
}

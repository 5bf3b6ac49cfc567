/*
 * Shows a dialog anchored to the bottom of the screen that lists the titles of
 * CdpBottomSelectedEntity items and reports which one the user taps. Callers go through show,
 * which puts the list in a serializable "list" argument, stores the callback in a field and adds
 * the dialog with an immediate commit. onViewCreated reads that argument into selectedList, fills
 * the lazily built AcxdBottomSelectedAdapter and wires the item and cancel clicks. onStart then
 * stretches the window across the screen at the bottom. A tap hands the chosen entity to the
 * callback, if one is set, and then dismisses; cancel only dismisses.
 */
package com.jz.yunszixi.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jz.yunszixi.R;
import com.jz.yunszixi.data.CdpBottomSelectedEntity;
import com.jz.yunszixi.databinding.CdpBottomsheetDialogBinding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CdpBottomSelectedDialog extends DialogFragment {
    public static final Companion Companion = new Companion(null);

    /**
     * Cleared in onDestroyView so no cached entry outlives the view it came from.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public void clearViewCache(){
        viewCache.clear();
    }
    public CdpBottomSelectedDialog() {
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog the system restores has lost the caller's callback, so it closes.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
         // viewBinding is assigned here and read in onViewCreated, which the fragment runs after
         // this method returns the root view.
         viewBinding = CdpBottomsheetDialogBinding.inflate(inflater, container, false);

        return viewBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Full screen width in pixels. Together with bottom gravity and wrap-content height, this
        // makes the dialog a full-width sheet whose height follows its content.
        int width = getResources().getDisplayMetrics().widthPixels;
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = width;
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);
                // A fully transparent window background leaves only the inflated layout visible,
                // not the default window background.
                Drawable mDrawable = new ColorDrawable(0x00000000);
                window.setBackgroundDrawable(mDrawable);
            }
            // Both the back button and touches outside the sheet close it without calling the item
            // callback.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
    }
    private  CdpBottomsheetDialogBinding viewBinding;
    private List<CdpBottomSelectedEntity> selectedList;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        // A missing bundle, a missing key or a value that is not a List leaves selectedList null,
        // and then no items are set on the adapter.
        Object objList = bundle == null ? null :bundle.getSerializable("list");
        selectedList = objList instanceof List ? (List<CdpBottomSelectedEntity>) objList : null;
        viewBinding.rvSelected.setAdapter(getAdapter());
        viewBinding.rvSelected.setLayoutManager(new LinearLayoutManager(requireContext()));
        if (selectedList != null){
            getAdapter().setList(selectedList);
        }
        getAdapter().notifyDataSetChanged();

        getAdapter().setOnItemClickListener((baseQuickAdapter, view1, position) -> {
           // The bounds check skips any position outside selectedList. The callback runs before
           // dismiss is called, and it is skipped when none was set.
           if (selectedList != null &&  position < selectedList.size()){
               Function1<? super CdpBottomSelectedEntity, Unit> callback = CdpBottomSelectedDialog.this.onItemSelected;
               if (callback != null){
                   callback.invoke(selectedList.get(position));
               }
               CdpBottomSelectedDialog.this.dismiss();
           }
        });


        viewBinding.tvCancel.setOnClickListener(v -> CdpBottomSelectedDialog.this.dismiss());
    }
    /**
     * The callback lives only in this field and not in the arguments, so a dialog recreated from
     * saved state closes itself in onCreate.
     */
    private Function1<? super CdpBottomSelectedEntity, Unit>  onItemSelected;

    public static final void setOnItemSelected(CdpBottomSelectedDialog dialog, Function1<? super CdpBottomSelectedEntity, Unit> onItemSelected) {
        dialog.onItemSelected = onItemSelected;
    }

    // The adapter is created on first access
    private final Lazy  adapter  = LazyKt.lazy(new Function0() {
        @Override
        public final Object invoke() {
            return new AcxdBottomSelectedAdapter();
        }
    });

    /**
     * Returns the same adapter instance on every call for this dialog, so the list and the click
     * listener set in onViewCreated sit on one object.
     */
    private AcxdBottomSelectedAdapter getAdapter(){
        return (AcxdBottomSelectedAdapter) adapter.getValue();
    }

    /** Companion.show under the static name Kotlin callers use. */
    public static void show(FragmentActivity activity, List<CdpBottomSelectedEntity> selectedList, Function1<? super CdpBottomSelectedEntity, Unit> onSelected) {
        Companion.show(activity, selectedList, onSelected);
    }

    public static final class Companion{
         private Companion() {
         }

         /**
          * Takes the marker only to reach the private constructor; the Companion field passes
          * null.
          */
         public Companion(DefaultConstructorMarker marker) {
             this();
         }

         public final void show(FragmentActivity activity, List<CdpBottomSelectedEntity> selectedList, Function1<? super CdpBottomSelectedEntity, Unit> onSelected){
              CdpBottomSelectedDialog dialog = new CdpBottomSelectedDialog();
            Bundle bundle = new Bundle();
            // Bundle.putSerializable needs a Serializable value. ArrayList is one, so any other
            // List is first copied into a new ArrayList. selectedList must not be null, because
            // the copy constructor throws NullPointerException on null.
            if (selectedList instanceof ArrayList) {
                bundle.putSerializable("list",  (Serializable)selectedList);
            }else {
                bundle.putSerializable("list", new ArrayList<>(selectedList));
            }
            dialog.setArguments(bundle);
            // The callback is set before the transaction, so it is in place when the dialog's
            // views are created.
            setOnItemSelected(dialog,onSelected);
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(dialog,CdpBottomSelectedDialog.class.getSimpleName());
            // Commits at once, even after the activity's state was saved, under a tag equal to the
            // class's simple name.
            ft.commitNowAllowingStateLoss();
         }


    }
    /**
     * One layout per row; only the title text is bound.
     */
    public final class AcxdBottomSelectedAdapter extends BaseQuickAdapter<CdpBottomSelectedEntity, BaseViewHolder> {
        public AcxdBottomSelectedAdapter() {
            super(R.layout.cdp_bottomsheet_item, null);
        }

        @Override
        protected void convert(BaseViewHolder holder, CdpBottomSelectedEntity item) {
            TextView tvTitle= (TextView) holder.getView(R.id.tv_title);
            tvTitle.setText(item.getTitle());
        }
    }
}

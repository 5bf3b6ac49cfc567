/*
 * Shows a full-width choice sheet anchored to the bottom of the screen with three actions, and
 * reports the user's choice to a caller-supplied callback as an integer. Companion.show, or the
 * static show, builds the dialog, assigns the callback field directly and adds the fragment at
 * once with commitNowAllowingStateLoss. The edit row reports 0, the delete row reports 1, and
 * cancel closes without reporting. Every click path ends in dismissAllowingStateLoss, and onStart
 * turns off back-press and outside-tap cancelling, so only these three rows close the sheet.
 */
package com.jz.yunszixi.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.jz.yunszixi.databinding.YszxDialogBottomEditBinding;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 底部弹出的编辑/删除选择弹窗。
 */
public final class YszxBottomEditDialog extends DialogFragment {

    /**
     * Listener is stored on the instance, not in arguments, so a fragment recreated by the system
     * has none and closes itself in onCreate.
     */
    public static final Companion Companion = new Companion();

    /**
     * Set in onCreateView before onViewCreated wires the click handlers, which read it.
     */
    private YszxDialogBottomEditBinding binding;
    /**
     * Receives 0 or 1 from the click handlers; when it is null, clicks only dismiss.
     */
    private Function1<? super Integer, Unit> listener;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public static final class Companion {
        private Companion() {
        }

        public final void show(FragmentActivity activity, Function1<? super Integer, Unit> callback) {
            YszxBottomEditDialog dialog = new YszxBottomEditDialog();
            dialog.listener = callback;
            // The transaction runs immediately and does not throw if the activity has already
            // saved its state; the simple class name serves as the fragment tag.
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .add(dialog, YszxBottomEditDialog.class.getSimpleName())
                    .commitNowAllowingStateLoss();
        }
    }

    /**
     * Bound to the delete row in onViewCreated, so 1 means delete.
     */
    private final void onPositiveClick(View view) {
        if (listener != null) {
            listener.invoke(1);
        }
        dismissAllowingStateLoss();
    }

    /**
     * Bound to the edit row in onViewCreated, so 0 means edit, whatever the method name suggests.
     */
    private final void onNegativeClick(View view) {
        if (listener != null) {
            listener.invoke(0);
        }
        dismissAllowingStateLoss();
    }

    private final void onCancelClick(View view) {
        dismissAllowingStateLoss();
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
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        YszxDialogBottomEditBinding binding = YszxDialogBottomEditBinding.inflate(inflater, container, false);
        this.binding = binding;
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window takes the full screen width in pixels and wraps its content height, pinned to
        // the bottom; the transparent window background leaves only the layout's own drawing
        // visible.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = screenWidth;
                params.gravity = Gravity.BOTTOM;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // The user cannot close the sheet with back or an outside touch, so every exit goes
            // through one of the three rows.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Row-to-code mapping: cancel reports nothing, edit reports 0 and delete reports 1.
        binding.tvCancel.setOnClickListener(v -> onCancelClick(v));
        binding.tvEdit.setOnClickListener(v -> onNegativeClick(v));
        binding.tvDelete.setOnClickListener(v -> onPositiveClick(v));
    }

    /** Kotlin callers reach Companion.show under this name. */
    public static void show(FragmentActivity activity, Function1<? super Integer, Unit> callback) {
        Companion.show(activity, callback);
    }

    /**
     * Empties the map; onDestroyView calls this.
     */
    public void clearViewCache() {
        viewCache.clear();
    }
}

/*
 * Shows a full-width, centred logout confirmation that the back key and outside taps cannot close,
 * so only its two buttons end it. Confirm passes 0 to the caller's callback and then dismisses,
 * while cancel only dismisses. The static show delegates to Companion.show, which stores the
 * callback in the new instance and adds the fragment at once through the activity's fragment
 * manager.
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

import com.jz.yunszixi.databinding.YszxDialogLogoutBinding;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class YszxLogoutDialog extends DialogFragment {
    public static final Companion Companion = new Companion();
    /**
     * Assigned in onCreateView, so it is set by the time onViewCreated wires the buttons.
     */
    private YszxDialogLogoutBinding binding;
    /**
     * Set only by Companion.show; it stays null on any other path, so confirm checks it before
     * calling.
     */
    private Function1<? super Integer, Unit> resultCallback;
    /**
     * Emptied in onDestroyView through clearViewCache.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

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
        YszxDialogLogoutBinding inflated = YszxDialogLogoutBinding.inflate(inflater, container, false);
        binding = inflated;
        return inflated.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Full screen width in pixels, so the window spans the display while its height follows
        // the layout.
        int width = getResources().getDisplayMetrics().widthPixels;
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = width;
                params.gravity = Gravity.CENTER;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
                // The transparent window background lets only the inflated layout's own drawing
                // show.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // Both calls off, so back and taps outside leave the dialog open.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.cancelText.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.confirmText.setOnClickListener(v -> {
            if (resultCallback != null) {
                // 0 is the only value this dialog ever reports.
                resultCallback.invoke(0);
            }
            // The callback runs before the dismissal, while the fragment is still attached.
            dismissAllowingStateLoss();
        });
    }

    /** Kotlin callers reach Companion.show under this name. */
    public static void show(FragmentActivity activity, Function1<? super Integer, Unit> callback) {
        Companion.show(activity, callback);
    }

    public void clearViewCache() {
        viewCache.clear();
    }

    public static final class Companion {
        /**
         * The private constructor leaves the static Companion field as its only instance.
         */
        private Companion() {}

        public final void show(FragmentActivity activity, Function1<? super Integer, Unit> callback) {
            YszxLogoutDialog dialog = new YszxLogoutDialog();
            dialog.resultCallback = callback;
            // commitNowAllowingStateLoss adds the dialog synchronously before show returns and
            // does not throw if the activity has already saved its state.
            activity.getSupportFragmentManager().beginTransaction()
                    .add(dialog, YszxLogoutDialog.class.getSimpleName())
                    .commitNowAllowingStateLoss();
        }
    }
}

/*
 * Shows a non-cancelable pause dialog that counts down five minutes as mm:ss and, when it closes
 * itself, tells the caller how many whole seconds of the pause passed. Companion.show builds the
 * dialog, stores the caller's callback on it and attaches it through the activity's fragment
 * manager. onCreateView stores the binding, and onViewCreated then starts the CountDownTimer whose
 * ticks write the label and elapsedMillis. The overridden dismissAllowingStateLoss is reached from
 * the close button or the timer's end; it hands elapsedMillis to the callback and cancels the
 * timer.
 */
package com.jz.yunszixi.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.jz.yunszixi.databinding.YszxDialogStudyPauseBinding;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class YszxStudyPauseDialog extends DialogFragment {

    public static final Companion Companion = new Companion(null);
    /**
     * 300_000 ms is five minutes, so the callback receives at most 300.
     */
    private static final long DEFAULT_AUTO_CLOSE_MILLIS = 300_000;
    private YszxDialogStudyPauseBinding binding;
    private final long autoCloseMillis;
    private CountDownTimer countDownTimer;
    /**
     * Takes the elapsed pause in whole seconds; while it is null, dismissal reports nothing.
     */
    private Function1<? super Long, Unit> dismissCallback;
    /**
     * Written by the timer on each tick and at the finish, and read when the dialog dismisses
     * itself.
     */
    private long elapsedMillis;
    public Map<Integer, View> viewCache;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The commit runs synchronously and is allowed even after the activity saved its state, so
         * the dialog is attached before show returns; the simple class name is the fragment tag.
         */
        public final void show(FragmentActivity activity, Function1<? super Long, Unit> callback) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            YszxStudyPauseDialog dialog = new YszxStudyPauseDialog();
            // The callback is held only on this instance. A dialog rebuilt through the no-argument
            // constructor has none and closes itself in onCreate.
            dialog.dismissCallback = callback;
            activity.getSupportFragmentManager()
                .beginTransaction()
                .add(dialog, YszxStudyPauseDialog.class.getSimpleName())
                .commitNowAllowingStateLoss();
        }
    }

    public YszxStudyPauseDialog() {
        autoCloseMillis = DEFAULT_AUTO_CLOSE_MILLIS;
        viewCache = new LinkedHashMap<>();
    }

    // Counts down the remaining pause time as mm:ss and closes the dialog when it runs out.
    private final void startAutoCloseTimer() {
        // Ticks every 1000 ms across autoCloseMillis; the timer is kept in a field so dismissal
        // and view teardown can cancel it.
        CountDownTimer countDownTimerStart = new CountDownTimer(this.autoCloseMillis, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors: 125_400 ms left gives 125 s, so 2 min and 5 s, shown as
                // 02:05, and elapsedMillis becomes 174_600.
                long seconds = millisUntilFinished / 1000;
                long minutes = seconds / 60;
                long secs = seconds % 60;
                String minPart = StringsKt.padStart(String.valueOf(minutes), 2, '0');
                String secPart = StringsKt.padStart(String.valueOf(secs), 2, '0');

                YszxDialogStudyPauseBinding binding = YszxStudyPauseDialog.this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.timerText.setText(minPart + ":" + secPart);
                // Updated only on ticks, so the reported time can lag by up to one tick interval.
                // An auto-close reports the full 300 s, set in onFinish.
                elapsedMillis = autoCloseMillis - millisUntilFinished;
            }

            @Override
            public void onFinish() {
                elapsedMillis = autoCloseMillis;
                // Goes through the override, so the full time reaches the callback; cancel then
                // runs on a timer that has already finished.
                YszxStudyPauseDialog.this.dismissAllowingStateLoss();
            }
        }.start();
        this.countDownTimer = countDownTimerStart;
    }

    // Reports the elapsed pause time in seconds before stopping the timer.
    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        Function1<? super Long, Unit> callback = this.dismissCallback;
        if (callback != null) {
            // Division drops the part second: 174_600 ms reports 174.
            callback.invoke(Long.valueOf(this.elapsedMillis / 1000));
        }
        // Throws if dismissal comes before onViewCreated has started the timer.
        CountDownTimer timer = this.countDownTimer;
        if (timer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("countDownTimer");
            throw null;
        }
        timer.cancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog the system restores has lost the caller's callback, so it closes.
        if (savedInstanceState != null) {
            // Calls the base method, not the override; the override would invoke no callback and
            // then throw, because countDownTimer is not set this early.
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        YszxDialogStudyPauseBinding bindingInflate = YszxDialogStudyPauseBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(bindingInflate, "it");
        this.binding = bindingInflate;
        return bindingInflate.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A screen closed without the dialog's own dismissal stops its countdown here.
        countDownTimer.cancel();
        clearViewCache();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Full display width in pixels, so the window spans the screen horizontally.
        int width = getResources().getDisplayMetrics().widthPixels;
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = width;
                params.gravity = Gravity.CENTER;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
                // With a transparent window background, only the inflated layout draws the
                // dialog's visible background.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // Back key and outside taps do not close it, which leaves the close button and the
            // countdown as the ways it closes itself, and both report through the callback.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Started here, after onCreateView stored the binding that onTick writes to.
        startAutoCloseTimer();
        YszxDialogStudyPauseBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Goes through the override, so a manual close also reports the elapsed time.
        binding.closeButton.setOnClickListener(view1 -> onCloseClick(this, view1));
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    private static final void onCloseClick(YszxStudyPauseDialog dialog, View it) {
        dialog.dismissAllowingStateLoss();
    }
}

/*
 * Shows a dialog with a vertical, wrapping wheel of 13 positions, each displayed as a multiple of
 * five minutes from 0 to 60, and reports the chosen minutes to a callback supplied by the caller.
 * The caller sets the callback through setCallback and may pass a starting value under the
 * "current_minutes" argument. onCreate reads that value, onViewCreated builds the wheel from it,
 * and the selection listener keeps selectedMinutes current. Confirm hands selectedMinutes to the
 * callback and closes; cancel or a tap outside just closes. onDestroyView drops the callback and
 * binding, so neither outlives the view.
 */
package com.jz.yunszixi.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.jz.yunszixi.databinding.YszxDialogRestDurationBinding;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import org.jaaksi.pickerview.adapter.NumericWheelAdapter;
import org.jaaksi.pickerview.widget.BasePickerView;
import org.jaaksi.pickerview.widget.DefaultCenterDecoration;
import org.jaaksi.pickerview.widget.PickerView;

public final class YszxRestDurationPicker extends DialogFragment {
    /**
     * Set in onCreateView and nulled in onDestroyView; read only through getBinding.
     */
    private YszxDialogRestDurationBinding binding;
    /**
     * Starting value in minutes from the "current_minutes" argument, 0 when absent.
     */
    private int initialMinutes = 0;
    /**
     * Minutes handed back on confirm, always a wheel position times 5.
     */
    private int selectedMinutes = 0;
    /**
     * Stays null until setCallback is called; confirm then only closes the dialog.
     */
    private Function1<? super Integer, Unit> onTimeSelected;
    public Map<Integer, View> viewCache;

    /**
     * Call this before the dialog is shown to receive the result; onDestroyView clears it again.
     */
    public static final void setCallback(YszxRestDurationPicker picker, Function1<? super Integer, Unit> callback) {
        picker.onTimeSelected = callback;
    }

    private YszxDialogRestDurationBinding getBinding() {
        YszxDialogRestDurationBinding currentBinding = this.binding;
        // Throws if called before onCreateView or after onDestroyView, when the binding is null.
        Intrinsics.checkNotNull(currentBinding);
        return currentBinding;
    }

    private void setClickListeners() {
        this.getBinding().cancelButton.setOnClickListener((v) -> {
            YszxRestDurationPicker.onCancelClick(YszxRestDurationPicker.this, v);
        });
        this.getBinding().confirmButton.setOnClickListener((v) -> {
            YszxRestDurationPicker.onConfirmClick(YszxRestDurationPicker.this, v);
        });
    }

    private static final void onConfirmClick(YszxRestDurationPicker picker, View view) {
        // May be null if no callback was set or the view was already destroyed; confirm then only
        // dismisses.
        Function1<? super Integer, Unit> callback = picker.onTimeSelected;
        if (callback != null) {
            callback.invoke(picker.selectedMinutes);
        }
        // dismissAllowingStateLoss does not throw if the host's state has already been saved.
        picker.dismissAllowingStateLoss();
    }

    private static final void onCancelClick(YszxRestDurationPicker picker, View view) {
        picker.dismissAllowingStateLoss();
    }

    // Each picker item stands for a 5-minute step.
    private static final CharSequence formatItem(BasePickerView pickerView, int position, CharSequence item) {
        // Example: item text "7" shows as "35"; text that is not an integer shows as "0".
        Integer intOrNull = StringsKt.toIntOrNull(item.toString());
        return String.valueOf((intOrNull == null ? 0 : intOrNull.intValue()) * 5);
    }

    private void setupPicker() {
        this.getBinding().picker.setOnTouchListener((v, event) -> {
            return YszxRestDurationPicker.onPickerTouch(v, event);
        });
        PickerView picker = this.getBinding().picker;
        // Positions 0 through 12, which formatItem and onItemSelected turn into 0 through 60
        // minutes.
        picker.setAdapter(new NumericWheelAdapter(0, 12));
        picker.setHorizontal(false);
        // Wraps around, so scrolling past 60 comes back to 0.
        picker.setIsCirculation(true);
        picker.setCanTap(false);
        // The library's own interception handling stays off; the touch listener set above handles
        // the parent instead.
        picker.setDisallowInterceptTouch(false);
        picker.setVisibleItemCount(5);
        picker.setTextSize(30, 24);
        picker.setFormatter((BasePickerView pickerView, int index, CharSequence srcText) -> {
            return YszxRestDurationPicker.formatItem(pickerView, index, srcText);
        });
        DefaultCenterDecoration centerDecoration = new DefaultCenterDecoration(this.requireContext());
        // Color value 0 is fully transparent, hiding the center lines; the zero shadow colours
        // below hide the shadows the same way.
        centerDecoration.setLineColor(0);
        picker.setCenterDecoration(centerDecoration);
        picker.setColor(Color.parseColor("#111111"), Color.parseColor("#B8B8B8"));
        picker.setShadowsColors(new int[]{0, 0, 0});
        // Rounds down to a 5-minute step and clamps into the wheel's range: 37 gives 7, 100 gives
        // 20 then 12 (60 minutes), -3 gives 0.
        int initialPosition = RangesKt.coerceIn(this.initialMinutes / 5, 0, 12);
        picker.setSelectedPosition(initialPosition);
        // Seeds the result from the shown position, so confirming without scrolling returns the
        // rounded value, e.g. 35 for a start of 37.
        this.selectedMinutes = initialPosition * 5;
        picker.setOnSelectedListener((BasePickerView pickerView, int position) -> {
            YszxRestDurationPicker.onItemSelected(YszxRestDurationPicker.this, pickerView, position);
        });
    }

    private static final void onItemSelected(YszxRestDurationPicker picker, BasePickerView pickerView, int position) {
        // Parses the adapter's item text rather than using the position; text that is not an
        // integer counts as 0.
        Object obj = pickerView.getAdapter().getItem(position);
        Integer intOrNull = StringsKt.toIntOrNull(obj.toString());
        picker.selectedMinutes = (intOrNull == null ? 0 : intOrNull.intValue()) * 5;
    }

    // Keeps the parent from intercepting touches while the picker is being scrolled.
    private static final boolean onPickerTouch(View v, MotionEvent event) {
        // DOWN and MOVE lock the parent; UP and CANCEL release it.
        // Returning false lets the picker itself still handle every event.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
        }
        // Any other action leaves the parent's interception state unchanged.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog the system restores has lost the caller's callback, so it closes.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        Bundle arguments = this.getArguments();
        // Without arguments or without the key, the wheel starts at 0.
        this.initialMinutes = arguments != null ? arguments.getInt("current_minutes", 0) : 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Created here and released in onDestroyView; setupPicker and setClickListeners reach it
        // through getBinding.
        this.binding = YszxDialogRestDurationBinding.inflate(inflater, container, false);
        ConstraintLayout root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the caller's callback along with the view, so the fragment keeps no reference to
        // it afterward.
        this.onTimeSelected = null;
        this.binding = null;
        this.clearViewCache();
    }

    @Override
    public void onStart() {
        super.onStart();
        int screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Transparent, so only the layout's own background shows.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                android.view.WindowManager.LayoutParams params = window.getAttributes();
                // Leaves 24dp on each side: on a 1080px-wide screen at density 3, 1080 - 144 =
                // 936px.
                params.width = screenWidth - (int) (48f * this.getResources().getDisplayMetrics().density);
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
                window.setAttributes(params);
            }

            dialog.setCancelable(true);
            // Tapping outside dismisses the dialog without calling the callback.
            dialog.setCanceledOnTouchOutside(true);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has set the binding, and needs requireContext for the center
        // decoration.
        this.setupPicker();
        this.setClickListeners();
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    public YszxRestDurationPicker() {
        super();
        // Created before any lifecycle call, so clearViewCache in onDestroyView never finds it
        // null.
        this.viewCache = new LinkedHashMap<>();
    }

}

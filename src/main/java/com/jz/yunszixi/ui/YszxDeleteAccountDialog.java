/*
 * Shows a full-width, centred prompt for deleting the account. Its confirm control passes 0 to a
 * caller-supplied callback and its close button only dismisses. Callers go through show, which
 * creates the fragment, stores the callback with setCallback and commits the add at once, even
 * after the activity's state was saved. onCreateView must set binding before onViewCreated wires
 * the two controls. onStart then sizes the window and blocks back-press and outside-touch
 * cancelling, so the two controls are the only way out.
 */
package com.jz.yunszixi.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.jz.yunszixi.databinding.YszxDialogDeleteAccountBinding;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 注销账号的提示弹窗
 */
public final class YszxDeleteAccountDialog extends DialogFragment {
    /**
     * Set in onCreateView and null before that; onViewCreated throws
     * UninitializedPropertyAccessException if it is still null.
     */
    private YszxDialogDeleteAccountBinding binding;
    /**
     * May be null, in which case confirm only dismisses; when set it always receives 0.
     */
    private Function1<? super Integer, Unit> callback;

    private static final void onCancelClick(YszxDeleteAccountDialog dialog, View it){
        Intrinsics.checkNotNullParameter(dialog,"this$0");
        dialog.dismissAllowingStateLoss();
    }

    /**
     * Runs the callback with 0 before dismissing; a null callback skips straight to the dismiss.
     */
    private static final void onConfirmClick(YszxDeleteAccountDialog dialog, View it){
        Intrinsics.checkNotNullParameter(dialog,"this$0");
        Function1<? super Integer,Unit> callback = dialog.callback;
        if(callback != null){
            callback.invoke(0);
        }
        dialog.dismissAllowingStateLoss();
    }

    /**
     * Replaces any earlier callback; it must be set before confirm is tapped to be called at all.
     */
    public  static  final  void setCallback(YszxDeleteAccountDialog dialog, Function1 callback  ){
        dialog.callback = callback;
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
    public  View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState  ){
        Intrinsics.checkNotNullParameter(inflater,"inflater");
        YszxDialogDeleteAccountBinding binding = YszxDialogDeleteAccountBinding.inflate(inflater,container,false);
        Intrinsics.checkNotNullExpressionValue(binding,"it");
        this.binding = binding;
        return  binding.getRoot();
    }

    @Override
    public  void onDestroyView(){
        super.onDestroyView();
        this.clearFindViewByIdCache();
    }

    @Override
    public  void onStart(){
        super.onStart();
        // The window takes the full screen width in pixels, e.g. 1080 px wide on a 1080-px screen,
        // while its height follows the content.
        int width = this.getResources().getDisplayMetrics().widthPixels;
        Dialog dialog = this.getDialog();
        if(dialog != null){
            Window window = dialog.getWindow();
            if(window != null){
                android.view.WindowManager.LayoutParams params = window.getAttributes();
                params.width = width;
                params.gravity = Gravity.CENTER;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                window.setAttributes(params);
                // A fully transparent background removes the default window frame, so only the
                // inflated layout is drawn.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }

            // With both flags off, back-press and outside touches do nothing and only the buttons
            // close the dialog.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public  void onViewCreated(View view, Bundle savedInstanceState  ){
        Intrinsics.checkNotNullParameter(view,"view");
        super.onViewCreated(view,savedInstanceState);
        YszxDialogDeleteAccountBinding it;
        // throwUninitializedPropertyAccessException always throws, so the throw null after it is
        // never reached.
        if((it = this.binding) == null){
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        final YszxDeleteAccountDialog dialog = this;
        it.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                onCancelClick(dialog, it);
            }
        });
        if((it = this.binding) == null){
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // copyText acts as the confirm control: tapping it runs onConfirmClick.
        it.copyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                onConfirmClick(dialog, it);
            }
        });
    }

    /** Kotlin callers reach Companion.show under this name. */
    public static void show(FragmentActivity activity, Function1<? super Integer, Unit> callback) {
        Companion.show(activity, callback);
    }

    public void clearFindViewByIdCache(){
        this.viewCache.clear();
    }

    /**
     * Emptied by clearFindViewByIdCache each time the view is destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public YszxDeleteAccountDialog(){
        super();
    }

    public static final class Companion {
        public final void show(FragmentActivity activity, Function1<? super Integer, Unit> callback) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            YszxDeleteAccountDialog dialog = new YszxDeleteAccountDialog();
            YszxDeleteAccountDialog.setCallback(dialog, callback);
            // The fragment is tagged with the class's simple name; commitNowAllowingStateLoss adds
            // it synchronously and does not throw if state was already saved.
            activity.getSupportFragmentManager().beginTransaction().add(dialog, YszxDeleteAccountDialog.class.getSimpleName()).commitNowAllowingStateLoss();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Single instance through which show is reached.
     */
    public static final Companion Companion = new Companion(null);
}

/*
 * Shows a generic full-width, centred dialog with an optional title, an optional message, an
 * optional cancel button and a confirm button whose label is picked by a number. Companion.show
 * copies its arguments into the fragment through the static setters and then adds it at once.
 * onCreateView inflates the binding, and onViewCreated reads the stored fields a single time to
 * fill the texts, hide empty parts and wire the buttons, so the setters must run before the view
 * is created. Confirm passes 0 to the optional callback and dismisses; cancel only dismisses.
 * onStart sizes the window and disables back-press and outside-touch cancelling.
 */
package com.jz.yunszixi.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.jz.yunszixi.databinding.YszxDialogGeneralBinding;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class YszxGeneralDialog extends DialogFragment {
    private YszxDialogGeneralBinding binding;
    private Function1<? super Integer, Unit> callback;
    /**
     * An empty or null title hides the title view.
     */
    private String title = "";
    /**
     * An empty or null content hides the message view.
     */
    private String content = "";
    /**
     * Set to true in the constructor; false makes the cancel button GONE.
     */
    private boolean showCancel;
    /**
     * 1, 2 and 3 select their own confirm labels; 0, 4 and any other value show the default label.
     */
    private int buttonType;

    /**
     * Always passes 0, whatever buttonType is, so the callback cannot tell the label types apart
     * from its argument.
     */
    private static final void onConfirmClick(YszxGeneralDialog dialog, View it){
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Function1<? super Integer,Unit> callback = dialog.callback;
        if(callback != null) {
            callback.invoke(0);
        }
        dialog.dismissAllowingStateLoss();
    }

    public  static  final  void setCallback(YszxGeneralDialog dialog, Function1   callback){
        dialog.callback = callback;
    }

    /**
     * Does not call the callback, so the caller gets no signal when the user cancels.
     */
    private static  final  void onCancelClick(YszxGeneralDialog dialog, View it){
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismissAllowingStateLoss();
    }

    /**
     * This and the other setters only change fields; onViewCreated reads them once, so calls made
     * after the view exists leave the shown texts unchanged.
     */
    public  static  final  void setButtonType(YszxGeneralDialog dialog, int buttonType) {
        dialog.buttonType = buttonType;
    }

    public  static  final  void setShowCancel(YszxGeneralDialog dialog, boolean showCancel){
        dialog.showCancel = showCancel;
    }

    public  static final  void setContent(YszxGeneralDialog dialog, String content) {
        dialog.content = content;
    }

    public  static  final  void setTitle(YszxGeneralDialog dialog, String title) {
        dialog.title = title;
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
    public  View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        YszxDialogGeneralBinding binding = YszxDialogGeneralBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "it");
        this.binding = binding;
        return binding.getRoot();
    }

    @Override
    public  void onDestroyView(){
        super.onDestroyView();
        this.clearFindViewByIdCache();
    }

    @Override
    public  void onStart(){
        super.onStart();
        // The window spans the screen width in pixels, e.g. 1440 px on a 1440-px screen, while its
        // height wraps the content.
        int width = this.getResources().getDisplayMetrics().widthPixels;
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                android.view.WindowManager.LayoutParams params = window.getAttributes();
                params.width = width;
                params.gravity = Gravity.CENTER;
                params.height =  ViewGroup.LayoutParams.WRAP_CONTENT;

                window.setAttributes(params);
                // A transparent background drops the default window frame so only the layout is
                // drawn.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }

            // Back-press and outside touches are ignored; only cancel or confirm closes the
            // dialog.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public  void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        YszxDialogGeneralBinding it;
        // binding is re-read and checked before every use, and each check throws if onCreateView
        // has not set it.
        if((it=this.binding)==null){
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        final YszxGeneralDialog dialog = this;
        it.titleText.setText(this.title);
        it = this.binding;
        if(it == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            // TextUtils.isEmpty treats both null and "" as empty, so a show call with title ""
            // leaves only the message and buttons visible.
            it.titleText.setVisibility(TextUtils.isEmpty(this.title) ? View.GONE : View.VISIBLE);
            it = this.binding;
            if (it == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                it.contentText.setText(this.content);
                it = this.binding;
                if (it == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    it.contentText.setVisibility(TextUtils.isEmpty(this.content) ? View.GONE : View.VISIBLE);
                    it = this.binding;
                    if (it == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    } else {
                        // The listener below is attached even when the button is hidden; it just
                        // cannot be tapped while GONE.
                        it.cancelText.setVisibility(this.showCancel ? View.VISIBLE : View.GONE);
                        it = this.binding;
                        if ( it == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        } else {
                            it.cancelText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onCancelClick(dialog, v);
                                }
                            });
                            it = this.binding;
                            if (it == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            } else {
                                TextView confirmText = it.confirmText;
                                String buttonText;
                                // Example: buttonType 2 gives "完成自习"; buttonType 0 or 7 falls to
                                // the default and gives "确定", the same as case 4.
                                switch (this.buttonType) {
                                    case 1:
                                        buttonText = "我知道啦";
                                        break;
                                    case 2:
                                        buttonText = "完成自习";
                                        break;
                                    case 3:
                                        buttonText = "继续自习";
                                        break;
                                    case 4:
                                    default:
                                        buttonText = "确定";
                                }

                                confirmText.setText(buttonText);
                                it = this.binding;
                                if (it == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                } else {
                                    it.confirmText.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            onConfirmClick(dialog, v);
                                        }
                                    });
                                }
                            }

                        }

                    }

                }

            }
        }
    }

    public  void clearFindViewByIdCache(){
        this.viewCache.clear();
    }

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Re-assigns the defaults, so a dialog built without calling the setters shows empty and
     * hidden texts, a visible cancel button and the default label.
     */
    public YszxGeneralDialog(){
        super();
        this.title = "";
        this.content = "";
        this.showCancel = true;
    }

    public static final class Companion {
        /**
         * title and content must not be null or checkNotNullParameter throws; a null showCancel
         * becomes true and a null buttonType becomes 0, which shows the default label.
         */
        public final void show(FragmentActivity activity, String title, String content, Boolean showCancel, Integer buttonType, Function1<? super Integer, Unit> callback) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(content, "content");
            YszxGeneralDialog dialog = new YszxGeneralDialog();
            setCallback(dialog, callback);
            setTitle(dialog,title);
            setContent(dialog,content);
            setShowCancel(dialog, showCancel != null ? showCancel.booleanValue() : true);
            setButtonType(dialog, buttonType != null ? buttonType : 0);
            // The fragment is tagged with the simple class name and added synchronously, even
            // after the activity has saved its state.
            activity.getSupportFragmentManager().beginTransaction().add( dialog, YszxGeneralDialog.class.getSimpleName()).commitNowAllowingStateLoss();
        }

        // Fills in the defaults for the arguments flagged in mask
        public static void showWithDefaults(YszxGeneralDialog.Companion companion, FragmentActivity activity, String title, String content, Boolean showCancel, Integer buttonType, Function1 callback, int mask, Object obj){
            // Bit 8 resets showCancel to true, bit 16 resets buttonType to 0 and bit 32 clears
            // callback; other bits and obj are ignored. For example, mask 48 keeps the passed
            // showCancel but uses type 0 and no callback.
            if ((mask & 8) != 0) {
                showCancel = Boolean.valueOf(true);
            }

            if ((mask & 16) != 0) {
                buttonType = Integer.valueOf(0);
            }

            if ((mask & 32) != 0) {
                callback = null;
            }

            companion.show(activity, title, content, showCancel, buttonType, callback);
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

/*
 * A centered modal dialog for entering text, showing an optional title and an edit field prefilled
 * with content. Companion.show (or the static show wrapper) creates the dialog and sets the
 * callback, title and content through the static setters. It then commits the fragment at once, so
 * onViewCreated finds the fields already set and copies them into the views. Confirm with
 * non-empty text passes the field's text to onConfirm and closes. Empty text shows a toast and
 * leaves the dialog open. Cancel only closes.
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
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.jz.yunszixi.databinding.YszxDialogInputBinding;
import com.mm.pp.vv.ui.utils.Toaster;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class YszxInputDialog extends DialogFragment {
   public static final YszxInputDialog.Companion Companion = new YszxInputDialog.Companion();
   /**
    * Defaults to an empty string, so a dialog shown without setTitle hides its title view.
    */
   private String title = "";
   private String content = "";
   public Map<Integer, View> viewCache = new LinkedHashMap<>();
   /**
    * May stay null; confirm then closes without reporting the text.
    */
   private Function1<? super String, Unit> onConfirm;
   private YszxDialogInputBinding binding;

   public static final void setOnConfirm(YszxInputDialog dialog, Function1 onConfirm) {
      dialog.onConfirm = onConfirm;
   }

   public static final void setTitle(YszxInputDialog dialog, String title) {
      dialog.title = title;
   }

   public static final void setContent(YszxInputDialog dialog, String content) {
      dialog.content = content;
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
      YszxDialogInputBinding it = YszxDialogInputBinding.inflate(inflater, container, false);
      this.binding = it;
      return it.getRoot();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }

   @Override
   public void onStart() {
      super.onStart();
      // The window width is set to the full screen width in pixels, and the height wraps the
      // content. ColorDrawable(0) makes the window background fully transparent.
      int width = this.getResources().getDisplayMetrics().widthPixels;
      Dialog dialog = this.getDialog();
      if (dialog != null) {
         Window window = dialog.getWindow();
         if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = width;
            attributes.gravity = Gravity.CENTER;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
            window.setBackgroundDrawable(new ColorDrawable(0));
         }

         // Back presses and outside touches do not close the dialog; only the cancel and confirm
         // views do.
         dialog.setCancelable(false);
         dialog.setCanceledOnTouchOutside(false);
      }

   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Title and content are copied into the views once. Setter calls made after this point
      // change the fields but not the views.
      this.binding.titleText.setText(this.title);
      this.binding.contentEdit.setText(this.content);

      // An empty or null title hides the title view.
      if (TextUtils.isEmpty(this.title)) {
         this.binding.titleText.setVisibility(View.GONE);
      } else {
         this.binding.titleText.setVisibility(View.VISIBLE);
      }

      this.binding.cancelText.setOnClickListener(v -> onCancelClick(this, v));
      this.binding.confirmText.setOnClickListener(v -> onConfirmClick(this, v));
   }

   /** Kotlin callers reach Companion.show under this name. */
   public static void show(FragmentActivity activity, String title, String content, Function1<? super String, Unit> onConfirm) {
      Companion.show(activity, title, content, onConfirm);
   }

   public void clearViewCache() {
      this.viewCache.clear();
   }

   private static final void onConfirmClick(YszxInputDialog dialog, View view) {
      // The text is not trimmed, so input of only spaces counts as non-empty and is accepted.
      CharSequence text = dialog.binding.contentEdit.getText().toString();
      if (TextUtils.isEmpty(text)) {
         Toaster.INSTANCE.show("请输入昵称");
      } else {
         Function1<? super String, Unit> callback = dialog.onConfirm;
         if (callback != null) {
            // The field is read again here; the callback receives the same text that passed the
            // check.
            callback.invoke(dialog.binding.contentEdit.getText().toString());
         }

         // The dialog is dismissed only after the callback returns, and only on the non-empty
         // branch.
         dialog.dismissAllowingStateLoss();
      }
   }

   private static final void onCancelClick(YszxInputDialog dialog, View view) {
      dialog.dismissAllowingStateLoss();
   }

   public static final class Companion {
      /**
       * A private constructor, so the static Companion field is the only instance.
       */
      private Companion() {
      }

      public final void show(FragmentActivity activity, String title, String content, Function1<? super String, Unit> onConfirm) {
         YszxInputDialog dialog = new YszxInputDialog();
         YszxInputDialog.setOnConfirm(dialog, onConfirm);
         YszxInputDialog.setTitle(dialog, title);
         YszxInputDialog.setContent(dialog, content);
         // commitNowAllowingStateLoss adds the dialog synchronously and does not throw if the
         // activity has already saved its state. The tag is the class's simple name.
         activity.getSupportFragmentManager().beginTransaction()
               .add(dialog, YszxInputDialog.class.getSimpleName())
               .commitNowAllowingStateLoss();
      }
   }
}

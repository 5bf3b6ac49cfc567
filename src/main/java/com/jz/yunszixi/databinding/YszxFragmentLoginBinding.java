/*
 * Collects the login layout's phone and code fields, its send-code and login buttons, the
 * agreement checkbox and the agreement text into final fields, so callers reach each view without
 * searching the tree again. Both entry points end in bind: inflate first builds the tree from the
 * layout, while bind alone works on a tree that already exists. The constructor is private, so an
 * instance only comes from a successful bind.
 */
package com.jz.yunszixi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jz.yunszixi.R;

/**
 * Binding for yszx_fragment_login, the phone and SMS code login page. The root must be a
 * LinearLayout.
 */
public final class YszxFragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox agreeCheck;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final EditText codeEdt;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final EditText phoneEdt;

  @NonNull
  public final TextView sendCodeBtn;

  /**
   * Stores the references as given; bind has already checked that none is null.
   */
  private YszxFragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull CheckBox agreeCheck,
      @NonNull TextView agreementText, @NonNull EditText codeEdt, @NonNull TextView loginBtn,
      @NonNull EditText phoneEdt, @NonNull TextView sendCodeBtn) {
    this.rootView = rootView;
    this.agreeCheck = agreeCheck;
    this.agreementText = agreementText;
    this.codeEdt = codeEdt;
    this.loginBtn = loginBtn;
    this.phoneEdt = phoneEdt;
    this.sendCodeBtn = sendCodeBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YszxFragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create layout parameters that suit it, while false
    // keeps the new tree detached until the next step.
    View root = inflater.inflate(R.layout.yszx_fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YszxFragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in order, and the first missing id is the one named in the exception.
    missingId: {
      id = R.id.agree_check;
      // findViewById returns a View subtype by inference, so if this id belongs to a view that is
      // not a CheckBox the assignment throws ClassCastException rather than reaching the null
      // check.
      CheckBox agreeCheck = rootView.findViewById(id);
      if (agreeCheck == null) {
        break missingId;
      }

      id = R.id.agreement_text;
      TextView agreementText = rootView.findViewById(id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.code_edt;
      EditText codeEdt = rootView.findViewById(id);
      if (codeEdt == null) {
        break missingId;
      }

      id = R.id.login_btn;
      TextView loginBtn = rootView.findViewById(id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.phone_edt;
      EditText phoneEdt = rootView.findViewById(id);
      if (phoneEdt == null) {
        break missingId;
      }

      id = R.id.send_code_btn;
      TextView sendCodeBtn = rootView.findViewById(id);
      if (sendCodeBtn == null) {
        break missingId;
      }

      return new YszxFragmentLoginBinding((LinearLayout) rootView, agreeCheck, agreementText,
          codeEdt, loginBtn, phoneEdt, sendCodeBtn);
    }
    // getResourceName turns the int id into its full package:type/entry name, making the message
    // readable; the thrown exception leaves no partly filled binding behind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

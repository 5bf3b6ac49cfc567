/*
 * Binds the web-view screen. bind finds an included error layout and wraps it in its own
 * YszxLayoutNetErrorBinding, then finds the progress view, the toolbar and a WVJBWebView, and
 * keeps all four in final fields. inflate goes through bind, so the same ID checks apply whether
 * the tree was just inflated or was built elsewhere.
 */
package com.jz.yunszixi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jz.yunszixi.R;
import com.jz.yunszixi.widget.YszxToolbar;
import com.mm.sdk.CMProgressView;

import wendu.webviewjavascriptbridge.WVJBWebView;

public final class YszxFragmentWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YszxLayoutNetErrorBinding netErrorBinding;

  @NonNull
  public final CMProgressView progressView;

  @NonNull
  public final YszxToolbar toolbar;

  @NonNull
  public final WVJBWebView webView;

  private YszxFragmentWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull YszxLayoutNetErrorBinding netErrorBinding, @NonNull CMProgressView progressView,
      @NonNull ConstraintLayout toolbarLayout, @NonNull YszxToolbar toolbar,
      @NonNull WVJBWebView webView) {
    this.rootView = rootView;
    this.netErrorBinding = netErrorBinding;
    this.progressView = progressView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YszxFragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.yszx_fragment_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YszxFragmentWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The error layout is looked up as a plain View because its own binding, not this one,
      // checks its root type and its children.
      id = R.id.layout_error;
      View layoutError = rootView.findViewById(id);
      if (layoutError == null) {
        break missingId;
      }
      // The nested bind casts the error layout's root and checks that layout's own children. If
      // one of them is missing, the exception comes from that call and names the inner ID, not one
      // of the IDs checked in this file.
      YszxLayoutNetErrorBinding netErrorBinding = YszxLayoutNetErrorBinding.bind(layoutError);

      id = R.id.progressView;
      CMProgressView progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      ConstraintLayout toolbarLayout = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      YszxToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webview;
      // Assigning the result to WVJBWebView means a view of another class under this ID throws
      // ClassCastException instead of the missing-view error.
      WVJBWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; with any other root type it fails here, after
      // every child has been found.
      return new YszxFragmentWebViewBinding((ConstraintLayout) rootView, netErrorBinding,
          progressView, toolbarLayout, toolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

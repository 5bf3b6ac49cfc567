/*
 * Builds the whole dialog in its constructor: no title, the progress_load content, a transparent
 * window and no cancelling.
 */
package com.jz.yunszixi.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.jz.yunszixi.databinding.ProgressLoadBinding;

/**
 * Centered loading dialog (layout progress_load) shown while a permission prompt or a request is
 * pending. Back and outside taps do not close it; the caller dismisses it.
 */
public final class LoadingDialog extends Dialog {
    private final ProgressLoadBinding binding;

    public LoadingDialog(Activity activity) {
        super(activity);
        // Must run before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent, since setContentView makes the dialog's window its parent.
        binding = ProgressLoadBinding.inflate(activity.getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            // Transparent window background, so only the inflated layout is visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}

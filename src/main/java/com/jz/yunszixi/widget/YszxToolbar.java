/*
 * Composite toolbar that inflates its own layout into itself and keeps the back icon, title and
 * right icon as fields. Setters change those views directly; click setters wrap a Kotlin callback
 * in a view listener, replacing any listener set before.
 */
package com.jz.yunszixi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.jz.yunszixi.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class YszxToolbar extends FrameLayout {

    private final ImageView backIcon;

    private final TextView titleView;

    private final ImageView rightIcon;

    public YszxToolbar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Inflation must come first and attach to this view, otherwise the findViewById lookups
        // below would return null.
        LayoutInflater.from(context).inflate(R.layout.yszx_toolbar, this, true);
        this.backIcon = this.findViewById(R.id.iv_back);
        this.titleView = this.findViewById(R.id.tv_title);
        this.rightIcon = this.findViewById(R.id.iv_right);
    }

    public YszxToolbar(Context context, AttributeSet attributeSet) {
        // Passes 0 so no default style attribute is applied, as when the view is inflated from
        // XML.
        this(context, attributeSet, 0);
    }

    public final void setTitle(String title) {
        this.titleView.setText(title);
    }

    private static final void invokeBackClick(Function0 listener, View view) {
        listener.invoke();
    }

    /**
     * The callback is invoked with no arguments; the clicked view is discarded.
     */
    public final void setOnBackClick(Function0<Unit> listener) {
        this.backIcon.setOnClickListener(view -> invokeBackClick(listener, view));
    }

    public final void setBackVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden icon stops taking layout space.
        this.backIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    private static final void invokeRightClick(Function0 listener, View view) {
        listener.invoke();
    }

    public final void setOnRightClick(Function0<Unit> listener) {
        this.rightIcon.setOnClickListener(view -> invokeRightClick(listener, view));
    }

    /**
     * Setting an icon also shows it, so no separate setRightVisible(true) call is needed; a later
     * setRightVisible(false) still hides it.
     */
    public final void setRightIcon(@DrawableRes int resId) {
        this.rightIcon.setImageResource(resId);
        this.rightIcon.setVisibility(VISIBLE);
    }

    public final void setRightVisible(boolean visible) {
        this.rightIcon.setVisibility(visible ? VISIBLE : GONE);
    }
}

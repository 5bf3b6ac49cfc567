// Replacement for the unserved library org.jaaksi:pickerview (no registry serves it).
package org.jaaksi.pickerview.widget;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;

/**
 * A wheel of text: each item is drawn as its text (through the formatter), growing from the outer
 * size and colour to the centre size and colour as it nears the centre slot.
 */
public class PickerView<T> extends BasePickerView<T> {
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float outTextSize;
    private float centerTextSize;
    private int centerColor = 0xFF333333;
    private int outColor = 0xFF999999;
    private int[] shadowColors;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        outTextSize = 18 * density;
        centerTextSize = 22 * density;
    }

    /** Text sizes in dp: minText away from the centre, maxText in the centre slot. */
    public void setTextSize(int minText, int maxText) {
        outTextSize = minText * density;
        centerTextSize = maxText * density;
        invalidate();
    }

    /** Text colours: centerColor in the centre slot, outColor away from it. */
    public void setColor(int centerColor, int outColor) {
        this.centerColor = centerColor;
        this.outColor = outColor;
        invalidate();
    }

    /** Gradient colours laid over the slots before and after the centre, fading towards it. */
    public void setShadowsColors(int[] colors) {
        shadowColors = colors;
        invalidate();
    }

    @Override
    protected void drawItem(Canvas canvas, T data, int position, float distance, float start) {
        CharSequence text = textOf(position, data);
        if (text == null) {
            return;
        }
        float nearness = Math.max(0f, 1f - Math.abs(distance));
        paint.setTextSize(outTextSize + (centerTextSize - outTextSize) * nearness);
        paint.setColor((Integer) ArgbEvaluator.getInstance().evaluate(nearness, outColor, centerColor));
        String line = text.toString();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float halfItem = itemSize() / 2f;
        float centerX;
        float centerY;
        if (horizontal()) {
            centerX = start + halfItem;
            centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        } else {
            centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
            centerY = start + halfItem;
        }
        canvas.drawText(line, centerX - paint.measureText(line) / 2f,
                centerY - (metrics.ascent + metrics.descent) / 2f, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shadowColors == null) {
            return;
        }
        int length = centerSlot() * itemSize();
        GradientDrawable startShadow = new GradientDrawable(horizontal()
                ? GradientDrawable.Orientation.LEFT_RIGHT : GradientDrawable.Orientation.TOP_BOTTOM, shadowColors);
        GradientDrawable endShadow = new GradientDrawable(horizontal()
                ? GradientDrawable.Orientation.RIGHT_LEFT : GradientDrawable.Orientation.BOTTOM_TOP, shadowColors);
        if (horizontal()) {
            startShadow.setBounds(0, 0, length, getHeight());
            endShadow.setBounds(getWidth() - length, 0, getWidth(), getHeight());
        } else {
            startShadow.setBounds(0, 0, getWidth(), length);
            endShadow.setBounds(0, getHeight() - length, getWidth(), getHeight());
        }
        startShadow.draw(canvas);
        endShadow.draw(canvas);
    }
}

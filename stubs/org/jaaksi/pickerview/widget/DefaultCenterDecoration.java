// Replacement for the unserved library org.jaaksi:pickerview (no registry serves it).
package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/** Marks the centre slot with a line on each side; a transparent line colour draws nothing. */
public class DefaultCenterDecoration implements BasePickerView.CenterDecoration {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DefaultCenterDecoration(Context context) {
        paint.setColor(0xFFE5E5E5);
        paint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public DefaultCenterDecoration setLineColor(int lineColor) {
        paint.setColor(lineColor);
        return this;
    }

    @Override
    public void drawIndicator(BasePickerView pickerView, Canvas canvas, int left, int top, int right, int bottom) {
        if (paint.getColor() == Color.TRANSPARENT) {
            return;
        }
        if (pickerView.horizontal()) {
            canvas.drawLine(left, top, left, bottom, paint);
            canvas.drawLine(right, top, right, bottom, paint);
        } else {
            canvas.drawLine(left, top, right, top, paint);
            canvas.drawLine(left, bottom, right, bottom, paint);
        }
    }
}

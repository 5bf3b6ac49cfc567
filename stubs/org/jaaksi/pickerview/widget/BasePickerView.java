// Replacement for the unserved library org.jaaksi:pickerview (no registry serves it).
package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import org.jaaksi.pickerview.adapter.WheelAdapter;

/**
 * A wheel that shows visibleItemCount items of its adapter around the selected one. A drag moves
 * it, a fling runs on and a tap beside the centre steps one item; the item that settles in the
 * centre becomes the selection and is reported to the OnSelectedListener.
 */
public abstract class BasePickerView<T> extends View {
    private static final int DEFAULT_ITEM_SIZE_DP = 50;
    private static final int SNAP_DURATION_MS = 200;

    private WheelAdapter<? extends T> adapter;
    private int visibleItemCount = 5;
    private boolean circulation;
    private boolean horizontal;
    private boolean canTap = true;
    private boolean disallowInterceptTouch;
    private OnSelectedListener listener;
    private Formatter formatter;
    private CenterDecoration centerDecoration;

    private int selected;
    // Wheel position in items: equals selected at rest, fractional while moving.
    private float pos;
    private int itemSize;
    private final int defaultItemSize;
    private final OverScroller scroller;
    private boolean settling;
    private boolean snapping;
    private final Runnable frame = this::step;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private float downAt;
    private float lastAt;
    private boolean dragged;

    public BasePickerView(Context context) {
        this(context, null);
    }

    public BasePickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        defaultItemSize = (int) (DEFAULT_ITEM_SIZE_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        itemSize = defaultItemSize;
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setAdapter(WheelAdapter<? extends T> adapter) {
        this.adapter = adapter;
        stopMotion();
        selected = 0;
        pos = 0;
        invalidate();
    }

    public WheelAdapter<? extends T> getAdapter() {
        return adapter;
    }

    /** Moves the wheel to position at once and reports it, if it is in range and not already selected. */
    public void setSelectedPosition(int position) {
        if (position < 0 || position >= itemCount() || position == selected) {
            return;
        }
        stopMotion();
        selected = position;
        pos = position;
        invalidate();
        notifySelected();
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public void setFormatter(Formatter formatter) {
        this.formatter = formatter;
        invalidate();
    }

    public void setCenterDecoration(CenterDecoration centerDecoration) {
        this.centerDecoration = centerDecoration;
        invalidate();
    }

    public void setVisibleItemCount(int visibleItemCount) {
        this.visibleItemCount = Math.max(1, visibleItemCount);
        requestLayout();
        invalidate();
    }

    /** Wraps from the last item to the first; only takes effect when there are more items than visible slots. */
    public void setIsCirculation(boolean isCirculation) {
        this.circulation = isCirculation;
        invalidate();
    }

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
        requestLayout();
        invalidate();
    }

    /** Lets a tap above/below (left/right of) the centre step one item. */
    public void setCanTap(boolean canTap) {
        this.canTap = canTap;
    }

    /** Keeps the parent from intercepting a gesture that starts on the wheel. */
    public void setDisallowInterceptTouch(boolean disallowInterceptTouch) {
        this.disallowInterceptTouch = disallowInterceptTouch;
    }

    /**
     * Draws one item. distance is its offset from the centre in items (0 = centred) and start is
     * where its slot begins along the wheel's axis, in pixels.
     */
    protected abstract void drawItem(Canvas canvas, T data, int position, float distance, float start);

    /** The text shown for an item, through the formatter when one is set. */
    protected CharSequence textOf(int position, T data) {
        CharSequence text = String.valueOf(data);
        return formatter == null ? text : formatter.format(this, position, text);
    }

    boolean horizontal() {
        return horizontal;
    }

    int itemSize() {
        return itemSize;
    }

    int centerSlot() {
        return visibleItemCount / 2;
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private boolean wraps() {
        return circulation && itemCount() > visibleItemCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int axisSpec = horizontal ? widthMeasureSpec : heightMeasureSpec;
        if (MeasureSpec.getMode(axisSpec) == MeasureSpec.EXACTLY) {
            itemSize = Math.max(1, MeasureSpec.getSize(axisSpec) / visibleItemCount);
        } else {
            itemSize = defaultItemSize;
            axisSpec = MeasureSpec.makeMeasureSpec(itemSize * visibleItemCount, MeasureSpec.EXACTLY);
            if (horizontal) {
                widthMeasureSpec = axisSpec;
            } else {
                heightMeasureSpec = axisSpec;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (centerDecoration == null) {
            centerDecoration = new DefaultCenterDecoration(getContext());
        }
        int centerStart = centerSlot() * itemSize;
        if (horizontal) {
            centerDecoration.drawIndicator(this, canvas, centerStart, 0, centerStart + itemSize, getHeight());
        } else {
            centerDecoration.drawIndicator(this, canvas, 0, centerStart, getWidth(), centerStart + itemSize);
        }
        int count = itemCount();
        if (count == 0) {
            return;
        }
        boolean wraps = wraps();
        int first = (int) Math.floor(pos) - centerSlot() - 1;
        int last = (int) Math.ceil(pos) + (visibleItemCount - centerSlot());
        for (int i = first; i <= last; i++) {
            int index = wraps ? Math.floorMod(i, count) : i;
            if (index < 0 || index >= count) {
                continue;
            }
            float distance = i - pos;
            drawItem(canvas, adapter.getItem(index), index, distance, centerStart + distance * itemSize);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (itemCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float at = horizontal ? event.getX() : event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (disallowInterceptTouch && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                stopMotion();
                downAt = at;
                lastAt = at;
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragged && Math.abs(at - downAt) > touchSlop) {
                    dragged = true;
                }
                if (dragged) {
                    moveBy((lastAt - at) / itemSize);
                    lastAt = at;
                }
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocity = horizontal ? velocityTracker.getXVelocity() : velocityTracker.getYVelocity();
                if (dragged && Math.abs(velocity) > minFlingVelocity) {
                    fling(-velocity);
                } else if (!dragged && canTap) {
                    tap(at);
                } else {
                    snapTo(Math.round(pos));
                }
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                snapTo(Math.round(pos));
                recycleVelocityTracker();
                break;
            default:
                break;
        }
        return true;
    }

    // One animation frame of a fling or snap; when the motion ends a fling snaps and a snap settles.
    private void step() {
        if (!settling) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            pos = scroller.getCurrX() / (float) itemSize;
            invalidate();
            postOnAnimation(frame);
            return;
        }
        settling = false;
        if (snapping) {
            settle(Math.round(pos));
        } else {
            snapTo(Math.round(pos));
        }
    }

    private void tap(float at) {
        int centerStart = centerSlot() * itemSize;
        if (at < centerStart) {
            snapTo(selected - 1);
        } else if (at >= centerStart + itemSize) {
            snapTo(selected + 1);
        } else {
            performClick();
        }
    }

    private void moveBy(float items) {
        pos += items;
        if (!wraps()) {
            pos = Math.max(0, Math.min(itemCount() - 1, pos));
        }
        invalidate();
    }

    private void fling(float velocity) {
        boolean wraps = wraps();
        int min = wraps ? Integer.MIN_VALUE / 2 : 0;
        int max = wraps ? Integer.MAX_VALUE / 2 : (itemCount() - 1) * itemSize;
        scroller.fling(Math.round(pos * itemSize), 0, (int) velocity, 0, min, max, 0, 0);
        settling = true;
        snapping = false;
        removeCallbacks(frame);
        postOnAnimation(frame);
    }

    private void snapTo(int target) {
        if (!wraps()) {
            target = Math.max(0, Math.min(itemCount() - 1, target));
        }
        int from = Math.round(pos * itemSize);
        int distance = target * itemSize - from;
        if (distance == 0) {
            settle(target);
            return;
        }
        scroller.startScroll(from, 0, distance, 0, SNAP_DURATION_MS);
        settling = true;
        snapping = true;
        removeCallbacks(frame);
        postOnAnimation(frame);
    }

    private void settle(int target) {
        int count = itemCount();
        if (count == 0) {
            return;
        }
        int index = wraps() ? Math.floorMod(target, count) : Math.max(0, Math.min(count - 1, target));
        boolean changed = index != selected;
        selected = index;
        pos = index;
        invalidate();
        if (changed) {
            notifySelected();
        }
    }

    private void stopMotion() {
        removeCallbacks(frame);
        scroller.forceFinished(true);
        settling = false;
        snapping = false;
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    // Reported from the message queue, like a settled scroll, to whichever listener is set then.
    private void notifySelected() {
        if (listener == null) {
            return;
        }
        final int position = selected;
        post(() -> {
            if (listener != null) {
                listener.onSelected(BasePickerView.this, position);
            }
        });
    }

    /** Draws the marking of the centre slot. */
    public interface CenterDecoration {
        void drawIndicator(BasePickerView pickerView, Canvas canvas, int left, int top, int right, int bottom);
    }

    public interface OnSelectedListener {
        void onSelected(BasePickerView pickerView, int position);
    }

    public interface Formatter {
        CharSequence format(BasePickerView pickerView, int position, CharSequence charSequence);
    }
}

/*
 * Overlay on a map that paints each clickable region as a translucent rectangle and reports which
 * building was tapped. Regions store their bounds as fractions of the view's size. onDraw and
 * containsPoint both scale them by the current width and height, so the same list fits any view
 * size. setRegions replaces the list and requests a redraw. onTouchEvent finds the tapped region
 * on release and passes its building to the listener set through setOnRegionClicked.
 */
package com.jz.yunszixi.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.jz.yunszixi.data.Building;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CampusMapOverlayView extends FrameLayout {
    /**
     * Fill paint shared by every region draw.
     */
    private final Paint regionPaint;
    private final List<Region> regions;
    /**
     * Null until a listener is set. Taps are still consumed then, but are reported to no one.
     */
    private Function1<? super Building, Unit> onRegionClicked;

    public CampusMapOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.regions = new ArrayList<>();
        Paint paint = new Paint();
        // Translucent red (alpha 0x33): the regions show over the map without hiding it.
        paint.setColor(0x33FF0000);
        paint.setStyle(Paint.Style.FILL);
        this.regionPaint = paint;
        // FrameLayout, as a ViewGroup, skips onDraw by default. This turns drawing on so the
        // regions appear.
        setWillNotDraw(false);
    }

    public CampusMapOverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // 区域边界为相对视图宽高的比例
    private final boolean containsPoint(float x, float y, Region region) {
        // For example, left 0.25 in a 400-pixel-wide view gives 100. Edges count as inside, since
        // both comparisons are inclusive.
        float left = region.getBoundsPercent().left * ((float) getWidth());
        float top = region.getBoundsPercent().top * ((float) getHeight());
        float right = region.getBoundsPercent().right * ((float) getWidth());
        float bottom = region.getBoundsPercent().bottom * ((float) getHeight());
        return x >= left && x <= right && y >= top && y <= bottom;
    }

    @SuppressWarnings("unchecked")
    public final Function1<Building, Unit> getOnRegionClicked() {
        // Unchecked cast from the wildcard type that the setter accepts.
        return (Function1<Building, Unit>) this.onRegionClicked;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Region region : this.regions) {
            // Drawn in list order, so later regions paint over earlier ones.
            canvas.drawRect(region.getBoundsPercent().left * ((float) getWidth()), region.getBoundsPercent().top * ((float) getHeight()), region.getBoundsPercent().right * ((float) getWidth()), region.getBoundsPercent().bottom * ((float) getHeight()), this.regionPaint);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is tested. Where regions overlap, the first one in list order that
        // contains the point wins.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            Iterator<Region> it = this.regions.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Region region = it.next();
                if (containsPoint(x, y, region)) {
                    Function1<? super Building, Unit> callback = this.onRegionClicked;
                    if (callback != null) {
                        callback.invoke(region.getBuilding());
                    }
                    // performClick runs the view's click handling after the callback, before the
                    // event is reported as consumed.
                    performClick();
                    return true;
                }
            }
        }
        // Every event is consumed, including ACTION_DOWN. Returning true for the down event is
        // what keeps the later ACTION_UP coming to this view.
        return true;
    }

    public final void setOnRegionClicked(Function1<? super Building, Unit> listener) {
        this.onRegionClicked = listener;
    }

    public final void setRegions(List<Region> regionList, int imageWidth, int imageHeight) {
        this.regions.clear();
        // The caller's elements are copied into the view's own list. Later changes to the caller's
        // list do not show until setRegions is called again.
        this.regions.addAll(regionList);
        invalidate();
    }

    /**
     * Pairs a building with bounds given as fractions of the overlay's width and height. Equality
     * and hash use both fields.
     */
    public static final class Region {
        private final Building building;
        private final RectF boundsPercent;

        public Region(RectF boundsPercent, Building building) {
            this.boundsPercent = boundsPercent;
            this.building = building;
        }

        public final RectF getBoundsPercent() {
            return this.boundsPercent;
        }

        public final Building getBuilding() {
            return this.building;
        }

        @Override
        public String toString() {
            return "Region(boundsPercent=" + this.boundsPercent + ", building=" + this.building + ')';
        }

        @Override
        public int hashCode() {
            return (this.boundsPercent.hashCode() * 31) + this.building.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Region)) {
                return false;
            }
            Region region = (Region) other;
            if (!Intrinsics.areEqual(this.boundsPercent, region.boundsPercent)) {
                return false;
            }
            return Intrinsics.areEqual(this.building, region.building);
        }
    }

}

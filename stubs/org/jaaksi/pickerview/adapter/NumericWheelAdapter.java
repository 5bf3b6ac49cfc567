// Replacement for the unserved library org.jaaksi:pickerview (no registry serves it).
package org.jaaksi.pickerview.adapter;

/** The whole numbers from minValue to maxValue, both included; item 0 is minValue. */
public class NumericWheelAdapter implements WheelAdapter<Integer> {
    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemCount() {
        return Math.max(0, maxValue - minValue + 1);
    }

    @Override
    public Integer getItem(int index) {
        return minValue + index;
    }
}

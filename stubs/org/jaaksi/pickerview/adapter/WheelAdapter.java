// Replacement for the unserved library org.jaaksi:pickerview (no registry serves it).
package org.jaaksi.pickerview.adapter;

/** The items a picker shows: a count and the item at each position. */
public interface WheelAdapter<T> {

    int getItemCount();

    T getItem(int index);
}

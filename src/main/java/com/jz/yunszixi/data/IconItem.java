/*
 * Immutable value type pairing a numeric id and a name with a drawable resource, compared, hashed
 * and printed on all three fields.
 */
package com.jz.yunszixi.data;

import kotlin.jvm.internal.Intrinsics;

public final class IconItem {
    private final int id;
    private final String name;

    private final int iconRes;

    public IconItem(int id, String name, int iconRes) {
        this.id = id;
        this.name = name;
        this.iconRes = iconRes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IconItem)) {
            return false;
        }
        IconItem other = (IconItem) o;
        if (id != other.id) {
            return false;
        }
        if (!Intrinsics.areEqual(name, other.name)) {
            return false;
        }
        return iconRes == other.iconRes;
    }

    @Override
    public int hashCode() {
        // For id 2, name hash h and icon r this gives (62 + h) * 31 + r; equal items give equal
        // results because equals uses the same fields.
        return (id * 31 + name.hashCode()) * 31 + iconRes;
    }

    @Override
    public String toString() {
        return "IconItem(id=" + id + ", name=" + name + ", iconRes=" + iconRes + ")";
    }

    public int getId() {
        return id;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }
}

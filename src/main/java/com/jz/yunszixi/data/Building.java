/*
 * Immutable value type for a building, holding an id, name, level, type, floor count and a
 * drawable icon. Equality, hash and text form all cover the six fields, and getters expose the
 * icon, name, floors and level.
 */
package com.jz.yunszixi.data;

import androidx.annotation.DrawableRes;

import com.jz.yunszixi.R;

import kotlin.jvm.internal.Intrinsics;

public final class Building {

    private final int id;

    private final String name;

    private final int level;

    private final int type;

    private final int floors;

    private final int iconRes;


    public Building(int id, String name, int level, int type, int floors, @DrawableRes int iconRes) {
        this.id = id;
        this.name = name;
        this.level = level;
        this.type = type;
        this.floors = floors;
        this.iconRes = iconRes;
    }
    /**
     * Fills in the default building drawable, so Building(1, "A", 1, 1, 3) equals a six-argument
     * instance built with that same drawable.
     */
    public Building(int id, String name, int level, int type, int floors) {
        this(id, name, level,type,floors, R.drawable.yszx_icon_building_default);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Building)) {
            return false;
        }
        Building other = (Building) o;
        if (id != other.id) {
            return false;
        }
        if (!Intrinsics.areEqual(name, other.name)) {
            return false;
        }
        if (level != other.level) {
            return false;
        }
        if (type != other.type) {
            return false;
        }
        if (floors != other.floors) {
            return false;
        }
        // Two buildings that differ only in their icon are unequal.
        return iconRes == other.iconRes;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31; these are the same fields
        // equals compares, so equal buildings hash alike.
        return ((((id * 31 + name.hashCode()) * 31 + level) * 31 + type) * 31 + floors) * 31 + iconRes;
    }

    @Override
    public String toString() {
        return "Building(id=" + id + ", name=" + name + ", level=" + level + ", type=" + type
                + ", floors=" + floors + ", iconRes=" + iconRes + ")";
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }

    public int getFloors() {
        return floors;
    }

    public int getLevel() {
        return level;
    }
}

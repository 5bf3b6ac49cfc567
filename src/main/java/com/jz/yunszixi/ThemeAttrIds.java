/*
 * Holds two fixed integer arrays of attribute resource ids, one for theme attributes and one for
 * layout attributes.
 */
package com.jz.yunszixi;

public final class ThemeAttrIds {
    public static final int[] themeAttrs = {
            2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777,
            2130968778, 2130968779, 2130968780, 2130968781
    };
    public static final int[] layoutAttrs = {
            2130969378, 2130969379, 2130969380, 2130969381
    };
}

/*
 * Carries the chosen icon's id, name, resource and colour string as immutable values, so a
 * receiver reads the whole choice from one object through its getters.
 */
package com.jz.yunszixi.ui;

/**
 * The icon and background colour picked on the select_icon_color page, posted on LiveEventBus
 * under "yszx_select_icon_color" for the supplement page.
 */
public final class IconColorSelectedEvent {
    private final int iconId;
    private final String name;
    private final int iconRes;
    /**
     * Kept as the text given, not parsed into a colour int.
     */
    private final String color;

    public IconColorSelectedEvent(int iconId, String name, int iconRes, String color) {
        this.iconId = iconId;
        this.name = name;
        this.iconRes = iconRes;
        this.color = color;
    }

    public int getIconId() {
        return iconId;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getColor() {
        return color;
    }
}

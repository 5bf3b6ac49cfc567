/*
 * Holds four constants, each the decimal of its hex name, so 0x7f020021 is 2130837537.
 */
package app.res.ids;

public final class DrawableIds {

    public static final int res_7f020006 = 2130837510;

    public static final int res_7f020021 = 2130837537;

    public static final int res_7f020005 = 2130837509;

    public static final int res_7f020020 = 2130837536;
}

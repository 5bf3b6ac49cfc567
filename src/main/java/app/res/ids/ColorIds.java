/*
 * Holds six int constants, and each value is the hex in its name read as decimal, so 0x7f0600a0 is
 * 2131099808.
 */
package app.res.ids;

public final class ColorIds {

    public static final int res_7f0600a0 = 2131099808;

    public static final int res_7f0600d1 = 2131099857;

    public static final int res_7f0600d2 = 2131099858;

    public static final int res_7f06005f = 2131099743;

    public static final int res_7f0600d5 = 2131099861;

    public static final int res_7f0600ba = 2131099834;
}

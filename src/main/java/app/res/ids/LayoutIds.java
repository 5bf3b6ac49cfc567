/*
 * Names 28 int constants in the 0x7f0d group, and each value is its name's hex in decimal. The
 * base 0x7f0d0000 is 2131558400, so 0x2a (42) gives 2131558442. These are compile-time constants,
 * so code that reads them gets the number built in and must be recompiled if one changes.
 */
package app.res.ids;

public final class LayoutIds {

    public static final int res_7f0d002a = 2131558442;

    public static final int res_7f0d0058 = 2131558488;

    public static final int res_7f0d002e = 2131558446;

    public static final int res_7f0d0030 = 2131558448;

    /**
     * 0x6f (111) is the highest entry, giving 2131558511. The list is not sorted by value.
     */
    public static final int res_7f0d006f = 2131558511;

    public static final int res_7f0d0068 = 2131558504;

    public static final int res_7f0d0053 = 2131558483;

    public static final int res_7f0d0063 = 2131558499;

    public static final int res_7f0d0033 = 2131558451;

    public static final int res_7f0d0035 = 2131558453;

    public static final int res_7f0d0055 = 2131558485;

    public static final int res_7f0d006c = 2131558508;

    public static final int res_7f0d0056 = 2131558486;

    public static final int res_7f0d0069 = 2131558505;

    public static final int res_7f0d0034 = 2131558452;

    public static final int res_7f0d006e = 2131558510;

    public static final int res_7f0d0032 = 2131558450;

    public static final int res_7f0d0065 = 2131558501;

    /**
     * 0x29 (41) is the lowest entry, giving 2131558441.
     */
    public static final int res_7f0d0029 = 2131558441;

    public static final int res_7f0d0061 = 2131558497;

    public static final int res_7f0d0031 = 2131558449;

    public static final int res_7f0d002d = 2131558445;

    public static final int res_7f0d0051 = 2131558481;

    public static final int res_7f0d0057 = 2131558487;

    public static final int res_7f0d0060 = 2131558496;

    public static final int res_7f0d0036 = 2131558454;

    public static final int res_7f0d0052 = 2131558482;

    public static final int res_7f0d0037 = 2131558455;
}

/*
 * Holds 28 int constants in the 0x7f12 group, each the decimal of the hex in its name, with no
 * methods or state. As compile-time constants, they are built into the classes that read them, so
 * those classes need recompiling when a value changes.
 */
package app.res.ids;

/**
 * The base 0x7f120000 is 2131886080, so 0x39 (57) gives 2131886137 and 0xc0 (192) gives
 * 2131886272.
 */
public final class StyleIds {

    public static final int res_7f120039 = 2131886137;

    public static final int res_7f12009e = 2131886238;

    public static final int res_7f12003b = 2131886139;

    public static final int res_7f12003e = 2131886142;

    public static final int res_7f1200c0 = 2131886272;

    public static final int res_7f1200bb = 2131886267;

    public static final int res_7f120098 = 2131886232;

    public static final int res_7f1200a8 = 2131886248;

    public static final int res_7f12007e = 2131886206;

    public static final int res_7f12008b = 2131886219;

    /**
     * 0x9b (155) gives 2131886235. It begins the run res_7f12009b to res_7f12009f, whose values go
     * from 2131886235 through 2131886239.
     */
    public static final int res_7f12009b = 2131886235;

    public static final int res_7f1200bd = 2131886269;

    public static final int res_7f12009c = 2131886236;

    public static final int res_7f1200bc = 2131886268;

    /**
     * 0x8a (138) gives 2131886218, the first of four consecutive values up to res_7f12008d at
     * 2131886221.
     */
    public static final int res_7f12008a = 2131886218;

    public static final int res_7f1200be = 2131886270;

    public static final int res_7f120078 = 2131886200;

    public static final int res_7f1200ad = 2131886253;

    /**
     * 0x34 (52) is the lowest entry, giving 2131886132.
     */
    public static final int res_7f120034 = 2131886132;

    public static final int res_7f1200a2 = 2131886242;

    public static final int res_7f120042 = 2131886146;

    public static final int res_7f12003a = 2131886138;

    public static final int res_7f120096 = 2131886230;

    public static final int res_7f12009d = 2131886237;

    public static final int res_7f12009f = 2131886239;

    public static final int res_7f12008c = 2131886220;

    public static final int res_7f120097 = 2131886231;

    public static final int res_7f12008d = 2131886221;
}

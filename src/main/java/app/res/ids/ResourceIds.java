/*
 * Holds 46 int constants in the 0x7f04 group and nothing else: there are no methods and no state.
 * As compile-time constants, their numbers are copied into any class that reads them when that
 * class is compiled. A changed value therefore reaches callers only after they are rebuilt.
 */
package app.res.ids;

/**
 * Each value is the decimal form of the hex in its name, and all of them share the high bits
 * 0x7f04; 0x3a (58) on 2130968576 gives 2130968634.
 */
public final class ResourceIds {

    /**
     * 0x440 (1088) is the highest entry: 2130968576 + 1088 = 2130969664.
     */
    public static final int res_7f040440 = 2130969664;

    public static final int res_7f04003a = 2130968634;

    public static final int res_7f0401f0 = 2130969072;

    public static final int res_7f04007c = 2130968700;

    public static final int res_7f04007d = 2130968701;

    public static final int res_7f04039d = 2130969501;

    public static final int res_7f0402b9 = 2130969273;

    public static final int res_7f0402b8 = 2130969272;

    public static final int res_7f04029a = 2130969242;

    public static final int res_7f040168 = 2130968936;

    public static final int res_7f040294 = 2130969236;

    public static final int res_7f0400c0 = 2130968768;

    public static final int res_7f0400e6 = 2130968806;

    public static final int res_7f0402d2 = 2130969298;

    public static final int res_7f04016a = 2130968938;

    public static final int res_7f04029c = 2130969244;

    public static final int res_7f04039a = 2130969498;

    public static final int res_7f0402bf = 2130969279;

    public static final int res_7f04016b = 2130968939;

    public static final int res_7f04029b = 2130969243;

    public static final int res_7f0403f3 = 2130969587;

    public static final int res_7f04042a = 2130969642;

    public static final int res_7f0400e5 = 2130968805;

    public static final int res_7f0402be = 2130969278;

    public static final int res_7f0402b5 = 2130969269;

    public static final int res_7f0400b1 = 2130968753;

    public static final int res_7f0403f6 = 2130969590;

    /**
     * 0x299 (665) gives 2130969241. It is the first of four consecutive values, which run through
     * res_7f04029c at 2130969244.
     */
    public static final int res_7f040299 = 2130969241;

    /**
     * 0x32 (50) is the lowest entry, giving 2130968626. The list is not sorted, so search for a
     * constant by its name.
     */
    public static final int res_7f040032 = 2130968626;

    /**
     * 0x399 (921) gives 2130969497. It starts the run res_7f040399 to res_7f04039d, whose values
     * step by one up to 2130969501.
     */
    public static final int res_7f040399 = 2130969497;

    public static final int res_7f0402ba = 2130969274;

    public static final int res_7f04039c = 2130969500;

    public static final int res_7f0402c1 = 2130969281;

    public static final int res_7f040288 = 2130969224;

    public static final int res_7f0400a4 = 2130968740;

    public static final int res_7f04004f = 2130968655;

    public static final int res_7f04039b = 2130969499;

    public static final int res_7f040340 = 2130969408;

    public static final int res_7f0403e4 = 2130969572;

    public static final int res_7f0403d0 = 2130969552;

    public static final int res_7f0400f2 = 2130968818;

    public static final int res_7f04016c = 2130968940;

    public static final int res_7f040287 = 2130969223;

    public static final int res_7f0400ee = 2130968814;

    public static final int res_7f0400f5 = 2130968821;

    public static final int res_7f0400ef = 2130968815;
}

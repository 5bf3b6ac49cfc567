/*
 * Names 21 int constants in the 0x7f13 group, each the decimal of its hex name. The base
 * 0x7f130000 is 2131951616, so 0x1a3 (419) gives 2131952035.
 */
package app.res.ids;

public final class StringIds {

    public static final int res_7f1301a3 = 2131952035;

    public static final int res_7f1302f8 = 2131952376;

    public static final int res_7f1301d1 = 2131952081;

    public static final int res_7f130241 = 2131952193;

    public static final int res_7f1302b9 = 2131952313;

    public static final int res_7f13028a = 2131952266;

    public static final int res_7f13028c = 2131952268;

    public static final int res_7f1302ba = 2131952314;

    public static final int res_7f1302c1 = 2131952321;

    public static final int res_7f13028b = 2131952267;

    public static final int res_7f130284 = 2131952260;

    /**
     * 0x163 (355) is the lowest entry, giving 2131951971.
     */
    public static final int res_7f130163 = 2131951971;

    /**
     * 0x2ff (767) is the highest entry, giving 2131952383.
     */
    public static final int res_7f1302ff = 2131952383;

    public static final int res_7f130282 = 2131952258;

    public static final int res_7f1301a4 = 2131952036;

    public static final int res_7f1302b3 = 2131952307;

    public static final int res_7f1302c2 = 2131952322;

    public static final int res_7f1302fa = 2131952378;

    public static final int res_7f130298 = 2131952280;

    public static final int res_7f1302af = 2131952303;

    public static final int res_7f1302a1 = 2131952289;
}

/*
 * Holds eight int constants, each equal to the hex in its name. The high half 0x7f08 is
 * 2131230720, so 0xdd (221) gives 2131230941.
 */
package app.res.ids;

public final class MenuIds {

    public static final int res_7f0800dd = 2131230941;

    public static final int res_7f0800e8 = 2131230952;

    public static final int res_7f0800e9 = 2131230953;

    public static final int res_7f0800f7 = 2131230967;

    public static final int res_7f0800ed = 2131230957;

    public static final int res_7f080077 = 2131230839;

    public static final int res_7f0800eb = 2131230955;

    public static final int res_7f0800df = 2131230943;
}

/*
 * Holds two constants, and 0x7f0b001b is 2131427328 plus 27, giving 2131427355.
 */
package app.res.ids;

public final class RawIds {

    public static final int res_7f0b001b = 2131427355;

    public static final int res_7f0b0006 = 2131427334;
}

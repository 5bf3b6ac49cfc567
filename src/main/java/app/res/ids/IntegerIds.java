/*
 * Holds one constant: 0x7f100002, which is 2131755008 plus 2, equal to 2131755010.
 */
package app.res.ids;

public final class IntegerIds {

    public static final int res_7f100002 = 2131755010;
}

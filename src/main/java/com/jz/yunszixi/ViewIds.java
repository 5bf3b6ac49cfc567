/*
 * Holds seven fixed view resource ids as public constants, one of them for a root view; the class
 * has no logic.
 */
package com.jz.yunszixi;

public final class ViewIds {
    public static final int idFirst = 2131362332;
    public static final int idFourth = 2131361961;
    public static final int idSecond = 2131362535;
    public static final int idFifth = 2131362556;
    public static final int idThird = 2131362536;
    public static final int idSixth = 2131362534;
    public static final int idRoot = 2131362596;
}

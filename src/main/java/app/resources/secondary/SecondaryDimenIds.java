/*
 * Thirteen distinct int identifiers as compile-time constants; because Java inlines them, callers
 * keep old values until they are recompiled.
 */
package app.resources.secondary;

public final class SecondaryDimenIds
{
    public static final int itemPrimary = 2131165187;

    public static final int itemSecondary = 2131165189;

    public static final int itemTertiary = 2131165190;

    public static final int itemQuaternary = 2131165194;

    public static final int itemQuinary = 2131165196;

    public static final int itemSenary = 2131165195;

    public static final int itemSeptenary = 2131165192;

    /**
     * The smallest value in the class; the others run upward from it to itemUndenary, the largest.
     */
    public static final int itemRoot = 2131165184;

    public static final int itemOctonary = 2131165191;

    public static final int itemNonary = 2131165188;

    public static final int itemUndenary = 2131165199;

    public static final int itemDuodenary = 2131165197;

    public static final int itemTredenary = 2131165198;
}

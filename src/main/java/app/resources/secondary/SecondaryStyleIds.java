/*
 * Twelve distinct int identifiers stored as constants; the class has no methods, so each value is
 * used exactly as written.
 */
package app.resources.secondary;

public final class SecondaryStyleIds
{
    public static final int itemPrimary = 2131886084;

    public static final int itemSecondary = 2131886087;

    public static final int itemTertiary = 2131886089;

    public static final int itemQuaternary = 2131886092;

    public static final int itemQuinary = 2131886094;

    public static final int itemSenary = 2131886093;

    public static final int itemSeptenary = 2131886091;

    /**
     * The lowest value here; itemTredenary holds the highest, and declaration order jumps around
     * numerically.
     */
    public static final int itemRoot = 2131886081;

    public static final int itemOctonary = 2131886090;

    public static final int itemNonary = 2131886086;

    public static final int itemDuodenary = 2131886095;

    public static final int itemTredenary = 2131886097;
}

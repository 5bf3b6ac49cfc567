/*
 * Nine distinct int identifiers held as static final constants, with no state or methods.
 */
package app.resources.secondary;

public final class SecondaryColorIds
{
    public static final int itemPrimary = 2131034113;

    public static final int itemSecondary = 2131034115;

    public static final int itemTertiary = 2131034116;

    public static final int itemQuaternary = 2131034120;

    public static final int itemSenary = 2131034121;

    public static final int itemSeptenary = 2131034118;

    /**
     * The lowest value here; the other fields are declared out of numeric order, so a field's
     * position says nothing about its value.
     */
    public static final int itemRoot = 2131034112;

    public static final int itemOctonary = 2131034117;

    public static final int itemNonary = 2131034114;
}

/*
 * Ten distinct int identifiers held as constants with no behavior; nothing here is computed or
 * looked up at run time.
 */
package app.resources.secondary;

public final class SecondaryIds
{
    public static final int itemPrimary = 2131099649;

    public static final int itemSecondary = 2131099654;

    public static final int itemTertiary = 2131099655;

    public static final int itemQuaternary = 2131099658;

    public static final int itemQuinary = 2131099660;

    public static final int itemSenary = 2131099659;

    public static final int itemSeptenary = 2131099657;

    /**
     * Lowest of the ten values; itemQuinary holds the highest.
     */
    public static final int itemRoot = 2131099648;

    public static final int itemOctonary = 2131099656;

    public static final int itemNonary = 2131099650;
}

/*
 * Six distinct int identifiers kept as constants; itemRoot holds the lowest value, and declaration
 * order does not follow numeric order.
 */
package app.resources.secondary;

public final class SecondaryAnimationIds
{
    public static final int itemPrimary = 2131230962;

    public static final int itemSecondary = 2131230964;

    public static final int itemTertiary = 2131230965;

    public static final int itemRoot = 2131230961;

    public static final int itemOctonary = 2131230966;

    public static final int itemNonary = 2131230963;
}

/*
 * Four distinct int constants; itemRoot is the lowest, itemSecondary the highest, with no other
 * logic.
 */
package app.resources.secondary;

public final class SecondaryMenuIds
{
    public static final int itemPrimary = 2131427329;

    public static final int itemSecondary = 2131427331;

    public static final int itemRoot = 2131427328;

    public static final int itemNonary = 2131427330;
}

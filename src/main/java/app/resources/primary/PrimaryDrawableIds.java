/*
 * Four distinct int identifiers held as compile-time constants; callers inline them, so changing
 * one means recompiling those callers.
 */
package app.resources.primary;

public final class PrimaryDrawableIds
{
    public static final int itemPrimary = 2130837505;

    public static final int itemSecondary = 2130837507;

    public static final int itemRoot = 2130837504;

    public static final int itemNonary = 2130837506;
}

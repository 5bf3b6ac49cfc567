/*
 * A single int constant; Java inlines its value into each referencing class.
 */
package app.resources.primary;

public final class PrimaryStringIds
{
    public static final int itemRoot = 2131099710;
}

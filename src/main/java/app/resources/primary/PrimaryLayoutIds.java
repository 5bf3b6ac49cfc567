/*
 * One fixed int identifier, copied into any class that references it.
 */
package app.resources.primary;

public final class PrimaryLayoutIds
{
    public static final int itemRoot = 2131362148;
}

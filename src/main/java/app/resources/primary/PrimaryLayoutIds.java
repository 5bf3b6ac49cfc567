package app.resources.primary;

/**
 * Users copy this compile-time value, so any edit needs them recompiled.
 */
public final class PrimaryLayoutIds
{
    public static final int itemRoot = 2131362148;
}

package app.resources.primary;

/**
 * Callers inline this compile-time constant, so changing it means recompiling them.
 */
public final class PrimaryStringIds
{
    public static final int itemRoot = 2131099710;
}

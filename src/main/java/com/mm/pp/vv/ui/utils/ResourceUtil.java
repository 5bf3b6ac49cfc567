/*
 * Resolves resource ids by name and type within the context's package. getIdentifier gives 0 when
 * no resource of that name and type exists, so callers must check for 0 before using the result.
 */
package com.mm.pp.vv.ui.utils;

import android.content.Context;

/**
 * Looks up resource ids by name.
 */
public final class ResourceUtil {

    private ResourceUtil() {
    }

    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getViewId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int getStringId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}

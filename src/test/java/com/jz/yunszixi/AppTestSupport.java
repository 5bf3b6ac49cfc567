package com.jz.yunszixi;

import com.alibaba.android.arouter.launcher.ARouter;
import java.lang.reflect.Field;

/** What a new process would give each test: ARouter started again with that test's application. */
final class AppTestSupport {

    private AppTestSupport() {
    }

    static void resetRouter() throws Exception {
        for (Class<?> type : new Class<?>[] {ARouter.class, Class.forName("com.alibaba.android.arouter.launcher._ARouter")}) {
            Field hasInit = type.getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.setBoolean(null, false);
        }
    }
}

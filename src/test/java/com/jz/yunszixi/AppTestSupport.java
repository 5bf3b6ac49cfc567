/*
 * Shared Robolectric helpers: a local HTTP backend replacement started once and reached through
 * system properties, the app start through the splash to the main screen, sign-in on the login
 * page, and main-looper waits. Screens started here are recorded in started, so resetRouter can
 * destroy them and clear ARouter's static init flags between tests.
 */
package com.jz.yunszixi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.pp.vv.ui.utils.AgreementStore;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;

/** What the tests share: the backend replacement, the app's start, and waiting for the main thread. */
final class AppTestSupport {

    /**
     * Base URL of the backend replacement; null until backend() first runs.
     */
    private static String backend;
    private static com.sun.net.httpserver.HttpServer backendServer;
    /**
     * Controllers from startApp, ended by resetRouter.
     */
    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> started = new java.util.ArrayList<>();

    private AppTestSupport() {
    }

    /** What a new process would give each test: ARouter started again with that test's application. */
    static void resetRouter() throws Exception {
        // The screens a test started end with it, so none of them hears a later test's events.
        for (org.robolectric.android.controller.ActivityController<?> controller : started) {
            // Screens the test already destroyed are left as they are.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        started.clear();
        // Both classes keep a static hasInit flag that outlives the test while the class stays
        // loaded; clearing it lets ARouter.init run again.
        for (Class<?> type : new Class<?>[] {ARouter.class, Class.forName("com.alibaba.android.arouter.launcher._ARouter")}) {
            Field hasInit = type.getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.setBoolean(null, false);
        }
    }

    /** The backend replacement, started once on a free port; the app's URL settings point at it. */
    static synchronized String backend() {
        if (backend == null) {
            // Port 0 lets the system pick a free port, and the real port is read back from the
            // bound address.
            backendServer = server.StudyServer.start(0);
            int port = backendServer.getAddress().getPort();
            backend = "http://127.0.0.1:" + port + "/";
            System.setProperty("yszx.api.url", backend);
            // The static URL is the base with an025/ appended; the other three are the base
            // itself.
            System.setProperty("yszx.static.url", backend + "an025/");
            System.setProperty("yszx.h5.url", backend);
            System.setProperty("yszx.h5api.url", backend);
        }
        return backend;
    }

    /** Runs the action while the backend is unreachable, then starts it again (empty) on the same port. */
    static void withBackendDown(Runnable action) {
        // Needs backend() to have run, because backendServer is null until then.
        int port = backendServer.getAddress().getPort();
        // stop(0) closes at once, without waiting for exchanges in progress.
        backendServer.stop(0);
        try {
            action.run();
        } finally {
            // Done in finally, so the server comes back on the same port and the base URL stays
            // valid even when the action fails.
            backendServer = server.StudyServer.start(port);
        }
    }

    /** The picture picker the app started last, checked to be one the manifest declares. */
    static Intent startedPicker(YszxIndexAct index) {
        Intent picker = shadowOf(index).getNextStartedActivity();
        org.junit.Assert.assertEquals("com.luck.picture.lib.PictureSelectorActivity", picker.getComponent().getClassName());
        // resolveActivity gives null for an activity the manifest does not declare.
        org.junit.Assert.assertNotNull("declared in the manifest", index.getPackageManager().resolveActivity(picker, 0));
        return picker;
    }

    static byte[] fetch(String url) throws Exception {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            // try-with-resources closes the stream after reading, or on failure.
            return in.readAllBytes();
        }
    }

    /** The page a web screen loaded, as the server answers it. */
    static String page(String url) throws Exception {
        return new String(fetch(url), java.nio.charset.StandardCharsets.UTF_8);
    }

    /** The app as a user starts it after agreeing once: splash, then the main screen. */
    static YszxIndexAct startApp() {
        backend();
        // The stored agreement keeps the dialog from appearing.
        AgreementStore.INSTANCE.setAgreed(true);
        org.robolectric.android.controller.ActivityController<YszxSplashAct> splash = Robolectric.buildActivity(YszxSplashAct.class).setup();
        started.add(splash);
        // Two seconds of looper time let the splash start the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent index = shadowOf(splash.get()).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<YszxIndexAct> main = Robolectric.buildActivity(YszxIndexAct.class, index).setup();
        started.add(main);
        YszxIndexAct act = main.get();
        // Runs the work the main screen posted while it was starting.
        idle();
        return act;
    }

    /** The main screen as the system rebuilds it after a configuration change, from the state it saved. */
    static YszxIndexAct recreate(YszxIndexAct index) {
        for (org.robolectric.android.controller.ActivityController<?> controller : started) {
            if (controller.get() == index) {
                // recreate replaces the activity, so the new instance is read from the controller
                // afterwards.
                controller.recreate();
                idle();
                return (YszxIndexAct) controller.get();
            }
        }
        // Only screens started through startApp can be recreated.
        throw new AssertionError("not a started screen");
    }

    /** The top screen of the main screen's container. */
    static androidx.fragment.app.Fragment top(YszxIndexAct index) {
        java.util.List<androidx.fragment.app.Fragment> shown = new java.util.ArrayList<>();
        for (androidx.fragment.app.Fragment f : index.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                shown.add(f);
            }
        }
        // The last visible fragment, the same rule CMBaseActivity and Router use to pick the top;
        // null when no fragment is visible.
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    /**
     * Starts the app and signs in as a user does on the login page that Home opens when nobody is
     * signed in: phone, SMS code (read from the backend replacement's log of codes), agree, log in.
     */
    static YszxIndexAct startAndLogIn(String phone) {
        YszxIndexAct index = startApp();
        // The login page can appear only after server calls, so this waits instead of reading the
        // top fragment at once.
        waitFor("login page", () -> top(index) instanceof com.jz.yunszixi.ui.YszxLoginFragment);
        logInOnPage(index, phone);
        return index;
    }

    /** Signs in on the login page on top with the code sent this time. */
    static void logInOnPage(YszxIndexAct index, String phone) {
        android.view.View page = top(index).requireView();
        // Read before sending, so the wait below can tell a newly sent code from an earlier one.
        String earlier = server.StudyServer.lastCode(phone);
        ((android.widget.EditText) page.findViewById(R.id.phone_edt)).setText(phone);
        page.findViewById(R.id.send_code_btn).performClick();
        // Each code sent is a new String, even with the digits of the earlier one.
        waitFor("SMS code", () -> server.StudyServer.lastCode(phone) != earlier);
        ((android.widget.EditText) page.findViewById(R.id.code_edt)).setText(server.StudyServer.lastCode(phone));
        ((android.widget.CheckBox) page.findViewById(R.id.agree_check)).setChecked(true);
        page.findViewById(R.id.login_btn).performClick();
        // Login is done once another screen is on top.
        waitFor("login page closed", () -> !(top(index) instanceof com.jz.yunszixi.ui.YszxLoginFragment));
    }

    static void idle() {
        // Runs the tasks already due, without advancing the looper clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the condition holds (server calls answer on other threads). */
    static void waitFor(String what, BooleanSupplier condition) {
        // A real-time limit of ten seconds. The condition is checked before any idling, so a
        // condition that is already true returns at once.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // Twenty virtual milliseconds run delayed main-thread tasks, and the real sleep gives
            // server threads time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

/*
 * Runs the app under Robolectric the way a launcher would and records what each screen shows. The
 * package's launch intent starts YszxSplashAct, and its latest dialog, if any, is agreed to. The
 * main looper is then advanced so the splash starts its successor, whose intent is built into
 * YszxIndexAct. After each stage, show prints every visible non-empty text of the window through
 * the depth-first walk in printTexts. It also draws the window into a PNG under target/, with a
 * showing dialog centred over a dimmed backdrop.
 */
package com.jz.yunszixi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start: the backend replacement, then the app under Robolectric from its launcher.
 * Prints the texts each screen shows and saves a screenshot of it under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        System.out.println("backend replacement at " + AppTestSupport.backend());
        // getLaunchIntentForPackage resolves the launcher activity declared for this package, so
        // the splash receives the same intent a home-screen launch would give it; it returns null
        // when the package declares no launcher activity.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(YszxSplashAct.class, launcher).setup().get();
        // Read right after setup, so this is the dialog the splash opened while starting, or null
        // when it opened none.
        Dialog dialog = ShadowDialog.getLatestDialog();
        show("splash", splash, dialog);
        // Without a dialog there is nothing to agree to, and the run goes straight on to advancing
        // the clock.
        if (dialog != null) {
            dialog.findViewById(R.id.btn_agree).performClick();
        }
        // Two seconds of main-looper time run whatever the splash posted for that span; the next
        // line depends on the splash having started its successor by then, otherwise
        // getNextStartedActivity gives null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity index = Robolectric.buildActivity(YszxIndexAct.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        show("main", index, null);
    }

    private static void show(String name, Activity activity, Dialog dialog) throws Exception {
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")");
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // Both sides are at least 1 because a bitmap cannot be created with a zero width or
        // height, which a window that was never laid out reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill keeps areas the views leave transparent white in the saved PNG.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            System.out.println("-- dialog");
            View dialogRoot = dialog.getWindow().getDecorView();
            printTexts(dialogRoot);
            // A translucent black over everything drawn so far dims the activity the way a dialog
            // backdrop does, before the dialog itself is drawn on top.
            canvas.drawColor(0x66000000);
            canvas.save();
            // Centres the dialog: for a 1080 px wide bitmap and a 900 px wide dialog the offset is
            // (1080 - 900) / 2 = 90 px; save and restore keep this shift from affecting later
            // drawing.
            canvas.translate((bitmap.getWidth() - dialogRoot.getWidth()) / 2f, (bitmap.getHeight() - dialogRoot.getHeight()) / 2f);
            dialogRoot.draw(canvas);
            canvas.restore();
        }
        File file = new File("target/start-" + name + ".png");
        // FileOutputStream throws if target/ does not exist under the working directory;
        // try-with-resources closes the stream even when compress fails.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so hidden layouts
        // print nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The instanceof check also matches TextView subclasses such as buttons and edit fields;
        // empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

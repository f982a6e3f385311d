/*
 * Runs under Robolectric with native graphics. It starts the local Backend and builds the launcher
 * activity. It then waits for that screen to start another activity, builds the started one, and
 * repeats until a screen starts nothing. The last screen, plus any dialog showing over it, is
 * dumped as visible text lines on stdout and as PNG files.
 */
package com.talbetix.xiaolingtong.tool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talbetix.xiaolingtong.tool.testutil.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The host's part of a start (README): the backend stand-in comes up, the manifest's launcher activity is
 * launched, each screen it opens is followed until one settles, and that screen's visible texts are printed
 * and a PNG of it saved under target/. Run it alone with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

    @Test
    public void start() throws Exception {
        Backend.start();
        android.app.Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the manifest's MAIN/LAUNCHER activity, which seeds
        // the loop.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        while (intent != null) {
            // The activity class comes from the intent's component. setup runs create, start and
            // resume, and visible attaches the window so views get sizes to draw at.
            screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().visible().get();
            System.out.println("screen: " + screen.getClass().getSimpleName());
            // After idleUntil returns, a screen that started nothing leaves no pending intent;
            // getNextStartedActivity then gives null and the loop ends on that screen.
            Backend.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
            // getNextStartedActivity removes the intent, unlike peekNextStartedActivity, so the
            // next pass waits for a fresh start.
            intent = shadowOf(app).getNextStartedActivity();
        }
        // The latest dialog may already be dismissed, so it counts only when isShowing is true.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View top = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : screen.getWindow().getDecorView();
        // Comparing decor view identity tells whether a dialog sits on top of the screen.
        System.out.println("settled on " + screen.getClass().getSimpleName() + (top == screen.getWindow().getDecorView() ? "" : " with a dialog"));
        printTexts(screen.getWindow().getDecorView());
        if (top != screen.getWindow().getDecorView()) {
            System.out.println("-- dialog --");
            printTexts(top);
        }
        save(screen.getWindow().getDecorView(), new File("target/start.png"));
        if (top != screen.getWindow().getDecorView()) save(top, new File("target/start-dialog.png"));
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so hidden subtrees are
        // skipped as a whole.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void save(View view, File file) throws Exception {
        // createBitmap throws on a zero width or height, as for a view never laid out, so each
        // side is at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // For these relative paths the parent is target, resolved against the working directory.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getAbsolutePath());
    }
}

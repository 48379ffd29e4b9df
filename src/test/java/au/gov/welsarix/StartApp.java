/*
 * Robolectric run that drives the real launch path from the splash to the entry screen and renders
 * that screen to a PNG under target. Native graphics mode makes the drawing produce real pixels
 * rather than an empty bitmap. It reuses StartTest.launchToEntry to get the intent the splash
 * started.
 */
package au.gov.welsarix;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import au.gov.welsarix.login.LoginEntryActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app (README: run it with -Dtest=StartApp): the launcher intent opens the splash, which
 * hands over to the entry screen; that screen is saved as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent entry = StartTest.launchToEntry(app);
        // Builds the entry activity from the intent the splash started, so it gets the same
        // extras; visible() attaches the window so the decor view is laid out with a size.
        Activity activity = Robolectric.buildActivity(LoginEntryActivity.class, entry).setup().visible().get();
        // Runs work posted during setup so it finishes before the screen is drawn.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; ARGB_8888 keeps full colour with alpha.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Entry screen saved to " + png.getAbsolutePath());
    }
}

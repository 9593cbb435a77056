package com.melvaza.start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.melvaza.pages.main.MainActivity;
import com.melvaza.testing.App;
import com.melvaza.testing.AppTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the host's part of launching the app. Starts the stand-in server (the runner),
 * launches the launcher activity, lets the main looper run, then prints the screen that shows
 * and its texts and saves a screenshot as target/start.png. Run it with the README's start
 * command.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMain {

    @Test
    public void start() throws Exception {
        Activity activity = App.launch();
        show(activity);
        if (!(activity instanceof MainActivity)) {
            // a first run shows the guide: the user swipes to its end and taps 立即体验
            activity = App.launchToMainFrom(activity);
            show(activity);
        }
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void show(Activity activity) {
        App.quiet();
        System.out.println("Showing: " + activity.getClass().getName());
        System.out.println("Texts: " + App.texts(activity.getWindow().getDecorView()));
    }
}

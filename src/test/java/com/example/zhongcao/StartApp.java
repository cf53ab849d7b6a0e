/*
 * Starts the local API server, then MainActivity under Robolectric with native graphics, waits for
 * the home data, prints each visible text on one line and writes a PNG screenshot of the decor
 * view. main runs this single test through JUnitCore so that it can be launched as a program,
 * printing the trace of each failure and exiting with 0 on success and 1 otherwise.
 */
package com.example.zhongcao;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.example.zhongcao.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): starts the API stand-in, then the app as Android does (the
 * manifest's Application, then the launcher MainActivity) under Robolectric, prints the texts of
 * the first screen and writes its screenshot to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.startApi();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View root = activity.getWindow().getDecorView();
        try {
            // More than eight visible texts is taken as a sign that the home data arrived; a
            // timeout is caught, so the texts and the screenshot are still produced.
            TestSupport.waitUntil(() -> TestSupport.texts(root).size() > 8);
        } catch (AssertionError e) {
            System.out.println("(the home data did not arrive)");
        }
        TestSupport.settle();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        for (String text : TestSupport.texts(root)) {
            System.out.println(text.replace('\n', ' '));
        }
        // Width and height are held to at least 1 because a bitmap cannot be created with a zero
        // size when the root was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        File png = new File("target/start-screen.png");
        // Creates the target directory if it does not exist, so that opening the file does not
        // fail.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getPath());
    }

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}

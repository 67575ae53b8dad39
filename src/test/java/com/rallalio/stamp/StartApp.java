/*
 * Drives a cold start in two hops. The launcher activity is resolved from the package manager,
 * built, and the main looper is advanced three seconds of fake time so it can hand off. The
 * activity it started is then built and made visible, and the run waits for a full first page of
 * twenty items. It then prints the view tree's texts, plus any dialog still showing, and draws the
 * decor view into a bitmap.
 */
package com.rallalio.stamp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README), not a test: opens the app as a tap on its launcher icon does, with
 * the stubs/ backend and renderer, prints the screen's activity and texts and writes
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("stubs/ backend at " + Backend.server().baseUrl());
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the launch intent's component rather than a fixed name, and setup()
        // runs create, start and resume.
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Only work posted within these three fake seconds runs. If the splash hands off later,
        // getNextStartedActivity returns null and the next line throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().visible().get();
        RecyclerView grid = main.findViewById(R.id.recycleView);
        // The cast assumes the grid's adapter is a BaseQuickAdapter, and twenty is the size of the
        // first page the stub backend returns.
        Backend.await(() -> ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().size() == 20);
        // Sleeping one real second and then idling runs whatever was posted back to the main
        // looper in that time before the screen is drawn.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        View root = main.getWindow().getDecorView();
        System.out.println("splash finished: " + splash.isFinishing() + "; on screen: " + main.getClass().getName());
        printTexts(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog is null when no dialog was ever shown, and a dismissed one is skipped by
        // the isShowing check.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog over it:");
            printTexts(dialog.getWindow().getDecorView());
        }
        // The size comes from the layout done by visible(); a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if target/
        // does not exist.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + png.getAbsolutePath());
    }

    /**
     * Walks depth first. A view that is not VISIBLE cuts off its whole subtree, and empty
     * TextViews (including Buttons and EditTexts) print nothing.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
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

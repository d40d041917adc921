package com.zensadex.thehindu;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zensadex.thehindu.activity.MainActivity;
import com.zensadex.thehindu.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.Supplier;

import standin.news.NewsServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (README): the news server stand-in on 127.0.0.1, the launcher activity run as
 * the host runs it (Application, SplashActivity, then MainActivity), and the texts of the visible
 * views printed. Its name keeps it out of a plain "mvn test"; run it with
 * "mvn -B test -Dtest=StartApp".
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static ActivityController<MainActivity> sMainController;

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void start() throws InterruptedException {
        MainActivity mainActivity = launch();
        // the pages load their lists after the tabs are filled
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        printTexts(mainActivity.getWindow().getDecorView(), "");
        close();
    }

    /**
     * Runs the splash until it opens the main screen, then the main screen until its section tabs
     * are filled.
     */
    public static MainActivity launch() throws InterruptedException {
        NewsServer.startOnce();
        SplashActivity splashActivity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent mainIntent = runUntil(() -> shadowOf(splashActivity).getNextStartedActivity());
        sMainController = Robolectric.buildActivity(MainActivity.class, mainIntent).setup();
        MainActivity mainActivity = sMainController.get();
        runUntil(() -> {
            TabLayout tabs = mainActivity.findViewById(R.id.tabs);
            return tabs != null && tabs.getTabCount() > 0 ? tabs : null;
        });
        return mainActivity;
    }

    /**
     * Closes the main screen that launch opened, so that its pager no longer follows the sections
     * a later sync rewrites.
     */
    public static void close() {
        sMainController.pause().stop().destroy();
    }

    /**
     * Lets the main looper run until the supplier gives a value, for at most 20 seconds.
     */
    public static <T> T runUntil(Supplier<T> supplier) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        T value;
        while ((value = supplier.get()) == null) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return value;
    }

    private static void printTexts(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}

package com.velneto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velneto.common.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubserver.StubServer;

/**
 * 启动: the app as its host starts it. The stub server runs, the server setting points at it, the
 * manifest's launcher activity starts, and the app runs for a while (each activity it starts
 * comes to the front); then the screen in front and its visible texts are printed.
 * Run it with the command in README ("Start"); it is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    private static final long RUN_MS = 8000;

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer().start(0);
        System.setProperty(Api.SERVER_PROPERTY, server.url());
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> front = launch(intent);
        long end = System.currentTimeMillis() + RUN_MS;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                continue;
            }
            ResolveInfo target = app.getPackageManager().resolveActivity(next, 0);
            if (target == null || !app.getPackageName().equals(target.activityInfo.packageName)) {
                System.out.println("(handed outside the app: " + next + ")");
                continue;
            }
            front.pause().stop();
            if (front.get().isFinishing()) {
                front.destroy();
            }
            next.setClassName(app, target.activityInfo.name);
            front = launch(next);
        }
        Activity shown = front.get();
        System.out.println("Screen: " + shown.getClass().getName() + (shown.isFinishing() ? " (finishing)" : ""));
        print(shown.getWindow().getDecorView());
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> launch(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

/*
 * Drives the app from its launcher entry through every screen it opens, on the Robolectric main
 * looper, against a local server and a chatbot stub, and logs each screen's visible texts and a
 * PNG of it. start() opens the launch intent, and follow() then settles the looper and opens
 * whatever activity the current one started, so `current` always holds the last screen opened. The
 * optional terms dialog and the login form are handled between these steps, and each ends with
 * another follow(). show() numbers the screenshots through the shared `shots` counter, so file
 * names keep the order in which screens appeared.
 */
package com.lanrevel.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import com.lanrevel.live.activity.HomeActivity;
import com.lanrevel.live.module.HomeTestHost;
import com.lanrevel.live.stubserver.ChatbotEndpoints;
import com.lanrevel.live.stubserver.LocalServer;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): does the host's part. With the local server running it starts the
 * app as the system would (the Application from the manifest, then the MAIN/LAUNCHER activity and
 * every activity that one starts), prints the visible texts of each screen and saves a PNG of it
 * under target/start/. As a person would, it agrees to the terms when they are shown, and with
 * -Dstart.login=ACCOUNT:PASSWORD it logs in with that account on the login screen. Services start
 * when a screen binds them, as on a device; on the home screen it prints the MQTT subscriptions the
 * server's broker holds (the app's anchor/state/#).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * The last activity opened by open(). follow() and show() read it, and the login step clicks
     * in it, so it must be set before any of them runs.
     */
    private Activity current;
    /**
     * Counts the screenshots saved by this test instance. It prefixes each file name, so the files
     * sort in the order shown, for example 1-SplashActivity.png and then 2-….
     */
    private int shots;

    @BeforeClass
    public static void startServer() throws Exception {
        // The chatbot endpoints are handed the local server's MQTT port, so the local server has
        // to start first.
        LocalServer.start(8080);
        ChatbotEndpoints.start(8089, LocalServer.mqttPort());
    }

    @AfterClass
    public static void stopServer() {
        // Stopped in the reverse order of start, with the local server last.
        ChatbotEndpoints.stop();
        LocalServer.stop();
    }

    @After
    public void closeScreens() {
        HomeTestHost.closeAll();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The host's media codecs: an H.264 decoder for the app's video player (Robolectric lists none).
        HomeTestHost.hostVideoDecoder();
        // The MAIN/LAUNCHER intent resolved from the manifest. open() takes the class to start
        // from its component.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launch);
        // Only the most recent dialog is checked. If none was shown, or it has no agree button,
        // the terms step is skipped.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View agree = dialog == null ? null : dialog.findViewById(R.id.btn_agree);
        // isShowing() keeps a dialog that was already dismissed from being clicked again.
        if (agree != null && dialog.isShowing()) {
            agree.performClick();
            follow();
        }
        // The default is empty, so without a colon the login step never runs. The value is split
        // at the first colon, so "a:b:c" gives the account "a" and the password "b:c".
        String login = System.getProperty("start.login", "");
        if (login.contains(":")) {
            // The button is looked up on the screen reached after the terms step, so that screen
            // must contain view_account_login.
            current.findViewById(R.id.view_account_login).performClick();
            // This uses settle() and not follow(), because the click opens a dialog rather than an
            // activity.
            settle();
            Dialog form = ShadowDialog.getLatestDialog();
            ((EditText) form.findViewById(R.id.et_id)).setText(login.substring(0, login.indexOf(':')));
            ((EditText) form.findViewById(R.id.et_pw)).setText(login.substring(login.indexOf(':') + 1));
            // The screenshot is saved before submitting, so it shows the filled-in form.
            show("account login form");
            form.findViewById(R.id.view_login).performClick();
            follow();
        }
        // The broker is only queried when the flow ended on the home screen.
        if (current instanceof HomeActivity) {
            // the app subscribes once its MQTT connection is up
            HomeTestHost.waitFor(LocalServer::subscriptions, subscriptions -> !subscriptions.isEmpty());
            System.out.println("=== broker subscriptions (client topic):");
            LocalServer.subscriptions().forEach(System.out::println);
        }
    }

    private void open(Intent intent) throws Exception {
        // The class comes from the intent's explicit component. asSubclass throws
        // ClassCastException if that class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        current = HomeTestHost.open(type, intent).get();
        // open() and follow() call each other until a screen starts nothing further.
        follow();
    }

    /** Opens each activity the current one starts, then shows the screen. */
    private void follow() throws Exception {
        // Settling first lets activities that are started from background replies be recorded
        // before the check below.
        settle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A started intent without a component is not followed; the current screen is shown
        // instead.
        if (next != null && next.getComponent() != null) {
            open(next);
            // Returning here means only the last screen of a chain is printed and saved. For
            // example, a splash screen that immediately starts another activity gets no screenshot
            // of its own.
            return;
        }
        show(current.getClass().getSimpleName());
    }

    /** Lets background work (network replies) reach the main thread. */
    private static void settle() throws InterruptedException {
        // Thirty rounds of 100 ms give background replies about three seconds of wall time.
        settle(30);
    }

    private static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            // Each round runs the tasks already posted to the main thread, then sleeps so that
            // background threads can post more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // A final idle runs anything that was posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void show(String title) throws Exception {
        System.out.println("=== screen: " + title);
        // The decor view is used so that everything drawn in the window is included, not just the
        // content layout.
        View root = current.getWindow().getDecorView();
        printTexts(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Texts of a dialog showing over the activity are listed separately, after the screen's
        // own texts.
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            System.out.println("--- dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }
        File dir = new File("target/start");
        dir.mkdirs();
        // createBitmap rejects a size of zero, so a root that has not been laid out yet gives a
        // 1×1 image instead of an exception.
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            // the dialog's window over the activity's, at its place on the screen, the screen dimmed behind it
            View window = dialog.getWindow().getDecorView();
            WindowManager.LayoutParams place = dialog.getWindow().getAttributes();
            Rect at = new Rect(); // where the window manager puts it: by its gravity within the screen
            // Example: a 600×400 dialog with centre gravity and x = y = 0 on a 1080×1920 screen
            // lands at left 240, top 760.
            Gravity.apply(place.gravity, window.getWidth(), window.getHeight(), new Rect(0, 0, width, height), place.x, place.y, at);
            // The dim layer's alpha is dimAmount scaled to 0–255; a dimAmount of 0.6 gives 153. It
            // is painted in black over the activity, before the dialog is drawn.
            if ((place.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(Color.argb(Math.round(place.dimAmount * 255), 0, 0, 0));
            // The dialog's decor view draws from its own origin, so the canvas is shifted to the
            // computed position first.
            canvas.translate(at.left, at.top);
            window.draw(canvas);
        }
        // Spaces become underscores, so "account login form" saved as the third shot is named
        // 3-account_login_form.png.
        File png = new File(dir, (++shots) + "-" + title.replace(' ', '_') + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("--- saved " + png.getPath());
    }

    private static void printTexts(View view) {
        // A view that is INVISIBLE or GONE is skipped together with all its children. The walk is
        // depth-first, so texts print in child order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) System.out.println(text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}

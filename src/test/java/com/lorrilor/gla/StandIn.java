package com.lorrilor.gla;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lorrilor.applibrary.util.UtilNet;
import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.gla.manage.database.DataBaseManager;
import com.lorrilor.gla.manage.database.dao.SysCorpsListDao;
import com.lorrilor.gla.manage.database.dao.SysPlayerListDao;
import com.lorrilor.gla.view.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import org.xutils.x;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in backend once per test JVM, points the app at it, and lets tests wait for
 * the app's network callbacks (the main looper is paused under Robolectric).
 */
public final class StandIn {

    private static StandInServer server;
    private static Application app;

    private StandIn() {
    }

    public static synchronized StandInServer server() {
        if (server == null) {
            server = StandInServer.start(0);
        }
        System.setProperty("gla.base.url", server.baseUrl() + "/download/serverpro.php");
        Application current = RuntimeEnvironment.getApplication();
        if (current != app) {
            // The last test's requests have finished before this test was set up (PreviousTestSettles).
            app = current;
            try {
                // xUtils keeps the first Application it is given, and its database open, across
                // tests: start each test with its own app and the app's own new database.
                Field field = x.Ext.class.getDeclaredField("app");
                field.setAccessible(true);
                field.set(null, current);
                x.getDb(DataBaseManager.getDaoConfig()).close();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        return server;
    }

    /**
     * The app's first start from its launcher (config, token, corps and players); afterwards
     * the app stands as after the guide, with no user signed in.
     */
    public static void launch() {
        server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        awaitStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // The app saves the synced corps and players in the background; wait for them.
        List<?> corps = (List<?>) server.state().seed("official").get("syscorps");
        List<?> players = (List<?>) server.state().seed("official").get("sysplayers");
        if (UtilNet.isConnected(app) && corps != null && !corps.isEmpty()) {
            await("corps and players in the local DB", () -> count(new SysCorpsListDao().getAllSysCorpsList()) == corps.size()
                    && count(new SysPlayerListDao().getAllSysPlayerList()) == players.size());
        }
    }

    private static int count(List<?> rows) {
        return rows == null ? 0 : rows.size();
    }

    /**
     * launch(), then a later start with this stored phone login, which signs the user in through
     * the app's own auto-login. Returns the MainActivity Intent it opens.
     */
    public static Intent login(String phone, String password) {
        launch();
        Application app = RuntimeEnvironment.getApplication();
        UtilSPF.put(app, "login_type", "phone_login");
        UtilSPF.put(app, "username", phone);
        UtilSPF.put(app, "password", password);
        Intent main = awaitStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        if (UtilSPF.getString(app, "uuid").isEmpty()) {
            throw new AssertionError("login failed for " + phone);
        }
        return main;
    }

    /** Runs the main looper until the condition holds; fails after 20 seconds. */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        RuntimeException last = null;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (RuntimeException e) {
                last = e; // a view not there yet
            }
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what, last);
    }


    /**
     * A tap on a view as a user makes it: xUtils drops an @Event click that comes within 300 ms
     * of the one before.
     */
    public static void tap(View v) {
        try {
            Thread.sleep(320);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        v.performClick();
        idle();
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity to start another screen and returns that Intent. */
    public static Intent awaitStarted(Activity activity) {
        final Intent[] next = new Intent[1];
        await("a started activity", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for a toast with the given text. */
    public static void awaitToast(String text) {
        await("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Starts the screen that an Intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}

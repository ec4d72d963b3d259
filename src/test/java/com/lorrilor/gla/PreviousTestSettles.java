/*
 * Before every application setup except the first this instance sees, waits until the xUtils task
 * and HTTP executors and the image loader's executors have been idle for three checks in a row.
 * onSetupApplicationState polls busy() every 20 ms. busy() reads each executor from a private
 * field through field() and reports whether any of them has work. After 20 seconds setup goes on
 * even if work remains.
 */
package com.lorrilor.gla;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.xutils.common.task.PriorityExecutor;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Holds each test's setup until the app's requests and image loads from the test before have
 * finished. Robolectric runs the main looper while it sets up a test, before the test has its
 * ActivityThread; a late answer posted then would run the old screens' code without one.
 */
public class PreviousTestSettles implements TestEnvironmentLifecyclePlugin {

    /**
     * True until the first setup this instance sees; that setup returns at once.
     */
    private boolean first = true;

    @Override
    public void onSetupApplicationState() {
        if (first) {
            first = false; // nothing ran before
            return;
        }
        // A busy check resets the quiet count to zero. For example, idle, idle, busy, idle, idle,
        // idle ends the loop on the sixth check, about 120 ms in.
        long end = System.currentTimeMillis() + 20000;
        for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; ) {
            quiet = busy() ? 0 : quiet + 1;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Only values that are ThreadPoolExecutors count. A null engine yields null entries, which the
     * instanceof check skips.
     */
    private static boolean busy() {
        try {
            // The engine is read from the loader's singleton. When it is null, its three executor
            // entries below are null too.
            Object engine = field("com.nostra13.universalimageloader.core.ImageLoader", "engine",
                    com.nostra13.universalimageloader.core.ImageLoader.getInstance());
            Object[] executors = {
                    ((PriorityExecutor) field("org.xutils.common.task.TaskProxy", "sDefaultExecutor", null)).getThreadPoolExecutor(),
                    ((PriorityExecutor) field("org.xutils.http.HttpTask", "HTTP_EXECUTOR", null)).getThreadPoolExecutor(),
                    ((PriorityExecutor) field("org.xutils.http.HttpTask", "CACHE_EXECUTOR", null)).getThreadPoolExecutor(),
                    engine == null ? null : field(engine.getClass().getName(), "taskExecutor", engine),
                    engine == null ? null : field(engine.getClass().getName(), "taskExecutorForCachedImages", engine),
                    engine == null ? null : field(engine.getClass().getName(), "taskDistributor", engine)};
            for (Object e : executors) {
                // Busy means a thread is running a task or a task is still queued, so work that
                // was submitted but not yet picked up also counts.
                if (e instanceof ThreadPoolExecutor
                        && (((ThreadPoolExecutor) e).getActiveCount() > 0 || !((ThreadPoolExecutor) e).getQueue().isEmpty())) {
                    return true;
                }
            }
            return false;
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field makes the setup fail instead of letting it run without
            // the wait.
            throw new AssertionError(e);
        }
    }

    /**
     * Reads a declared field of the named class whatever its access; owner is null for static
     * fields.
     */
    private static Object field(String type, String name, Object owner) throws ReflectiveOperationException {
        Field field = Class.forName(type).getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}

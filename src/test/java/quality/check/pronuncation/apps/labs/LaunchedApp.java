/*
 * Base class for the Robolectric tests. open() records every activity a test builds, and
 * endProcess closes them all, then idles so the process lifecycle ends stopped. Subclasses must
 * open activities through open(), not Robolectric.buildActivity, or those activities stay open
 * into the next test.
 */
package quality.check.pronuncation.apps.labs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app's process as Android does, before each test, and ends it after.
 */
public abstract class LaunchedApp {
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startProcess() throws Exception {
        // A new process has no androidx.startup singleton; Robolectric keeps the last test's.
        Field initializer = AppInitializer.class.getDeclaredField("sInstance");
        initializer.setAccessible(true);
        initializer.set(null, null);
        // Android installs the manifest's content providers at process start; Robolectric doesn't.
        Robolectric.setupContentProvider(InitializationProvider.class);
    }

    <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller;
    }

    /** Lets the time pass after which ProcessLifecycleOwner sends a stop. */
    static void idle() {
        // One second is more than the 700 ms delay that androidx lifecycle waits before the stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @After
    public void endProcess() {
        // ProcessLifecycleOwner lives on in the next test: leave it stopped.
        for (ActivityController<?> controller : controllers)
            controller.close();
        idle();
    }
}

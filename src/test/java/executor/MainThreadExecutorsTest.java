/*
 * Checks ordering on the main looper: work passed to MetadataExecutor.execute waits for the
 * looper, runs in the order it was given, and a task posted earlier through
 * IdleDispatcher.postIdle still runs after it, and only once.
 */
package executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainThreadExecutorsTest {

    @Test
    public void handedOverWorkRunsInOrderAfterTheCallerAndIdleWorkLast() {
        List<String> ran = new ArrayList<>();
        new IdleDispatcher().postIdle(() -> ran.add("idle"));
        MetadataExecutor.execute(() -> ran.add("first"));
        MetadataExecutor.execute(() -> ran.add("second"));
        // Nothing runs inline on the caller's thread; all three tasks wait for the looper.
        assertTrue(ran.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        // The idle task was posted first yet runs last, after both executor tasks.
        assertEquals(Arrays.asList("first", "second", "idle"), ran);

        // The idle task runs once only.
        MetadataExecutor.execute(() -> ran.add("third"));
        shadowOf(Looper.getMainLooper()).idle();
        // The second idle runs only third; idle is not added again.
        assertEquals(Arrays.asList("first", "second", "idle", "third"), ran);
    }
}

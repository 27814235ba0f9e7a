/*
 * Checks StringFormatter under Robolectric with a plain Application. The first test calls its
 * static helpers and pins each one's argument order and exact output. The second uses an instance
 * as a window-insets listener and checks the padding it gives a view and the insets it passes on.
 */
package text;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StringFormatterTest {

    @Test
    public void helpersKeepTheirArgumentOrder() {
        // The value comes first and the bundle key second; reading the key back proves the value
        // was stored under it.
        Bundle args = StringFormatter.newLongBundle(42L, "key.objectId");
        assertEquals(42L, args.getLong("key.objectId"));

        // With "a", "b", "c", position 1 gives "c", so counting from the end starts at 1 for the
        // last item.
        assertEquals("c", StringFormatter.getFromEnd(1, Arrays.asList("a", "b", "c")));
        assertEquals("load error : 404", StringFormatter.concat("load error : ", 404));
        // A delta of 0 demands exactly 7.5, so any rounding in the helper would fail here.
        assertEquals(7.5f, StringFormatter.lerp(10f, 5f, 0.5f, 5f), 0f);

        TextView count = new TextView(RuntimeEnvironment.getApplication());
        // The unit is joined straight onto the number with no space, giving "1,024곡".
        StringFormatter.setTextWithUnit(count, "1,024", "곡");
        assertEquals("1,024곡", count.getText().toString());
    }

    @Test
    public void insetsListenerKeepsContentClearOfTheSystemBars() {
        View content = new View(RuntimeEnvironment.getApplication());
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(0, 63, 0, 0))
                .setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.of(0, 0, 0, 126))
                .build();

        // The expected paddings are the status-bar top of 63 and the navigation-bar bottom of 126,
        // so the 20 passed in does not show in them.
        WindowInsetsCompat rest = new StringFormatter(20).onApplyWindowInsets(content, insets);

        assertEquals(63, content.getPaddingTop());
        assertEquals(126, content.getPaddingBottom());
        // The listener consumes the system bars it turned into padding, so none are left for child
        // views.
        assertEquals(Insets.NONE, rest.getInsets(WindowInsetsCompat.Type.systemBars()));
    }
}

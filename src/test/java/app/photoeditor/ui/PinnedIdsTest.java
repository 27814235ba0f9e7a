/*
 * Checks that the fixed numeric resource ids the app uses resolve to the resource entries and
 * types they are meant to name. One test shows the confirm dialog and compares its message and
 * positive button with the strings at two pinned numbers. The other reads every declared field of
 * the id constant classes by reflection and checks each value's resource type and entry name
 * against the field.
 */
package app.photoeditor.ui;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.app.Application;
import android.content.res.Resources;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.imageedit.ConfirmDialogFragment2;
import app.resources.BoolResources;
import app.resources.DimenResources;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PinnedIdsTest {

    @Test
    public void theConfirmDialogShowsTheStringsItsNumericIdsName() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        ConfirmDialogFragment2.create(StringIds.pe_photos_quit_confirm, null).show(activity.getSupportFragmentManager(), "CONFIRM_DIALOG");
        // Runs the queued fragment transaction so the dialog exists before the fragment is looked
        // up by its tag.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ((ConfirmDialogFragment2) activity.getSupportFragmentManager().findFragmentByTag("CONFIRM_DIALOG")).getDialog();

        Resources res = activity.getResources();
        // The number must name this entry of type string; otherwise the message comparison below
        // could pass against an unrelated string.
        assertEquals("pe_photos_quit_confirm", res.getResourceEntryName(2131755532));
        assertEquals("string", res.getResourceTypeName(2131755532));
        assertEquals(res.getString(2131755532), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(res.getString(2131755524), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void everyIdOfTheConstantClassesNamesItsResourceOfItsType() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // Each pair is a constant class and the resource type its fields must have; two of the
        // classes are both checked against "dimen".
        Object[][] classes = {{StringIds.class, "string"}, {LayoutIds.class, "layout"}, {ViewIds.class, "id"}, {DimenIds.class, "dimen"},
                {ColorResources.class, "color"}, {AttrIds.class, "integer"}, {BoolResources.class, "bool"}, {DimenResources.class, "dimen"}};
        for (Object[] c : classes) {
            for (Field f : ((Class<?>) c[0]).getDeclaredFields()) {
                // getInt(null) reads a static int field; an instance field or a non-int field
                // makes it throw, which fails the test.
                int id = f.getInt(null);
                // The field name is the failure message, so a failing assertion names the constant
                // whose value is wrong.
                assertEquals(f.getName(), c[1], res.getResourceTypeName(id));
                assertEquals(f.getName(), res.getResourceEntryName(id));
            }
        }
    }
}

package app.photo.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;

import net.daum.mf.imagefilter.FilterId;
import net.daum.mf.imagefilter.MobileImageFilterLibrary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * M4: the photo editor's filter list from its asset spec, and one filter run through the library
 * (the GL renderer itself is a stand-in here).
 */
@RunWith(RobolectricTestRunner.class)
public class FilterCollectionTest {

    @Test
    public void editorFiltersLoadAndFilterAnImage() {
        FilterCollection filters = new FilterCollection(RuntimeEnvironment.getApplication(),
                "assets://photos_filters", "photos_filters/filter_spec.json");
        assertEquals(FilterId.ORIGINAL, filters.getFilterByIndex(0).getId());
        assertEquals(1, filters.getFilterIndexById("mono"));

        Bitmap photo = Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888);
        Bitmap filtered = MobileImageFilterLibrary.getInstance()
                .filterSyncWithImage(photo, filters.getFilterById("fade"), 0.5f);
        assertNotNull(filtered);
        assertEquals(16, filtered.getWidth());
        assertEquals(12, filtered.getHeight());
    }
}

/*
 * Runs the background-picture flow end to end: a test-owned media store provider serves one green
 * JPEG, and the app opens room 11's profile edit, then the image picker. Picking the photo must
 * start PhotoActivity with a copy of the file. The test answers that activity's result itself and
 * then confirms with the done button. It finally waits until the room header shows a mostly green
 * pixel and the server's room record holds an image URL. Each step waits for the screen the
 * previous one opened, so the order cannot change.
 */
package com.kakao.music.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.kakao.fotolab.photoeditor.data.ImageInfo;
import com.kakao.music.MediaRun;
import com.kakao.music.R;
import com.kakao.music.home.MusicroomFragment;
import com.kakao.music.home.MusicroomProfileEditFragment;
import com.kakao.music.util.FragmentNavigator;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.navigation.FragmentTarget;

/** M3, M5: a photo of the phone's gallery picked for the room's background, saved and shown by the room. */
@RunWith(RobolectricTestRunner.class)
public class ImagePickerFragmentTest {

    /** The phone's media store (Robolectric has none): the photos the test put on the phone. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so the test can add rows before Robolectric creates the provider; the columns are
         * the media store's image id, name, file path and folder.
         */
        static final MatrixCursor PHOTOS = new MatrixCursor(new String[]{MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME});

        /**
         * Nothing to set up; returning true reports the provider ready.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Every query, whatever its uri, projection, selection or order, gets the same cursor,
         * rewound first so each reader starts before the first row.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            PHOTOS.moveToPosition(-1);
            return PHOTOS;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * The gallery is read-only: inserts give no uri, and deletes and updates touch zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aGalleryPhotoBecomesTheRoomsNewBackground() throws Exception {
        MediaRun run = new MediaRun();
        // The file's path goes into the DATA column, which is where the picker's copy must read
        // the bytes from.
        File photo = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("DCIM"), "beach.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // 64x48 filled with rgb(20, 200, 60); green 200 stays above the 150 threshold at the
            // end even after JPEG at quality 90 and any scaling.
            Bitmap green = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            green.eraseColor(Color.rgb(20, 200, 60));
            green.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // One photo, id 41, in the "Camera" folder.
        Gallery.PHOTOS.addRow(new Object[]{41L, "beach.jpg", photo.getPath(), "Camera"});
        // Registered under the media store authority so content resolver queries on media store
        // URIs reach Gallery before the picker lists anything.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // Granted up front so no permission request stands between the tap and the listing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        run.start();

        Bundle args = new Bundle();
        // Room id 11 is passed in the fragment's arguments under the key the room fragment reads.
        args.putLong("key.fragment.request.mrId", 11);
        run.open(FragmentTarget.MUSIC_ROOM_FRAGMENT, args);
        MusicroomFragment room = run.shown(MusicroomFragment.class);
        // The profile arrives from the server asynchronously; the edit fragment below is built
        // from it.
        MediaRun.waitFor("own room loaded", () -> room.musicRoomProfileDto != null);
        // the room menu's "프로필 설정", then the background picture's button
        FragmentNavigator.pushFragment(run.activity, MusicroomProfileEditFragment.newInstance(room.musicRoomProfileDto, false), "MusicroomProfileEditFragment", false);
        MusicroomProfileEditFragment edit = run.shown(MusicroomProfileEditFragment.class);
        MediaRun.tap(edit.getView().findViewById(R.id.edit_background_image));

        ImagePickerFragment picker = run.shown(ImagePickerFragment.class);
        // The adapter holds two entries for one photo, and the photo's tile is at position 1.
        MediaRun.waitFor("the gallery listed", () -> picker.recyclerView.getAdapter() != null && picker.images.size() == 2);
        // The folder label counts the single photo.
        assertEquals("전체(1)", picker.folderName.getText().toString());
        // The recycler lays out its rows after the data arrives, so the holder can be null at
        // first.
        MediaRun.waitFor("the photo's tile laid out", () -> picker.recyclerView.findViewHolderForAdapterPosition(1) != null);
        MediaRun.tap(picker.recyclerView.findViewHolderForAdapterPosition(1).itemView);

        // the photo, copied for the editor, opens the photo editor
        ShadowActivity.IntentForResult[] editor = new ShadowActivity.IntentForResult[1];
        // Other started activities may come first; each poll takes the next one and keeps it only
        // if it targets PhotoActivity. The one-slot array lets the lambda store it.
        MediaRun.waitFor("the photo editor started", () -> {
            ShadowActivity.IntentForResult next = shadowOf(run.activity).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null && PhotoActivity.class.getName().equals(next.intent.getComponent().getClassName())) editor[0] = next;
            return editor[0] != null;
        });
        // filePath is the copy made for the editor; a non-empty file proves the bytes were copied,
        // not just the path.
        ArrayList<ImageInfo> infos = editor[0].intent.getParcelableArrayListExtra("com.kakao.fotolab.photoeditor.EXTRA_IMAGE_INFOS");
        String copy = infos.get(0).filePath;
        assertTrue(new File(copy).length() > 0);

        // the editor (GL, not run here: M4) saved the photo unchanged and answers its path
        Intent saved = new Intent();
        // The reply lists paths as plain strings under the same key that carried ImageInfo objects
        // going out.
        ArrayList<String> paths = new ArrayList<>();
        paths.add(copy);
        saved.putStringArrayListExtra("com.kakao.fotolab.photoeditor.EXTRA_IMAGE_INFOS", paths);
        // receiveResult matches the reply to the editor's intent, so it reaches the code that
        // started the editor.
        shadowOf(run.activity).receiveResult(editor[0].intent, Activity.RESULT_OK, saved);
        // backgroundImageUpload is set only once the result is handled; its path must be the copy.
        MediaRun.waitFor("back on the profile edit", () -> edit.backgroundImageUpload != null);
        assertEquals(copy, edit.backgroundImageUpload.getPath());
        assertNotNull(run.shown(MusicroomProfileEditFragment.class));

        // M5: 완료 saves the profile and uploads the picture; the server keeps it as the room's
        // background, and the room's header, loaded anew, shows it (the photo's green)
        MediaRun.click(MediaRun.text(edit.getView(), "완료"));
        // Done returns to the room fragment, which reloads its header.
        run.shown(MusicroomFragment.class);
        MediaRun.waitFor("the header's new picture", () -> {
            Drawable d = ((ImageView) room.getView().findViewById(R.id.musicroom_profile_background_image)).getDrawable();
            // A loaded image may fade in through a TransitionDrawable whose layer 1 is the new
            // picture.
            if (d instanceof TransitionDrawable) d = ((TransitionDrawable) d).getDrawable(1);
            if (!(d instanceof BitmapDrawable)) return false;
            Bitmap b = ((BitmapDrawable) d).getBitmap();
            // Reads the center pixel. The thresholds (green over 150, red under 80, blue under
            // 110) leave room for JPEG drift from 20, 200, 60.
            int c = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
            return Color.green(c) > 150 && Color.red(c) < 80 && Color.blue(c) < 110;
        });
        // The server's record for room 11 must now carry an uploaded image URL.
        assertTrue(run.find("musicRooms", "mrId", 11).get("backgroundImageUrl").getAsString().contains("/images/"));
    }
}

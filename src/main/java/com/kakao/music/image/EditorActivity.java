/*
 * Shows a single image in a crop layout and returns the cropped ImageInfo to the caller. The
 * ImageInfo comes from saved state when the activity is recreated, otherwise from the launching
 * intent's extra. If no ImageInfo is found, or the crop layout reports the image as invalid, the
 * activity shows a toast and finishes. The OK button returns the crop layout's current ImageInfo
 * with RESULT_OK. Cancel returns RESULT_CANCELED with no data.
 */
package com.kakao.music.image;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.kakao.fotolab.photoeditor.data.ImageInfo;
import com.kakao.fotolab.photoeditor.widget.CropLayout;
import com.kakao.music.AbstractActivity;
import com.kakao.music.R;

import com.nostra13.universalimageloader.utils.L;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * EditorActivity handles how editor is displayed.
 * <p/>
 * ImageInfo will be passed to the activity.
 * <p/>
 * When editing is complete, click btn_ok and The editor activity sends the results from the editing view to the caller through the setResult() method
 */
public class EditorActivity extends AbstractActivity implements CropLayout.InvalidImageListener {

    /**
     * Owns the editable ImageInfo once setupImageInfo runs; saving state and the OK result both
     * read the info from here.
     */
    public CropLayout cropLayout;
    /**
     * Holds only the ImageInfo as loaded in onCreate; later edits live in cropLayout, so this
     * field is not read again.
     */
    public ImageInfo imageInfo;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.writeDebugLogs(true);
        // ImageLoader is a process-wide singleton, so it is configured only if no earlier screen
        // has done so.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(this);
            ImageLoader.getInstance().init(builder.build());
        }
        setContentView(R.layout.pe_activity_editor);
        cropLayout = (CropLayout) findViewById(R.id.pe_editor_crop_layout);
        // Registers this activity with the crop layout; the activity implements
        // InvalidImageListener, so an unusable image ends in invalidImage.
        cropLayout.setOnViewListener(this);

        findViewById(R.id.pe_editor_btn_ratio_free).setOnClickListener(ratioClickListener);
        findViewById(R.id.pe_editor_btn_ratio_origin).setOnClickListener(ratioClickListener);
        findViewById(R.id.pe_editor_btn_ratio_1_1).setOnClickListener(ratioClickListener);
        findViewById(R.id.pe_editor_btn_ratio_4_3).setOnClickListener(ratioClickListener);
        findViewById(R.id.pe_editor_btn_ratio_3_2).setOnClickListener(ratioClickListener);
        findViewById(R.id.pe_editor_btn_ratio_16_9).setOnClickListener(ratioClickListener);

        findViewById(R.id.pe_editor_btn_ok).setOnClickListener(buttonClickListener);
        findViewById(R.id.pe_editor_btn_cancel).setOnClickListener(buttonClickListener);

        final Intent intent = getIntent();
        final Bundle extras = intent.getExtras();
        imageInfo = null;
        // Saved state takes priority over the intent, so after recreation the crop edits stored by
        // onSaveInstanceState are used instead of the original extra.
        if (savedInstanceState != null) {
            imageInfo = savedInstanceState.getParcelable("com.kakao.fotolab.photoeditor.EXTRA_IMAGE_INFO");

        } else if (intent.hasExtra("com.kakao.fotolab.photoeditor.EXTRA_IMAGE_INFO")) {
            imageInfo = extras.getParcelable("com.kakao.fotolab.photoeditor.EXTRA_IMAGE_INFO");
        }

        if (imageInfo == null) {
            invalidImage();
            // The return keeps setupImageInfo from ever receiving null after the activity has
            // started finishing.
            return;
        }

        cropLayout.setupImageInfo(imageInfo);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the crop layout's current info, not the initial imageInfo field, so crop changes
        // survive recreation.
        outState.putParcelable("com.kakao.fotolab.photoeditor.EXTRA_IMAGE_INFO", cropLayout.getImageInfo());
    }

    @Override
    public void invalidImage() {
        Toast.makeText(this, R.string.pe_invalid_image, Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * defined OnClickLister to handle click events for the editor activity
     */
    public final View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final int viewId = view.getId();
            ImageInfo info = cropLayout.getImageInfo();
            // If the crop layout has no info, pressing OK does nothing and the screen stays open.
            // PhotoActivity reads a result under this same extra key for request code 2000.
            if (viewId == R.id.pe_editor_btn_ok && info != null) {
                final Intent intent = new Intent();
                intent.putExtra("com.kakao.fotolab.photoeditor.EXTRA_IMAGE_INFO", cropLayout.getImageInfo());
                setResult(Activity.RESULT_OK, intent);
                finish();

            } else if (viewId == R.id.pe_editor_btn_cancel) {
                // Cancel attaches no intent, so the caller receives RESULT_CANCELED with null
                // data.
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        }
    };
    public final RatioClickListener ratioClickListener = new RatioClickListener();

    @Override
    public final String getDefaultPageName() {
        return "";
    }

    @Override
    public int getFragmentContainerResId() {
        return 0;
    }
}

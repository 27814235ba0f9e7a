/*
 * Hosts a crop screen: it reads an ImageInfo, hands it to a CropLayout, and returns the layout's
 * current ImageInfo to the caller when OK is pressed. After recreation the info comes from saved
 * state, otherwise from the launching intent under the same extra key; with neither it shows a
 * toast and finishes. CropLayout reports a rejected image back through invalidImage.
 * onSaveInstanceState writes the layout's current info back under that key, so a recreated screen
 * resumes the crop in progress.
 */
package com.kakao.fotolab.photoeditor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.kakao.fotolab.photoeditor.data.ImageInfo;
import com.kakao.fotolab.photoeditor.widget.CropLayout;

import app.photoeditor.ui.LayoutIds;
import app.photoeditor.ui.StringIds;
import app.photoeditor.ui.ViewIds;
import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class EditorActivity extends FragmentActivity implements CropLayout.InvalidImageListener {


    /**
     * Holds the image being cropped; its getImageInfo is the source for both the saved state and
     * the OK result.
     */
    public CropLayout cropLayout;

    /**
     * Info as first loaded in onCreate; saved state and results are read from cropLayout instead.
     */
    public ImageInfo imageInfo;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.writeDebugLogs(true);
        // ImageLoader is a process-wide singleton, so it is configured only once and later
        // activities keep the first configuration.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(this);
            ImageLoader.getInstance().init(builder.build());
        }


        setContentView(LayoutIds.pe_activity_editor);

        cropLayout = (CropLayout) findViewById(ViewIds.pe_editor_crop_layout);
        // Registered before setupImageInfo runs below, so any rejection reported during setup
        // already has a receiver.
        cropLayout.setOnViewListener(this);

        // All six ratio buttons share one listener whose onClick does nothing.
        findViewById(ViewIds.pe_editor_btn_ratio_free).setOnClickListener(ratioListener);
        findViewById(ViewIds.pe_editor_btn_ratio_origin).setOnClickListener(ratioListener);
        findViewById(ViewIds.pe_editor_btn_ratio_1_1).setOnClickListener(ratioListener);
        findViewById(ViewIds.pe_editor_btn_ratio_4_3).setOnClickListener(ratioListener);
        findViewById(ViewIds.pe_editor_btn_ratio_3_2).setOnClickListener(ratioListener);
        findViewById(ViewIds.pe_editor_btn_ratio_16_9).setOnClickListener(ratioListener);

        findViewById(ViewIds.pe_editor_btn_ok).setOnClickListener(confirmListener);
        findViewById(ViewIds.pe_editor_btn_cancel).setOnClickListener(confirmListener);


        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        ImageInfo info = null;
        // Saved state wins over the intent, so after recreation the crop in progress is restored
        // rather than the image as first passed in.
        if (savedInstanceState != null) {
            info = savedInstanceState.getParcelable("com.kakao.fotolab.photoeditor.EXTRA_IMAGE_INFO");
        } else if (intent.hasExtra("com.kakao.fotolab.photoeditor.EXTRA_IMAGE_INFO")) {
            info = extras.getParcelable("com.kakao.fotolab.photoeditor.EXTRA_IMAGE_INFO");
        }
        this.imageInfo = info;

        if (info == null) {
            invalidImage();
        } else {
            cropLayout.setupImageInfo(info);
        }

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("com.kakao.fotolab.photoeditor.EXTRA_IMAGE_INFO", cropLayout.getImageInfo());
    }


    /**
     * InvalidImageListener callback, also called from onCreate. It always ends the activity.
     */
    @Override
    public void invalidImage() {
        Toast.makeText(this, StringIds.pe_invalid_image, Toast.LENGTH_SHORT).show();
        finish();
    }

    public final RatioClickListener ratioListener = new RatioClickListener();

    public final View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final int viewId = v.getId();
            EditorActivity activity = EditorActivity.this;
            ImageInfo info = activity.cropLayout.getImageInfo();

            // OK with no info from the layout matches neither branch: no result is set and the
            // screen stays open.
            if (viewId == ViewIds.pe_editor_btn_ok && info != null) {
                Intent intent = new Intent();
                intent.putExtra("com.kakao.fotolab.photoeditor.EXTRA_IMAGE_INFO", activity.cropLayout.getImageInfo());
                activity.setResult(RESULT_OK, intent);
                activity.finish();
            } else if (viewId == ViewIds.pe_editor_btn_cancel) {
                // Cancel returns no data, only the canceled code.
                activity.setResult(RESULT_CANCELED);
                activity.finish();

            }

        }
    };




}

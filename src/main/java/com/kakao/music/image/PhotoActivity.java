/*
 * Full-screen photo editor for a list of ImageInfo received through the intent. A ViewPager, an
 * image list in a drawer and a filter list all work on the same imageInfos. Edits change those
 * objects in place and are announced with notifyObservers. Crop results come back to
 * onActivityResult under request code 2000, and filter choices arrive through onFilterChanged.
 * saveImages runs PhotoSaver inside a dialog fragment, and onSaveCompleted returns the saved paths
 * to the caller. The filter-intensity panel slides in or out depending on the current image's
 * filter.
 */
package com.kakao.music.image;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.kakao.fotolab.photoeditor.data.ImageInfo;
import com.kakao.fotolab.photoeditor.fragment.FilterListFragment;
import com.kakao.fotolab.photoeditor.fragment.ImageListFragment;
import com.kakao.music.AbstractActivity;
import com.kakao.music.R;

import app.photo.crop.FilterCollection;
import app.imageedit.ConfirmDialogFragment2;
import app.imageedit.EditOperation;
import app.imageedit.ImagePagerAdapter;
import app.imageedit.ImageSavingDialogFragment;

import imagepicker.PhotoActivityClickListener;
import imagepicker.PhotoIntensityListener;
import imagepicker.PhotoQuitDialogListener;
import imagepicker.PhotoPageChangeListener;
import imagepicker.PhotoDrawerListener;
import imagepicker.DrawerOpenClickListener;
import imagepicker.RotateClickListener;
import imagepicker.FilterToggleClickListener;
import imagepicker.EditorOpenClickListener;
import imagepicker.QuitClickListener;
import imagepicker.PhotoActionClickListener;

import photo.save.PhotoSaver;

import common.DisplayUtils;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.utils.L;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.daum.mf.imagefilter.FilterId;
import net.daum.mf.imagefilter.MobileImageFilterLibrary;
import net.daum.mf.imagefilter.loader.MTFilter;

/**
 * PhotoActicity는 이미지 전체 크기로 보기, 필터 적용하기, 회전하기와 저장하기 기능이 있다.
 * <p/>
 * ImageInfo 리스트를 인자로 받아서 필터 적용, 회전과 저장하기 처리한다.
 * <p/>
 * 이미지를 좌우로 swipe해서 이전 이미지와 다음 이미지로 넘어갈 수 있다.
 * 필터 버튼을 눌러서 이미지에 필터를 적용할 수 있다.
 * 회전 버튼을 눌러 현재 선택된 이미지를 회전할 수 있다.
 * 편집 버튼을 눌러 이미지를 자른다.
 * 저장 버튼을 눌러 현재까지 편집한 내용을 모두 저장한다.
 * <p/>
 * 저장 과정을 완료하면 setResult()를 호출하고 결과를 finish() 메소드를 통해 호출자 측으로 보낸다.
 */


public class PhotoActivity extends AbstractActivity implements ImageListFragment.OnImageActionListener,
        FilterListFragment.OnFilterChangeListener,
        FilterCollection.FilterFinder,
        ImageSavingDialogFragment.ImageSavingListener {
    /**
     * Index of the page shown first, copied into currentIndex once the intent provides a non-empty
     * list.
     */
    public static final int INITIAL_INDEX = 0;

    /**
     * The same list object is passed to the pager adapter, the image list fragment and the saver,
     * so in-place edits reach all of them.
     */
    public ArrayList<ImageInfo> imageInfos;
    /**
     * Must stay within 0..imageInfos.size()-1 because getCurrentImageInfo, updatePageNumber and
     * the crop result all index with it; this class sets it only in onCreate.
     */
    public int currentIndex;
    /**
     * Directory given to PhotoSaver for the saved files; comes from the intent or defaults to the
     * public Pictures directory.
     */
    public String outputDirectory;

    public DrawerLayout drawerLayout;
    public FilterCollection filterManager;
    public ViewPager viewPager;
    public ImagePagerAdapter pagerAdapter;
    public TextView pageNumberText;

    public View intensityPanel;
    public SeekBar intensitySeekBar;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.writeDebugLogs(true);
        // ImageLoader is a singleton, so it is configured only when no other screen has done so.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(this);
            ImageLoader.getInstance().init(builder.build());
        }

        setContentView(R.layout.pe_activity_photos);

        // bring buttons to front
        findViewById(R.id.photos_menu).bringToFront();
        // Raises the menu and intensity panel above the pager so page swipes do not hide them.
        findViewById(R.id.pe_filter_intensity).bringToFront();

        drawerLayout = (DrawerLayout) findViewById(R.id.pe_drawer_layout);
        pageNumberText = (TextView) findViewById(R.id.pe_page_number);

        intensityPanel = findViewById(R.id.pe_filter_intensity);
        // Sets the default duration for the panel's property animations; the show and hide methods
        // override it with 300 ms.
        intensityPanel.animate().setDuration(getResources().getInteger(
                R.integer.pe_photo_filterIntensity_aniTime)
        );

        intensitySeekBar = (SeekBar) findViewById(R.id.pe_filter_intensity_seekbar);
        // Intensity runs from 0 to 255 and starts at full strength; onFilterChanged resets it to
        // this maximum.
        intensitySeekBar.setMax(255);
        intensitySeekBar.setProgress(255);

        drawerLayout.setDrawerListener(new PhotoDrawerListener(this));
        findViewById(R.id.pe_list_button).setOnClickListener(new DrawerOpenClickListener(this));
        findViewById(R.id.pe_rotate_button).setOnClickListener(new RotateClickListener(this));
        findViewById(R.id.pe_filter_button).setOnClickListener(new FilterToggleClickListener(this));
        findViewById(R.id.pe_edit_button).setOnClickListener(new EditorOpenClickListener(this));
        findViewById(R.id.pe_cancel_button).setOnClickListener(new QuitClickListener(this));
        findViewById(R.id.pe_save_button).setOnClickListener(new PhotoActionClickListener(this));
        findViewById(R.id.pe_filter_intensity_button).setOnClickListener(new PhotoActivityClickListener(this));
        intensitySeekBar.setOnSeekBarChangeListener(new PhotoIntensityListener(this));

        Intent intent = getIntent();

        this.imageInfos = intent.getParcelableArrayListExtra("com.kakao.fotolab.photoeditor.EXTRA_IMAGE_INFOS");
        // A missing or empty list cancels at once; the return prevents the code below from calling
        // imageInfos.get(0) on it.
        if (imageInfos == null || imageInfos.size() <= 0) {
            Toast.makeText(this, R.string.pe_invalid_image, Toast.LENGTH_SHORT).show();
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        } else {
            currentIndex = INITIAL_INDEX;
        }
        outputDirectory = intent.getStringExtra("com.kakao.fotolab.photoeditor.EXTRA_OUTPUT_DIRECTORY");
        if (outputDirectory == null) {
            outputDirectory = Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .getPath();
        }

        MobileImageFilterLibrary library = MobileImageFilterLibrary.getInstance();
        // The filter library is initialized here and released in onDestroy.
        library.initializeLibrary(this);
        filterManager = new FilterCollection(
                this, "assets://photos_filters", "photos_filters/filter_spec.json"
        );

        ImageSize displaySize = DisplayUtils.getDisplaySize(this);
        // Uses the shorter screen side for a square load size; for example, a 1080x1920 display
        // loads pager images at 1080x1080.
        int minDisplaySize = Math.min(displaySize.getWidth(), displaySize.getHeight());
        ImageSize loadSizeForPager = new ImageSize(minDisplaySize, minDisplaySize);

        FragmentManager fragmentManager = getSupportFragmentManager();
        pagerAdapter = new ImagePagerAdapter(fragmentManager, imageInfos, loadSizeForPager);
        viewPager = (ViewPager) findViewById(R.id.pe_image_view_pager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new PhotoPageChangeListener(this));

        // Both fragments are declared in the layout, so they are found by id instead of being
        // added in code.
        ImageListFragment imageListFragment = ((ImageListFragment) fragmentManager.findFragmentById(R.id.photos_image_list));
        imageListFragment.setImageInfos(imageInfos);
        imageListFragment.setOnImageListActionListener(this);

        FilterListFragment filterListFragment = (FilterListFragment) fragmentManager
                .findFragmentById(R.id.photos_filter_list);
        filterListFragment.setFilterListManager(filterManager);
        filterListFragment.setOnFilterActionListener(this);
        // The filter list gets the current image, which is the first one at this point.
        filterListFragment.setImageInfo(getCurrentImageInfo());

        Button imageListButton = (Button) findViewById(R.id.pe_list_button);
        // The list button shows the image count, for example "3" for three images.
        imageListButton.setText(String.format("%d", imageInfos.size()));

        updatePageNumber();

        // Posted so the first call runs after layout; hiding without animation translates by
        // getHeight(), which is only measured by then.
        intensityPanel.post(new Runnable() {
            @Override
            public void run() {
                updateIntensityPanel(false);
            }
        });
    }

    @Override
    public final String getDefaultPageName() {
        return "";
    }

    @Override
    public int getFragmentContainerResId() {
        return 0;
    }

    /**
     * Back first closes an open drawer. Otherwise it asks for confirmation if any image is edited,
     * and leaves directly only if none are.
     */
    public void onBackPressed() {
        boolean needsConfirm = false;
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
            return;

        } else {
            // The loop stops at the first edited image; one edit is enough to require the confirm
            // dialog.
            for (Iterator it = imageInfos.iterator(); it.hasNext(); ) {
                ImageInfo imageInfo = (ImageInfo) it.next();
                if (imageInfo.isEdited()) {
                    needsConfirm = true;
                    break;
                }
            }

            if (needsConfirm) {

                FragmentManager fragmentManager = getSupportFragmentManager();
                ConfirmDialogFragment2.create(
                        R.string.pe_photos_quit_confirm, new PhotoQuitDialogListener(this)
                ).show(fragmentManager, "CONFIRM_DIALOG");

                return;
            } else {
                super.onBackPressed();
                return;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Request code 105 is the write-permission request; saving starts only when the first
            // result is a grant.
            case 105: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                    saveImages();
                } else {
                    // permission denied
                    Toast.makeText(
                            getApplicationContext(),
                            R.string.pe_write_permission_error, Toast.LENGTH_SHORT
                    ).show();
                }
                return;
            }

            default:
                break;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful crop result under request code 2000 is handled; other codes and
        // cancelled results are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 2000:
                    ImageInfo newInfo = data.getParcelableExtra("com.kakao.fotolab.photoeditor.EXTRA_IMAGE_INFO");
                    // The crop is merged into the image at currentIndex when the result arrives,
                    // and UPDATE tells that image's observers to redraw.
                    ImageInfo imageInfo = imageInfos.get(currentIndex);
                    imageInfo.updateCropInfo(newInfo);
                    imageInfo.notifyObservers(EditOperation.UPDATE);
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases the library initialized in onCreate before the activity is torn down.
        MobileImageFilterLibrary.getInstance().finalizeLibrary();
        super.onDestroy();
    }

    @Override
    public void onImageSelected(ImageInfo imageInfo, int index) {
        // Jumps without a scroll animation; the pager's page-change listener handles everything
        // else about the switch.
        viewPager.setCurrentItem(index, false);
    }

    @Override
    public void onFilterChanged(MTFilter filter, int filterIndex) {
        ImageInfo imageInfo = getCurrentImageInfo();
        // Only a different filter changes the image, notifies FILTER observers and resets
        // intensity to 255. Choosing the same filter again keeps the intensity but still refreshes
        // the panel below.
        if (!filter.getId().equals(imageInfo.getFilterId())) {
            imageInfo.setFilterId(filter.getId());
            imageInfo.notifyObservers(EditOperation.FILTER);

            intensitySeekBar.setProgress(intensitySeekBar.getMax());
        }

        updateIntensityPanel(true);
    }

    @Override
    public MTFilter getFilterById(String filterId) {
        // Returns null when filterManager is not built yet, for example before onCreate has
        // created it.
        if (filterManager == null) {
            return null;
        } else {
            return filterManager.getFilterById(filterId);
        }
    }

    @Override
    public void onSaveCompleted(List<String> result) {
        // The list is copied because putStringArrayListExtra accepts only an ArrayList.
        ArrayList records = new ArrayList<>(result);
        Intent resultIntent = new Intent();
        resultIntent.putStringArrayListExtra("com.kakao.fotolab.photoeditor.EXTRA_IMAGE_INFOS", records);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void onSaveCancelled() {
        Toast.makeText(this, R.string.pe_photos_saving_cancelled, Toast.LENGTH_SHORT).show();
    }

    public final void saveImages() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Reuses the dialog tag to avoid starting a second save while one is still running; a
        // finished dialog under the tag does not block a new save.
        Fragment prevDialog = fragmentManager.findFragmentByTag("FRAGMENT_SAVE_DIALOG");
        if (prevDialog != null && prevDialog instanceof ImageSavingDialogFragment) {
            if (((ImageSavingDialogFragment) prevDialog).isRunning()) {
                return;
            }
        }

        ImageSavingDialogFragment imageSavingFragment = new ImageSavingDialogFragment();
        // The saver renders with the same filterManager used for previews and writes into
        // outputDirectory.
        imageSavingFragment.setTask(new PhotoSaver(filterManager, outputDirectory), imageInfos);
        imageSavingFragment.show(fragmentManager, "FRAGMENT_SAVE_DIALOG");
    }

    /**
     * Marks the panel GONE only after a slide-out ends. showIntensityPanel clears this listener,
     * so a finished show never hides the panel.
     */
    public final Animator.AnimatorListener intensityAnimatorListener =
            new Animator.AnimatorListener() {
                public void onAnimationCancel(Animator animation) {
                }

                public void onAnimationEnd(Animator animation) {
                    intensityPanel.setVisibility(View.GONE);
                }

                public void onAnimationRepeat(Animator animation) {
                }

                public void onAnimationStart(Animator animation) {
                }
            };

    public final void hideIntensityPanel(boolean animate) {
        // Stops any slide in progress so the new slide starts from the panel's current position.
        intensityPanel.animate().cancel();
        if (animate) {
            intensityPanel.animate()
                    .translationY(intensityPanel.getHeight())
                    .setDuration(300)
                    .setListener(intensityAnimatorListener);
        } else {
            // The no-animation hide moves the panel down by its own height and makes it GONE at
            // once, matching the end state of the animated hide.
            intensityPanel.setTranslationY(intensityPanel.getHeight());
            intensityPanel.setVisibility(View.GONE);
        }
    }

    public final void showIntensityPanel(boolean animate) {
        intensityPanel.animate().cancel();
        // The panel becomes visible before the slide starts, so the upward motion can be seen.
        intensityPanel.setVisibility(View.VISIBLE);
        if (animate) {
            intensityPanel.animate()
                    .translationY(0)
                    .setDuration(300)
                    .setListener(null);
        } else {
            intensityPanel.setTranslationY(0);
        }
    }

    /**
     * The ORIGINAL filter always hides the panel. Any other filter shows it only while the filter
     * list is visible; otherwise the panel is left as it is.
     */
    public final void updateIntensityPanel(boolean animate) {
        String filterId = getCurrentImageInfo().getFilterId();
        if (FilterId.ORIGINAL.equals(filterId)) {
            hideIntensityPanel(animate);
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FilterListFragment filterFragment = (FilterListFragment) fragmentManager.findFragmentById(R.id.photos_filter_list);
        if (filterFragment.isVisible()) {
            showIntensityPanel(animate);
        }
    }

    public final ImageInfo getCurrentImageInfo() {
        // Throws IndexOutOfBoundsException if currentIndex is outside the list.
        return this.imageInfos.get(currentIndex);
    }

    public final void updatePageNumber() {
        // Shows the page as one-based, so currentIndex 0 of five images displays "1/5".
        pageNumberText.setText(String.format("%d/%d", currentIndex + 1, imageInfos.size()));
    }

}

/*
 * Drives a multi-image photo editor: it takes a list of ImageInfo from the intent, shows them in a
 * ViewPager, and lets the user pick images from a drawer list and filters from a filter list, both
 * fragments bound in onCreate. currentIndex selects the ImageInfo that filter changes, crop
 * results and the intensity panel act on, and edits reach other views through that info's
 * notifyObservers. A filter intensity panel slides in for any filter except the original one.
 * Saving runs through an ImageSavingDialogFragment and returns the saved paths as the result; back
 * asks for confirmation when any image is edited.
 */
package com.kakao.fotolab.photoeditor;

import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.kakao.fotolab.photoeditor.data.ImageInfo;
import com.kakao.fotolab.photoeditor.fragment.FilterListFragment;
import com.kakao.fotolab.photoeditor.fragment.ImageListFragment;

import java.util.ArrayList;
import java.util.List;

import photo.save.PhotoSaver;
import app.photoeditor.ui.AttrIds;
import app.photoeditor.ui.DrawerStateListener;
import app.photoeditor.ui.EditClickListener;
import app.photoeditor.ui.FilterToggleClickListener;
import app.photoeditor.ui.IntensityChangeListener;
import app.photoeditor.ui.LayoutIds;
import app.photoeditor.ui.OpenDrawerClickListener;
import app.photoeditor.ui.PageChangeListener;
import app.photoeditor.ui.QuitClickListener;
import app.photoeditor.ui.QuitConfirmListener;
import app.photoeditor.ui.RotateClickListener;
import app.photoeditor.ui.SaveClickListener;
import app.photoeditor.ui.StringIds;
import app.photoeditor.ui.ToggleClickListener;
import app.photoeditor.ui.ViewIds;
import common.DisplayUtils;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.utils.L;
import app.photo.crop.FilterCollection;
import app.imageedit.ConfirmDialogFragment2;
import app.imageedit.EditOperation;
import app.imageedit.ImagePagerAdapter;
import app.imageedit.ImageSavingDialogFragment;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import net.daum.mf.imagefilter.FilterId;
import net.daum.mf.imagefilter.MobileImageFilterLibrary;
import net.daum.mf.imagefilter.loader.MTFilter;

public class PhotoActivity extends FragmentActivity
        implements ImageListFragment.OnImageActionListener, FilterListFragment.OnFilterChangeListener,
        FilterCollection.FilterFinder, ImageSavingDialogFragment.ImageSavingListener {

    public static final int initialPage = 0;

    public ImagePagerAdapter pagerAdapter;
    public DrawerLayout drawerLayout;
    public TextView pageNumberText;
    /**
     * Raw list of ImageInfo from the intent; entries are cast on each read.
     */
    public ArrayList imageInfos;
    public FilterCollection filterManager;
    public ViewPager viewPager;
    /**
     * Target folder for saved images, defaulting to the public Pictures directory when the intent
     * gives none.
     */
    public String outputDirectory;
    /**
     * Zero-based index into imageInfos of the image on screen, set to 0 once the list is known to
     * be non-empty.
     */
    public int currentIndex;

    public View intensityPanel;
    public SeekBar intensitySeekBar;








    /**
     * The original filter hides the panel; any other filter shows it only while the filter list
     * fragment is visible, and otherwise leaves the panel as it is.
     */
    public final void updateFilterPanel(boolean animate) {
        ImageInfo info = getCurrentImageInfo();
        String filterId = info.getFilterId();
        if (FilterId.ORIGINAL.equals(filterId)) {
            hideIntensityPanel(animate);
        } else {
            FragmentManager manager = getSupportFragmentManager();
            Fragment fragmentFilterList = manager.findFragmentById(ViewIds.photos_filter_list);
            if (fragmentFilterList.isVisible()) {
                showIntensityPanel(animate);
            }
        }
    }









    public final void showIntensityPanel(boolean animate) {
        // Stops a hide that is still running before the panel is made visible.
        intensityPanel.animate().cancel();
        intensityPanel.setVisibility(View.VISIBLE);
        if (animate) {
            // Clearing the listener drops hideAnimatorListener, so the end of an earlier hide
            // cannot set the panel GONE after this show.
            intensityPanel.animate().translationY(0f).setDuration(300).setListener(null);
        } else {
            intensityPanel.setTranslationY(0f);
        }
    }





    public final void hideIntensityPanel(boolean animate) {
        intensityPanel.animate().cancel();
        if (animate) {
            // Slides down by the panel's own height, then hideAnimatorListener sets GONE when the
            // animation ends; before layout the height is 0, so no slide shows.
            intensityPanel.animate().translationY(intensityPanel.getHeight()).setDuration(300).setListener(hideAnimatorListener);
        } else {
            intensityPanel.setTranslationY(intensityPanel.getHeight());
            intensityPanel.setVisibility(View.GONE);
        }
    }

    public final Animator.AnimatorListener hideAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Only the end callback does work; it completes a hide begun in hideIntensityPanel.
            intensityPanel.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };
    public final void updatePageNumber() {
        // Shows a one-based position, e.g. index 2 of 5 images gives "3/5".
        pageNumberText.setText(String.format("%d/%d", (currentIndex + 1), imageInfos.size()));
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.writeDebugLogs(true);
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(this);
            ImageLoader.getInstance().init(builder.build());
        }


        // Bind views and set up listeners.
        setContentView(LayoutIds.pe_activity_photos);
        // The menu and the intensity panel are raised so they draw above the pager.
        findViewById(ViewIds.photos_menu).bringToFront();
        findViewById(ViewIds.pe_filter_intensity).bringToFront();
        drawerLayout = (DrawerLayout) findViewById(ViewIds.pe_drawer_layout);

        pageNumberText = (TextView) findViewById(ViewIds.pe_page_number);
        intensityPanel = findViewById(ViewIds.pe_filter_intensity);
        int animationDuration = getResources().getInteger(AttrIds.pe_photo_filterIntensity_aniTime);
        intensityPanel.animate().setDuration(animationDuration);
        intensitySeekBar = (SeekBar) findViewById(ViewIds.pe_filter_intensity_seekbar);
        // Intensity runs from 0 to 255 and starts at full strength.
        intensitySeekBar.setMax(255);
        intensitySeekBar.setProgress(255);

        drawerLayout.setDrawerListener(new DrawerStateListener(this));
        findViewById(ViewIds.pe_list_button).setOnClickListener(new OpenDrawerClickListener(this) );
        findViewById(ViewIds.pe_rotate_button).setOnClickListener(new RotateClickListener(this));
        findViewById(ViewIds.pe_filter_button).setOnClickListener(new FilterToggleClickListener(this));
        findViewById(ViewIds.pe_edit_button).setOnClickListener(new EditClickListener(this));
        findViewById(ViewIds.pe_cancel_button).setOnClickListener(new QuitClickListener(this));
        findViewById(ViewIds.pe_save_button).setOnClickListener(new SaveClickListener(this));
        findViewById(ViewIds.pe_filter_intensity_button).setOnClickListener(new ToggleClickListener(this));
        intensitySeekBar.setOnSeekBarChangeListener(new IntensityChangeListener(this));

        // Handle intent and initiate data and params.
        final Intent intent = getIntent();
        imageInfos = intent.getParcelableArrayListExtra("com.kakao.fotolab.photoeditor.EXTRA_IMAGE_INFOS");
        // Finishes early on a missing or empty list; the return keeps the rest of setup, which
        // reads index 0, from running.
        if (imageInfos == null || imageInfos.size() <= 0) {
            Toast.makeText(this, StringIds.pe_invalid_image, Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        } else {
            currentIndex = 0;
        }

        outputDirectory = intent.getStringExtra("com.kakao.fotolab.photoeditor.EXTRA_OUTPUT_DIRECTORY");
        if (outputDirectory == null) {
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
            outputDirectory = path;
        }


        MobileImageFilterLibrary.getInstance().initializeLibrary(this);
        // Filters load from the bundled photos_filters assets; getFilterById answers null until
        // this line has run.
        filterManager = new FilterCollection(this, "assets://photos_filters", "photos_filters/filter_spec.json");

        ImageSize displaySize = DisplayUtils.getDisplaySize(this);
        // Pager images use a square of the shorter display side, e.g. a 1080x1920 display gives
        // 1080x1080.
        int min = Math.min(displaySize.getWidth(), displaySize.getHeight());
        ImageSize size = new ImageSize(min, min);
        pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), imageInfos, size);

        viewPager = (ViewPager) findViewById(ViewIds.pe_image_view_pager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));

        // Initiate drawer fragments.
        FragmentManager fragmentManager = getSupportFragmentManager();
        ImageListFragment imageListFragment = (ImageListFragment) fragmentManager.findFragmentById(ViewIds.photos_image_list);

        // Both drawer fragments are found by id in the inflated layout and share the pager's image
        // list and this filter collection.
        imageListFragment.setImageInfos(imageInfos);
        imageListFragment.setOnImageListActionListener(this);

        FilterListFragment filterListFragment = (FilterListFragment) fragmentManager.findFragmentById(ViewIds.photos_filter_list);
        filterListFragment.setFilterListManager(filterManager);
        filterListFragment.setOnFilterActionListener(this);
        filterListFragment.setImageInfo(getCurrentImageInfo());

        Button listButton = (Button) findViewById(ViewIds.pe_list_button);
        listButton.setText(String.format("%d", imageInfos.size()));
        updatePageNumber();

        // Posted so it runs after layout, when the panel has its real height for the hidden
        // translation.
        intensityPanel.post(new Runnable() {
            @Override
            public void run() {
                updateFilterPanel(false);
            }
        });


    }

    public final ImageInfo getCurrentImageInfo() {
        return (ImageInfo) imageInfos.get(currentIndex);
    }









    @Override
    public void onBackPressed() {
        // If the drawer is open, back will close the drawer.
        DrawerLayout drawer = drawerLayout;
        // An open drawer takes the back press first, and nothing else happens.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
            return;
        }

        // Otherwise, ask for confirmation if any image was edited.
        boolean hasEditedItem = false;
        // Stops at the first edited image, since one is enough to ask for confirmation.
        for (Object imageInfo : imageInfos) {
            if (((ImageInfo) imageInfo).isEdited()) {
                hasEditedItem = true;
                break;
            }
        }

        if (hasEditedItem) {
            FragmentManager fm = getSupportFragmentManager();
            ConfirmDialogFragment2 dialog = ConfirmDialogFragment2.create(StringIds.pe_photos_quit_confirm,
                    new QuitConfirmListener(this));
            dialog.show(fm, "CONFIRM_DIALOG");
        } else {
            // With nothing edited, the default back behaviour applies.
            super.onBackPressed();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results and results without data are ignored.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                // Request 2000 carries an ImageInfo under the same key EditorActivity returns on
                // OK; its crop is merged into whichever image is current when the result arrives,
                // and observers are told UPDATE.
                case 2000:
                    ImageInfo info = data.getParcelableExtra("com.kakao.fotolab.photoeditor.EXTRA_IMAGE_INFO");

                    ImageInfo originInfo = (ImageInfo) imageInfos.get(currentIndex);

                    originInfo.updateCropInfo(info);
                    originInfo.notifyObservers(EditOperation.UPDATE);
                    break;
                default:
                    break;
            }
        }
    }



    @Override
    public MTFilter getFilterById(String filterId) {
        // Null until filterManager is set in onCreate.
        return filterManager == null ? null : filterManager.getFilterById(filterId);
    }







    @Override
    public void onDestroy() {
        // Releases the filter library initialised in onCreate.
        MobileImageFilterLibrary.getInstance().finalizeLibrary();
        super.onDestroy();
    }






    @Override
    public void onImageSelected(ImageInfo imageInfo, int position) {
        // Jumps to the chosen page without smooth scrolling; position indexes the same list the
        // pager shows.
        viewPager.setCurrentItem(position, false);
    }









    @Override
    public void onFilterChanged(MTFilter filter, int position) {
        ImageInfo imageInfo = getCurrentImageInfo();
        // Only a real change updates the info, notifies FILTER and resets intensity to its
        // maximum, while picking the same filter again keeps the current intensity. The panel is
        // refreshed with animation either way.
        if (!filter.getId().equals(imageInfo.getFilterId())) {
            imageInfo.setFilterId(filter.getId());
            imageInfo.notifyObservers(EditOperation.FILTER);

            intensitySeekBar.setProgress(intensitySeekBar.getMax());
        }
        updateFilterPanel(true);
    }








    public final void showSaveDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("FRAGMENT_SAVE_DIALOG");
        // A save dialog still running under this tag is left alone, so repeated taps do not start
        // a second save.
        if (fragment != null && fragment instanceof ImageSavingDialogFragment
                && ((ImageSavingDialogFragment) fragment).isRunning()) {
            // skip duplicate show.
        } else {
            final ImageSavingDialogFragment saveDialog = new ImageSavingDialogFragment();
            // Each save uses the current filter collection, the output folder and the full image
            // list.
            saveDialog.setTask(new PhotoSaver(filterManager, outputDirectory), imageInfos);
            saveDialog.show(fragmentManager, "FRAGMENT_SAVE_DIALOG");
        }
    }









    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            switch (requestCode) {
                case 105: {
                    // Only a granted first result allows saving; an empty result array, as from an
                    // interrupted request, counts as denied.
                    boolean allow = (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
                    if (allow) {
                        showSaveDialog();
                    } else {
                        Toast.makeText(getApplicationContext(), StringIds.pe_write_permission_error, Toast.LENGTH_SHORT).show();
                    }
                }
            }
    }

    @Override
    public void onSaveCancelled() {
        // Cancelling only shows a toast, and the screen stays open.
        Toast.makeText(this, StringIds.pe_photos_saving_cancelled, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onSaveCompleted(List<String> paths) {

        // Saved paths are returned as strings under the same key that carried the input ImageInfo
        // list; this local list hides the field of the same name.
        ArrayList imageInfos = new ArrayList<>(paths);
        Intent intent = new Intent();
        intent.putStringArrayListExtra("com.kakao.fotolab.photoeditor.EXTRA_IMAGE_INFOS", imageInfos);
        setResult(RESULT_OK, intent);
        finish();

    }
}

/*
 * Lists the device's JPEG and PNG images (plus GIF when the picker type is 2) in a grid, grouped
 * into folders by bucket name, and turns a taken photo or an edited selection into upload data.
 * onStart checks the read permission that fits the API level and then calls startLoading, which
 * runs ImageLoaderRunnable on its own thread. That thread queries MediaStore, fills folders,
 * images and totalCount, and posts message 2002 to handler, whose main-thread code hands a copy of
 * the list to the adapter. Tapping position 0 starts the camera; the capture is resized by
 * compressAndSaveImage and sent to PhotoActivity. That activity's result (request 11000) is
 * measured and posted on the event bus as the event chosen by pickerType, and then the fragment
 * pops itself. Other taps pass the image to ImageImportTask on BackgroundExecutor.
 */
package com.kakao.music.image;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.kakao.fotolab.photoeditor.data.ImageInfo;
import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.common.layout.IndexFastScrollRecyclerView;
import com.kakao.music.model.dto.UploadImageDto;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.ToastUtils;

import app.base.BaseFragment;
import app.dialog.ProgressDialogFragment;
import app.event.CloseImagePickerEvent;
import app.event.EventBusHolder;
import app.event.ImagePickerCloseEvent;
import app.event.PickedImageUriEvent;
import app.event.UploadImageListEvent;
import app.event.UploadImageUriEvent;
import executor.BackgroundExecutor;
import app.image.ImageLoader2;
import app.navigation.Logger2;

import imagepicker.FolderInfo;
import imagepicker.GridSpacingDecoration;
import imagepicker.ImagePickerAdapter;
import imagepicker.ItemClickListener;
import imagepicker.PermissionDialogButtonListener;
import imagepicker.PermissionResultCallback;
import imagepicker.PermissionSettingsClickListener;
import app.navigation.BackKeyDismissListener;

import com.squareup.otto.Subscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Grid taps arrive through ItemClickListener.onClick. newInstance stores the picker type that
 * onViewCreated reads; without arguments pickerType stays 0.
 */
public class ImagePickerFragment extends BaseFragment implements ItemClickListener {
    public static final String TAG = "ImagePickerFragment";

    /**
     * Request code checked in onRequestPermissionsResult; the launchers below report their results
     * through their own callbacks instead.
     */
    private static final int REQUEST_PERMISSION = 23;


    @BindView(R.id.folder_name)
    TextView folderName;

    /**
     * Built in onStart on the main thread, so the no-argument constructor binds it to the main
     * looper; onDestroy clears its queue and nulls it so a late loader skips its post.
     */
    public Handler handler;

    /**
     * Capture target set by takePhoto and read when request code 1 returns.
     */
    public File tempFile;

    /**
     * Replaced by every scan. Index 0 is the "전체" folder holding every scanned image, and list
     * positions double as popup menu group ids.
     */
    public CopyOnWriteArrayList folders;

    /**
     * Set after a scan completes. Each scan clears it and groups its images into folders again.
     */
    public boolean foldersLoaded;

    /**
     * Written on the loader thread and read on the main thread for the title; it is reset to 0
     * only when the query returns at least one row.
     */
    public int totalCount;

    /**
     * The full scan result, newest first. The adapter is built over this exact list object, so
     * scans swap its contents instead of replacing it.
     */
    public CopyOnWriteArrayList images;
    /**
     * Created only when absent, so it survives a recreated view; menu item 100 prunes entries
     * whose files are gone.
     */
    public CopyOnWriteArrayList selectedImages;
    public ImagePickerAdapter adapter;

    public ProgressBar progressBar;
    public TextView emptyView;
    public IndexFastScrollRecyclerView recyclerView;

    public GridLayoutManager layoutManager;
    public GridSpacingDecoration itemDecoration;

    /**
     * Order matters: the loader reads id, display name, data path and bucket name through indexes
     * 0 to 3 of this array.
     */
    public final String[] projection = new String[]{
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
    };

    /**
     * Limits the query to JPEG and PNG; onViewCreated appends a GIF clause when pickerType is 2.
     */
    public String selection = MediaStore.Images.Media.MIME_TYPE + "='image/jpeg' OR " + MediaStore.Images.Media.MIME_TYPE + "='image/png'";
    /**
     * 3 in portrait, 5 otherwise, set by updateLayoutForOrientation.
     */
    public int spanCount;
    public int pickerType;
    public Parcelable layoutState;
    public HashSet<String> imageNames; // 폴더에 있는 이미지들의 이름 리스트.
    public Thread loaderThread;
    public AlertDialog dialog;
    
    /**
     * Restarts the scan whatever the grant map holds. registerForActivityResult has to run before
     * the fragment is created, which field initialisers satisfy.
     */
    public final ActivityResultLauncher<String[]> permissionsLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
                @Override
                public void onActivityResult(Map<String, Boolean> isGranted) {

                    startLoading();
                }
            });

    /**
     * The three single-permission launchers differ only in the index given to
     * PermissionResultCallback: 0 for write storage, 1 for camera, 2 for media images, matching
     * what each launches.
     */
    public final ActivityResultLauncher<String> writeStoragePermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PermissionResultCallback(this, 0));

    public final ActivityResultLauncher<String> cameraPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PermissionResultCallback(this, 1));

    public final ActivityResultLauncher<String> readMediaPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PermissionResultCallback(this, 2));

    /**
     * type 0, 1 or 2 decides which event onActivityResult posts; 2 also adds GIFs to the query and
     * logs a story page view.
     */
    public static ImagePickerFragment newInstance(int type) {
        ImagePickerFragment imagePickerFragment = new ImagePickerFragment();
        Bundle args = new Bundle();
        args.putInt("key.type", type);
        imagePickerFragment.setArguments(args);
        return imagePickerFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A set adapter means an earlier start already published a scan, so a restart keeps the
        // grid and the existing handler without rescanning.
        if (recyclerView.getAdapter() != null) {
            return;
        }

        // Runs on the main thread, where views may be touched. 2001 shows the spinner and 2002
        // publishes the scan; 2003 (null cursor) has no case and falls to the default.
        handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                try {
                    ArrayList<Image> loadedImages;
                    switch (message.what) {
                        case 2001: // loading started
                            progressBar.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.GONE);
                            break;
                        case 2002: // loading finished
                            ArrayList<Image> selectedImagesList = new ArrayList<>();
                            selectedImagesList.addAll(selectedImages);

                            // loadedImages is a separate ArrayList, so a later scan's
                            // images.clear() leaves the data handed to the adapter untouched.
                            loadedImages = new ArrayList<>();
                            loadedImages.addAll(images);
                            // Rebuilt from scratch each time, so names from an earlier scan do not
                            // linger.
                            imageNames.clear();
                            for (Image image : loadedImages) {
                                imageNames.add(image.getName());
                            }

                            adapter.getItemCount();
                            adapter.setData(loadedImages);

                            // Reapplies the decoration for the current span count before the
                            // adapter is attached or refreshed.
                            updateItemDecoration(spanCount);
                            // The first load attaches the adapter; later loads only signal a full
                            // data change.
                            if (recyclerView.getAdapter() == null) {
                                recyclerView.setAdapter(adapter);
                            } else {
                                recyclerView.getAdapter().notifyDataSetChanged();
                            }

                            // An empty scan shows the empty view and, on API 34 and later, the
                            // dialog from showEmptyState.
                            if (images.size() != 0) {
                                progressBar.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                            } else {
                                showEmptyState(ImagePickerFragment.this);
                            }

                            folderName.setText("전체" + "(" + totalCount + ")");
                            break;
                        default:
                            super.handleMessage(message);
                    }
                } catch (Exception e) {
                    Logger2.e(e);
                }

                // Runs after every message, even one whose handling threw, so the shared progress
                // dialog is hidden whenever the loader reports.
                ProgressDialogFragment.getInstance().hide();
            }
        };

        // On API 33 and later, a granted partial-access permission (API 34 and later) is enough to
        // scan; otherwise READ_MEDIA_IMAGES is requested and this method returns. Older releases
        // request WRITE_EXTERNAL_STORAGE instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                if (ContextCompat.checkSelfPermission(MusicApplication.getInstance(), Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                        == PackageManager.PERMISSION_GRANTED) {

                    startLoading();

                    return;
                }
                // Partial access is not granted here, so the progress dialog is hidden before the
                // full-access check.
                ProgressDialogFragment.getInstance().hide();
            }
            if (ContextCompat.checkSelfPermission(MusicApplication.getInstance(), Manifest.permission.READ_MEDIA_IMAGES)
                    != PackageManager.PERMISSION_GRANTED) { // 이미지 권한 확인되지 않은 경우로직
                readMediaPermissionLauncher.launch(Manifest.permission.READ_MEDIA_IMAGES);
                return;
            }
        } else {
            if (ContextCompat.checkSelfPermission(MusicApplication.getInstance(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                writeStoragePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                return;
            }
        }

        // Reached only when the permission this API level needs is already granted.
        startLoading();
    }

    /**
     * Interrupts the running scan and blocks the caller until it ends, so two loaders never write
     * images, folders and totalCount at once. The scan checks the flag only before its query and
     * between rows, so the join can last until the query returns.
     */
    public final void stopLoaderThread() {
        if (loaderThread != null && loaderThread.isAlive()) {
            loaderThread.interrupt();
            try {
                loaderThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each call discards any running scan and starts a new thread for a fresh one.
     */
    public final void startLoading() {
        stopLoaderThread();
        ImageLoaderRunnable imageLoaderRunnable = new ImageLoaderRunnable();
        loaderThread = new Thread(imageLoaderRunnable);
        loaderThread.start();
    }

    /**
     * Runs off the main thread and writes the fragment's fields directly; it calls getActivity()
     * for the query, so the fragment has to be attached while it runs.
     */
    public final class ImageLoaderRunnable implements Runnable {
        @Override
        public void run() {
            String[] projection = ImagePickerFragment.this.projection;

            if (adapter == null) {
                Message message = handler.obtainMessage();
                message.what = 2001;
                message.sendToTarget();
            }

            // Thread.interrupted() also clears the flag. Returning here skips the query when a
            // newer startLoading or onDestroy already stopped this scan.
            if (Thread.interrupted()) {
                return;
            }

            // Sorted ascending by DATE_ADDED; the loop below walks from the last row backwards, so
            // images ends up newest first.
            Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, null, MediaStore.Images.Media.DATE_ADDED);

            // A null cursor posts 2003, which only hides the progress dialog and leaves the views
            // as they were.
            if (cursor == null) {
                Message message = handler.obtainMessage();
                message.what = 2003;
                message.sendToTarget();
                return;
            }

            ArrayList<Image> temp = new ArrayList<>(cursor.getCount());

            // Each scan assigns a fresh list rather than clearing the old one; a popup opened
            // mid-scan reads whichever list is current.
            folders = new CopyOnWriteArrayList();
            foldersLoaded = false;
            FolderInfo allImageFolder = new FolderInfo("전체");
            folders.add(allImageFolder);

            // moveToLast is false for an empty cursor, so no rows are read and totalCount keeps
            // its old value.
            if (cursor.moveToLast()) {
                Logger2.e("ImageLoaderRunnable run..");
                totalCount = 0;
                do {
                    // Closes the cursor before leaving, since an interrupted scan never reaches
                    // the close below.
                    if (Thread.interrupted()) {
                        cursor.close();
                        return;
                    }
                    long id = cursor.getLong(cursor.getColumnIndex(projection[0]));
                    String name = cursor.getString(cursor.getColumnIndex(projection[1]));
                    String path = cursor.getString(cursor.getColumnIndex(projection[2]));
                    String folderName = cursor.getString(cursor.getColumnIndex(projection[3]));
                    Image image = new Image(id, name, path, false);

                    temp.add(image);

                    // Each image goes into the folder for its bucket, created when the bucket is
                    // first seen, and into the "전체" folder as well.
                    if (!foldersLoaded) {
                        FolderInfo folderInfo = getFolder(folderName);
                        if (folderInfo == null) {
                            folderInfo = new FolderInfo(folderName);
                            folders.add(folderInfo);
                        }

                        folderInfo.getImages().add(image);
                        allImageFolder.getImages().add(image);
                    }

                    // Every 500th row (500, 1000, 1500) posts a title update through a main-looper
                    // Handler. The runnable reads totalCount when it runs, so it may show a later
                    // value such as 512.
                    totalCount++;
                    if (totalCount != 0 && totalCount % 500 == 0) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                ImagePickerFragment.this.folderName.setText("전체" + "(" + totalCount + ")");
                            }
                        });
                    }
                } while (cursor.moveToPrevious());
            }

            foldersLoaded = true;

            cursor.close();
            // images is null only if onViewCreated has not run; the list keeps its identity
            // because the adapter holds it.
            if (images == null) {
                images = new CopyOnWriteArrayList();
            }
            images.clear();
            images.addAll(temp);

            // handler is null after onDestroy, and then no 2002 is posted.
            if (handler != null) {
                Message message = handler.obtainMessage();
                message.what = 2002;
                message.sendToTarget();
            }

            if (Thread.interrupted()) {
                return;
            }
        }
    }

    /**
     * Static and given the fragment explicitly. On API 34 and later it also builds a dialog whose
     * buttons pass codes 5 (settings) and 6 (cancel) to PermissionDialogButtonListener; the dialog
     * is stored in fragment.dialog so onStop can dismiss it.
     */
    public static void showEmptyState(ImagePickerFragment fragment) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.recyclerView.setVisibility(View.GONE);
        fragment.emptyView.setVisibility(View.VISIBLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            Dialog dialog = fragment.dialog = new AlertDialog.Builder(fragment.getContext(), R.style.AppCompatAlertDialogStyle)
                    .setMessage(fragment.getActivity().getString(R.string.permission_notice_image_empty))
                    .setPositiveButton(fragment.getActivity().getString(R.string.btn_setting), new PermissionDialogButtonListener(fragment, 5))
                    .setNegativeButton(fragment.getActivity().getString(R.string.cancel), new PermissionDialogButtonListener(fragment, 6))
                    .setOnKeyListener(new BackKeyDismissListener()).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * Portrait gives 3 columns and any other orientation gives 5. The lookup gives footer items
     * the whole row and every other item one cell. A new GridLayoutManager is built on each call.
     */
    public final void updateLayoutForOrientation(int orientation) {
        spanCount = (orientation == Configuration.ORIENTATION_PORTRAIT) ? 3 : 5;
        layoutManager = new GridLayoutManager(getActivity(), spanCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter.getItemViewType(position) == ImagePickerAdapter.FOOTER_TYPE) {
                    return layoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        updateItemDecoration(spanCount);
    }

    /**
     * Removes the previous decoration before adding the new one, because RecyclerView stacks
     * decorations and the spacing would otherwise grow with each reload or rotation.
     */
    public final void updateItemDecoration(int columns) {
        layoutManager.setSpanCount(columns);
        if (itemDecoration != null) {
            recyclerView.removeItemDecoration(itemDecoration);
        }

        itemDecoration = new GridSpacingDecoration(columns,
                getResources().getDimensionPixelSize(R.dimen.dp1), false);
        recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            pickerType = getArguments().getInt("key.type");
        }
        if (pickerType == 2) {
            selection = selection + " OR " + MediaStore.Images.Media.MIME_TYPE + "='image/gif'";
            addPageView("Story_카메라롤");
        }

        // Shows the count from any earlier scan, or 0 on first creation.
        folderName.setText("전체" + "(" + totalCount + ")");

        RelativeLayout main_layout = getRootView() == null ? null : getRootView().findViewById(R.id.main);
        // The root view has to exist here, since initialiseUI and updateLayoutForOrientation
        // dereference recyclerView right away.
        progressBar = getRootView() == null ? null : getRootView().findViewById(R.id.progress_bar);
        emptyView = getRootView() == null ? null : getRootView().findViewById(R.id.tv_empty_images);
        recyclerView = getRootView() == null ? null : getRootView().findViewById(R.id.recyclerView);

        // selectedImages survives a recreated view, while images and imageNames are always new;
        // the adapter below is built over these lists.
        if (selectedImages == null) {
            selectedImages = new CopyOnWriteArrayList();
        }

        images = new CopyOnWriteArrayList();
        imageNames = new HashSet<>();

        adapter = new ImagePickerAdapter(getActivity(), images, selectedImages, this);
        initialiseUI();
        updateLayoutForOrientation(getResources().getConfiguration().orientation);

        // Registers for bus events such as CloseImagePickerEvent, which onCloseImagePicker
        // handles.
        EventBusHolder.getInstance().register(this);

        // Both adapter callbacks use PermissionSettingsClickListener, told apart by index 0 for
        // the picker tile and 1 for the permission tile.
        adapter.setOnImagePickerClickListener(new PermissionSettingsClickListener(this, 0));

        adapter.setOnPermissionClickListener(new PermissionSettingsClickListener(this, 1));

    }

    /**
     * Only styles the fast-scroll index bar; it does not touch data.
     */
    public void initialiseUI() {
        recyclerView.setAutoHideMode(true);
        recyclerView.setIndexTextSize(13);
        recyclerView.setIndexBarColor("#33334c");
        recyclerView.setIndexBarCornerRadius(4);
        recyclerView.setIndexBarTransparentValue((float) 0.4);
        recyclerView.setIndexbarMargin((float) 20);
        recyclerView.setIndexbarWidth((float) 60);
        recyclerView.setPreviewPadding(0);
        recyclerView.setIndexBarTextColor("#FFFFFF");
        // Takes a color resource id, while the other color setters here take hex strings.
        recyclerView.setIndexbarHighLateTextColor(R.color.music_font_strong);
        recyclerView.setIndexBarHighLateTextVisibility(true);
    }

    /**
     * Linear search by exact name. Folders with a null name are skipped, so a null name always
     * gets null back.
     */
    public FolderInfo getFolder(String name) {
        for (FolderInfo folder : (CopyOnWriteArrayList<FolderInfo>) folders) {
            if ((folder != null) && (folder.getFolderName() != null)) {
                if (folder.getFolderName().equals(name)) {
                    return folder;
                }
            }
        }

        return null;
    }

    /**
     * Each menu item's group and item id equal its folder's index in folders (for example 0 for
     * "전체", 1 and 2 for the next two), and folderMenuListener uses the group id to find the folder
     * again. The first entry shows totalCount; the others show their own list size.
     */
    @OnClick(R.id.fl_folder_start)
    public void onClickFolderName(View v) {
        PopupMenu popup = new PopupMenu(getActivity(), v);
        int id = 0;
        for (FolderInfo folder : (CopyOnWriteArrayList<FolderInfo>) folders) {
            popup.getMenu().add(id, id, Menu.NONE, folder.getFolderName() + "(" + (id == 0 ? totalCount : folder.getImages().size()) + ")");
            id++;
        }

        popup.setOnMenuItemClickListener(folderMenuListener);
        popup.show();
    }

    public final PopupMenu.OnMenuItemClickListener folderMenuListener = new PopupMenu.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // The group id set in onClickFolderName is the folder's index in folders.
            FolderInfo folderInfo = (FolderInfo) folders.get(item.getGroupId());

            // Saves the grid's scroll state before the adapter is reattached.
            layoutState = recyclerView.getLayoutManager().onSaveInstanceState();

            ArrayList<Image> determineList = folderInfo.getImages();

            // Only the adapter's data changes; images still holds the full scan.
            adapter.setData(determineList);
            updateItemDecoration(spanCount);
            // Setting the adapter again rebinds the grid from scratch for the chosen folder's
            // images.
            recyclerView.setAdapter(adapter);
            folderName.setText(folderInfo.getFolderName() + "(" + folderInfo.getImages().size() + ")");

            return false;
        }
    };

    @OnClick(R.id.txtActionbarTitle)
    public void onClickTxtActionbarTitle() {
        // Posts ImagePickerCloseEvent before popping, the same as onBackFragment does.
        EventBusHolder.getInstance().post(new ImagePickerCloseEvent());
        FragmentNavigator.popBackStack(getFragmentManager());
    }

    @Override
    public final String getPageName() {
        return "";
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLayoutForOrientation(newConfig.orientation);
    }

    @Subscribe
    public void onCloseImagePicker(CloseImagePickerEvent event) {
        FragmentNavigator.popBackStack(getFragmentManager());
    }

    @Override
    public boolean onBackFragment() {
        // Listeners learn that the picker is closing before the default back handling runs.
        EventBusHolder.getInstance().post(new ImagePickerCloseEvent());
        return super.onBackFragment();
    }

    @Override
    public void onClick(View v, int pickedPosition) {
        if (pickedPosition == 0) { // 카메라 촬영인경우.
            takePhoto();
        } else { //데이터 로딩 .
            ProgressDialogFragment.getInstance().show(getFragmentManager(), false, false);

            Image pickedImage = (Image) images.get(pickedPosition);

            boolean isExist = false;

            for (int i = 0; i < selectedImages.size(); i++) {
                if (((Image) selectedImages.get(i)).getPath().equals(pickedImage.getPath())) {
                    isExist = true;
                    break;
                }
            }

            Image image_picked = (Image) images.get(pickedPosition);
            BackgroundExecutor.execute(new ImageImportTask(this, image_picked));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.e("onActivityResult : requestCode " + requestCode + " / resultCode " + resultCode + " / data " + data);

        // Non-OK results are ignored, apart from the 11000 branch at the end.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 11000: // photo editor result
                    ArrayList<String> imageInfoList = data.getStringArrayListExtra("com.kakao.fotolab.photoeditor.EXTRA_IMAGE_INFOS");

                    if (imageInfoList != null && !imageInfoList.isEmpty()) {
                        ArrayList<UploadImageDto> uploadImageList = new ArrayList<>();

                        for (String imagePath : imageInfoList) {
                            Uri imageUri = Uri.parse("file://" + imagePath);

                            try {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // inJustDecodeBounds fills outWidth and outHeight without
                                // allocating pixels.
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(imageUri.getPath(), options);

                                ExifInterface exif = new ExifInterface(imageUri.getPath());
                                String orientation = exif.getAttribute(ExifInterface.TAG_ORIENTATION);

                                String size;
                                // EXIF orientations 6 and 8 mean the pixels are stored turned by
                                // 90 degrees, so a 4000x3000 file tagged 6 is reported as
                                // 3000x4000.
                                if (TextUtils.equals(orientation, "6") || TextUtils.equals(orientation, "8")) {
                                    size = options.outHeight + "x" + options.outWidth; // 가로 세로 정보를 바꾸어 준다.
                                } else {
                                    size = options.outWidth + "x" + options.outHeight; // 기존 가로 세로 정보를 사용한다.
                                }

                                uploadImageList.add(new UploadImageDto(imageUri, size));
                            } catch (Exception e) {
                                Logger2.e(e);
                            }
                        }

                        // Types 0 and 1 post only a non-empty list, type 2 posts even an empty
                        // one, and the picker pops whenever the editor returned at least one path.
                        if (pickerType == 0) {
                            if (!uploadImageList.isEmpty()) {
                                EventBusHolder.getInstance().post(new UploadImageUriEvent(uploadImageList));
                            }

                        } else if (pickerType == 1) {
                            if (!uploadImageList.isEmpty()) {
                                EventBusHolder.getInstance().post(new PickedImageUriEvent(uploadImageList));
                            }

                        } else if (pickerType == 2) { // 스토리 등록 메시지 전송
                            EventBusHolder.getInstance().post(new UploadImageListEvent(uploadImageList));
                        }
                        FragmentNavigator.popBackStack(getFragmentManager());
                    }
                    break;

                // The progress dialog stays up while BackgroundExecutor resizes the capture. The
                // editor output goes to the temp directory, and its result comes back as request
                // 11000.
                case 1: // camera capture result
                    ProgressDialogFragment.getInstance().show(getFragmentManager(), false, false);
                    final File dtDir = CommonUtils.getTempDirectory(getActivity());
                    final ArrayList<ImageInfo> infos = new ArrayList<>();

                    if (tempFile != null) {
                        BackgroundExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                Uri imageUri = Uri.parse("content://" + tempFile.getPath());
                                if (!compressAndSaveImage(ImagePickerFragment.this, imageUri, imageUri)) {
                                    imageUri = Uri.parse("file://" + tempFile.getPath());
                                    compressAndSaveImage(ImagePickerFragment.this, imageUri, imageUri);
                                }

                                ImageInfo info = new ImageInfo(tempFile.getPath());
                                infos.add(info);

                                Intent intent = new Intent(getActivity(), PhotoActivity.class);
                                intent.putExtra("com.kakao.fotolab.photoeditor.EXTRA_IMAGE_INFOS", infos);
                                intent.putExtra("com.kakao.fotolab.photoeditor.EXTRA_OUTPUT_DIRECTORY", dtDir.getAbsolutePath());
                                getActivity().startActivityForResult(intent, 11000);
                                ProgressDialogFragment.getInstance().hide();
                            }
                        });
                    }
                    break;
            }
        } else if (requestCode == 11000 && data != null) {
            data.getStringExtra("com.kakao.fotolab.photoeditor.EXTRA_IMAGE_INFOS");
        }
    }

    /**
     * Reads the size and byte length of src and, unless a story image already fits, decodes it at
     * a power-of-two sample size and writes a JPEG at quality 90 to des, keeping the EXIF
     * orientation. Returns false for a fitting story image, for out-of-memory and for any
     * exception, and true only after the write.
     */
    public static boolean compressAndSaveImage(ImagePickerFragment fragment, Uri src, Uri des) {
        FileOutputStream out = null;
        try {
            BitmapFactory.Options optDecode = new BitmapFactory.Options();
            optDecode.inJustDecodeBounds = true;
            InputStream is = null;
            long imageFileSize;
            try {
                is = fragment.getActivity().getContentResolver().openInputStream(src);
                BitmapFactory.decodeStream(is, null, optDecode);
                File f = new File(src.getPath());
                imageFileSize = f.length(); // 바이트 단위 파일 사이즈
            } finally {
                CommonUtils.closeQuietly(is);
            }

            // The limit is 5000 px when CommonUtils.isOverLollipop() is true and 2048 otherwise;
            // the story check below also needs the file to be under 10,000,000 bytes.
            int limitSize = CommonUtils.isOverLollipop() ? 5000 : 2048;
            // a story image that already fits the limits is left as it is
            if (limitSize >= optDecode.outWidth && limitSize >= optDecode.outHeight && imageFileSize < 10000000L && fragment.pickerType == 2) {
                return false;
            }

            int compression = 1;
            int srcHeight, srcWidth;
            srcHeight = optDecode.outHeight;
            srcWidth = optDecode.outWidth;

            // Doubles the sample size until both sides fit: a 6000x4000 photo at limit 2048 goes
            // 1, 2 (3000 wide), 4 (1500 wide), giving inSampleSize 4. Integer division lets 4096
            // stop at 2, since 2048 is not over the limit.
            while (srcHeight / compression > limitSize || srcWidth / compression > limitSize) {
                compression <<= 1;
            }


            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = compression;
            String orientation = null;
            try {
                // Read before des is written, because the caller passes the same Uri as src and
                // des and Bitmap.compress writes no EXIF, so the tag would otherwise be lost.
                ExifInterface exif = new ExifInterface(src.getPath());
                orientation = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
            } catch (Exception e) {
                Logger2.e(e);
            }

            Bitmap bmp = null;
            try {
                // For a file it cannot decode, decodeFile returns null; the NullPointerException
                // at compress is caught below and yields false.
                bmp = BitmapFactory.decodeFile(src.getPath(), opts);
            } catch (OutOfMemoryError e) {
                // On out-of-memory the bitmap cache is cleared and a low-memory toast is shown,
                // and the caller gets false.
                Logger2.e(e);
                ImageLoader2.clearBitmapCache();
                ToastUtils.showInBottom(MusicApplication.getInstance(), ResourceUtils.getString(R.string.low_memory));
                return false;
            }
            out = new FileOutputStream(des.getPath());
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);

            if (orientation != null) {
                ExifInterface exif = new ExifInterface(des.getPath());
                exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);
                exif.saveAttributes();
            }

            return true;
        } catch (Exception e) {
            Logger2.e(e);
            return false;
        } finally {
            CommonUtils.closeQuietly(out);
        }
    }

    // Take a picture
    public void takePhoto() {
        // Without CAMERA permission only the permission request is launched, and no capture starts
        // on this call.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA);
            return;
        }
        // The file is named by the current time in milliseconds inside the temp directory;
        // onActivityResult reads it back through tempFile.
        tempFile = new File(CommonUtils.getTempDirectory(getContext()), String.valueOf(System.currentTimeMillis()));

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(MusicApplication.getInstance(), MusicApplication.getInstance().getApplicationContext().getPackageName() + ".provider", new File(tempFile.getPath())));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }

        // Request code 1 matches the capture branch of onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                break;
            case 100:
                // The index steps back after a removal so the element shifted into slot i is
                // checked too: with [a, gone, b], removing index 1 moves b there, and i-- revisits
                // it.
                if (selectedImages != null && selectedImages.size() > 0) {
                    for (int i = 0; i < selectedImages.size(); i++) {
                        Image image = (Image) selectedImages.get(i);
                        File f = new File(image.getPath());

                        // 만약 파일이 없는경우로직
                        if (!f.exists()) {
                            selectedImages.remove(i);
                            i--;
                        }
                    }
                }

                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        // Home and item 100 are both reported as handled.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses the empty-state dialog so it does not outlive the visible fragment.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_image_picker;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the thread first means no loader is still running when the pending 2002
        // messages are removed and the handler is nulled, so no queued message reaches views that
        // are being torn down.
        stopLoaderThread();

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION: {
                // An empty results array, as on a cancelled request, counts as a denial.
                if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d(TAG, "Write External permission granted");
                    startLoading();
                    return;
                }

                // When request is cancelled, the results array are empty
                Log.e(TAG, "Permission not granted: results len = " + grantResults.length +
                        " Result code = " + (grantResults.length > 0 ? grantResults[0] : "(empty)"));
                // A denial shows a toast and closes the picker.
                ToastUtils.showInBottom(getActivity(), "이미지 업로드를 위해서는 파일접근 권한을 허용해 주셔야 합니다.");
                FragmentNavigator.popBackStack(getFragmentManager());
                break;
            }
        }
        // Other request codes are logged and passed to the superclass.
        Log.d(TAG, "Got unexpected permission result: " + requestCode);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

/*
 * Saves a list of images in the background. For each edited image it loads a bitmap, applies the
 * edits, applies the filter when it is not ORIGINAL, and encodes the result to a new file in the
 * output directory. Unedited images keep their source path. Each failure path either calls
 * cancel(true) or follows a positive isCancelled check, so AsyncTask hands the result to
 * onCancelled, where the status picks between onSavingCancelled and onSavingFailed. Only a full
 * run reaches onPostExecute.
 */
package photo.save;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import app.photo.crop.FilterCollection;
import app.util.BitmapUtils;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import app.navigation.Logger2;
import com.kakao.fotolab.photoeditor.data.ImageInfo;
import image.ImageEncoder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.daum.mf.imagefilter.FilterId;
import net.daum.mf.imagefilter.MobileImageFilterLibrary;
import net.daum.mf.imagefilter.loader.MTFilter;

/**
 * 사진 편집 결과 저장을 위한 백그라운드 Task
 */

public class SaveTask extends AsyncTask<Void, Integer, SaveResult> {

    public final List<ImageInfo> images;
    public final SaveCallback callback;
    public final FileNameGenerator fileNameGenerator;
    public final ImageSize maxBitmapSize;
    public final String outputDirectory;
    public final DisplayImageOptions imageOptions;
    public final FilterCollection filterListManager;
    public final ImageEncoder encoder;


    /**
     * Options are read once here, so reassigning fields of the SaveOptions object later does not
     * reach this task.
     */
    public SaveTask(List<ImageInfo> images, SaveOptions options, SaveCallback callback) {
        this.images = images;
        this.callback = callback;

        this.filterListManager = options.filterListManager;
        this.imageOptions = options.imageOptions;
        this.fileNameGenerator = options.fileNameGenerator;
        this.maxBitmapSize = options.maxBitmapSize;
        this.outputDirectory = options.outputDirectory;
        this.encoder =  options.encoder;
    }

    @Override
    public final void onPreExecute() {
        callback.onSavingStarted();
    }

    @Override
    public final SaveResult doInBackground(Void... params) {
        List<String> list = new ArrayList<>();
        int counter = 0;

        try {
            for (ImageInfo photo : images) {

                // position is zero-based and is used for progress. counter is now one past it and
                // is passed as the one-based index used in the loader's log line.
                int position = counter++;
                publishProgress(position);

                // 편집되지 않은 이미지는 원본 경로를 그대로 반환한다
                if (!photo.isEdited()) {
                    // Unedited images still publish progress. On success the returned list has one
                    // path per input image, in input order.
                    list.add(photo.getFilePath());
                    continue;
                }

                // Cancellation is checked before each costly step, so a cancel from PhotoSaver
                // ends the loop at the next check instead of after all images.
                if (isCancelled()) {
                    return new SaveResult(SaveResult.Status.USER_CANCEL);
                }

                Bitmap bitmap = getLoadedImageOrientated(photo, counter);

                if (isCancelled()) {
                    return new SaveResult(SaveResult.Status.USER_CANCEL);
                }

                // edited image
                Bitmap editedBitmap = BitmapUtils.getEditedBitmap(bitmap, photo);
                // Bitmap에 편집이 있으면 edited 변수는 bitmap과 다른객체이므로 bitmap은 더 이상 사용하지 않는다.
                if (editedBitmap != bitmap) {
                    bitmap.recycle();
                }

                // If getEditedBitmap returns null, null differs from bitmap, so the source was
                // already recycled above before this error return.
                if (editedBitmap == null) {
                    Logger2.e("%s: Edited image is null.", SaveTask.class.getSimpleName());
                    cancel(true);
                    return new SaveResult(SaveResult.Status.ERROR);
                }

                if (!photo.getFilterId().equals(FilterId.ORIGINAL)) {
                    // saves image with filter id
                    if (isCancelled()) {
                        return new SaveResult(SaveResult.Status.USER_CANCEL);
                    }

                    MTFilter mtFilter = filterListManager.getFilterById(photo.getFilterId());
                    Bitmap filteredBitmap = MobileImageFilterLibrary.getInstance().filterSyncWithImage(editedBitmap,
                            mtFilter, photo.getFilterIntensity());

                    // Same ownership rule as for the edit step: the input is recycled only when
                    // the filter produced a new object, so a null result also frees editedBitmap.
                    if (filteredBitmap != editedBitmap) {
                        editedBitmap.recycle();
                    }

                    if (filteredBitmap == null) {
                        Logger2.e("%s: Filtered image is null.", SaveTask.class.getSimpleName());
                        cancel(true);
                        return new SaveResult(SaveResult.Status.ERROR);
                    }

                    editedBitmap = filteredBitmap;
                }

                if (isCancelled()) {
                    return new SaveResult(SaveResult.Status.USER_CANCEL);
                }

                // With the default generator, two images saved within one second get names that
                // differ by the _1, _2 counter suffix.
                String fileName = fileNameGenerator.generate(photo.getImageUri());
                String ext = BitmapUtils.getExtFromMimeType(photo.getMimeType());

                File outputFile = new File(outputDirectory + "/" + fileName + "." + ext); // 정해진 경로와 포멧으로 파일을 생성한다.
                Bitmap.CompressFormat format = BitmapUtils.getCompressFormatFromMimeType(photo.getMimeType());

                // Quality is 100, and the bitmap is recycled whether or not encoding succeeded, so
                // no bitmap outlives the iteration.
                boolean encodeResult = encoder.encode(editedBitmap, outputFile, format, 100);
                editedBitmap.recycle();

                if (!encodeResult) {
                    Logger2.e("%s: Bitmap encoding fail.", SaveTask.class.getSimpleName());
                    cancel(true);
                    return new SaveResult(SaveResult.Status.ERROR);
                }

                Logger2.d("output image path: %s", outputFile.getAbsolutePath());
                list.add(outputFile.getAbsolutePath());
            }

        } catch (OutOfMemoryError e) {
            Logger2.e(e);
            cancel(true);
            return new SaveResult(SaveResult.Status.ERROR, e);

        } catch (IOException e) {
            Logger2.e(e);
            cancel(true);
            return new SaveResult(SaveResult.Status.ERROR, e);

        } catch (Throwable e) {
            /**
             * 위에서 에러 처리 못해준 나머지 에러 헨들링은 이곳에서 처리한다.
             */
            Logger2.e(e);
            cancel(true);
            return new SaveResult(SaveResult.Status.ERROR, e);
        }

        // Reached only after every image is handled without a return.
        return new SaveResult(list);
    }

    /**
     * Orientation depends on imageOptions. The default from SaveOptions.Builder turns on EXIF
     * parameters, and the image is scaled to fit within maxBitmapSize.
     */
    private Bitmap getLoadedImageOrientated(ImageInfo photo, int index) {
        Bitmap bitmap = ImageLoader.getInstance().loadImageSync(photo.getImageUri(), maxBitmapSize, imageOptions);
        Logger2.d("Save task [%d] - input size: %s, output size: %dx%d, path: %s", index, photo.getImageSize(),
                bitmap.getWidth(), bitmap.getHeight(), photo.getImageUri());
        return bitmap;
    }

    @Override
    public final void onProgressUpdate(Integer... values) {
        int position = values[0];
        callback.onProgressUpdate(position);
    }

    @Override
    public final void onPostExecute(SaveResult result) {
        // Non-success results always come back with the task cancelled, so in practice only
        // SUCCESS arrives here.
        if (result.status == SaveResult.Status.SUCCESS) {
            Logger2.d("Task complete - counter: %d", result.photos.size());
            callback.onSavingComplete(result.photos);
        }
    }

    @Override
    public final void onCancelled(SaveResult result) {
        // SUCCESS can appear here when cancel arrives after the loop has finished. AsyncTask still
        // routes the result to onCancelled, and it is reported as a cancellation.
        switch (result.status) {
            case SUCCESS:
            case USER_CANCEL:
                callback.onSavingCancelled();
                break;
            case ERROR:
                // The fallback message covers the edit, filter and encode failures, which are
                // built without a throwable.
                String errorMsg = result.error != null ? result.error.getLocalizedMessage() : "Processing Error";
                callback.onSavingFailed(errorMsg);
                break;
        }
    }
}

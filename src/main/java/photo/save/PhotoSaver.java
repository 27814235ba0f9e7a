/*
 * Drives one SaveTask per instance. The constructor builds SaveOptions with defaults for
 * everything except the directory and the filter collection. execute starts the task on the serial
 * AsyncTask executor, and cancel and isRunning act on that task. This class never clears task, so
 * any later execute call only logs a warning.
 */
package photo.save;

import android.os.AsyncTask;

import app.photo.crop.FilterCollection;
import app.navigation.Logger2;
import com.kakao.fotolab.photoeditor.data.ImageInfo;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * 이미지 편집 결과를 저장하는 기능을 담당하는 클래스
 */

public class PhotoSaver {

    public final Executor executor = AsyncTask.SERIAL_EXECUTOR;
    public final SaveOptions options;
    public SaveTask task;

    /**
     * Throws IllegalArgumentException if the path is not an existing, writable directory, and
     * IllegalStateException from build if the filter collection is null.
     */
    public PhotoSaver (FilterCollection filterListManager, String outputDirectoryPath) {
        options = new SaveOptions.Builder()
                .outputDirectory(outputDirectoryPath)
                .filterListManager(filterListManager)
                .build();
    }

    /**
     * 이미지 저장 취소
     */
    public void cancel() {
        if (task != null && !task.isCancelled()) {
            task.cancel(true);
        } else {
            Logger2.w("Task is not running.");
        }
    }

    /**
     * 이미지 저장
     * @param list 저장 대상 이미지들
     * @param callback 저장 콜백 인터페이스
     */
    public void execute(List<ImageInfo> list, SaveCallback callback) {
        if (task == null) {
            task = new SaveTask(list, options, callback);
            task.executeOnExecutor(executor);
        } else {
            Logger2.w("Task is already created.");
        }
    }

    public boolean isRunning() {
        // True while the task is PENDING or RUNNING.
        return (task != null && task.getStatus() != AsyncTask.Status.FINISHED);
    }
}

package imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.kakao.fotolab.photoeditor.data.ImageInfo;
import com.kakao.music.image.EditorActivity;
import com.kakao.music.image.PhotoActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import text2.StringUtils;

/**
 * 편집기 런처.
 *
 */
public class PhotoEditorLauncher {
    /**
     * 이미지 정보(ImageInfo) 리스트 항목에 대한 키값
     */
    public static final String EXTRA_IMAGE_INFOS = "com.kakao.fotolab.photoeditor.EXTRA_IMAGE_INFOS";
    /**
     * 이미지 정보(ImageInfo) 항목에 대한 키값
     */
    public static final String EXTRA_IMAGE_INFO = "com.kakao.fotolab.photoeditor.EXTRA_IMAGE_INFO";
    /**
     * 편집 결과 이미지를 저장한 디렉토리 정보에 대한 키값
     */
    public static final String EXTRA_OUTPUT_DIRECTORY = "com.kakao.fotolab.photoeditor.EXTRA_OUTPUT_DIRECTORY";

    /**
     * PhotoActivity 로딩에 대한 요청값
     */
    public static final int REQUEST_CODE_PHOTO = 1000;
    /**
     * EditorActivity 로딩에 대한 요청값
     */
    public static final int REQUEST_CODE_EDITOR = 2000;
    public static final String TAG = "t";

    // ---------------------------------------------------------------------------------------------
    // Photo Editor 오픈

    /**
     * 이미지 편집 기능 오픈 (이미지 저장을 실제 사진 폴더에 직접 저장.)
     * @param activity 액티비티
     * @param imagePaths 이미지 경로 리스트
     */
    public static void open(@NonNull Activity activity, @NonNull List<String> imagePaths) {
        // Defaults to the public Pictures directory. It must exist and be writable, or the
        // overload below throws.
        open(activity, imagePaths, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath());
    }

    /**
     * 이미지 편집 기능 오픈.
     * @param activity 액티비티
     * @param imagePaths 이미지 경로 리스트
     * @param outputDirectory 기록될 이미지 파일 경로
     */
    public static void open(@NonNull Activity activity, @NonNull List<String> imagePaths, String outputDirectory) {
        // 이미지 존재 유무 확인.
        if (imagePaths.size() == 0) {
            // An empty path list is rejected before any file checks.
            throw new IllegalArgumentException("imagePaths is empty");
        }

        // 기록될 이미지 파일 경로 유무 확인.
        File outputDirFile = new File(outputDirectory);
        // The output directory must exist, be a directory and be writable. A null outputDirectory
        // fails earlier, in the File constructor.
        if (!outputDirFile.exists() || !outputDirFile.isDirectory() || !outputDirFile.canWrite() ) {
            throw new IllegalArgumentException(StringUtils.format(outputDirFile.toString(), " isn't exists or isn't directory or can't write"));
        }

        // imageInfos 만들기
        ArrayList<ImageInfo> imageInfos = new ArrayList<ImageInfo>();

        // Paths that are not non-empty regular files are skipped silently. imageInfos can
        // therefore be empty even though imagePaths was not, and PhotoActivity still starts.
        for (String s : imagePaths) {
            File f = new File(s);
            if (f.isFile() && f.exists() && f.length() > 0) {
                imageInfos.add(new ImageInfo(s));
            }
        }

        // The result comes back to the calling activity under REQUEST_CODE_PHOTO.
        Intent intent = new Intent(activity.getApplicationContext(), PhotoActivity.class);
        // The ArrayList goes in as a Serializable extra, so every ImageInfo in it must survive
        // serialization.
        intent.putExtra(EXTRA_IMAGE_INFOS, imageInfos);
        intent.putExtra(EXTRA_OUTPUT_DIRECTORY, outputDirectory);
        activity.startActivityForResult(intent, REQUEST_CODE_PHOTO);
    }

    // ---------------------------------------------------------------------------------------------
    // Editor 오픈

    /**
     * 편집기 오픈.
     * @param activity 액티비티
     * @param imagePath 이미지 경로
     */
    public static void openEditor(@NonNull Activity activity, @NonNull String imagePath) {
        // Unlike open, this does not check that the file exists or is non-empty.
        ImageInfo ii = new ImageInfo(imagePath);
        openEditor(activity, ii);
    }

    /**
     * 편집기 오픈.
     * @param activity 액티비티
     * @param imageInfo 이미지 정보(ImageInfo)
     */
    public static void openEditor(@NonNull Activity activity, @NonNull ImageInfo imageInfo) {
        Intent intent = new Intent(activity.getApplicationContext(), EditorActivity.class);
        intent.putExtra(EXTRA_IMAGE_INFO, imageInfo);
        // REQUEST_CODE_EDITOR lets onActivityResult tell an editor result apart from a
        // REQUEST_CODE_PHOTO result.
        activity.startActivityForResult(intent, REQUEST_CODE_EDITOR);
    }
}

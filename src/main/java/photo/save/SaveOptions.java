package photo.save;

import android.graphics.Bitmap;
import android.os.Environment;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import app.photo.crop.FilterCollection;
import app.util.BitmapSizeUtils;
import app.util.ConcatHelpers;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import image.BitmapFileEncoder;
import image.ImageEncoder;

import java.io.File;

/**
 * SaveTask에 사용되는 옵션을 가지고 있는 클래스<br/>
 * <li> filterListManager: 필터 이미지를 얻기 위해 필요 (필수)</li>
 * <li> outputDirectory: 결과 이미지가 기록될 디렉토리 경로 (선택)</li>
 * <li> fileNameGenerator: 생성할 결과 이미지의 고유한 이름을 생성 (선택) </li>
 * <li> imageOptions: 편집 결과 이미지를 얻기 위한 옵션값 (선택) </li>
 * <li> maxBitmapSize: 편집 결과 이미지를 얻을 때 사용하며 이미지의 최대 편집 pixel 정의 (선택) </li>
 * <li> encoder: 비트맵 encoding에 사용 (선택) </li>
 */
public final class SaveOptions {

    public FilterCollection filterListManager;
    public String outputDirectory;
    public FileNameGenerator fileNameGenerator;
    public DisplayImageOptions imageOptions;
    public ImageSize maxBitmapSize;
    public ImageEncoder encoder;

    /**
     * All fields start as null here. Only Builder.build() fills in the defaults.
     */
    public SaveOptions() {
    }

    /**
     * SaveOptions 생성하기 위한 헬퍼 빌더 클래스
     */
    public static class Builder {

        public FilterCollection filterListManager;
        public String outputDirectory;
        public FileNameGenerator fileNameGenerator;
        public DisplayImageOptions imageOptions;
        public ImageSize maxBitmapSize;
        public ImageEncoder encoder;

        /**
         * 결과 이미지가 저장될 디렉토리 경로값을 설정
         *
         * @param outputDirectoryPath for instance: Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()
         */
        public Builder outputDirectory(String outputDirectoryPath) {
            // A null path is not accepted because new File(null) throws. The Pictures default
            // applies only when this setter is never called.
            File directory = new File(outputDirectoryPath);
            // The directory must already exist and be writable. Otherwise the builder fails at
            // once instead of the save failing later.
            if (!directory.exists() || !directory.isDirectory() || !directory.canWrite()) {
                throw new IllegalArgumentException(ConcatHelpers.concatTwo("Invalid outputDirectoryPath: ", outputDirectoryPath));
            }

            this.outputDirectory = outputDirectoryPath;
            return this;
        }

        /**
         *  결과 이미지의 고유한 이름을 생성하기 위한 generator
         *
         * @param generator (optional)
         */
        public Builder fileNameGenerator(FileNameGenerator generator) {
            this.fileNameGenerator = generator;
            return this;
        }

        /**
         *  결과 이미지에 적용할 필터를 얻기 위한 필터 관리 클래스
         *
         * @param filterListManager (required)
         */
        public Builder filterListManager(FilterCollection filterListManager) {
            this.filterListManager = filterListManager;
            return this;
        }

        /**
         * 결과 이미지를 생성하기 위해 ImageLoaderOptions를 설정
         *
         * @param options Image load options
         */
        public Builder imageLoadingOptions(DisplayImageOptions options) {
            this.imageOptions = options;
            return this;
        }

        /**
         * 편집 결과 이미지의 최대 편집 pixel 설정<br/>
         * <b>주의:</b> {@link BitmapSizeUtils#getMaxBitmapSize()}로 전달받은
         * 값보다 큰 값이 들어오면 Exception 발생함
         *
         * @param maxImageSize 라이브러리 내부에서 이미지 편집을 수행에 사용하는 최대 크기 (optional)
         */
        public Builder maxOutputImageSize(ImageSize maxImageSize) {
            ImageSize maxBitmapSize = BitmapSizeUtils.getMaxBitmapSize();
            // Each side is checked on its own. For example, with a 4096x4096 limit, 5000x100 is
            // rejected.
            if (maxImageSize.getWidth() > maxBitmapSize.getWidth() || maxImageSize.getHeight() > maxBitmapSize.getHeight()) {
                throw new IllegalArgumentException(maxBitmapSize.toString() + " is the maximum image size. size: " + maxImageSize.toString() + " ");
            }

            this.maxBitmapSize = maxImageSize;
            return this;
        }

        /**
         * 결과 이미지 Bitmap Encoding 시 사용할 ImageEncoder 설정
         *
         * @param encoder ImageEncoder instance
         */
        public Builder encoder(ImageEncoder encoder) {
            this.encoder = encoder;
            return this;
        }

        /**
         * 위에서 설정한 모든 옵션값을 이용하여 SaveOptions 생성
         *
         * @throws IllegalStateException if {@link Builder#filterListManager(FilterCollection)} is null
         */
        public SaveOptions build() {
            // Defaults are written back into the builder's fields. A second build() from the same
            // builder therefore shares these instances, including one DateFileNameGenerator and
            // its counter.
            if (outputDirectory == null) {
                outputDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
            }
            if (fileNameGenerator == null) {
                // Produces names such as PEM_yyyyMMdd_HHmmss.
                fileNameGenerator = new DateFileNameGenerator("PEM");
            }
            if (imageOptions == null) {
                imageOptions = new DisplayImageOptions.Builder()
                        .considerExifParams(true)
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .bitmapConfig(Bitmap.Config.ARGB_8888)
                        .build();
            }
            if (maxBitmapSize == null) {
                maxBitmapSize = BitmapSizeUtils.getMaxBitmapSize();
            }
            if (encoder == null) {
                encoder = new BitmapFileEncoder();
            }

            SaveOptions result = new SaveOptions();
            result.outputDirectory = outputDirectory;
            result.fileNameGenerator = fileNameGenerator;
            result.imageOptions = imageOptions;
            result.maxBitmapSize = maxBitmapSize;
            result.filterListManager = filterListManager;
            result.encoder = encoder;

            // This check runs after the defaults are filled, so a failed build still leaves them
            // set on the builder.
            if (filterListManager == null) {
                throw new IllegalStateException("FilterListManager must not be null.");
            }

            return result;
        }
    }
}

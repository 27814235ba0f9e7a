package image;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.nostra13.universalimageloader.utils.IoUtils;

/**
 * {@linkplain Bitmap}을 파일로 인코딩하는 클래스
 * 
 */
public class BitmapFileEncoder implements ImageEncoder {
	/**
	 * 이미지를 인코딩한다.
	 * 
	 * @param bitmap {@linkplain Bitmap}
	 * @param target 저장할 파일
	 * @param format {@linkplain Bitmap.CompressFormat}
	 * @param quality 압축 품질값 (0 ~ 100)
	 * @return 성공 여부
	 */
	@Override
	public boolean encode(Bitmap bitmap, File target, Bitmap.CompressFormat format,
			int quality) throws IOException {
		// Closed in finally so the file handle is released even if compress throws.
		FileOutputStream fos = null;
		boolean isSuccess = false;

		try {
			fos = new FileOutputStream(target);
			// False when compress reports failure; errors opening the file propagate as
			// IOException.
			isSuccess = bitmap.compress(format, quality, fos);
		} finally {
			IoUtils.closeSilently(fos);
		}

		return isSuccess;
	}
}

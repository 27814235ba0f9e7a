package image;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;

/**
 * 이미지를 인코딩해서 지정된 파일명으로 디스크에 저장하는 인터페이스
 * 
 */
public interface ImageEncoder {
	/**
	 * 이미지를 인코딩한다.
	 * @param bitmap {@linkplain Bitmap}
	 * @param target 저장할 파일
	 * @param format {@linkplain Bitmap.CompressFormat}
	 * @param quality 압축 품질값 (0 ~ 100)
	 * @return 성공 여부
	 * @throws IOException IOException
	 */
	boolean encode(Bitmap bitmap, File target, Bitmap.CompressFormat format, int quality) throws IOException;
}

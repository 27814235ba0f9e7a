/*
 * Keeps only the first list entry's Uri, so a null or empty list throws in the constructor.
 */
package app.event;

import android.net.Uri;

import com.kakao.music.model.dto.UploadImageDto;

import java.util.List;

public class UploadImageUriEvent {
    public final Uri uri;
    public UploadImageUriEvent(List<UploadImageDto> list) {
        // 첫번째 항목만 터치하도록 만듬
        this.uri = list.get(0).getUri();
    }
}

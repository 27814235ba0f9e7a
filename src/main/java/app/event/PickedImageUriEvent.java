/*
 * Keeps only the Uri of the first entry of the list it is given; an empty list makes List.get
 * throw.
 */
package app.event;

import android.net.Uri;

import com.kakao.music.model.dto.UploadImageDto;

import java.util.List;

public class PickedImageUriEvent {
    public final Uri uri;

    public PickedImageUriEvent(List<UploadImageDto> list) {
        this.uri = list.get(0).getUri();
    }
}

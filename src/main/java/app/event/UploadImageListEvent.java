/*
 * Holds the given UploadImageDto list by reference, so later changes to that list show through
 * this field.
 */
package app.event;

import com.kakao.music.model.dto.UploadImageDto;

import java.util.List;

public class UploadImageListEvent {
    public final List<UploadImageDto> uploadImageDtoList;
    public UploadImageListEvent(List<UploadImageDto> uploadImageDtoList) {
        this.uploadImageDtoList = uploadImageDtoList;
    }
}

/*
 * Combines a HashTagListDto with the flags tagAdded and tagDeleted, which are set independently,
 * so both, either or neither may be true.
 */
package app.event;

import com.kakao.music.model.dto.HashTagListDto;

public class HashTagResult {
    public final HashTagListDto hashTagListDto;
    public final boolean tagAdded;
    public final boolean tagDeleted;

    public HashTagResult(HashTagListDto hashTagListDto, boolean tagAdded, boolean tagDeleted) {
        this.hashTagListDto = hashTagListDto;
        this.tagAdded = tagAdded;
        this.tagDeleted = tagDeleted;
    }
}

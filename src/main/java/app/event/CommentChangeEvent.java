/*
 * Immutable wrapper around one CommonComment, which the constructor sets and may be null.
 */
package app.event;

import com.kakao.music.model.CommonComment;

public class CommentChangeEvent {
    public final CommonComment data;

    public CommentChangeEvent(CommonComment data) {
        this.data = data;
    }
}

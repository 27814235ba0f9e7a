/*
 * Immutable wrapper around one CommonComment, set once in the constructor.
 */
package app.event;

import com.kakao.music.model.CommonComment;

public class CommentEvent {
    public final CommonComment data;

    public CommentEvent(CommonComment data) {
        this.data = data;
    }
}

/*
 * Immutable wrapper around one CommonComment reference, fixed at construction.
 */
package app.event;

import com.kakao.music.model.CommonComment;

public class CommentRemoveEvent {
    public final CommonComment data;

    public CommentRemoveEvent(CommonComment data) {
        this.data = data;
    }
}

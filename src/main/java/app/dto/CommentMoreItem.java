/*
 * Wraps a payload object with a long object id and an int comment type, and reports COMMENT_MORE
 * as its row type.
 */
package app.dto;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;
import com.kakao.music.model.dto.AbstractDto;

public class CommentMoreItem implements RecyclerItemTypeProvider {
    /**
     * Typed only as the base DTO class, so a reader must cast it to the concrete type it expects.
     */
    public AbstractDto data;
    public long objectId;
    /**
     * A plain int that defaults to 0; no value is checked here.
     */
    public int commentType;

    public int getCommentType() {
        return commentType;
    }

    public AbstractDto getData() {
        return data;
    }

    public long getObjectId() {
        return objectId;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.COMMENT_MORE;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public void setData(AbstractDto data) {
        this.data = data;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }
}

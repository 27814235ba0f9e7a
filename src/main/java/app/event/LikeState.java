/*
 * Holds an adapterPosition together with the likeYn string and likeCount int for that row, all
 * final.
 */
package app.event;

public class LikeState {
    public final int adapterPosition;
    public final String likeYn;
    public final int likeCount;

    public LikeState(int adapterPosition, String likeYn, int likeCount) {
        this.adapterPosition = adapterPosition;
        this.likeYn = likeYn;
        this.likeCount = likeCount;
    }
}

/*
 * Finishes a like request. On success it posts the holder's current like count and a LikeEvent
 * with true for the item; on failure it shows the like error through ErrorToaster.
 */
package app.listeners;

import com.kakao.music.home.viewholder.StatViewHolder;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;

import app.event.EventBusHolder;
import app.event.LikeEvent;
import app.event.MraCountsEvent;
import app.image.ErrorToaster;

public final class StatLikeCallback extends ApiCallback<MessageDto> {

    // Fields
    public final StatViewHolder holder;
    public final long mrId;
    public final int index;

    // Constructor
    public StatLikeCallback(StatViewHolder holder, long mrId, int index) {
        this.holder = holder;
        this.mrId = mrId;
        this.index = index;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        ErrorToaster.onErrorLike(errorMessage);
    }

    @Override
    public void onSuccess(MessageDto response) {

        // likeCount is read when the response arrives, so it reflects whatever the holder holds at
        // that moment. The counts event is posted before the LikeEvent.
        EventBusHolder.getInstance().post(new MraCountsEvent(this.mrId, this.holder.likeCount, -1L));
        EventBusHolder.getInstance().post(new LikeEvent(this.index, this.mrId, true));
    }
}

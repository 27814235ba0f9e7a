/*
 * Finishes an unlike request by posting the holder's like count and a LikeEvent with false. Unlike
 * StatLikeCallback, a failure shows nothing.
 */
package app.listeners;

import com.kakao.music.home.viewholder.StatViewHolder;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;

import app.event.EventBusHolder;
import app.event.LikeEvent;
import app.event.MraCountsEvent;

public final class StatUnlikeCallback extends ApiCallback<MessageDto> {

    // Fields
    public final StatViewHolder holder;
    public final long mrId;
    public final int index;

    // Constructor
    public StatUnlikeCallback(StatViewHolder holder, long mrId, int index) {
        this.holder = holder;
        this.mrId = mrId;
        this.index = index;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {

    }

    @Override
    public void onSuccess(MessageDto response) {
        // The -1L third value is passed through unchanged, and likeCount is read from the holder
        // at response time, not at request time.
        EventBusHolder.getInstance().post(new MraCountsEvent(this.mrId, this.holder.likeCount, -1L));
        EventBusHolder.getInstance().post(new LikeEvent(this.index, this.mrId, false));
    }
}

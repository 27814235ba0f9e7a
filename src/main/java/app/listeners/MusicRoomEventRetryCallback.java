/*
 * On success, posts a LikeEvent built from the constructor's position and music room id with
 * false. onError is empty, so failures leave no trace.
 */
package app.listeners;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;

import app.event.EventBusHolder;
import app.event.LikeEvent;

public final class MusicRoomEventRetryCallback extends ApiCallback<MessageDto> {

    // Fields
    public final int position;
    public final long mrId;

    // Constructor
    public MusicRoomEventRetryCallback(int index, long mrId) {
        this.position = index;
        this.mrId = mrId;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {

    }

    /**
     * Only a successful response reaches the event bus; the MessageDto content is not used.
     */
    @Override
    public void onSuccess(MessageDto response) {
        EventBusHolder.getInstance().post(new LikeEvent(this.position, this.mrId, false));
    }
}

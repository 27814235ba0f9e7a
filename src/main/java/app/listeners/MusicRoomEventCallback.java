/*
 * Posts a LikeEvent with the stored position, music room id and false once the request succeeds. A
 * failed request produces no event.
 */
package app.listeners;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;

import app.event.EventBusHolder;
import app.event.LikeEvent;

public final class MusicRoomEventCallback extends ApiCallback<MessageDto> {

    // Fields
    public final int position;
    public final long mrId;

    // Constructor
    public MusicRoomEventCallback(int index, long mrId) {
        this.position = index;
        this.mrId = mrId;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
    }

    /**
     * position and mrId are copied into the event unchanged, and the response is ignored.
     */
    @Override
    public void onSuccess(MessageDto response) {
        EventBusHolder.getInstance().post(new LikeEvent(this.position, this.mrId, false));
    }
}

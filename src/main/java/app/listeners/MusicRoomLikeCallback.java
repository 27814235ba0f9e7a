/*
 * Callback for a music-room like request. On success it posts a LikeEvent marked true and then an
 * ObjectRef with the same list position and room id to the shared event bus; errors are ignored.
 */
package app.listeners;

import app.event.EventBusHolder;
import app.event.LikeEvent;
import app.event.ObjectRef;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;

public final class MusicRoomLikeCallback extends ApiCallback<MessageDto> {
    public final int position;
    public final long mrId;

    public MusicRoomLikeCallback(int position, long mrId) {
        this.position = position;
        this.mrId = mrId;
    }

    @Override
    public void onSuccess(MessageDto result) {
        EventBusHolder.getInstance().post(new LikeEvent(position, mrId, true));
        EventBusHolder.getInstance().post(new ObjectRef(position, mrId));
    }

    @Override
    public void onError(ErrorMessage error) {
    }
}

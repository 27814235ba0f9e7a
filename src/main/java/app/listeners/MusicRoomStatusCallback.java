/*
 * Callback for a music-room request that on success posts one LikeEvent with the list position,
 * room id and true to the shared event bus; unlike MusicRoomLikeCallback it posts no ObjectRef,
 * and it ignores errors.
 */
package app.listeners;

import app.event.EventBusHolder;
import app.event.LikeEvent;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;

public final class MusicRoomStatusCallback extends ApiCallback<MessageDto> {
    public final int position;
    public final long mrId;

    public MusicRoomStatusCallback(int position, long mrId) {
        this.position = position;
        this.mrId = mrId;
    }

    @Override
    public void onSuccess(MessageDto result) {
        EventBusHolder.getInstance().post(new LikeEvent(position, mrId, true));
    }

    @Override
    public void onError(ErrorMessage error) {
    }
}

/*
 * On a successful music room request, posts a LikeEvent with false and then an ObjectRef, both for
 * the same list position and music room id. Failures are ignored.
 */
package app.listeners;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;

import app.event.EventBusHolder;
import app.event.LikeEvent;
import app.event.ObjectRef;

public final class MusicRoomDoubleEventCallback extends ApiCallback<MessageDto> {

    // Fields
    public final int position;
    public final long mrId;

    // Constructor
    public MusicRoomDoubleEventCallback(int index, long mrId) {
        this.position = index;
        this.mrId = mrId;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {

    }

    @Override
    public void onSuccess(MessageDto response) {
        // Both events go to the shared EventBusHolder instance, with the LikeEvent posted first.
        EventBusHolder.getInstance().post(new LikeEvent(this.position, this.mrId, false));
        EventBusHolder.getInstance().post(new ObjectRef(this.position, this.mrId));
    }
}

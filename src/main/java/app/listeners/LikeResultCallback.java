/*
 * Callback for a like request. Failures are ignored. On success it posts a LikeEvent on the shared
 * event bus, carrying the stored type and id with a true flag.
 */
package app.listeners;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;

import app.event.EventBusHolder;
import app.event.LikeEvent;

public final class LikeResultCallback extends ApiCallback<MessageDto> {
    private final long id;
    private final int type;

    public LikeResultCallback(int type, long id) {
        this.type = type;
        this.id = id;
    }

    /**
     * Errors are swallowed, so no event is posted.
     */
    @Override
    public void onError(ErrorMessage errorMessage) {
    }

    @Override
    public void onSuccess(MessageDto messageDto) {
        EventBusHolder.getInstance().post(new LikeEvent(this.type, this.id, true));
    }
}

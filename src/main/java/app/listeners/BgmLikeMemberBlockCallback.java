package app.listeners;

import com.kakao.music.home.viewholder.BgmLikeMemberViewHolder;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;

public final class BgmLikeMemberBlockCallback extends ApiCallback<Object> {
    public final BgmLikeMemberViewHolder.BgmLikeCallback callback;

    public BgmLikeMemberBlockCallback(BgmLikeMemberViewHolder.BgmLikeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        // An error reports "차단" and a success reports "차단 해제". The callback never receives error
        // details.
        callback.onResult("차단");
    }

    @Override
    public void onSuccess(Object response) {
        callback.onResult("차단 해제");
    }
}

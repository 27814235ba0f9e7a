/*
 * Turns the result of a member block request into a bottom toast. Success shows the success text;
 * failure first logs the error, then shows a message chosen by its code.
 */
package app.listeners;

import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.home.viewholder.FriendFollowViewHolder;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.util.ToastUtils;

import app.navigation.Logger2;

public final class MemberBlockCallback extends ApiCallback<Object> {
    public final FriendFollowViewHolder holder;

    public MemberBlockCallback(FriendFollowViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        Logger2.e(errorMessage.toString());
        // Code 404 selects the member_block_toast_error_leave text, 412 the dormant text, and any
        // other code the etc text; toasts use the application instance, while strings come from
        // the holder's context.
        if (errorMessage.getCode() == 404) {
            ToastUtils.showInBottom(MusicApplication.getInstance(), holder.getContext().getString(R.string.member_block_toast_error_leave));
        } else if (errorMessage.getCode() == 412) {
            ToastUtils.showInBottom(MusicApplication.getInstance(), holder.getContext().getString(R.string.member_block_toast_error_dormant));
        } else {
            ToastUtils.showInBottom(MusicApplication.getInstance(), holder.getContext().getString(R.string.member_block_toast_error_etc));
        }
    }

    @Override
    public void onSuccess(Object response) {
        ToastUtils.showInBottom(MusicApplication.getInstance(), holder.getContext().getString(R.string.member_block_toast_success));
    }
}

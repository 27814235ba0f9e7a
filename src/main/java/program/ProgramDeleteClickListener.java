package program;

import android.view.View;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.likes.itemlayout.LikeStoreProgramViewHolder;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;

import app.image.ApiUrls;
import favorite.LikeStoreProgramFragment;

/**
 * Cancels the like of a broadcast program (DELETE on the liked program's address), then takes the
 * row out of the list without waiting for the reply, as the other like lists do.
 */
public final class ProgramDeleteClickListener implements View.OnClickListener {
    public final LikeStoreProgramViewHolder holder;

    public ProgramDeleteClickListener(LikeStoreProgramViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ApiClient.API().deleteComment(String.format(ApiUrls.API_LIKE_STORE_PROGRAM, holder.program.getBpId()))
                .enqueue(new ApiCallback<MessageDto>() {
                    @Override
                    public void onSuccess(MessageDto messageDto) {
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                    }
                });
        if (holder.getParentFragment() instanceof LikeStoreProgramFragment) {
            ((LikeStoreProgramFragment) holder.getParentFragment()).cancelLikeTrackItem(holder.getAdapterPosition());
        }
    }
}

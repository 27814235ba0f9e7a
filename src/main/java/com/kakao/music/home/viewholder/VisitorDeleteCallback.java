/*
 * Answers the request that removes a visitor. On success the holder's row leaves its list and a
 * toast confirms it; on failure the server's message is toasted. Its static removeRow is also used
 * by ListenRecordDeleteCallback.
 */
package com.kakao.music.home.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import com.kakao.music.MusicApplication;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.util.ToastUtils;

import adapter2.ItemAdapter;
import app.image.ErrorToaster;

/**
 * Result of removing a visitor from my BGM's listeners: the visitor's row leaves the list.
 */
public final class VisitorDeleteCallback extends ApiCallback<MessageDto> {
    public final ItemAdapter.BaseViewHolder holder;

    public VisitorDeleteCallback(ItemAdapter.BaseViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(MessageDto result) {
        removeRow(holder);
        ToastUtils.showInBottom(MusicApplication.getInstance(), "삭제했습니다.");
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        ErrorToaster.showToast(errorMessage.getMessage());
    }

    /**
     * Reads the holder's binding adapter and position when the answer arrives, not when the
     * request was sent. It does nothing when the adapter is not an ItemAdapter or the position is
     * NO_POSITION, e.g. a holder that is no longer bound.
     */
    static void removeRow(ItemAdapter.BaseViewHolder holder) {
        RecyclerView.Adapter adapter = holder.getBindingAdapter();
        int position = holder.getBindingAdapterPosition();
        if (adapter instanceof ItemAdapter && position != RecyclerView.NO_POSITION) {
            ((ItemAdapter) adapter).remove(position);
            // Removing the data first and then notifying lets the list drop just that row and
            // shift the ones after it; e.g. removing position 2 moves old position 3 to 2.
            adapter.notifyItemRemoved(position);
        }
    }
}

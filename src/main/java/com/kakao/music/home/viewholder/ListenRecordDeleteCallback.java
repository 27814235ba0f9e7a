/*
 * Answers the request that deletes my listening record. On success the holder's row is removed and
 * a bottom toast confirms it. On failure the server's message is toasted and the row stays.
 */
package com.kakao.music.home.viewholder;

import com.kakao.music.MusicApplication;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.util.ToastUtils;

import adapter2.ItemAdapter;
import app.image.ErrorToaster;

/**
 * Result of removing my own listening record from someone's BGM: my row leaves the list.
 */
public final class ListenRecordDeleteCallback extends ApiCallback<MessageDto> {
    public final ItemAdapter.BaseViewHolder holder;

    public ListenRecordDeleteCallback(ItemAdapter.BaseViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(MessageDto result) {
        // Row removal is shared with the visitor delete callback, which leaves the list alone when
        // the holder has no position or no ItemAdapter.
        VisitorDeleteCallback.removeRow(holder);
        ToastUtils.showInBottom(MusicApplication.getInstance(), "감상한 기록을 삭제했습니다.");
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        ErrorToaster.showToast(errorMessage.getMessage());
    }
}

/*
 * Handles the result of the request sent by save. Either outcome first clears the fragment's
 * hasChanges flag. For a delete, success posts RefreshRunnable and failure posts ClearRunnable to
 * the main thread, and both then report through onDeleteResult; a failed reorder only shows a
 * toast.
 */
package com.kakao.music.myalbum;

import android.os.Handler;
import android.os.Looper;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.model.dto.MusicroomAlbumStateDto;
import com.kakao.music.util.ToastUtils;

import text.StringFormatter;
import app.navigation.Logger2;
import text2.StringUtils;

public final class SaveCallback extends ApiCallback<MessageDto> {
    public final boolean isDelete;
    public final MyAlbumListEditFragment fragment;

    public SaveCallback(MyAlbumListEditFragment fragment, MyAlbumListEditFragment fragment2, boolean deleteFlag) {
        // fragment2 goes only to the ApiCallback base; this class itself uses fragment.
        super(fragment2);
        this.fragment = fragment;
        this.isDelete = deleteFlag;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        Logger2.e(StringFormatter.concat("putMusicroomAlbumList errorMessage : ", errorMessage));
        // Cleared before anything else, so onBackFragment and the scroll listener stop treating a
        // save as pending.
        fragment.hasChanges = false;
        if (isDelete) {
            new Handler(Looper.getMainLooper()).post(new ClearRunnable(this));
            MyAlbumListEditFragment.onDeleteResult(fragment, MusicroomAlbumStateDto.STATE.DESTRUCTION, false);
            return;
        }
        ToastUtils.showInBottom(fragment.getActivity(), "순서 변경에 실패했습니다.");
    }

    @Override
    public void onSuccess(MessageDto messageDto) {
        Logger2.e(StringUtils.concat(messageDto, "putMusicroomAlbumList messageDto : "));
        fragment.hasChanges = false;
        if (isDelete) {
            new Handler(Looper.getMainLooper()).post(new RefreshRunnable(this));
            MyAlbumListEditFragment.onDeleteResult(fragment, MusicroomAlbumStateDto.STATE.DESTRUCTION, true);
            fragment.header.setTitle("편집");
        }
    }
}

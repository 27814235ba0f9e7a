/*
 * Handles a BGM track response. Both outcomes first hide the shared progress dialog. A usable
 * track then has its detail fragment pushed through a Handler post, carrying roomId, fromList and
 * the caller's arguments along; errors go to the access-blocked handler.
 */
package com.kakao.music;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.kakao.music.home.BgmDetailFragment;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.util.FragmentNavigator;

import app.dialog.ProgressDialogFragment;
import app.image.ErrorToaster;

public final class BgmTrackCallback extends ApiCallback<BgmTrackDto> {
    public final MusicActivity activity;
    public final Bundle arguments;
    public final long roomId;
    public final boolean fromList;

    public BgmTrackCallback(final long roomId, final Bundle arguments, final MusicActivity activity, final MusicActivity musicActivity, final boolean fromList) {
        super(musicActivity);
        this.activity = activity;
        this.arguments = arguments;
        this.roomId = roomId;
        this.fromList = fromList;
    }

    @Override
    public void onSuccess(final BgmTrackDto bgmTrackDto) {
        ProgressDialogFragment.getInstance().hide();
        // A null body or status "8" stops here with nothing opened, though the dialog is already
        // hidden.
        if (bgmTrackDto == null || TextUtils.equals(bgmTrackDto.getStatus(), "8")) {
            return;
        }

        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // The position defaults to -1 when the caller stored none; arguments itself must
                // be non-null.
                int adapterPosition = arguments.getInt("key.fragment.request.adapterPosition", -1);
                // getBtId() is unboxed here, so a null track id throws inside the runnable.
                FragmentNavigator.pushFragment(activity.getSupportFragmentManager(), activity.getFragmentContainerResId(), BgmDetailFragment.newInstance(bgmTrackDto.getBtId().longValue(), roomId, 2, bgmTrackDto, fromList, adapterPosition), "BgmDetailFragment", false);
            }
        });
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        ProgressDialogFragment.getInstance().hide();
        ErrorToaster.isAccessBlocked(errorMessage);
    }
}

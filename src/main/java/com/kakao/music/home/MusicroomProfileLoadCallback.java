/*
 * Fills the profile edit screen with the current music room profile. Both outcomes hide the
 * progress dialog and attach the nickname and description text watchers. On success it first loads
 * the profile and background images, sets both texts and sets the remaining-character count.
 */
package com.kakao.music.home;

import com.kakao.music.R;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ToastUtils;

import app.dialog.ProgressDialogFragment;
import app.image.ImageLoader2;

public final class MusicroomProfileLoadCallback extends ApiCallback<MusicRoomProfileDto> {
    public final MusicroomProfileEditFragment fragment;

    public MusicroomProfileLoadCallback(MusicroomProfileEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        ProgressDialogFragment.getInstance().hide();
        ToastUtils.showInBottom(fragment.getActivity(), "정보를 불러올 수 없습니다.");
        fragment.nickname.addTextChangedListener(fragment.nicknameWatcher);
        fragment.desc.addTextChangedListener(fragment.descWatcher);
    }

    @Override
    public void onSuccess(MusicRoomProfileDto profileDto) {
        ProgressDialogFragment.getInstance().hide();

        // Both image URLs go through the CDN helper with a size spec. Only the profile image gets
        // a placeholder drawable.
        String imageUrl = TextFormatUtils.getCdnImageUrl(profileDto.getImageUrl(), "C250x250a", true);
        ImageLoader2.requestUrlWithImageView(imageUrl, fragment.musicroomProfileImage,
                R.drawable.common_noprofile);

        imageUrl = TextFormatUtils.getCdnImageUrl(profileDto.getBackgroundImageUrl(), "R500x0a", true);
        ImageLoader2.requestUrlWithImageView(imageUrl, fragment.musicroomProfileBackgroundImage);

        fragment.nickname.setText(profileDto.getNickName());
        fragment.desc.setText(profileDto.getMessage());
        // Remaining characters out of a 10-character nickname
        fragment.nicknameCount.setText(String.valueOf(10 - fragment.nickname.length()));
        // The watchers are attached only after setText, so filling in the loaded values does not
        // fire them.
        fragment.nickname.addTextChangedListener(fragment.nicknameWatcher);
        fragment.desc.addTextChangedListener(fragment.descWatcher);
    }
}

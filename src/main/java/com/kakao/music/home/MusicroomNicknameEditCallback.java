/*
 * Handles the nickname update on the profile edit screen and chains the next step. On success it
 * sends the profile message given at construction, and that result goes to ProfileUpdateCallback.
 * On error it hides the progress dialog and shows a toast chosen by the error code.
 */
package com.kakao.music.home;

import android.text.TextUtils;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.util.ToastUtils;

import app.dialog.ProgressDialogFragment;
import app.navigation.Logger2;
import text2.StringUtils;
import text.StringFormatter;

public final class MusicroomNicknameEditCallback extends ApiCallback<MessageDto> {
    public final MusicroomProfileEditFragment fragment;
    public final String message;

    public MusicroomNicknameEditCallback(MusicroomProfileEditFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        Logger2.error(StringFormatter.concat("editNickName onError : ", errorMessage));
        ProgressDialogFragment.getInstance().hide();

        // Code 454 with a message gets a fixed text, and 400 with a message shows the server's own
        // message. Anything else, including 454 or 400 with an empty message, gets a generic text
        // with the code appended; for example, 500 ends with (500).
        if (!TextUtils.isEmpty(errorMessage.getMessage()) && errorMessage.getCode() == 454) {
            ToastUtils.showInBottom(fragment.getActivity(), "금칙어가 포함되어 등록할 수 없습니다.");
        }else if(!TextUtils.isEmpty(errorMessage.getMessage()) && errorMessage.getCode() == 400 ){
            ToastUtils.showInBottom(fragment.getActivity(), errorMessage.getMessage());
        }else{
            ToastUtils.showInBottom(fragment.getActivity(), "등록에 실패 했습니다.(" + errorMessage.getCode() + ")");
        }
    }

    @Override
    public void onSuccess(MessageDto messageDto) {
        Logger2.error(StringUtils.concat(messageDto, "editNickName onLoadFinished : "));

        // After the nickname, save the profile message
        MessageDto dto = new MessageDto();
        dto.setMessage(message);

        ApiClient.API().putMessage(dto).enqueue(new ProfileUpdateCallback(fragment));
    }
}

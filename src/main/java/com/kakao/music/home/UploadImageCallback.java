/*
 * Handles the OkHttp reply to an image upload from BgmEditFragment. A transport failure, or any
 * status other than 200, hides the progress dialog and shows an attachment error toast. A 200 body
 * is read as text, logged, parsed with Gson into ImageUrlListDto and handed to the fragment's
 * onClickSave.
 */
package com.kakao.music.home;

import com.google.gson.Gson;
import com.kakao.music.model.dto.ImageUrlListDto;
import com.kakao.music.util.ToastUtils;

import app.dialog.ProgressDialogFragment;
import app.navigation.Logger2;
import app.util.ConcatHelpers;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class UploadImageCallback implements Callback {
    public final BgmEditFragment fragment;

    public UploadImageCallback(BgmEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Logger2.error(e);
        ProgressDialogFragment.getInstance().hide();
        ToastUtils.showInBottom(fragment.getActivity(), "첨부파일 오류로 사진을 올릴 수 없습니다.");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.code() != 200) {
            // Closing here releases the connection, since the body is never read on this path.
            response.close();
            ProgressDialogFragment.getInstance().hide();
            ToastUtils.showInBottom(fragment.getActivity(), "첨부파일 오류로 사진을 올릴 수 없습니다.");
            return;
        }

        ResponseBody responseBody = response.body();
        // string() reads the whole body and closes it, so it can be called only once.
        String jsonByte = responseBody.string();
        Logger2.warn(ConcatHelpers.concatTwo("uploadFile responseBody : ", jsonByte));

        Gson gson = new Gson();
        ImageUrlListDto imageUrlListDto = gson.fromJson(jsonByte, ImageUrlListDto.class);

        fragment.onClickSave(imageUrlListDto);
    }
}

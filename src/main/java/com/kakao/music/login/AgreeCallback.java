/*
 * Handles the reply to the marketing-agreement request. On failure it re-enables the done button
 * and shows a timeout toast with the error code. On success it shows the server's message in a
 * snackbar.
 */
package com.kakao.music.login;

import com.google.android.material.snackbar.Snackbar;
import com.kakao.music.R;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.AgreeDto;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.ToastUtils;

public final class AgreeCallback extends ApiCallback<AgreeDto> {
    public final AgreeActivity activity;

    /**
     * activity2 goes to the ApiCallback base, and activity is kept for the UI; the shown caller
     * passes the same activity for both.
     */
    public AgreeCallback(AgreeActivity activity, AgreeActivity activity2) {
        super(activity2);
        this.activity = activity;
    }

    @Override
    public void onError(final ErrorMessage errorMessage) {
        activity.doneTxt.setEnabled(true);
        ToastUtils.showInBottom(activity.getApplicationContext(), ResourceUtils.getString(R.string.common_network_timeout_error) + "(" + errorMessage.getCode() + ")");
    }

    @Override
    public void onSuccess(final AgreeDto agreeDto) {
        // Duration 0 is Snackbar.LENGTH_LONG.
        Snackbar.make(this.activity.findViewById(android.R.id.content), agreeDto.getMessage(), 0).show();
    }
}

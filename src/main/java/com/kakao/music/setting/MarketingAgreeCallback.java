/*
 * Handles the response to a marketing-consent update in two stages: the first response is only
 * logged, and its success starts a follow-up request for the agreement message for the same
 * choice. If that second request fails, a bottom toast shows the network-timeout text with the
 * error code. If it succeeds, the server's message appears in a long Snackbar over the activity's
 * content view.
 */
package com.kakao.music.setting;

import com.google.android.material.snackbar.Snackbar;
import com.kakao.music.R;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.AgreeDto;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.ToastUtils;

import app.image.ApiUrls;

import app.navigation.Logger2;

public final class MarketingAgreeCallback extends ApiCallback<Object> {
    private final SettingActivity activity;
    private final boolean agreed;

    public MarketingAgreeCallback(final SettingActivity activity, final boolean agreed) {
        super();
        this.activity = activity;
        this.agreed = agreed;
    }

    @Override
    public final void onError(final ErrorMessage errorMessage) {
        Logger2.error(errorMessage.toString());
    }

    @Override
    public final void onSuccess(final Object result) {
        Logger2.error(result.toString());

        // The stored choice is sent as a flag: agreed true becomes "Y", false becomes "N".
        ApiClient.API().getMarketingAgreeString(ApiUrls.API_MARKETING_AGREEMENT, agreed ? "Y" : "N").enqueue(new ApiCallback<AgreeDto>() {
            @Override
            public void onError(final ErrorMessage errorMessage) {
                ToastUtils.showInBottom(activity.getApplicationContext(), ResourceUtils.getString(R.string.common_network_timeout_error) + "(" + errorMessage.getCode() + ")");

            }

            @Override
            public void onSuccess(final AgreeDto result) {
                Snackbar.make(activity.findViewById(android.R.id.content), result.getMessage(), Snackbar
                        .LENGTH_LONG).show();
            }
        });
    }
}

/*
 * Reacts to the result of the putBgmState request made from the deleted-track settings fragment.
 * On success it logs the returned message, shows a bottom toast, posts a BtStatusEvent on the
 * shared event bus and refreshes that fragment's list state. On failure it only logs the error.
 */
package com.kakao.music.setting;

import android.view.View;

import app.base.BaseFragment;
import app.event.BtStatusEvent;
import app.event.EventBusHolder;
import app.navigation.Logger2;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.util.ToastUtils;
import text.StringFormatter;
import text2.StringUtils;

public final class BgmStateCallback extends ApiCallback<MessageDto> {

    public final SettingSubDeletedTrackFragment fragment;

    public BgmStateCallback(SettingSubDeletedTrackFragment fragment, BaseFragment baseFragment) {
        super(baseFragment);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(MessageDto entityList) {
        Logger2.error(StringUtils.withPrefix(entityList, "BgmTrackAccess.putBgmState : "));
        ToastUtils.showInBottom(fragment.getContext(), "복원되었습니다.");
        EventBusHolder.getInstance().post(new BtStatusEvent());
        // Three outcomes: a container with more pages reloads from 0; an empty list shows the
        // empty view and hides the done and select-all texts; otherwise the empty view is cleared.
        if (fragment.getRecyclerContainer().isHasMore()) {
            fragment.getRecyclerContainer().loadByScroll(0);
        } else if (fragment.getRecyclerContainer().isEmpty()) {
            fragment.showEmptyView(fragment.adapter);
            fragment.doneTxt.setVisibility(View.GONE);
            fragment.selectAllTxt.setVisibility(View.GONE);
        } else {
            fragment.clearEmptyView();
        }
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        Logger2.error(StringFormatter.concat("BgmTrackAccess.putBgmState onError : ", errorMessage));
    }
}

/*
 * Reports the result of adding songs to the wish list. It shows a bottom toast chosen by the
 * server message, and on an actual add it logs an analytics event with the parent's page name. It
 * then posts events that close the context menu, clear all checks and sync the wish list.
 */
package com.kakao.music.store;

import android.text.TextUtils;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.util.ToastUtils;

import java.util.HashMap;

import app.base.BaseFragment;
import event.CloseContextMenuEvent;
import app.event.EventBusHolder;
import app.event.EmptyMarkerZeta;
import event.WishUpdatedEvent;
import app.navigation.Logger2;

public final class WishCallback extends ApiCallback<MessageDto> {

    public final SongListFragment wishFragment;

    /**
     * Only wishFragment is used by the callbacks; the other fragment goes to the parent class.
     */
    public WishCallback(SongListFragment wishFragment, SongListFragment fragment) {
        super(fragment);
        this.wishFragment = wishFragment;
    }

    @Override
    public void onSuccess(MessageDto result) {
        Logger2.e("onLoadFinished API_WISHES messageDto : " + result);

        // A message starting with "0" gets the toast saying owned songs are not added. Any other
        // message, including an empty one, is treated as a successful add.
        if (!TextUtils.isEmpty(result.getMessage()) && result.getMessage().startsWith("0")) {
            ToastUtils.showInBottom(this.wishFragment.getActivity(), "보유 중인 곡은 위시에 추가되지 않습니다.");
        } else {
            ToastUtils.showInBottom(this.wishFragment.getActivity(), "선택한 곡을 위시에 담았습니다.");
            // The event is logged only when a parent fragment exists and has a current page name,
            // which is sent as the event's parameter.
            if (this.wishFragment.getParentFragment() != null && ((BaseFragment)this.wishFragment.getParentFragment()).getCurrentPageName() != null) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("유입", ((BaseFragment)this.wishFragment.getParentFragment()).getCurrentPageName());
                this.wishFragment.addEvent("위시 담기", params);
            }
        }

        // These three posts run after either toast.
        EventBusHolder.getInstance().post(new CloseContextMenuEvent()); // 컨텍스트 메뉴 닫음.
        EventBusHolder.getInstance().post(new EmptyMarkerZeta());      // 전체 체크 해제.
        EventBusHolder.getInstance().post(new WishUpdatedEvent());      // 위시 동기화.
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        Logger2.e("onError API_WISHES errorMessage : " + errorMessage);
        // The error is always logged, but a null error shows no toast. Any other error gets the
        // single toast for songs already bought or already wished.
        if (errorMessage != null) {
            ToastUtils.showInBottom(this.wishFragment.getActivity(), "구매했거나 이미 위시에 추가한 곡입니다.");
        }
    }
}

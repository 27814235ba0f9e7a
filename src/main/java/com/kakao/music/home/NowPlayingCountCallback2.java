/*
 * Reacts to the count of friends listening now for MusicroomHeaderViewHolder. A failed request, or
 * a count of zero or less, shows the same toast. Otherwise one message with what 1 and the
 * musicroom id in arg1 is sent to the holder's handler after 200 ms.
 */
package com.kakao.music.home;

import android.os.Message;

import app.base.BaseFragment;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.NowPlayingCount;
import com.kakao.music.util.ToastUtils;

import text2.StringUtils;

public final class NowPlayingCountCallback2 extends ApiCallback<NowPlayingCount> {
    public final MusicroomHeaderViewHolder holder;

    public NowPlayingCountCallback2(MusicroomHeaderViewHolder musicroomHeaderViewHolder, BaseFragment fragment) {
        super(fragment);
        this.holder = musicroomHeaderViewHolder;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        ToastUtils.showInBottom(holder.getContext(), "지금은 감상중인 친구가 없습니다.");
    }

    @Override
    public void onSuccess(NowPlayingCount nowPlayingCount) {
        if (nowPlayingCount.getNowPlayingCount() <= 0) {
            ToastUtils.showInBottom(holder.getContext(), "지금은 감상중인 친구가 없습니다.");
        } else {
            long mrId = holder.mrId != 0? holder.mrId : StringUtils.defaultMusicroomId();
            // Removing pending what-1 messages first means several successes within 200 ms lead to
            // a single delivery.
            holder.messageHandler.removeMessages(1);
            Message msg = holder.messageHandler.obtainMessage();
            msg.what = 1;
            msg.arg1 = (int) mrId;
            holder.messageHandler.sendMessageDelayed(msg, 200);
        }
    }
}

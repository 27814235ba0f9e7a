/*
 * Handles each poll of the now-playing count for MusicroomFragment. It stores the count on the
 * fragment and decides whether to schedule the next poll on the fragment's nowPlayingHandler.
 * loadRetryCount holds the previous count, so the track list is redrawn only when the value
 * changes, and pageOffset counts the polls scheduled so far.
 */
package com.kakao.music.home;

import android.os.Handler;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.NowPlayingCount;

public final class NowPlayingCountCallback extends ApiCallback<NowPlayingCount> {

    public final MusicroomFragment fragment;

    public NowPlayingCountCallback(MusicroomFragment fragment, MusicroomFragment fragment2) {
        super(fragment2);
        this.fragment = fragment;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        // A failed request redraws the list once and cancels any pending poll.
        this.fragment.trackAdapter.notifyDataSetChanged();
        this.fragment.nowPlayingHandler.removeCallbacks(this.fragment.nowPlayingRunnable);
    }

    @Override
    public void onSuccess(NowPlayingCount nowPlayingCount) {
        this.fragment.nowPlayingCount = nowPlayingCount.getNowPlayingCount();

        if (nowPlayingCount.getNowPlayingCount() > 0) {

            // For example, previous 3 and now 5 redraws the adapter after 500 ms, while previous 5
            // and now 5 redraws nothing.
            if (this.fragment.loadRetryCount != this.fragment.nowPlayingCount) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NowPlayingCountCallback.this.fragment.trackAdapter.notifyDataSetChanged();
                    }
                }, 500);
            }

            // 10분동안만
            if(this.fragment.pageOffset++ < 10) {
                this.fragment.nowPlayingHandler.removeCallbacks(this.fragment.nowPlayingRunnable);
                // Removing first leaves at most one pending poll. Polls are rescheduled 60000 ms
                // apart while pageOffset is below 10, so counting from 0 there are at most 10.
                this.fragment.nowPlayingHandler.postDelayed(this.fragment.nowPlayingRunnable, (long) 60000);
            }

        } else {
            if (this.fragment.loadRetryCount != this.fragment.nowPlayingCount) {
                this.fragment.trackAdapter.notifyDataSetChanged();
            }
            this.fragment.nowPlayingHandler.removeCallbacks(this.fragment.nowPlayingRunnable);
        }
        // Saved after both branches so the next response is compared against this count.
        this.fragment.loadRetryCount = this.fragment.nowPlayingCount;
    }
}

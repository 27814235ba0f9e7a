/*
 * Dialog button handler that, whichever button was pressed, sends an unfriend request for one
 * followee id and hands the response to a MemberBlockCallback bound to the same view holder.
 */
package app.listeners;

import android.content.DialogInterface;

import com.kakao.music.home.viewholder.FriendFollowViewHolder;
import com.kakao.music.http.api.retrofit.ApiClient;

import java.util.Collections;

public final class FriendUnfriendListener implements DialogInterface.OnClickListener {
    public final FriendFollowViewHolder holder;
    public final long followeeId;

    public FriendUnfriendListener(FriendFollowViewHolder holder, long followeeId) {
        this.holder = holder;
        this.followeeId = followeeId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int classInit = FriendFollowViewHolder.DEFAULT_CODE;
        // The request is enqueued, so it runs asynchronously and onClick returns before any
        // response reaches the callback.
        ApiClient.API().unfriend(Collections.singletonList(followeeId)).enqueue(new MemberBlockCallback(holder));
    }
}

/*
 * Toggles the like on a stat row and keeps every copy of the count in step. It flips the count and
 * heart views and sends a like or cancel request chosen by object type. It also updates the
 * holder's likeCount and the StatDataDto, notifies an album-detail parent fragment, plays a
 * reaction effect on a new like, and posts a LikeCountEvent. All local changes happen at once,
 * before any request completes.
 */
package com.kakao.music.home.viewholder;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import com.kakao.music.MusicActivity;
import com.kakao.music.R;
import com.kakao.music.home.MusicroomAlbumDetailFragment;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.dto.StatDataDto;

import app.event.EventBusHolder;
import app.event.LikeCountEvent;
import app.listeners.FollowResultCallback;
import app.listeners.LikeResultCallback;
import app.listeners.MusicRoomDoubleEventCallback;
import app.listeners.MusicRoomEventAltCallback;
import app.listeners.MusicRoomEventCallback;
import app.listeners.MusicRoomEventRetryCallback;
import app.listeners.MusicRoomLikeCallback;
import app.listeners.MusicRoomStatusCallback;
import app.listeners.StatLikeCallback;
import app.listeners.StatUnlikeCallback;
import direction.Direction;

public final class StatLikeClickListener implements View.OnClickListener {
    public final StatViewHolder viewHolder;
    public final StatDataDto statData;

    public StatLikeClickListener(StatViewHolder viewHolder, StatDataDto statData) {
        this.viewHolder = viewHolder;
        this.statData = statData;
    }

    @Override
    public void onClick(View v) {
        final StatViewHolder viewHolder1 = viewHolder;

        StatDataDto statData1 = statData;

        // The two views are flipped separately, and only the heart's new state chooses the branch.
        // They stay consistent only while they start in the same state.
        viewHolder1.musicroomSongLikeCount.setSelected(!viewHolder1.musicroomSongLikeCount.isSelected());
        viewHolder1.musicroomSongLike.setSelected(!viewHolder1.musicroomSongLike.isSelected());
        if (viewHolder1.musicroomSongLike.isSelected()) { // 좋아요 호출.
            int objType = statData1.getObjType();
            long objId = statData1.getObjId();

            viewHolder1.addEvent("좋아요", "유입", viewHolder1.getCurrentPageName());
            // Types 7, 5, 4, 6 and 9 each have their own endpoint and callback. Any other type
            // sends no request, yet the local count, flag and event below still change.
            switch (objType) {
                case 7:
                    ApiClient.API().likeTrack(objId).enqueue(new MusicRoomLikeCallback(objType, objId));
                    break;
                case 5:
                    ApiClient.API().likeStoreAlbum(objId).enqueue(new MusicRoomStatusCallback(objType, objId));
                    break;
                case 4:
                    ApiClient.API().likeStoreArtist(objId).enqueue(new LikeResultCallback(objType, objId));
                    break;
                case 6:
                    ApiClient.API().likeStoreMusicList(objId).enqueue(new FollowResultCallback(objType, objId));
                    break;
                case 9:
                    // Only type 9 hands the view holder to its callback; the other types pass just
                    // the type and id.
                    ApiClient.API().likeMusicRoomAlbum(objId).enqueue(new StatLikeCallback(viewHolder1, objId, objType));
                    break;
            }

            // Pre-increment, so the shown text is the new value: a count of 4 becomes 5, and "5"
            // is displayed.
            viewHolder.musicroomSongLikeCount.setText(String.valueOf(++viewHolder1.likeCount));

            statData1.setLikeYn("Y");
            statData1.setLikeCount(statData1.getLikeCount() + 1);
        } else { // 좋아요 취소 호출
            int objType = statData1.getObjType();
            long objId = statData1.getObjId();

            switch (objType) {
                case 7:
                    ApiClient.API().likeCancelTrack(objId).enqueue(new MusicRoomEventRetryCallback(objType, objId));
                    break;
                case 5:
                    ApiClient.API().likeCancelStoreAlbum(objId).enqueue(new MusicRoomEventAltCallback(objType, objId));
                    break;
                case 4:
                    ApiClient.API().likeCancelStoreArtist(objId).enqueue(new MusicRoomDoubleEventCallback(objType, objId));
                    break;
                case 6:
                    ApiClient.API().likeCancelStoreMusicList(objId).enqueue(new MusicRoomEventCallback(objType, objId));
                    break;
                case 9:
                    ApiClient.API().likeCancelMusicRoomAlbum(objId).enqueue(new StatUnlikeCallback(viewHolder1, objId, objType));
                    break;
            }

            // Example: a count of 1 drops to 0, and the text falls back to the word label instead
            // of showing "0".
            --viewHolder1.likeCount;
            viewHolder1.musicroomSongLikeCount.setText(viewHolder1.likeCount != 0L ? String.valueOf(viewHolder1.likeCount) : "좋아요");

            statData1.setLikeYn("N");
            // The DTO's count is kept separately from the holder's likeCount, so the two move
            // together only if they started equal.
            statData1.setLikeCount(statData1.getLikeCount() - 1);
        }

        // 좋아요 결과 통지
        if (viewHolder.getParentFragment() != null && viewHolder.getParentFragment() instanceof MusicroomAlbumDetailFragment) {
            ((MusicroomAlbumDetailFragment) viewHolder.getParentFragment()).onClickLike(statData1.getLikeYn(), viewHolder1.likeCount);
        }

        // 좋아요 효과
        if (viewHolder1.musicroomSongLike.isSelected()) {
            // Deferred with post, so the heart's on-screen bounds are read on a later pass of the
            // UI thread's message queue rather than inside the click.
            viewHolder1.musicroomSongLike.post(new Runnable() {
                @Override
                public void run() {
                    // Only MusicActivity draws the effect; in any other host context the like
                    // still counts but nothing animates.
                    if (viewHolder.getContext() instanceof MusicActivity) {
                        Rect position = new Rect();

                        viewHolder.musicroomSongLike.getGlobalVisibleRect(position);

                        ((MusicActivity) viewHolder.getContext()).reactionEffect(position.centerX(), position.centerY(), R.drawable.reaction_like_on, Direction.NONE);
                    }
                }
            });
        }

        // Posted on every click, like or unlike. The boolean is recomputed from the DTO flag set
        // above, and the last two arguments are fixed at -1 and 0.
        EventBusHolder.getInstance().post(new LikeCountEvent(statData1.getObjType(), statData1.getObjId(), TextUtils.equals(statData1.getLikeYn(), "Y"), viewHolder1.likeCount, -1L, 0L));
    }
}

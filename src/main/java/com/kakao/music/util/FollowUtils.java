/*
 * Follows and unfollows a user from a button view. Following changes the button at once and
 * reverts it if the request fails. Unfollowing first asks for confirmation; the dialog's positive
 * button passes the user id, fragment and view to UnfollowClickListener, which sends the request
 * and lets UnfollowCallback set the button from the result. Both success paths log an event
 * through the fragment, so the fragment must be a BaseFragment or the cast throws
 * ClassCastException.
 */
package com.kakao.music.util;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;

import app.base.BaseFragment;
import app.image.ErrorToaster;
import app.navigation.Logger2;

public class FollowUtils {

	/**
	 * The selected state carries the followed look for any view; only a TextView also has its
	 * label switched between the followed text and the add text.
	 */
	public static void updateFollowView(View v, boolean follow) {
		if (v instanceof TextView) {
			((TextView) v).setText(follow ? "친구" : "친구추가");
		}
		v.setSelected(follow);
	}

	public static void follow(final Fragment fragment, final View v, String displayName, long userId, boolean follow) {
		if (follow) {
			// The button shows followed before the server answers, and onError rolls it back.
			updateFollowView(v, true);
			ApiClient.API().followRecommend(userId).enqueue(new ApiCallback<Object>() {

				@Override
				public void onSuccess(final Object result) {
					((BaseFragment) fragment).addEvent("친구 추가", "유입", ((BaseFragment) fragment).getCurrentPageName());
					Logger2.error("follow : " + result);
				}

				@Override
				public void onError(final ErrorMessage errorMessage) {
					updateFollowView(v, false);
					ErrorToaster.onErrorFollow(errorMessage);
				}
			});
			return;
		}
		// The dialog is built on whatever activity MusicApplication reports as current, not on the
		// fragment's own activity. The empty negative listener changes nothing and leaves the
		// button as it was.
		Dialog dialog = new AlertDialog.Builder(MusicApplication.getCurrentActivity(), R.style.AppCompatAlertDialogStyle).setTitle("친구를 해제하시겠습니까?").setMessage(displayName
				+ "님의 뮤직룸 소식을 받아볼 수 없습니다.").setPositiveButton("친구해제", new UnfollowClickListener(userId, fragment, v)).setNegativeButton("취소", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int which) {
			}
		}).create();
		// Touching outside closes the dialog without unfollowing.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * Holds what the positive button needs once it is tapped.
	 */
	public static final class UnfollowClickListener implements DialogInterface.OnClickListener {
		public final long userId;
		public final Fragment fragment;
		public final View v;

		public UnfollowClickListener(final long userId, final Fragment fragment, final View v) {
			this.userId = userId;
			this.fragment = fragment;
			this.v = v;
		}

		@Override
		public void onClick(final DialogInterface arg0, final int arg1) {
			// Unlike follow, the button is not changed before the request; UnfollowCallback sets
			// it once the answer arrives.
			ApiClient.API().unfollow(userId).enqueue(new UnfollowCallback(this));
		}

		public static final class UnfollowCallback extends ApiCallback<MessageDto> {
			public final UnfollowClickListener clickListener;

			public UnfollowCallback(final UnfollowClickListener listener) {
				clickListener = listener;
			}

			@Override
			public void onSuccess(final MessageDto result) {
				((BaseFragment) clickListener.fragment).addEvent("친구 삭제", "유입", ((BaseFragment) clickListener.fragment).getCurrentPageName());
				updateFollowView(clickListener.v, false);
			}

			@Override
			public void onError(final ErrorMessage errorMessage) {
				// Restores the followed look, since the user is still followed after a failed
				// unfollow.
				updateFollowView(clickListener.v, true);
				Logger2.error(errorMessage.toString());
			}
		}
	}
}

/*
 * A QuickAction popup anchored to a view lets the user react to a track, then sends that choice
 * through a server task and confirms it with a custom toast. With no current status, the popup
 * offers five emotion items, and a click runs TrackLikeStatusTask with trackId, userId and the
 * chosen status. With a status, it offers a single cancel item showing the current emotion's icon,
 * and a click runs TrackDisLikeTask. The two task references are static and shared by every popup,
 * so starting a request destroys the previously held task first. preListener gets the item title
 * or "cancel" before the request. postListener gets null on dismiss, and the status or "" after a
 * successful request.
 */
package com.kakao.music.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.kakao.music.R;
import com.kakao.music.task.TrackDisLikeTask;
import com.kakao.music.task.TrackLikeStatusTask;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.task.base.BaseAsyncTask.OnPostExecuteListener;
import com.kakao.music.view.popup.ActionItem;
import com.kakao.music.view.popup.QuickAction;

import org.json.JSONObject;

public class EmotionActionHelper {

	private static final String TAG = "EmotionActionHelper";

	/**
	 * Shared across all calls of showView; each is replaced on every click, after onDestory is
	 * called on the previous instance.
	 */
	static TrackDisLikeTask sTrackDisLikeTask;
	static TrackLikeStatusTask sTrackLikeStatusTask;

	
	/**
	 * Action ids sent to the server as the status argument, and compared against the status passed
	 * into showView and setEmotionBadge.
	 */
	public final static String EOMTION_TYPE_HAPPY = "HAPPY";
	public final static String EOMTION_TYPE_SAD = "SAD";
	public final static String EOMTION_TYPE_FUNNY = "FUNNY";
	public final static String EOMTION_TYPE_EXCITING = "EXCITING";
	public final static String EOMTION_TYPE_SWEET = "SWEET";
	
	/**
	 * Display names used as popup item titles, and therefore as the toast text and the preListener
	 * argument.
	 */
	public final static String EOMTION_TYPE_HAPPY_NAME = "좋아요";
	public final static String EOMTION_TYPE_SAD_NAME = "슬퍼요";
	public final static String EOMTION_TYPE_FUNNY_NAME = "웃겨요";
	public final static String EOMTION_TYPE_EXCITING_NAME = "신나요";
	public final static String EOMTION_TYPE_SWEET_NAME = "달콤해요";

	/**
	 * 공감 뷰 보여주기
	 * 
	 * @param context
	 * @param anchor
	 *            기준 뷰
	 * @param status
	 *            감정 상태 (HAPPY, SAD, EXCITING, FUNNY, SWEET)
	 * @param trackId
	 *            트랙 아이디
	 * @param userId
	 *            회원 아이디
	 * @param postListener
	 *            반응 팝업창이 닫힌 후 반응 task 완료 후 호출
	 * @param preListener
	 *            반응 task가 실행되기 전 바로 호출
	 */
	public static void showView(final Context context, View anchor,
			final String status, final String trackId, final String userId,
			final OnPostExecuteListener postListener,
			final OnPostExecuteListener preListener) {

		// A status given as the literal text "null" is treated the same as an empty one, which
		// opens the choose-an-emotion popup.
		if (TextUtils.isEmpty(status) || status.equals("null")) {
			Log.d(TAG, "상태가 없다. 공감 화면 ");
			ActionItem emotion_happy = new ActionItem(
					EmotionActionHelper.EOMTION_TYPE_HAPPY,
					EmotionActionHelper.EOMTION_TYPE_HAPPY_NAME, context
							.getResources().getDrawable(
									R.drawable.popup_ico_happy));
			ActionItem emotion_sad = new ActionItem(
					EmotionActionHelper.EOMTION_TYPE_SAD,
					EmotionActionHelper.EOMTION_TYPE_SAD_NAME, context
							.getResources().getDrawable(R.drawable.popup_ic_sad));
			ActionItem emotion_funny = new ActionItem(
					EmotionActionHelper.EOMTION_TYPE_FUNNY,
					EmotionActionHelper.EOMTION_TYPE_FUNNY_NAME, context
							.getResources().getDrawable(
									R.drawable.popup_ico_funny));
			ActionItem emotion_exciting = new ActionItem(
					EmotionActionHelper.EOMTION_TYPE_EXCITING,
					EmotionActionHelper.EOMTION_TYPE_EXCITING_NAME, context
							.getResources().getDrawable(
									R.drawable.popup_ico_exciting));
			ActionItem emotion_sweet = new ActionItem(
					EmotionActionHelper.EOMTION_TYPE_SWEET,
					EmotionActionHelper.EOMTION_TYPE_SWEET_NAME, context
							.getResources().getDrawable(
									R.drawable.popup_ico_sweet));

			emotion_happy.setSticky(true);
			emotion_sad.setSticky(true);
			emotion_funny.setSticky(true);
			emotion_exciting.setSticky(true);
			emotion_sweet.setSticky(true);

			// The order of addActionItem fixes the positions 0 to 4 (happy, sad, funny, exciting,
			// sweet) that the success switch below maps to icons; reordering these calls would
			// mismatch the icons.
			final QuickAction quickAction = new QuickAction(context);
			quickAction.addActionItem(emotion_happy);
			quickAction.addActionItem(emotion_sad);
			quickAction.addActionItem(emotion_funny);
			quickAction.addActionItem(emotion_exciting);
			quickAction.addActionItem(emotion_sweet);

			// On dismiss, destroys any held like task and tells postListener with null.
			quickAction.setOnDismissListener(new QuickAction.OnDismissListener() {

				@Override
				public void onDismiss() {
					if (sTrackLikeStatusTask != null)
						sTrackLikeStatusTask.onDestory();

					if (postListener != null)
						postListener.onPostExecute(null);
				}
			});

			quickAction
					.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
						@Override
						public void onItemClick(final QuickAction action, final int pos,
								String actionId) {

							if (!TextUtils.isEmpty(actionId) && context != null) {
								final String title = action.getActionItem(pos)
										.getTitle();
								// Shadows the outer status parameter; it is the clicked item's
								// action id, for example EOMTION_TYPE_SAD at position 1.
								final String status = action.getActionItem(pos)
										.getActionId();  
								// Destroys any earlier like task before a new one replaces the
								// shared reference.
								if (sTrackLikeStatusTask != null)
									sTrackLikeStatusTask.onDestory();

								if (preListener != null)
									preListener.onPostExecute(title);

								sTrackLikeStatusTask = new TrackLikeStatusTask(
										context);
								sTrackLikeStatusTask
										.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener<JSONObject>() {
											@Override
											public void onPostExecute(
													JSONObject result) {
												if (sTrackLikeStatusTask != null)
													sTrackLikeStatusTask
															.onDestory();

												action.dismiss();
												// Success needs a non-null result and a return code
												// of 0; otherwise the popup just closes, with no
												// toast and no status sent to postListener.
												if (result != null
														&& context != null
														&& sTrackLikeStatusTask
																.getRetCode() == 0) {
													int nRId = R.drawable.hbm_popup_icon_happy_ac_liked;
													// Position 0 keeps the default happy icon; positions
													// 1 to 4 follow the order in which the items were
													// added.
													switch (pos) {
													case 0:
														break;
													case 1:
														nRId = R.drawable.hbm_popup_icon_sad_ac_liked;
														break;
													case 2:
														nRId = R.drawable.hbm_popup_icon_funny_ac_liked;
														break;
													case 3:
														nRId = R.drawable.hbm_popup_icon_exciting_ac_liked;
														break;
													case 4:
														nRId = R.drawable.hbm_popup_icon_sweet_ac_liked;
														break;
													}

													showStatusToast(context,
															title, nRId);

													// Hands postListener the newly set emotion id, for
													// example "FUNNY".
													if (postListener != null)
														postListener
																.onPostExecute(status);
												}
											}
										});

								// Arguments are passed in the order trackId, userId, status.
								sTrackLikeStatusTask.execute(trackId, userId,
										status);
							}
						}
					});
			quickAction.show(anchor);
		} else {
			Log.d(TAG, "상태가 있다. 취소 화면");
			// Picks the icon for the current emotion; a status matching none of the five constants
			// falls back to the happy icon.
			int nRId = R.drawable.popup_ico_happy;
			if(status.equals(EmotionActionHelper.EOMTION_TYPE_SAD))
				nRId = R.drawable.popup_ic_sad;
			else if(status.equals(EmotionActionHelper.EOMTION_TYPE_FUNNY))
				nRId = R.drawable.popup_ico_funny;
			else if(status.equals(EmotionActionHelper.EOMTION_TYPE_EXCITING))			
				nRId = R.drawable.popup_ico_exciting;
			else if(status.equals(EmotionActionHelper.EOMTION_TYPE_SWEET))			
				nRId = R.drawable.popup_ico_sweet;
			// The cancel item uses the current status as its action id, which is non-empty here
			// and so passes the click guard.
			ActionItem emotion_cancel = new ActionItem(status, "취소", context
					.getResources().getDrawable(nRId));
		
			final QuickAction quickAction = new QuickAction(context);
			emotion_cancel.setSticky(true);
			quickAction.addActionItem(emotion_cancel);
	
			// On dismiss, destroys any held dislike task and tells postListener with null.
			quickAction.setOnDismissListener(new QuickAction.OnDismissListener() {
				@Override
				public void onDismiss() {
					if (sTrackDisLikeTask != null)
						sTrackDisLikeTask.onDestory();
					if (postListener != null)
						postListener.onPostExecute(null);
				}
			});
	
			quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
						
						@Override
						public void onItemClick(final QuickAction action, int pos, String actionId) {
						
							if (!TextUtils.isEmpty(actionId) && context != null) {
								final String title = action.getActionItem(pos)
										.getTitle();
								if (sTrackDisLikeTask != null)
									sTrackDisLikeTask.onDestory();
	
								// "cancel" is sent in place of an item title so preListener can
								// tell a removal from a new choice.
								if (preListener != null)
									preListener.onPostExecute("cancel");
	
								sTrackDisLikeTask = new TrackDisLikeTask(
										context);
								sTrackDisLikeTask
										.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener<JSONObject>() {
											@Override
											public void onPostExecute(
													JSONObject result) {
												if (sTrackDisLikeTask != null)
													sTrackDisLikeTask
															.onDestory();
	
												action.dismiss();
												if (result != null
														&& context != null
														&& sTrackDisLikeTask
																.getRetCode() == 0) {
													// The toast icon is chosen from the current status,
													// not from pos, because this popup has only one
													// item.
													int nRId = R.drawable.hbm_popup_icon_happy_ac_liked;
													if(status.equals(EmotionActionHelper.EOMTION_TYPE_SAD))
														nRId = R.drawable.hbm_popup_icon_sad_ac_liked;
													else if(status.equals(EmotionActionHelper.EOMTION_TYPE_FUNNY))
														nRId = R.drawable.hbm_popup_icon_funny_ac_liked;
													else if(status.equals(EmotionActionHelper.EOMTION_TYPE_EXCITING))			
														nRId = R.drawable.hbm_popup_icon_exciting_ac_liked;
													else if(status.equals(EmotionActionHelper.EOMTION_TYPE_SWEET))			
														nRId = R.drawable.hbm_popup_icon_sweet_ac_liked;
	
													showStatusToast(context,
															title, nRId);
	
													// An empty string tells postListener the track now
													// has no emotion set.
													if (postListener != null)
														postListener
																.onPostExecute("");
												}
											}
										});
								// Only trackId and userId are sent; the removal carries no status.
								sTrackDisLikeTask.execute(trackId, userId);
							}
						}
					});
			quickAction.show(anchor);
		}
	}

	/**
	 * Shows a centered short toast with a custom view; a null context shows nothing, and a reId of
	 * 0 or less leaves the layout's own icon in place.
	 */
	public static void showStatusToast(Context context, String txt, int reId) {
		if (context != null) {
			View layout = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.hbm_emotion_result, null);
			ImageView icon_like = (ImageView) layout
					.findViewById(R.id.emotion_icon);
			if (reId > 0)
				icon_like.setImageResource(reId);

			TextView txt_like = (TextView) layout
					.findViewById(R.id.emotion_txt);
			txt_like.setText(txt);

			Toast toast = new Toast(context);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setView(layout);
			toast.show();
		}
	}
}

/*
 * Error panel with a message, a refresh button and a hidden friend-list button; all clicks go to
 * one ErrorClickListener. setTextErrorMessage chooses the message from the ErrorMessage's code,
 * its text and the network state. In one 400 case it also changes the refresh button's label. The
 * click handler reads that label back to choose between onClickRetryLogin and onClickRefresh, so
 * the label text is the only record of which action applies.
 */
package com.kakao.music.common.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.model.ErrorMessage;

import app.navigation.NetworkManager;
import text2.StringUtils;

public class ErrorLayout extends RelativeLayout {
	public final TextView friendListText;
	public final TextView refreshText;
	public final TextView messageText;

	public ErrorClickListener errorClickListener;
	public final View rootView;

	public ErrorLayout(Context context) {
		this(context, null);
	}

	public void setOnErrorClick(ErrorClickListener listener) {
		errorClickListener = listener;
	}

	public void setTextErrorMessage(ErrorMessage message) {
		// Reset first, so a label set by an earlier 400 call does not carry over.
		refreshText.setText("새로고침");
		if (message == null) {
			messageText.setText("...");
		} else {
			String msg = message.getMessage();
			// The connectivity message is used only when the server text is empty and both
			// NetworkManager checks report no connection. Every other case goes on to the code
			// checks.
			if (msg.isEmpty() && !NetworkManager.getInstance().isOnline() && !NetworkManager.getInstance().checkWIFIAvailable()) {
				msg = "인터넷연결을 확인 해주세요";
			} else {
				// Codes 0, 404 and 500 always replace the server text. Other codes keep the text
				// unless it is empty; for example, code 403 with empty text while online produces
				// the "error code:" format. Code 200 with text gets a fixed message, and 400 keeps
				// its text.
				if (message.getCode() == 0) {
					msg = "서버에 연결 할 수 없습니다.";
				} else if (message.getCode() == 500 || message.getCode() == 404) {
					msg = StringUtils.format("데이터를 불러오지 못했습니다 (", message.getCode(), ")");
				} else {
					if (msg.isEmpty()) {
						msg = StringUtils.format("error code:", message.getCode(), ", message:null.");
					} else {
						if (message.getCode() == 200) {
							msg = "서버관리자에게 문의 하세요 (200)";
						} else if (message.getCode() == 400) {
							// Only a 400 whose text contains "accessToken is empty" changes the
							// refresh label; the message itself stays as the server sent it.
							if (message.getMessage() != null && message.getMessage().contains("accessToken is empty")) {
								refreshText.setText("다시 로그인");
							}
						}
					}
				}
			}
			messageText.setText(msg);
		}
	}

	public ErrorLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ErrorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// Created before the views are found, but it reads refreshText only when clicked, after
		// the constructor has assigned it.
		View.OnClickListener mOnClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.txt_error_friend_list:
						if (errorClickListener != null)
							errorClickListener.onClickFriendList();
						break;
					case R.id.txt_error_refresh:
						if (errorClickListener != null) {
							// The label set in setTextErrorMessage decides which callback runs.
							if (refreshText.getText().toString().contains("다시 로그인")) {
								errorClickListener.onClickRetryLogin();
							} else {
								errorClickListener.onClickRefresh();
							}
						}
						break;
				}
			}
		};

		rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_error, this, true);
		friendListText = (TextView) rootView.findViewById(R.id.txt_error_friend_list);
		refreshText = (TextView) rootView.findViewById(R.id.txt_error_refresh);
		messageText = (TextView) rootView.findViewById(R.id.txt_error_messgae);

		// Hidden here, so onClickFriendList can fire only after a caller makes this button
		// visible.
		friendListText.setVisibility(View.GONE);
		friendListText.setOnClickListener(mOnClickListener);
		refreshText.setOnClickListener(mOnClickListener);
	}

	public interface ErrorClickListener {
		void onClickFriendList();
		void onClickRefresh();

		void onClickRetryLogin();
	}
}

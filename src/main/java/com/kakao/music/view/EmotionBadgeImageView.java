/*
 * An ImageView maps the five emotion status strings to badge drawables, clearing the image for an
 * unknown value. A companion method styles a caller-supplied TextView with the matching label and
 * background.
 */
package com.kakao.music.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.kakao.music.R;

public class EmotionBadgeImageView extends ImageView {

	public EmotionBadgeImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EmotionBadgeImageView(Context context) {
		super(context);
	}

	/**
	 * status must be non-null because equals is called on it directly.
	 */
	public void setEmotionBadge(String status) {

		int nRId = 0;
		if (status.equals(EmotionActionHelper.EOMTION_TYPE_HAPPY))
			nRId = R.drawable.favorite_state_livethumb04;
		else if (status.equals(EmotionActionHelper.EOMTION_TYPE_SAD))
			nRId = R.drawable.favorite_state_livethumb05;
		else if (status.equals(EmotionActionHelper.EOMTION_TYPE_FUNNY))
			nRId = R.drawable.favorite_state_livethumb03;
		else if (status.equals(EmotionActionHelper.EOMTION_TYPE_EXCITING))
			nRId = R.drawable.favorite_state_livethumb02;
		else if (status.equals(EmotionActionHelper.EOMTION_TYPE_SWEET))
			nRId = R.drawable.favorite_state_livethumb06;

		// An unmatched status resolves to 0, and setImageResource(0) clears any badge previously
		// shown.
		if (nRId > 0)
			setImageResource(nRId);
		else
			setImageResource(0);
	}

	/**
	 * Acts on the passed TextView rather than on this view; an unmatched status leaves that
	 * TextView's text and background unchanged.
	 */
	public void setEmotionFlag(TextView txt, String status) {
		int nRId = 0;
		String strTxt = "";

		// The labels set here are the same texts as the _NAME constants in EmotionActionHelper.
		if (status.equals(EmotionActionHelper.EOMTION_TYPE_HAPPY)) {
			nRId = R.drawable.hbm_list_sub_icon_livestae_all;
			strTxt = "좋아요";
		} else if (status.equals(EmotionActionHelper.EOMTION_TYPE_SAD)) {
			nRId = R.drawable.hbm_list_sub_icon_livestae_sad;
			strTxt = "슬퍼요";
		} else if (status.equals(EmotionActionHelper.EOMTION_TYPE_FUNNY)) {
			nRId = R.drawable.hbm_list_sub_icon_livestae_funny;
			strTxt = "웃겨요";
		} else if (status.equals(EmotionActionHelper.EOMTION_TYPE_EXCITING)) {
			nRId = R.drawable.hbm_list_sub_icon_livestae_exciting;
			strTxt = "신나요";
		} else if (status.equals(EmotionActionHelper.EOMTION_TYPE_SWEET)) {
			nRId = R.drawable.hbm_list_sub_icon_livestae_sweet;
			strTxt = "달콤해요";
		}
		
		if(nRId > 0)
		{
			txt.setText(strTxt);
			txt.setBackgroundResource(nRId);
		}
	}
}

/*
 * Builds removable text tags inside a TagContainer and keeps a list of the tag TextViews that
 * mirrors the added views. Adding, removing and clearing update the views and the list together,
 * and getTagList reads the tag strings back from that list.
 */
package com.kakao.music.common.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class BgmTagContainer extends TagContainer {

	public static final int DEFAULT_VALUE	= 0;
	/**
	 * Tag views in insertion order. Only this class's methods keep it in step with the child
	 * views.
	 */
	public final ArrayList<TextView>		tagViews		= new ArrayList<TextView>();

	public BgmTagContainer(Context context) {
		super(context);
	}

	public BgmTagContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

// 태그 추가
	public void addTag(String tagStr, boolean isEdited) {
		// 태그 레이아웃
		TagLayoutParams params = new TagLayoutParams(getResources().getDimensionPixelSize(R.dimen.dp5), getResources().getDimensionPixelSize(R.dimen.dp5));

		// 태그 텍스트
		TextView textView = new TextView(getContext());
		textView.setLayoutParams(params);
		textView.setText(tagStr);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.tag_text_size_small));
		textView.setTextColor(ResourceUtils.getColor(R.color.main_white));
		textView.setBackgroundResource(R.drawable.bgm_tag_boder_off);
		// The selected state and the delete icon both mark edit mode. The click listener gets the
		// container and the same flag.
		textView.setSelected(isEdited);

		// 편집모드에서만 삭제 아이콘 표시
		if(isEdited) {
			textView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.dp5));
			textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_delete_white, 0);
		}
		textView.setOnClickListener(new BgmTagClickListener(this, isEdited));
		addView(textView);
		// 태그 내용 저장
		tagViews.add(textView);
	}

	/**
	 * Removes only the first tag whose text matches. The break is required because removing from
	 * tagViews while the for-each loop continues would throw a ConcurrentModificationException.
	 */
	public void removeTag(String tag) {
		for(TextView tagView : tagViews) {
			if(tag.equals(tagView.getText())) {
				removeView(tagView);
				tagViews.remove(tagView);
				break;
			}
		}

	}

	@Override
	public void removeAllViews() {
		// Clears the tracking list as well, so that getTagList does not return tags whose views
		// are gone.
		super.removeAllViews();
		tagViews.clear();
	}

// 태그 리스트 반환
	public List<String> getTagList() {
		List<String> selectedTag = new ArrayList<String>();
		for(TextView tagView : tagViews) {
				selectedTag.add(tagView.getText().toString());
		}

		return selectedTag;
	}
}

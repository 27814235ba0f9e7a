/*
 * Row of an album list combining a check image, a rank, a drag handle, three text lines and a
 * state icon, all found once in initView. Callers configure the row through the setters. Drag mode
 * shows the rank and the handle, setCheck swaps the check image and the row selection, and the
 * text setters hide lines that have no content.
 */
package com.kakao.music.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;


import com.kakao.music.R;

public class AlbumItemView extends LinearLayout{
    private ImageView mState, mDragger, mCheckbox;
    private TextView  mTvFirst,  mTvSecond, mTvThird, mRank;
    private Context mContext;
    private RelativeLayout mRow;
    public AlbumItemView(Context context) {
        super(context);
        initView(context);
    }
    public AlbumItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(2130903162, this);
        // Uses the generic findViewById, so each result takes the type of the field it is assigned
        // to, with no cast.
        mRow = findViewById(R.id.row);
        mCheckbox = findViewById(R.id.button_checkBox);
        mRank = findViewById(R.id.tv_album_rank);
        mDragger = findViewById(R.id.btn_dragger);
        mTvFirst = findViewById(R.id.tv_album_fill_first);
        mTvSecond = findViewById(R.id.tv_album_fill_second);
        mTvThird = findViewById(R.id.tv_album_fill_third);
        mState = findViewById(R.id.ic_album_state);
    }

    /**
     * Rank and drag handle always appear and disappear together.
     */
    public void isDragType(boolean isDrag) {
        if (isDrag) {
            mRank.setVisibility(VISIBLE);
            mDragger.setVisibility(VISIBLE);
        } else {
            mRank.setVisibility(GONE);
            mDragger.setVisibility(GONE);
        }

    }

    public void setFillTextFirst(String strVal) {
        // A null or empty value hides the line; a non-empty value only sets the text and leaves
        // visibility as it was.
        if (TextUtils.isEmpty(strVal)) {
            mTvFirst.setVisibility(GONE);
        } else {
            mTvFirst.setText(strVal);
        }
    }

    public void setFillTextSecond(String strVal) {
        if (TextUtils.isEmpty(strVal)) {
            mTvSecond.setVisibility(GONE);
        } else {
            mTvSecond.setText(strVal);
        }
    }

    public void setFillTextThird(String strVal) {
        if (TextUtils.isEmpty(strVal)) {
            mTvThird.setVisibility(GONE);
        } else {
            mTvThird.setText(strVal);
        }
    }

    public void setRank(int rank) {

        // text size shrinks with the number of digits
        if (rank < 10) {
            mRank.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(2131165253));
        } else if (rank >= 10 && rank < 100) {
            mRank.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(2131165254));
        } else {
            mRank.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(2131165255));
        }

        mRank.setText(rank + "");
    }

    /**
     * Row selection follows the check state, so selector-based backgrounds match the check image.
     */
    public void setCheck(boolean isCheck) {
        if( isCheck) {
            mCheckbox.setImageResource(2130837932);
            mRow.setSelected(true);
        } else {
            mCheckbox.setImageResource(2130837936);
            mRow.setSelected(false);
        }
    }

    /**
     * The state icon shows only for albums that are not open.
     */
    public void setIsOpen(boolean isOpen) {
        if (isOpen) {
            mState.setVisibility(GONE);
        } else {
            mState.setVisibility(VISIBLE);
        }
    }

}

/*
 * Header above an album track list, with select-all, move-to-top and move-to-bottom buttons, a
 * selection counter, a help line, a create button and a hint. initView inflates the layout and
 * binds the fields through ButterKnife. setHeaderClickListener later attaches one shared listener
 * to select-all and the two move buttons. The show methods swap visibility between the controller
 * row and either the help text or the create button, and setCount rewrites the counter and the
 * select-all label.
 */
package com.kakao.music.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class AlbumHeaderView extends LinearLayout {
    TextView mMoveBottom, mTvHelp, mSelectAll, mBtnCreate, mSelectCnt, mAlbumHint, mMoveTop;
    LinearLayout mController;
    private View.OnClickListener mOnClickListener;
    private Context mContext;

    public AlbumHeaderView(Context context) {
        super(context);
        initView(context);
    }
    public AlbumHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(2130903161, this);
        ButterKnife.a(this, getRootView());
        connectListener();
    }

    /**
     * Until a listener is registered mOnClickListener is null, so the call from initView attaches
     * nothing.
     */
    private void connectListener() {
        if (mOnClickListener != null) {
            mSelectAll.setOnClickListener(mOnClickListener);
            mMoveTop.setOnClickListener(mOnClickListener);
            mMoveBottom.setOnClickListener(mOnClickListener);
        }
    }

    public void setHeaderClickListener(OnClickListener onClickListener) {
        if (onClickListener != null) {
            mOnClickListener = onClickListener;
            connectListener();
        }
    }

    public boolean setCount(int selectTotal, int all,boolean isAuth) {
        // return false 하면 에러 상황 selectTotal >  all
        if(selectTotal > all) return false;

        // The label changes only while select-all is on screen. For example, 10 of 10 selects the
        // all-selected string, while 3 of 10 selects the other one.
        if(mSelectAll.isShown()){
            if(selectTotal == all){
                mSelectAll.setText(mContext.getResources().getString(2131427424));
            }else{
                mSelectAll.setText(mContext.getResources().getString(2131427423));
            }
        }

        StringBuilder sb = new StringBuilder();
        sb.append(mContext.getResources().getString(2131427640));
        sb.append(" " + selectTotal);
        // Builds the prefix string, then the count, then one of two format strings filled with the
        // total; isAuth chooses which format is used.
        if (isAuth) {
            sb.append(" " + String.format(mContext.getResources().getString(2131427443), all));
        } else {
            sb.append(" " + String.format(mContext.getResources().getString(2131427444), all));
        }

        SpannableStringBuilder span = new SpannableStringBuilder(sb);

        // colour the text up to the "/" separator
        if(sb != null && sb.length() > 0){
            // The colour runs from character 1 up to the first "/" in the built text, so both
            // format strings need a "/" for the span range to be valid.
            int endIdx = sb.indexOf("/");
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#FF510D")), 1, endIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if(span != null){
            mSelectCnt.setText(span);
        }
        return true;
    }

    public void showMoveBtn(boolean isSortable) {
        if (isSortable) {
            mMoveTop.setVisibility(VISIBLE);
            mMoveBottom.setVisibility(VISIBLE);
        } else {
            mMoveTop.setVisibility(GONE);
            mMoveBottom.setVisibility(GONE);
        }
    }

    public void showSelectAllBtn(boolean isShowSelectAll) {
        if(isShowSelectAll){
            mSelectAll.setVisibility(VISIBLE);
        }else{
            mSelectAll.setVisibility(GONE);
        }
    }


    /**
     * Help text and controller are mutually exclusive: showing the guide hides the controls, and
     * hiding it brings them back.
     */
    public void showGuide(boolean isShow, String strGuide) {
        if (isShow) {
            mTvHelp.setText(strGuide);
            mTvHelp.setVisibility(VISIBLE);
            mController.setVisibility(GONE);
        } else {
            mTvHelp.setVisibility(GONE);
            mController.setVisibility(VISIBLE);
        }
    }

    /**
     * The create button takes the controller's place; no method here hides it again.
     */
    public void showNewCreateButton(OnClickListener clickListener) {
        mBtnCreate.setVisibility(VISIBLE);
        mBtnCreate.setOnClickListener(clickListener);
        mController.setVisibility(GONE);
    }

    public void showAlbumHint(boolean show) {
        if(show){
            mAlbumHint.setVisibility(VISIBLE);
        }else{
            mAlbumHint.setVisibility(GONE);
        }

    }
}

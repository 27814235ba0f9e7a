/*
 * Header row at the top of a list that offers to load earlier items. init inflates
 * load_more_header_layout and passes row clicks to the listener from setHeaderLoadMoreListener,
 * but drops them while the progress bar is visible. setPager shows or hides the row by comparing
 * the loaded count with the pager's total_count. setProgressVisibility swaps the icon for the
 * progress bar while loading.
 */
package com.kakao.music.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kakao.music.R;

import org.json.JSONObject;

/**
 * 리스트에서 이전데이터 로드해오기
 *
 */
public class HeaderLoadMoreView extends FrameLayout {

    private final String TAG = "HeaderLoadMoreView";
    private LayoutInflater mInflater;
    private View mInflateView;

    OnClickListener mOnClickListener;
    private TextView mTxtMessage;
    View mProgressView;
    private View mLine;
    private View mLoadMoreView;
    private View mIconView;

    public HeaderLoadMoreView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context ctx) {
        mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this with attachToRoot false builds layout params for this FrameLayout without
        // attaching; addView below attaches it.
        mInflateView = mInflater.inflate(R.layout.load_more_header_layout, this, false);
        mLoadMoreView = mInflateView.findViewById(R.id.text);
        mProgressView = mInflateView.findViewById(R.id.progress_bar);
        mIconView = mInflateView.findViewById(R.id.icon);
        mLine = mInflateView.findViewById(R.id.top_line);
        mTxtMessage = (TextView) mInflateView.findViewById(R.id.txt_message);
        mInflateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mProgressView.getVisibility() != View.VISIBLE && mOnClickListener != null)//중복클릭방지
                    mOnClickListener.onClick(v);
            }
        });
        addView(mInflateView);
    }

    public void setHeaderLoadMoreListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * Overridden so the frame itself stays visible; only the text view and the top line take the
     * new visibility, and the icon and progress views keep theirs.
     */
    @Override
    public void setVisibility(int visibility) {
        mLoadMoreView.setVisibility(visibility);
        mLine.setVisibility(visibility);
    }

    /**
     * The view being hidden becomes INVISIBLE, not GONE, so it keeps its space.
     */
    public void setProgressVisibility(int visibility) {
        if (visibility == VISIBLE) {
            mIconView.setVisibility(View.INVISIBLE);
            mProgressView.setVisibility(View.VISIBLE);
        } else {
            mIconView.setVisibility(View.VISIBLE);
            mProgressView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * For example, total_count 50 with count 20 shows the row, while count 50, or a missing
     * total_count that defaults to 0, hides it. The message text is set even when the row is
     * hidden.
     */
    public void setPager(JSONObject pager, int count, int mType) {
        if (pager != null) {
            int total_count = pager.optInt("total_count", 0);
            if (count >= total_count) {
                setVisibility(View.GONE);
            } else {
                setVisibility(View.VISIBLE);
            }

            mTxtMessage.setText("이전 댓글 더보기..");
        } else {
            setVisibility(View.GONE);
        }
    }
}

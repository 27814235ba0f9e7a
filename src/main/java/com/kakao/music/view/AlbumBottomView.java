/*
 * Bottom bar of text buttons for an album screen, shown in one of three arrangements: a write
 * pair, two buttons or three buttons. The type comes from a constructor argument or an XML
 * attribute. initView then inflates the layout, binds the containers through ButterKnife, wires
 * the buttons of the chosen arrangement and shows only that container. Every click goes through
 * one shared listener, which maps button ids to onLeft, onCenter or onRight on the registered
 * callback.
 */
package com.kakao.music.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kakao.music.R;

public class AlbumBottomView extends LinearLayout {
    TextView mBtnLeft, mBtnCenter, mBtnRight;
    LinearLayout mContainer3Btn, mContainerWrite, mContainer2Btn;
    private ALBUM_BOTTOM_TYPE mType;
    OnBottomViewClickListener mOnBottomViewClickListener;
    /**
     * A field initializer runs before the constructor bodies, so this listener already exists when
     * initView calls connectListener. It ignores clicks until setBottomClickListener stores a
     * callback, and it reads that callback at click time.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnBottomViewClickListener == null) {
                return;
            }
            switch (v.getId()) {
                case R.id.left:
                case R.id.left1:
                case R.id.left2:
                    mOnBottomViewClickListener.onLeft();
                    break;
                case R.id.center:
                    mOnBottomViewClickListener.onCenter();
                    break;
                case R.id.right:
                case R.id.right1:
                case R.id.right2:
                    mOnBottomViewClickListener.onRight();
                    break;
            }
        }
    };

    public enum ALBUM_BOTTOM_TYPE {
        WRITE, BTN2, BTN3
    }

    public interface OnBottomViewClickListener {
        public void onLeft();
        public void onCenter();
        public void onRight();
    }

    public AlbumBottomView(Context context, ALBUM_BOTTOM_TYPE type) {
        super(context);
        mType = type;
        initView(context);
    }

    public AlbumBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        initView(context);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AlbumBottomView);
            // With no attribute the default 2 gives BTN2. Any value other than 2 or 3 leaves mType
            // null, and initView and connectListener then take their final branch, the
            // three-button one.
            int type = a.getInteger(0, 2);
            switch (type) {
                case 2:
                    mType = ALBUM_BOTTOM_TYPE.BTN2;
                    break;
                case 3:
                    mType = ALBUM_BOTTOM_TYPE.BTN3;
                    break;
            }
            a.recycle();
        }
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(2130903160, this);
        ButterKnife.a(this, getRootView());
        connectListener();
        // Exactly one container ends up visible and the other two become GONE.
        if (mType == ALBUM_BOTTOM_TYPE.WRITE) {
            mContainerWrite.setVisibility(VISIBLE);
            mContainer2Btn.setVisibility(GONE);
            mContainer3Btn.setVisibility(GONE);
        } else if (mType == ALBUM_BOTTOM_TYPE.BTN2) {
            mContainer2Btn.setVisibility(VISIBLE);
            mContainerWrite.setVisibility(GONE);
            mContainer3Btn.setVisibility(GONE);
        } else {
            mContainer3Btn.setVisibility(VISIBLE);
            mContainerWrite.setVisibility(GONE);
            mContainer2Btn.setVisibility(GONE);
        }
    }

    /**
     * Looks the buttons up by the id set of the current type, so the setters below edit the
     * buttons inside the visible container.
     */
    private void connectListener() {
        if (mOnClickListener != null) {
            if (mType == ALBUM_BOTTOM_TYPE.WRITE) {
                mBtnLeft = (TextView) findViewById(R.id.left1);
                mBtnRight = (TextView) findViewById(R.id.right1);
            } else if (mType == ALBUM_BOTTOM_TYPE.BTN2) {
                mBtnLeft = (TextView) findViewById(R.id.left2);
                mBtnRight = (TextView) findViewById(R.id.right2);
            } else {
                mBtnLeft = (TextView) findViewById(R.id.left);
                mBtnCenter = (TextView) findViewById(R.id.center);
                mBtnRight = (TextView) findViewById(R.id.right);
            }
            mBtnLeft.setOnClickListener(mOnClickListener);
            // Only the three-button arrangement fills mBtnCenter; in WRITE and BTN2 it stays null.
            if (mBtnCenter != null) {
                mBtnCenter.setOnClickListener(mOnClickListener);
            }
            mBtnRight.setOnClickListener(mOnClickListener);
        }
    }

    public void setBottomClickListener(OnBottomViewClickListener onClickListener) {
        if (onClickListener != null) {
            mOnBottomViewClickListener = onClickListener;
            // Attaching again puts the same shared listener on the same views, and a new callback
            // takes effect at once because the listener reads the field when clicked.
            connectListener();
        }
    }

    public void setLeftBtn(String str) {
        mBtnLeft.setText(str);
    }

    /**
     * Only usable for BTN3, because mBtnCenter is null in the other types.
     */
    public void setCenterBtn(String str) {
        mBtnCenter.setText(str);
    }

    public void setRightBtn(String str) {
        mBtnRight.setText(str);
    }

}

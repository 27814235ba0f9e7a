/*
 * Shows a fixed row of profile-image cells, each with an optional emotion badge, filled from a
 * JSON array of profile objects. create must run first: it inflates the cells once, gives each one
 * a ViewHolder tag, and sends their clicks to the listener stored by setOnClickListener. setArray
 * then stores the array and redraws every cell with one of two readers. The version 1 reader takes
 * the image URL and add_info from the item itself, and the version 2 reader takes them from a
 * nested kakao_info object. syncAddinfoV1 replaces add_info on the item that matches a uid and
 * then always redraws with the version 2 reader.
 */
package com.kakao.music.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.kakao.music.R;
import com.kakao.music.api.LoginInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 감정표현 컨테이너
 *
 */
public class EmotionProfileDynamicGridView extends LinearLayout {

    /**
     * API version selectors for setArray; any value other than TYPE_VER_1 takes the version 2
     * path.
     */
    static public final int TYPE_VER_1 = 1;
    static public final int TYPE_VER_2 = 2;

    /**
     * Cell sizes for create; SIZE_30 picks the 30 layout and any other value picks the 35 layout.
     */
    static public final int SIZE_30 = 30;
    static public final int SIZE_35 = 35;

    /**
     * Cells inflated by create. Its length sets how many cells are drawn and searched, whatever
     * the array's length.
     */
    private View[] mChildView;
    /**
     * Data from the last setArray call; item i fills cell i.
     */
    private JSONArray mArray;

    /**
     * Receives clicks from every cell. setOnClickListener stores it here instead of putting it on
     * the container.
     */
    View.OnClickListener mOnItemClickListener;
    private int mApiVersion = TYPE_VER_2;// default version 2

    /**
     * Makes create inflate cells only on its first call.
     */
    private boolean mIsInit = false;
    private boolean mShowEmotion = false;
    private int mProfileSize = SIZE_30;

    /**
     * Stored as each cell's tag; mPosition is the cell index, so a click handler can read it from
     * the clicked view's tag.
     */
    public static class ViewHolder {
        public int mPosition;
        ProfileImageView mProfile;
        EmotionBadgeImageView mBadge;
    }
    public EmotionProfileDynamicGridView(Context context) {
        super(context);
    }

    public EmotionProfileDynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Later calls only update mShowEmotion and mProfileSize. Cell count and the already inflated
     * layout stay the same, so a new profileSize has no effect on existing cells.
     */
    public void create(Context context, int maxCount, boolean showEmotion, int profileSize) {
        mShowEmotion = showEmotion;
        mProfileSize = profileSize;
        if (!mIsInit) {
            mChildView = new View[maxCount];
            mIsInit = true;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Weight 1 with MATCH_PARENT gives each cell an equal share of the row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
            for (int i = 0; i < mChildView.length; i++) {
                mChildView[i] = inflater.inflate(mProfileSize == SIZE_30 ? R.layout.emotion_profile_dyanamic_griditem_30 : R.layout.emotion_profile_dyanamic_griditem_35, null);
                // Every cell gets the same id, R.id.root_layout.
                mChildView[i].setId(R.id.root_layout);
                ViewHolder v1 = new ViewHolder();
                v1.mPosition = i;
                v1.mProfile = (ProfileImageView) mChildView[i].findViewById(R.id.profile_view);
                v1.mBadge = (EmotionBadgeImageView) mChildView[i].findViewById(R.id.emotion_badge);
                mChildView[i].setTag(v1);
                // The listener is read at click time, so one set after create still gets clicks;
                // the view passed on is the cell, whose tag is its ViewHolder.
                mChildView[i].setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mOnItemClickListener != null) {
                            mOnItemClickListener.onClick(v);
                        }
                    }
                });
                addView(mChildView[i], params);
            }
        }
    }


    private void notifyDataSetChanged() {
        if (mChildView == null || mChildView.length <= 0)
            return;

        for (int i = 0; i < mChildView.length; i++) {

            // Each cell is reset first, so a cell with no item shows the default image, an empty
            // badge and a null tag instead of stale data.
            ViewHolder holder = (ViewHolder) mChildView[i].getTag();
            holder.mProfile.setTag(null);
            holder.mProfile.setDefaultImage();
            holder.mBadge.setEmotionBadge("");

            JSONObject mProfileObj = getItem(i);
            if (mProfileObj != null) {
                String profile_url = mProfileObj.optString("profile_image_url");
                holder.mProfile.setRemoteImageView(profile_url);//profile_image_url
                // The item itself becomes the profile view's tag.
                holder.mProfile.setTag(mProfileObj);

                // Badge visibility changes only when add_info exists; without it the badge keeps
                // its previous visibility, holding the empty emotion set above.
                if (mShowEmotion) {
                    JSONObject mAddInfo = mProfileObj.optJSONObject("add_info");
                    if(mAddInfo != null) {
                        String like_type = mAddInfo.optString("like_type");
                        if (!TextUtils.isEmpty(like_type)) {
                            holder.mBadge.setEmotionBadge(like_type);
                            holder.mBadge.setVisibility(View.VISIBLE);
                        } else {
                            holder.mBadge.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same reset as version 1, but the URL, tag and add_info come from kakao_info; an item without
     * kakao_info leaves its cell in the reset state.
     */
    private void notifyDataSetChangedForVer2() {
        if (mChildView == null || mChildView.length <= 0)
            return;

        for (int i = 0; i < mChildView.length; i++) {

            ViewHolder holder = (ViewHolder) mChildView[i].getTag();
            holder.mProfile.setTag(null);
            holder.mProfile.setDefaultImage();
            holder.mBadge.setEmotionBadge("");

            JSONObject mProfileObj = getItem(i);
            if (mProfileObj != null) {
                JSONObject mKakaoInfo = mProfileObj.optJSONObject("kakao_info");
                if (mKakaoInfo != null) {
                    JSONObject mAddInfo = mKakaoInfo.optJSONObject("add_info");
                    String profile_url = mKakaoInfo.optString("profile_image_url");
                    holder.mProfile.setRemoteImageView(profile_url);//profile_image_url
                    holder.mProfile.setTag(mKakaoInfo);

                    if (mShowEmotion && mAddInfo != null) {
                        String like_type = mAddInfo.optString("like_type");
                        if (!TextUtils.isEmpty(like_type)) {
                            holder.mBadge.setEmotionBadge(like_type);
                            holder.mBadge.setVisibility(View.VISIBLE);
                        } else {
                            holder.mBadge.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Searches only indexes below the cell count and stops at the first match. It changes the JSON
     * object held in mArray in place, then redraws. If nothing matches, nothing is redrawn.
     */
    public void syncAddinfoV1(String kakaoUid, JSONObject mInfo) {
        if (TextUtils.isEmpty(kakaoUid) || mChildView == null)
            return;
        boolean update = false;
        for (int i = 0; i < mChildView.length; i++) {
            JSONObject mProfileObj = getItem(i);
            if (mProfileObj != null) {
                JSONObject mKakaoInfo = mProfileObj.optJSONObject("kakao_info");
                if (mKakaoInfo != null) {
                    String uid = mKakaoInfo.optString("kakao_uid");
                    if (kakaoUid.equals(uid)) {
                        // Removing first means a null mInfo leaves the item with no add_info,
                        // since JSONObject.putOpt skips null values.
                        mKakaoInfo.remove("add_info");
                        try {
                            mKakaoInfo.putOpt("add_info", mInfo);
                            update = true;
                            break;
                        } catch(JSONException e) {}
                    }
                }
            }
        }

        if(update) {
            // Uses the version 2 reader even if setArray was given TYPE_VER_1.
            notifyDataSetChangedForVer2();
        }
    }

    /**
     * True when any item's kakao_info.kakao_uid equals LoginInfo.userInfo.uid, otherwise false. It
     * scans the whole array, not just the drawn cells.
     */
    public boolean isThingMyKakaoInfo() {
        boolean bFind = false;
        if(mArray != null && mArray.length() > 0) {
            String my_uid = LoginInfo.userInfo.uid;
            for (int i = 0; i < mArray.length(); i++) {
                JSONObject mProfileObj = getItem(i);
                if (mProfileObj != null) {
                    JSONObject mKakaoInfo = mProfileObj.optJSONObject("kakao_info");
                    if (mKakaoInfo != null) {
                        String kakao_uid = mKakaoInfo.optString("kakao_uid");
                        if(my_uid.equals(kakao_uid)) return true;
                    }
                }
            }
        }
        return bFind;
    }

    public boolean isInit() {
        return mIsInit;
    }

    /**
     * Array length, which can differ from the number of cells.
     */
    public int getCount() {
        return mArray != null ? mArray.length() : 0;
    }

    /**
     * Overridden so the listener goes to the cells; the container itself never gets a click
     * listener.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        mOnItemClickListener = l;
    }

    /**
     * Redraws at once. Before create there are no cells, so the array is kept but nothing is drawn
     * until a later redraw.
     */
    public void setArray(JSONArray array, int apiVersion) {
        mArray = array;
        mApiVersion = apiVersion;
        if(mApiVersion == TYPE_VER_1)
            notifyDataSetChanged();
        else
            notifyDataSetChangedForVer2();
    }

    /**
     * Returns null for a null array, a position at or past the end, or an element that is not an
     * object.
     */
    public JSONObject getItem(int position) {
        return mArray != null && position < mArray.length() ? mArray.optJSONObject(position) : null;
    }

}

/*
 * Lists friends who listened together, from a JSON array of entries each holding "statistic_info"
 * and "kakao_info". The "kakao_info" object may carry an "add_info" object with listen time and
 * like data. getView fills the profile image, nickname, total track count, relative listen time
 * and an emotion badge. Taps on the profile image and on the removal control both reach one
 * listener, with the row position as the tag. The removal control shows when deletion is enabled
 * or the row belongs to the logged-in user.
 */
package com.kakao.music.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.adapter.base.BaseJsonArrayAdapter;
import com.kakao.music.api.LoginInfo;
import com.kakao.music.utils.MiscUtils;
import com.kakao.music.view.EmotionBadgeImageView;
import com.kakao.music.view.ProfileImageView;
import com.tortara.android.framework.utils.ViewHolderHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class WithListenFriendsAdapter extends BaseJsonArrayAdapter {

    private Context context;
    private JSONArray items;
    /**
     * When true, every row shows the removal control; when false, only the logged-in user's own
     * row shows it.
     */
    private boolean deletable = false;
    View.OnClickListener itemClickListener;

    @Override
    public Object getItem(int position) {
        return getJsonObject(position);
    }

    public WithListenFriendsAdapter(Context context, JSONArray items) {
        this.context = context;
        this.items = items;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.length();
    }


    public void setItems(JSONArray items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    @Override
    public JSONObject getJsonObject(int i) {
        // Unlike getCount, this does not check items for null, and it returns null for an
        // out-of-range position.
        return items.optJSONObject(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports ID 0, so IDs cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        View convertView = view;

        if (convertView == null) {
            // The inflater comes from the parent's context, not from the stored context.
            LayoutInflater vi = (LayoutInflater) parent.getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.profile_listitem_listen_together, null);
        }

        ProfileImageView profileImage = (ProfileImageView) ViewHolderHelper.get(convertView, R.id.profile_image);
        TextView nickName = (TextView) ViewHolderHelper.get(convertView, R.id.profile_name);
        TextView listenDt = (TextView) ViewHolderHelper.get(convertView, R.id.listen_dt);
        TextView musicCount = (TextView) ViewHolderHelper.get(convertView, R.id.music_count);
        EmotionBadgeImageView listenBadge = (EmotionBadgeImageView) ViewHolderHelper.get(convertView, R.id.listen_badge);
        View divider = ViewHolderHelper.get(convertView, R.id.listen_divider);
        // Only position 0 shows the divider; every other row hides it.
        if(position <= 0) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }

        JSONObject item = getJsonObject(position);

        if (item != null) {
            JSONObject statisticInf = item.optJSONObject("statistic_info");
            JSONObject kakaoInfo = item.optJSONObject("kakao_info");

            if (statisticInf != null) {
                // The count reads as " 총 ", then MiscUtils.formatNumber applied to total_track,
                // then "곡". A missing total_track is passed as 0.
                musicCount.setText(" 총 " + MiscUtils.formatNumber(statisticInf.optInt("total_track")) + "곡");
            }

            if (kakaoInfo != null) {
                String pi = kakaoInfo.optString("profile_image_url");
                String nk = kakaoInfo.optString("nickname");
                String uid = kakaoInfo.optString("kakao_uid");
                JSONObject addInfo = kakaoInfo.optJSONObject("add_info");
                // Listen time, badge and emotion text come from add_info and are cleared when it is absent.
                if(addInfo != null) {
                    boolean isLike = addInfo.optBoolean("is_like");
                    listenDt.setText(MiscUtils.formatRelativeTime(addInfo.optLong("listen_dt")));
                    TextView emotionText = (TextView) ViewHolderHelper.get(convertView, R.id.emotion_text);
                    // A like with an empty like_type hides the badge but still shows the emotion
                    // text. A non-empty like_type lets the badge set the emotion text and shows
                    // both.
                    if(isLike){
                        String likeType = addInfo.optString("like_type");
                        if(!TextUtils.isEmpty(likeType)) {
                            listenBadge.setEmotionFlag(emotionText, likeType);
                            listenBadge.setVisibility(View.VISIBLE);
                        } else {
                            listenBadge.setVisibility(View.GONE);
                        }
                        emotionText.setVisibility(View.VISIBLE);
                    } else {
                        listenBadge.setVisibility(View.GONE);
                        emotionText.setVisibility(View.GONE);
                    }
                } else {
                    // Clearing the listen time and hiding both emotion views keeps a recycled row
                    // from showing the previous friend's data.
                    listenDt.setText("");
                    listenBadge.setVisibility(View.GONE);
                    ViewHolderHelper.get(convertView, R.id.emotion_text).setVisibility(View.GONE);
                }
                nickName.setText(MiscUtils.truncateText(context, nk));
                // The default image is applied first, and the remote load for profile_image_url is
                // requested afterwards.
                profileImage.setDefaultImage();
                profileImage.setRemoteImageView(pi);

                profileImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(itemClickListener != null) {
                            // The tag is the boxed row position, and the listener can tell this
                            // tap from a removal tap by the view's ID.
                            view.setTag(position);
                            itemClickListener.onClick(view);
                        }
                    }
                });


                // LoginInfo.userInfo.uid is dereferenced below, so user info must be loaded before
                // any row with kakao_info is drawn.
                View divide = ViewHolderHelper.get(convertView, R.id.divide);
                // Only shown when deletion is enabled or the row is the logged-in user
                if(!deletable && !LoginInfo.userInfo.uid.equals(uid)) {
                    divide.setVisibility(View.GONE);
                } else {
                    divide.setVisibility(View.VISIBLE);
                    // The handler is attached again on each bind, so it captures the current row's
                    // position.
                    divide.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(itemClickListener != null) {
                                view.setTag(position);
                                itemClickListener.onClick(view);
                            }
                        }
                    });
                }
            }
        }
        return convertView;
    }

    /**
     * A null argument is ignored, and an empty adapter starts a new array. Non-object elements are
     * skipped, and one refresh follows the batch.
     */
    public void appendItems(JSONArray items) {
        if(items != null) {
            if(this.items == null) {
                this.items = new JSONArray();
            }

            for(int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                if(item != null) {
                    this.items.put(item);
                }
            }
            this.notifyDataSetChanged();
        }
    }
}

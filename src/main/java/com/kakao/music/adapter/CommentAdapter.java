/*
 * Feeds a list view with comment rows held in a JSONArray, each showing the author's nickname and
 * picture, a relative time and the comment text. getView reads each row's JSON fields. It decides
 * from the secret flag, the logged-in user and the editable flag whether the text is shown
 * normally or dimmed, and builds a spannable with an optional clickable prefix naming the user
 * being replied to. Clicks go to two caller-supplied listeners: the action listener gets the
 * profile picture (tagged with author JSON) and the action button (tagged with a numeric id), and
 * the item listener gets the comment view tagged with the reply target's JSON.
 */
package com.kakao.music.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.adapter.base.BaseJsonArrayAdapter;
import com.kakao.music.api.LoginInfo;
import com.kakao.music.api.UserInfo;
import com.kakao.music.utils.MiscUtils;
import com.kakao.music.view.IconableTextView;
import com.kakao.music.view.ProfileImageView;
import com.tortara.android.framework.utils.ViewHolderHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentAdapter extends BaseJsonArrayAdapter {

    private Context context;
    private JSONArray comments;
    /**
     * Called only from the reply-name span; when it is null, tapping the name does nothing.
     */
    View.OnClickListener itemClickListener;
    private View.OnClickListener actionClickListener;
    /**
     * When true, every row shows the action button and secret comments are not dimmed, whoever
     * wrote them.
     */
    private boolean editable;
    /**
     * The value 1 tags action buttons with track_comment_id; any other value uses guestbook_id.
     */
    private int commentType = 1;

    public CommentAdapter(Context context, JSONArray comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public Object getItem(int position) {
        return getJsonObject(position);
    }

    @Override
    public int getCount() {
        // A null array counts as an empty list, so the adapter can be built before data arrives.
        return comments == null ? 0 : comments.length();
    }

    @Override
    public JSONObject getJsonObject(int position) {
        return comments == null ? null : comments.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    public void setComments(JSONArray comments) {
        updateComments(comments);
    }
    
    public void setCommentType(int type) {
    	this.commentType = type;
    }

    /**
     * Appends the current rows after the items of result and makes result the backing array, so
     * the new batch comes first: with current [a, b] and result [c], the list becomes [c, a, b].
     * result itself is modified, a null result changes nothing, and null entries in the current
     * array are dropped.
     */
    public void appendComments(JSONArray result) {
        if (result != null) {
            JSONArray comments = getComments();
            for (int i = 0; comments != null && i < comments.length(); i++) {
                JSONObject comment = comments.optJSONObject(i);
                if (comment != null) {
                    result.put(comment);
                }
            }
            updateComments(result);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.comment_listview_item, null);
        }

        JSONObject item = getJsonObject(position);

        if (item != null) {
            JSONObject kakaoInfo = item.optJSONObject("kakao_info");
            final JSONObject prevKakaoInfo = item.optJSONObject("prev_kakao_info");
            String comment = item.optString("comment");
            long createTime = item.optLong("crt_dt");
            String secretYN = item.optString("secret_yn");
            
            // info gates the whole author block below; when it is null, the nickname, picture and
            // action button keep whatever the recycled row last showed.
            UserInfo info = UserInfo.fromJson(kakaoInfo);
            UserInfo replyInfo = UserInfo.fromJson(prevKakaoInfo);
            
            
            if (info != null) {
                ProfileImageView imageView = (ProfileImageView) ViewHolderHelper.get(convertView, R.id.user_picture);
                TextView name = (TextView) ViewHolderHelper.get(convertView, R.id.item_name);
                name.setText(MiscUtils.truncateText(context, info.nickname));

                imageView.setDefaultImage();
                imageView.setRemoteImageView(info.profileImageUrl);
                // The author JSON is kept as the tag so the action listener can rebuild the user
                // through getUserInfo.
                imageView.setTag(kakaoInfo);
                imageView.setOnClickListener(actionClickListener);

                View actionView = ViewHolderHelper.get(convertView, R.id.action_button);
                // The comment's author sees the action button, as does everyone when the adapter
                // is editable.
                if (editable || LoginInfo.userInfo.equals(info)) {
                	if(commentType ==1){               		
                		actionView.setTag(item.optInt("track_comment_id"));
                	}else{
                		actionView.setTag(item.optInt("guestbook_id"));
                	}
                    actionView.setVisibility(View.VISIBLE);
                    actionView.setOnClickListener(actionClickListener);
                } else {
                    actionView.setVisibility(View.GONE);
                }
            }
            
            IconableTextView commentView = (IconableTextView) ViewHolderHelper.get(convertView, R.id.comment);
            

            String prefix = "";
            SpannableStringBuilder css = null;
            // secret comment
            boolean isSecret = false;
            // A secret comment is dimmed for viewers who are neither its author nor in editable
            // mode, but the user it replies to still sees it normally; e.g. author A replies
            // secretly to B: viewer B gets isSecret false, viewer C gets true.
            if(secretYN.equals("Y")){            	
            	if(!LoginInfo.userInfo.equals(info) && !editable){            		
            		isSecret = true;
            	}
            	if(replyInfo != null)
            	{
            		if(LoginInfo.userInfo.equals(replyInfo)){            		
            			isSecret = false;
            		}
            	}
            }
            
            // Only comments that are not dimmed get the reply prefix and the lock icon.
            if(isSecret == false){
            	if(prevKakaoInfo != null)
            	{
            		prefix = prevKakaoInfo.optString("nickname");
            		if(prefix.length() > 0)
            		{
            			prefix += " ";
            			// The nickname plus a trailing space becomes a clickable, colored span;
            			// nickname "ab" gives prefix "ab " covering characters 0 to 3.
            			css = new SpannableStringBuilder(prefix);
            			css.setSpan(new ClickableSpan() {
            				@Override
            				public void updateDrawState(TextPaint ds) {
            					ds.setColor(ds.linkColor);
            					ds.setUnderlineText(false);
            				}
            				@Override
            				public void onClick(View widget) {
            					if (itemClickListener != null) {
            						// The tapped text view is retagged with the reply target's
            						// JSON just before the callback, so the listener can read it
            						// with getUserInfo.
            						widget.setTag(prevKakaoInfo);
            						itemClickListener.onClick(widget);
            					}
            				}
            			}, 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            			css.setSpan(new ForegroundColorSpan(0xFF0798A9), 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            			// LinkMovementMethod is what lets the clickable span receive taps.
            			commentView.setMovementMethod(LinkMovementMethod.getInstance());
            			commentView.setLinkTextColor(Color.MAGENTA);
            		}
            	}
            	
            	if(css == null)
            	{
            		css = new SpannableStringBuilder();
            	}
            	if(secretYN.equals("Y")){
            		// The word "secret" is placed right after the prefix and drawn as the
            		// icon_private image; with prefix "ab " it covers characters 3 to 9, and with
            		// no prefix 0 to 6.
            		css.append("secret");
            		css.setSpan(new ImageSpan(context, R.drawable.icon_private), prefix.length(), prefix.length() + "secret".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            	}
            }
            // Dimmed comments arrive here with css still null.
            if(css == null)
        	{
        		css = new SpannableStringBuilder();
        	}
            // The comment text is appended in every case; dimmed comments differ only by the
            // lighter color and the missing prefix and icon.
            css.append(comment);

            commentView.setText(css);
            if(isSecret == true){
            	commentView.setTextColor(0xFFB6B6B6);	
            }else{
            	commentView.setTextColor(0xFF626262);	
            }


            TextView timeView = (TextView) ViewHolderHelper.get(convertView, R.id.item_time);
            // crt_dt becomes 0 when absent, as optLong returns 0 for a missing key.
            timeView.setText(MiscUtils.formatRelativeTime(createTime));
        }
        return convertView;
    }

    public JSONArray getComments() {
        return comments;
    }

    /**
     * Replaces the backing array without copying and refreshes the list; setComments and
     * appendComments both end here.
     */
    public void updateComments(JSONArray list) {
        comments = list;
        notifyDataSetChanged();
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setActionClickListener(View.OnClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Returns the user held in a view's JSON tag, as set on the profile picture and on the comment
     * view before an item click; the action button carries an Integer tag, so this returns null
     * for it.
     */
    public UserInfo getUserInfo(View v) {
        if (v.getTag() != null && v.getTag() instanceof JSONObject) {
            return UserInfo.fromJson((JSONObject) v.getTag());
        } else {
            return null;
        }
    }
}

/*
 * Binds a JSONArray of notification entries to list rows. For each entry, getView reads the
 * message parts, the type and the update time. It builds a title whose front part is bold and
 * colored by type, fills in the subtitle and the relative time, and picks an icon by type.
 * setItems and setData replace the whole array and refresh the list, and the other accessors read
 * that same array by position. The KakaoPreference taken in the constructor supplies the stored
 * last-notify stamp that each entry's update time is compared against.
 */
package com.kakao.music.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.adapter.store.KakaoBaseAdapter;
import com.kakao.music.api.KakaoPreference;
import com.kakao.music.utils.MiscUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotifyMenuAdapter extends KakaoBaseAdapter {
    private Context context;
    /**
     * Starts as an empty array, so getCount returns 0 before setItems; setItems then stores the
     * caller's array itself.
     */
    private JSONArray items = new JSONArray();

    private KakaoPreference preference;

    public NotifyMenuAdapter(Context context) {
        preference = KakaoPreference.getInstance(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.length();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so row ids cannot tell entries apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        NotifyMenuAdapter$ViewHolder holder;

        // A null convertView means a fresh row: it is inflated and its children are cached in a
        // holder set as its tag; otherwise the tag already holds that holder.
        if (v == null) {
            v = LayoutInflater.from(context).inflate(
                    R.layout.row_notify, null);

            holder = new NotifyMenuAdapter$ViewHolder();
            holder.icon = (ImageView) v.findViewById(R.id.icon_image);
            holder.root = (LinearLayout) v.findViewById(R.id.root);
            holder.title = (TextView) v.findViewById(R.id.news_title_text);
            holder.subtitle = (TextView) v.findViewById(R.id.subtitle_text);
            holder.timeText = (TextView) v.findViewById(R.id.time_text);
            v.setTag(holder);

        } else {
            holder = (NotifyMenuAdapter$ViewHolder) v.getTag();
        }

        // getItemObject returns null for a missing or non-object entry, and the lines below
        // dereference it unchecked, so every entry must be a JSON object.
        JSONObject item = getItemObject(position);
        String newsType = item.optString("news_type");
        String title1 = item.optString("top_message_front");
        // textOrEmpty turns absent values and the literal text "null" into "", so the
        // concatenations below never print "null".
        title1 = textOrEmpty(title1);

        String title2 = item.optString("top_message_back");
        title2 = textOrEmpty(title2);

        String subTitle1 = item.optString("middle_message_front");
        subTitle1 = textOrEmpty(subTitle1);

        String subTitle2 = item.optString("middle_message_back");
        subTitle2 = textOrEmpty(subTitle2);

        // news_update must be a numeric string: optString yields "" when the key is absent, and
        // Long.parseLong then throws NumberFormatException.
        long updateTime = Long.parseLong(item.optString("news_update"));

        if (updateTime > preference.getLastNotifyStmp()) {
            holder.root.setBackgroundColor(0x00ffffff);
        } else {
            holder.root.setBackgroundColor(0x00ffffff);
        }

        SpannableStringBuilder sb = new SpannableStringBuilder();
        // Only the front part, characters 0 to title1.length(), gets bold and a color. For
        // example, "Ann" + " liked your track" styles characters 0–3 and leaves the rest plain; an
        // empty title1 gives a zero-length span that styles nothing.
        SpannableString ss1 = new SpannableString(title1 + title2);
        ss1.setSpan(new StyleSpan(Typeface.BOLD), 0, title1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // STAR_JUKEBOX and EVENT each get their own front color, and every other type shares the
        // third one.
        if (newsType.equals("STAR_JUKEBOX")) {
            ss1.setSpan(new ForegroundColorSpan(Color.parseColor("#569cd2")), 0, title1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (newsType.equals("EVENT")) {
            ss1.setSpan(new ForegroundColorSpan(Color.parseColor("#565656")), 0, title1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ss1.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6041")), 0, title1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        sb.append(ss1);

        holder.title.setText(ss1);

        // Visibility is reset on every bind because the EVENT branch below hides the subtitle, and
        // a recycled row would otherwise stay hidden. When both parts are empty, the subtitle is a
        // single space.
        holder.subtitle.setVisibility(View.VISIBLE);
        holder.subtitle.setText(subTitle1 + " " + subTitle2);
        holder.timeText.setText(MiscUtils.formatRelativeTime(updateTime));

        // The icon is cleared first, so an unlisted news type shows no icon instead of a recycled
        // row's previous one.
        holder.icon.setImageDrawable(null);
        if (newsType.equals("JUKEBOX")) {
            holder.icon.setImageResource(R.drawable.icon_newsno_01);

        } else if (newsType.equals("COMMENT")) {
            holder.icon.setImageResource(R.drawable.icon_newsno_02);

        } else if (newsType.equals("LIKE")) {
            holder.icon.setImageResource(R.drawable.icon_newsno_03);

        } else if (newsType.equals("GIFT")) {
            holder.icon.setImageResource(R.drawable.icon_newsno_04);

        } else if (newsType.equals("GIFT_COUPON")) {
            holder.icon.setImageResource(R.drawable.icon_newsno_05);

        } else if (newsType.equals("STAR_JUKEBOX")) {
            holder.icon.setImageResource(R.drawable.icon_newsno_06);

        } else if (newsType.equals("RECOMMEND")) {
            holder.icon.setImageResource(R.drawable.icon_newsno_07);

        } else if (newsType.equals("ALBUM_CREATE")) {
            holder.icon.setImageResource(R.drawable.icon_newsno_09);

        } else if (newsType.equals("ALBUM_UPDATE")) {
            holder.icon.setImageResource(R.drawable.icon_newsno_12);

        } else if (newsType.equals("MESSAGE_UPDATE")) {
            holder.icon.setImageResource(R.drawable.icon_newsno_08);

        } else if (newsType.equals("GUESTBOOK")) {
            holder.icon.setImageResource(R.drawable.icon_newsno_10);

        } else if (newsType.equals("EVENT")) {
            holder.icon.setImageResource(R.drawable.icon_newsno_11);
            // EVENT rows show the time relative to now instead of news_update, and hide the
            // subtitle set above.
            holder.timeText.setText(MiscUtils.formatRelativeTime(System.currentTimeMillis()));
            holder.subtitle.setVisibility(View.GONE);

        }

        return v;
    }

    /**
     * Returns "" for null, empty or the exact text "null"; any other string is returned unchanged.
     */
    private String textOrEmpty(String target) {
        if(TextUtils.isEmpty(target)) {
            return "";
        }
        if(target.equals("null")) {
            return "";
        }

        if(target.length() > 0) {
            return target;
        }
        return "";
    }

    @Override
    public JSONObject getJsonItem(int position) {
        return getItemObject(position);
    }

    /**
     * optJSONObject returns null instead of throwing for an out-of-range position or a non-object
     * entry.
     */
    public JSONObject getItemObject(int position) {
        return items.optJSONObject(position);
    }

    public JSONArray getItems() {
        return this.items;
    }

    /**
     * Keeps the caller's array by reference and refreshes the list, so later changes to that array
     * appear on the next bind.
     */
    public void setItems(JSONArray items) {
        this.items = items;
        notifyDataSetChanged();
    }


    @Override
    public void setData(Object data) {
        // data must be a JSONArray; any other type throws ClassCastException here.
        setItems((JSONArray)data);
    }

    @Override
    public Object getData() {
        return getItems();
    }

    @Override
    public Object getItem(int position) {
        return getItemObject(position);
    }
}

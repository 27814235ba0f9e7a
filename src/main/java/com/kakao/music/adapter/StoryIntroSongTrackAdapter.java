/*
 * Backs a single-choice song picker from a JSON array whose entries hold a "track" object and an
 * optional "add_info" object. Data comes in through setData or setItems, and getView draws each
 * row with the title, album and artist plus a check icon or a lock. The lock depends on the
 * entry's is_open flag, and an entry with no add_info counts as open both in getView and in
 * isOpen. setSelectedPosition accepts only open entries and redraws the list. getSelectedItemId
 * and getSelectedTrack then read the chosen entry back.
 */
package com.kakao.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.adapter.store.KakaoBaseAdapter;
import com.kakao.music.api.PlayList;
import com.kakao.music.api.Track;

import org.json.JSONArray;
import org.json.JSONObject;

public class StoryIntroSongTrackAdapter extends KakaoBaseAdapter {
    private Context context;
    private JSONArray items;
    /**
     * The value -1 means nothing is chosen, and both getSelected methods test for it before they
     * touch the array.
     */
    private int selectedPosition = -1;

    /* (non-Javadoc)
     * @see com.kakao.music.adapter.store.KakaoBaseAdapter#setData(java.lang.Object)
     */
    @Override
    public void setData(Object data) {
        // The cast requires a JSONArray, and any other type throws ClassCastException. Unlike
        // setSelectedPosition, this does not call notifyDataSetChanged.
        this.setItems((JSONArray)data);

    }

    /* (non-Javadoc)
     * @see com.kakao.music.adapter.store.KakaoBaseAdapter#getData()
     */
    @Override
    public Object getData() {
        return this.getItems();
    }

    /* (non-Javadoc)
     * @see com.kakao.music.adapter.store.KakaoBaseAdapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        return getItemObject(position);
    }

    public StoryIntroSongTrackAdapter(Context context) {
        this.context = context;
    }

    /**
     * A position whose entry is locked is ignored, so the earlier choice stays. The position must
     * index a JSONObject in the array, because isOpen dereferences the entry without a null check.
     */
    public void setSelectedPosition(int position) {
        boolean available = isOpen(position);
        if(available) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    public Long getSelectedItemId() {
        // This yields 0 when nothing is chosen. For a chosen entry it yields the track's track_id,
        // or -1 when the entry has no "track" object.
        return selectedPosition > -1 ? getItemId(selectedPosition) : 0;
    }

    public Track getSelectedTrack() {
        // Returns null when nothing is chosen; otherwise the chosen entry's "track" object is
        // handed to PlayList.parseTrack.
        return selectedPosition > -1 ? PlayList.parseTrack(getItemObject(selectedPosition).optJSONObject("track")) : null;
    }

    @Override
    public int getCount() {
        // There is no null check, so setData or setItems must run before the list asks for its
        // count.
        return items.length();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.storyboard_listitem_songselector, null);
            ViewHolder holder = new ViewHolder();
            holder.background = convertView.findViewById(R.id.item_container);
            holder.divider = convertView.findViewById(R.id.divider);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.check);
            holder.lockIcon = (ImageView) convertView.findViewById(R.id.lock);
            holder.titleText = (TextView) convertView.findViewById(R.id.title);
            holder.artistText = (TextView) convertView.findViewById(R.id.artist);
            holder.albumText = (TextView) convertView.findViewById(R.id.album);
            convertView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        // The position is stored as a string on the check icon and parsed back just below. The
        // filled choice image therefore appears exactly when the row's position equals
        // selectedPosition.
        holder.checkIcon.setTag(position + "");

        // Only the first row shows the top divider; recycled views must have it hidden again for
        // every other row.
        if (position == 0) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }

        if (Integer.parseInt((String) holder.checkIcon.getTag()) == selectedPosition) {
            holder.checkIcon.setImageResource(R.drawable.img_choice_on);
        } else {
            holder.checkIcon.setImageResource(R.drawable.img_choice);
        }


        JSONObject jsonData = getItemObject(position);
        JSONObject track = jsonData.optJSONObject("track");
        JSONObject addInfo = jsonData.optJSONObject("add_info");
        if (track != null) {
            holder.titleText.setText(track.optString("track_title"));
            holder.albumText.setText(track.optString("album_title"));
            holder.artistText.setText(track.optString("artist_nm"));
        }
        // This uses the same rule as isOpen. A missing add_info, or is_open true, shows the check
        // icon with the pressable background. Otherwise the lock shows, the check icon is removed
        // and a fixed background is applied.
        if (addInfo == null || addInfo.optBoolean("is_open")) {
            holder.lockIcon.setVisibility(View.INVISIBLE);
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.background.setBackgroundResource(R.drawable.xml_light_background_selector);
        } else {
            holder.lockIcon.setVisibility(View.VISIBLE);
            holder.checkIcon.setVisibility(View.GONE);
            holder.background.setBackgroundResource(R.drawable.fixed_background_drawable);
        }

        return convertView;
    }

    @Override
    public JSONObject getJsonItem(int position) {
        return getItemObject(position);
    }

    public JSONObject getItemObject(int position) {
        return items.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        JSONObject data = getItemObject(position);
        JSONObject track = data.optJSONObject("track");
        // Entries without a "track" object report -1. A "track" object that lacks track_id reports
        // 0, because optLong defaults to 0.
        return track != null ? track.optLong("track_id") : -1;
    }

    public boolean isOpen(int position) {
        JSONObject data = getItemObject(position);
        JSONObject addInfo = data.optJSONObject("add_info");
        // A missing add_info counts as open, but an add_info without is_open counts as locked,
        // because optBoolean defaults to false.
        return addInfo != null ? addInfo.optBoolean("is_open") : true;
    }

    public JSONArray getItems() {
        return items;
    }

    public void setItems(JSONArray items) {
        this.items = items;
    }

    public static class ViewHolder {
        View divider;
        View background;
        ImageView checkIcon;
        ImageView lockIcon;
        TextView titleText;
        TextView albumText;
        TextView artistText;
    }
}

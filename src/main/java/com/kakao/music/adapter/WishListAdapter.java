/*
 * Lists wish-list tracks from a JSON array given to the constructor, which appendItems can extend.
 * getViewImpl draws each row's check state from the base class's isChecked, then fills the track
 * title, artist, album, an explicit-content marker and a new-item marker based on crt_dt. Item IDs
 * are plain positions, and a null array is reported as zero rows.
 */
package com.kakao.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.view.NewIconTextViewHelper;
import com.tortara.android.framework.utils.ViewHolderHelper;
import com.tortara.android.framework.view.listview.adapter.NeoBaseAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

public class WishListAdapter extends NeoBaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private JSONArray items;
    private boolean checkable = false;


    @Override
    public Object getItem(int position) {
        return getItemObject(position);
    }

    public WishListAdapter(Context context, JSONArray jsonArray) {
        super(null);
        // Uses the application context, so the adapter and its inflater do not hold a reference to
        // the caller's context.
        this.context = context.getApplicationContext();
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = jsonArray;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public JSONObject getItemObject(final int position) {
        return items == null ? null : items.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.length();
    }

    /**
     * A null argument is ignored, and a missing array is created first. Only JSONObject elements
     * are copied, and one refresh follows the batch.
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


    @Override
    protected View getViewImpl(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.wishlist_listitem, null);
        }


        // Only the first row shows the top divider; every other row hides it, which resets
        // recycled views.
        View upDivider = ViewHolderHelper.get(convertView, R.id.update_divider);
        if(position == 0) {
            upDivider.setVisibility(View.VISIBLE);
        } else {
            upDivider.setVisibility(View.GONE);
        }



        final ImageView checkIcon = (ImageView) ViewHolderHelper.get(convertView, R.id.toggle_check);
        View updateContainer = ViewHolderHelper.get(convertView, R.id.update_container);
        // The check image and the container's selected state always change together, so the row
        // highlight matches the check mark.
        if (isChecked(position)) {
            checkIcon.setImageResource(R.drawable.img_check);
            updateContainer.setSelected(true);
        } else {
            checkIcon.setImageResource(R.drawable.img_none);
            updateContainer.setSelected(false);
        }

        // The array is read directly here. This is reached only when getCount is above zero, which
        // means items is not null.
        JSONObject wishItem = items.optJSONObject(position);
        if(wishItem != null) {

            JSONObject trackInfo = wishItem.optJSONObject("track");
            if(trackInfo != null) {
                TextView trackTitle = (TextView) ViewHolderHelper.get(convertView, R.id.track_title);
                TextView artists = (TextView) ViewHolderHelper.get(convertView, R.id.artist_name);
                TextView track = (TextView) ViewHolderHelper.get(convertView, R.id.album_title);
                trackTitle.setText(trackInfo.optString("track_title"));
                artists.setText(trackInfo.optString("artist_nm"));
                track.setText(trackInfo.optString("album_title"));
                View explicitIcon = ViewHolderHelper.get(convertView, R.id.explicit_icon);
                // Only the exact value "Y" for aduly_yn shows the explicit icon.
                if(trackInfo.optString("aduly_yn").equals("Y")) {
                    explicitIcon.setVisibility(View.VISIBLE);
                } else {
                    explicitIcon.setVisibility(View.GONE);
                }
                // The marker is keyed on the wish entry's crt_dt, not on a date from the track.
                NewIconTextViewHelper.setNewIcon(trackTitle, wishItem.optLong("crt_dt"));
            }
        }

        return convertView;
    }


}

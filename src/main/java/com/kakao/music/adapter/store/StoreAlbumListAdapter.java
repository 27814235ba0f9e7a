/*
 * Album list adapter backed by the items6 JSONArray, which setData and setItems replace without
 * refreshing the list and which getData and getItems return. Each row is a StoreItemView showing
 * title, artist and album info, with the "75" cover image or a built-in drawable when that URL is
 * empty.
 */
package com.kakao.music.adapter.store;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.kakao.music.R;
import com.kakao.music.utils.MiscUtils;
import com.kakao.music.view.StoreItemView;

import org.json.JSONArray;
import org.json.JSONObject;

public class StoreAlbumListAdapter extends TrackBaseAdapter {

    private Context context;
    /**
     * The array starts empty, so getCount is 0 before data arrives; setItems stores its argument
     * as given, so that argument must not be null.
     */
    protected JSONArray items6 = new JSONArray();

    @Override
    public void setData(Object object) {
        setItems((JSONArray) object);
        
    }

    @Override
    public Object getData() {
        return getItems();
    }

    @Override
    public Object getItem(int position) {
        return getJsonItem(position);
    }

    public StoreAlbumListAdapter(Context c) {
        context = c;
    }

    @Override
    public int getCount() {
        return items6.length();
    }

    @Override
    public long getItemId(int position) {
        JSONObject item = items6.optJSONObject(position);
        // The row id is the entry's track_id, or 0 when the position has no object.
        return item != null ? item.optLong("track_id") : 0;
    }

    @Override
    public void onPositionFocus(int position) {
        
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        // Recycled views are reused as they are, so every field below is set again on each bind.
        if (v == null) {
            v = new StoreItemView(context);
        }

        StoreItemView itemView = (StoreItemView) v;

        JSONObject item = getJsonItem(position);

        JSONObject images = item.optJSONObject("img_urls");
        itemView.setItemData(item.optString("title"), 
        					 item.optString("artist_disp_nm"), 
        					 MiscUtils.formatAlbumInfo(item, false));

        String imageUrl = images != null ? images.optString("75") : "";
        
        // A missing img_urls object and an empty "75" URL both fall back to the placeholder
        // drawable.
        if(TextUtils.isEmpty(imageUrl)) {
        	itemView.useImageList(R.drawable.com_0_75);
        } else {
        	itemView.useImageList(imageUrl);
        }        

        return v;
    }

    @Override
    public JSONObject getJsonItem(int position) {
        return items6.optJSONObject(position);
    }

	public JSONArray getItems() {
		return items6;
	}

	public void setItems(JSONArray items) {
		this.items6 = items;
	}


}

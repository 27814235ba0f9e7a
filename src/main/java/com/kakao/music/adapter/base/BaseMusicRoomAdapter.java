/*
 * List adapter over a JSONArray in which row 0 is a fixed header and each data row sits one
 * position later, so position n shows array entry n-1. Subclasses supply getView and use
 * getItemViewType to tell the header (type 1) from data rows (type 0). The item array can be
 * replaced, appended to or supplemented by a separate extra array, and each of those setters
 * refreshes the list. Track and album totals are stored from response objects and written into
 * count labels by the bind helpers, and header clicks are forwarded to a listener set from
 * outside.
 */
package com.kakao.music.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.utils.MiscUtils;
import com.tortara.android.framework.utils.ViewHolderHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 음악뫔 어답터 지원
 * 
 */
public abstract class BaseMusicRoomAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private JSONArray items;
    private JSONArray extraItems;
    private View.OnClickListener headerClickListener;

    private boolean hasMore;
    /**
     * Both totals stay 0 until they are set from a response's total_count, so the count labels
     * show a formatted 0 before that.
     */
    private int trackTotal = 0;
    private int albumTotal = 0;
    
    
    @Override
    public Object getItem(int position) {
        return getJsonItem(position);
    }
    

    /**
     * The inflater is looked up once from the context and kept for subclasses through getInflater;
     * the array is stored as given and may be null.
     */
    public BaseMusicRoomAdapter(Context c, JSONArray a) {
        context = c;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = a;
    }

    public Context getContext() {
        return context;
    }

    public JSONArray getItems() {
        return items;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public void setExtraItems(JSONArray extraItems) {
        this.extraItems = extraItems;
        this.notifyDataSetChanged();
    }
    
    public void setItems(JSONArray items) {
        this.items = items;
        this.notifyDataSetChanged();
    }
    
    public JSONArray getExtraItems() {
        return extraItems;
    }
    
    public void notifyHeaderClick(View v){
        if(headerClickListener != null){
            headerClickListener.onClick(v);
        }
    }

    /**
     * Subclasses attach this to header views; each click goes through notifyHeaderClick and is
     * dropped when no header listener is set.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            notifyHeaderClick(v);
        }
    };

    @Override
    public int getCount() {
        // The extra row is the header, so 5 items give 6 rows, and a null or empty array still
        // gives the single header row.
        return ((getItems()!=null && getItems().length()>0) ? 1+getItems().length() : 1);
    }

    public JSONObject getJsonItem(int position) {
         // Position 0 asks for index -1, which optJSONObject answers with null, so the header row
         // has no item.
         return ((getItems()!=null && getItems().length()>0) ? getItems().optJSONObject(position-1) : null);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int pos) {
        return (pos == 0 ? 1 : 0);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
    /**
     * 더불러오기 여부 설정
     */
    public void setHasMore(boolean hasMore) {
        // This only stores the flag; unlike the item setters, it does not refresh the list.
        this.hasMore = hasMore;
    }
    public boolean getHasMore() {
        return hasMore;
    }

    public void setHeaderClickListener(View.OnClickListener headerClickListener) {
        this.headerClickListener = headerClickListener;
    }
    
    public void setTrackTotal(final JSONObject object){
    	if(object!=null){
    		this.trackTotal = object.optInt("total_count");
		}
    }

    public void setAlbumTotal(final JSONObject object){
    	if(object!=null){
    		this.albumTotal = object.optInt("total_count");
    	}
    }
    
    protected void bindAlbumCount(final View convertView){
    	TextView tvAlbumCount = ViewHolderHelper.get(convertView, R.id.list_albuminfo_count);
    	tvAlbumCount.setText("(" + MiscUtils.formatNumber(albumTotal) + ")");  	
    }
    
    protected void bindTrackCount(final View convertView, int pos){
    	// The label is written only for positions 0 and 1, so only the header and the first data
    	// row get the track count.
    	if(pos<2){
    		TextView tvTrackCount = ViewHolderHelper.get(convertView, R.id.list_trackinfo_count);
    		tvTrackCount.setText("(" + MiscUtils.formatNumber(trackTotal) + ")");
    	}    	
    }
    
	/**
	 * Null input is ignored. A null item array is created first, and entries that are not JSON
	 * objects are skipped, so 3 entries with one string among them add 2 rows.
	 */
	public void appendItems(final JSONArray items) {
		if(items!=null){
			if(this.items == null) {
				this.items =  new JSONArray();
			}
			
			final int length = items.length();
			for(int i=0; i< length; i++){
				JSONObject item = items.optJSONObject(i);
				if(item!=null){
					this.items.put(item);
				}
			}
			this.notifyDataSetChanged();
		}
	}
}

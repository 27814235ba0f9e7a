/*
 * Binds purchase rows from a JSONArray, each with a track object, a kakao_uids array and a price,
 * and splits them into a ticket section and a paid section. The caller sets mode, songCount,
 * showGift and optionally moneyStartPosition before the list binds. getView adds each bound item's
 * kakao_uids count to purchasedCount and fixes moneyStartPosition at the first row where mode is
 * below that total. Rows from that position on show a price, and the start row shows a section
 * header; earlier rows hide prices. Album-image taps go to the listener given through
 * setClickListener.
 */
package com.kakao.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.adapter.store.KakaoBaseAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaymentAdapter extends KakaoBaseAdapter {	
	
	/**
	 * Must be set before any album image is tapped, because AlbumImageClickListener calls it
	 * without a null check.
	 */
	View.OnClickListener clickListener = null;		
	private Context context;
	private JSONArray items = new JSONArray();
	/**
	 * Compared against purchasedCount to find the first paid row; a non-zero value also switches
	 * row 0's header to the alternate label and shows this number as its count.
	 */
	private int mode = 0;
	private int songCount = 0;
	/**
	 * Running total of kakao_uids lengths over every getView call; nothing here resets it, so
	 * rebinding a position adds that position's count again.
	 */
	private int purchasedCount = 0;
	/**
	 * -1 means no paid section has been found yet; getView assigns it only while it is still -1.
	 */
	private int moneyStartPosition = -1;
	private boolean showGift = false;
	/**
	 * Shared across bindings; each getView recomputes it before reading it.
	 */
	private PaymentAdapter$TYPE paymentType = PaymentAdapter$TYPE.TICKET;
	
   public PaymentAdapter(Context c) {
	  this.context = c;
   }   

   /**
    * These setters only store values and trigger no refresh, so call them before the list binds or
    * refresh afterwards.
    */
   public void setMode(int mode) {
	   this.mode = mode;
   }
   
   public void setSongCount(int count) {
	   this.songCount = count;
   }   
   
   public void setShowGift(boolean visible) {
	   this.showGift = visible;
   }
   
   public void setMoneyStartPosition(int position) {
	   this.moneyStartPosition = position;
   }
   
   public void setClickListener(View.OnClickListener listener) {	
	   this.clickListener = listener;
   }
      
   @Override
   public int getCount() {
       return this.items.length();
   }
  
   @Override
   public long getItemId(int position) {
        return 0;
   }
  
   @Override
   public View getView(final int position, View convertView, ViewGroup parent) {
	  PaymentAdapter$ViewHolder holder;
	   
	  View v = convertView;
      if (v == null) {
          LayoutInflater vi = (LayoutInflater)parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
          v = vi.inflate(R.layout.row_payment, null);     
          
          holder = new PaymentAdapter$ViewHolder();
          holder.header = (LinearLayout)v.findViewById(R.id.header_frame);
          holder.headerTitle = (TextView)v.findViewById(R.id.header_text);
          holder.headerCount = (TextView)v.findViewById(R.id.header_count_text);
          
          holder.trackTitle = (TextView)v.findViewById(R.id.title_text);
          holder.albumTitle = (TextView)v.findViewById(R.id.album_text);
          holder.artistName = (TextView)v.findViewById(R.id.artist_text);
          holder.giftText = (TextView)v.findViewById(R.id.gift_text);
          holder.priceText = (TextView)v.findViewById(R.id.price_text);
          holder.priceUnit= (TextView)v.findViewById(R.id.price_unit_text);
          holder.albumImage = (ImageView)v.findViewById(R.id.album_icon);
          
          holder.headerDivider = v.findViewById(R.id.header_divider);
          holder.topDivider = v.findViewById(R.id.list_top_divider);
          holder.bottomDivider = v.findViewById(R.id.middle_divider);
          
          v.setTag(holder);
      } else {
          holder = (PaymentAdapter$ViewHolder)v.getTag();
      }
      
      // The header's tag holds the position as a string, for example "0" for the first row, and
      // the header checks below compare against it.
      holder.header.setTag(""+position);
      JSONObject item = getItemObject(position);
      
      JSONArray friends = item.optJSONArray("kakao_uids");
      // kakao_uids must be present: optJSONArray returns null otherwise, and length() would throw.
      purchasedCount+= friends.length();
      
      if(holder.header.getTag().equals("0")) {
    	  holder.header.setVisibility(View.VISIBLE);
    	 
    	  // With mode 0 the first header shows its label and songCount; any other mode shows the
    	  // alternate label with mode as the count.
    	  if(this.mode ==0) {
	    	  holder.headerTitle.setText("\uac1c\ubcc4\uacb0\uc81c");
	    	  holder.headerCount.setText("\ucd1d " + this.songCount+"\uace1");
    	  } else {
    		  holder.headerTitle.setText("\uc774\uc6a9\uad8c\uc0ac\uc6a9");
    		  holder.headerCount.setText("\ucd1d " + this.mode+"\uace1");    		  
    	  }
    	  holder.headerDivider.setVisibility(View.VISIBLE);
      	} else {
      	  holder.headerDivider.setVisibility(View.GONE);
    	  holder.header.setVisibility(View.GONE);
      	}    
      
      // Fixes the paid-section start at the first bound row whose running total exceeds mode.
      // Example: with mode 2 and one uid per item, binding rows 0, 1 and 2 gives totals 1, 2 and
      // 3, so row 2 becomes the start. Rows 2 and later are MONEY, and rows 0 and 1 are TICKET.
      // With songCount 0 it is never set here.
      if( this.moneyStartPosition==-1 && this.songCount!=0 && this.mode < this.purchasedCount) {
    	  this.moneyStartPosition = position;
      } 
      
      if( this.moneyStartPosition!=-1 ) {
    	  if(this.moneyStartPosition <= position) {
    		  paymentType = PaymentAdapter$TYPE.MONEY;    		 
    	  } else {
    		  paymentType = PaymentAdapter$TYPE.TICKET;
    		  
    	  }
      } else {
    	  paymentType = PaymentAdapter$TYPE.TICKET;
      }
      
      // While moneyStartPosition is -1, no tag matches. Otherwise the start row shows the header
      // with songCount, even though the check above hid it; its header divider stays hidden unless
      // it is row 0.
      if(holder.header.getTag().equals(""+this.moneyStartPosition)) {
	      holder.header.setVisibility(View.VISIBLE);   
	      holder.headerTitle.setText("\uac1c\ubcc4\uacb0\uc81c");
	      holder.headerCount.setText("\ucd1d " + this.songCount+"\uace1");          	  
      }
      
      // track must be an object, since optJSONObject returns null otherwise.
      holder.trackTitle.setText(item.optJSONObject("track").optString("track_title"));
      holder.albumTitle.setText(item.optJSONObject("track").optString("album_title"));
      holder.artistName.setText(item.optJSONObject("track").optString("artist_nm"));  
      
      // Only the first row shows the top divider, and only the last row shows the bottom one.
      if(position == 0)
    	  holder.topDivider.setVisibility(View.VISIBLE);
      else 
    	  holder.topDivider.setVisibility(View.GONE);

      if(position == this.getCount() - 1)
    	  holder.bottomDivider.setVisibility(View.VISIBLE);
      else 
    	  holder.bottomDivider.setVisibility(View.GONE); 
      
      if(paymentType== PaymentAdapter$TYPE.TICKET) {
	      holder.priceText.setVisibility(View.GONE);
	      holder.priceUnit.setVisibility(View.GONE);    	  
      } else {
          holder.priceText.setVisibility(View.VISIBLE);
          // optInt yields 0 when price is missing or cannot be read as a number.
          holder.priceText.setText(""+item.optInt("price"));
          holder.priceUnit.setVisibility(View.VISIBLE);
      }
      
      if(this.showGift) {
          JSONArray kakao_uids = item.optJSONArray("kakao_uids");
          holder.giftText.setVisibility(View.VISIBLE);
          // Shows the number of kakao_uids entries followed by a fixed suffix.
          holder.giftText.setText(""+kakao_uids.length()+"\uba85\uc5d0\uac8c \uc120\ubb3c\ud568");
      } else {
    	  holder.giftText.setVisibility(View.GONE);
      }
     
      // Tagged with the row position as a string so the receiving listener can read it from the
      // clicked view; a new forwarder is created on every bind.
      holder.albumImage.setTag(""+position);
      holder.albumImage.setOnClickListener(new AlbumImageClickListener(this));
      return v;
	    
   }

   @Override
   public JSONObject getJsonItem(int position) {
       return getItemObject(position);
   }

   public JSONObject getItemObject(int position) {
       return this.items.optJSONObject(position);
   }
   
   public JSONArray getItems() {
       return this.items;
   }
   
   public void setItems(JSONArray items) {
       // Stores the array without calling notifyDataSetChanged, so the caller must refresh the
       // list itself.
       this.items = items;
   }

@Override
public void setData(Object data) {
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

   /**
    * Holds the adapter rather than the listener, so a listener set or changed later through
    * setClickListener also serves rows that are already bound.
    */
   static class AlbumImageClickListener implements View.OnClickListener {
       final PaymentAdapter adapter;
       AlbumImageClickListener(PaymentAdapter adapter) {
            this.adapter = adapter;
       }
       @Override
       public void onClick(View view) {					
                                       adapter.clickListener.onClick(view);

       }
   }
}

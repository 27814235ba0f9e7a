/*
 * Adapter for the search history list, backed by its own List of strings rather than
 * ArrayAdapter's storage. Each row shows one entry, a header label above the first row only, and a
 * delete button. A click on that button passes the row's string to the listener set by
 * setActionListener. Empty entries are drawn with their row container hidden.
 */
package com.kakao.music.adapter.store;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.activity.SearchActivity;

import java.util.List;

public class SearchHistoryArrayAdapter extends ArrayAdapter {

	private Context context;
	List items;

	SearchActivity.OnActionListener actionListener = null;

	@Override
	public Object getItem(int position) {
		return getHistoryItem(position);
	}

	public SearchHistoryArrayAdapter(Context context, List items) {
		// Resource id 0 is passed because getView inflates its own layout, and getCount and
		// getItem read the items list.
		super(context, 0);
		this.context = context;
		this.items = items;
	}

	public void setActionListener(SearchActivity.OnActionListener listener) {
		this.actionListener = listener;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	public String getHistoryItem(int position) {
		// Entries are cast to String; with no list, each position yields an empty string.
		return items != null ? (String) items.get(position) : "";
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		// Inflate our template and create a ViewHolder
		SearchHistoryArrayAdapter$ViewHolder holder;
		if (v == null) {
			v = LayoutInflater.from(context).inflate(R.layout.tab_search_history_row, null);
			holder = new SearchHistoryArrayAdapter$ViewHolder();
			// Store references to outselves in the ViewHolder
			holder.headerLabel = (TextView) v.findViewById(R.id.search_history_label);
			holder.rowContainer = (LinearLayout) v.findViewById(R.id.rowContrainer);
			holder.itemText = (TextView) v.findViewById(R.id.search_history_row_text);
			holder.deleteButton = (ImageView) v.findViewById(R.id.btn_delete);
			v.setTag(holder);
		} else {
			holder = (SearchHistoryArrayAdapter$ViewHolder) v.getTag();
		}

		holder.itemText.setText((CharSequence) items.get(position));

		// The position is stored on the button as a string, so the click handler can look the
		// entry up again when it is clicked.
		holder.deleteButton.setTag("" + position);
		holder.deleteButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (actionListener != null)
					actionListener.onItemAction(v, (String) items.get(Integer.parseInt((String) v.getTag())));
			}
		});

		// The position is read back from the tag just set, so only row 0 shows the history header,
		// and recycled rows hide it again.
		if (Integer.parseInt((String) holder.deleteButton.getTag()) == 0) {
			holder.headerLabel.setVisibility(View.VISIBLE);
			holder.headerLabel.setText(R.string.header_search_history);
		} else {
			holder.headerLabel.setVisibility(View.GONE);
		}

		// Blank entries keep their place in the list but have their content collapsed.
		if (TextUtils.isEmpty((CharSequence) items.get(position))) {
			holder.rowContainer.setVisibility(View.GONE);
		} else {
			holder.rowContainer.setVisibility(View.VISIBLE);
		}
		return v;
	}

}

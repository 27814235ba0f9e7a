/*
 * Suggestion list adapter over a JSONArray of strings that colours the first occurrence of the
 * current query red in each row. The query and the array are fixed at construction, and getView
 * rebuilds the highlighted text on each bind.
 */
package com.kakao.music.adapter.store;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.kakao.music.R;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchSuggestAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private JSONArray suggestions;
	private String query;

	@Override
	public Object getItem(int position) {
		return getSuggestion(position);
	}

	public SearchSuggestAdapter(Context c, JSONArray a, String query) {
		context = c;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.query = query;
		this.suggestions = a;
	}

	@Override
	public int getCount() {
		// The array is read directly, so it must be non-null.
		return suggestions.length();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public String getSuggestion(int position) {
		String suggestion = null;
		try {
			// getString throws for an index with no value, and the method then returns null.
			suggestion = suggestions.getString(position);
		} catch (JSONException e) {
		}
		return suggestion;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		// Inflate our template and create a ViewHolder
		SearchSuggestAdapter$ViewHolder holder;

		if (v == null) {
			v = inflater.inflate(R.layout.tab_search_suggest_row, parent, false);
			holder = new SearchSuggestAdapter$ViewHolder();
			// Store references to ourselves in the ViewHolder
			holder.textView = (TextView) v.findViewById(R.id.item_title);
			v.setTag(holder);
		} else {
			holder = (SearchSuggestAdapter$ViewHolder) v.getTag();
		}

		// Clearing the text before the append keeps a recycled row from showing its old text.
		holder.textView.setText("");
		holder.text = getSuggestion(position);

		// Highlight the match
		holder.highlighted = new SpannableStringBuilder(holder.text);
		int start;

		if (holder.text.indexOf(query) == -1) {
			start = 1;
		} else {
			start = holder.text.indexOf(query);
		}
		// The span is applied only when the query is found, so the start of 1 chosen above for a
		// miss is never used. For "love song" with the query "song", the span covers indices 5 to
		// 9.
		if (holder.text.indexOf(query) >= 0) {
			holder.highlighted.setSpan(new ForegroundColorSpan(Color.RED), start, (start + query.length()),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		holder.textView.append(holder.highlighted);

		return v;
	}

}

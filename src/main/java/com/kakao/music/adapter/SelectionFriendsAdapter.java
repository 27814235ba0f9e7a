/*
 * Backs a checkbox friend picker whose rows are either section headers or users, each held as a
 * SelectionUserInfo. Selection lives in selectedUsers and is matched by uid rather than by object
 * identity, so selectByIds, toggleSelection and isSelected agree even across different UserInfo
 * instances. Each change calls notifyDataSetChanged, and getView then redraws the checkbox and
 * background from isSelected.
 */
package com.kakao.music.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.api.UserInfo;
import com.kakao.music.view.ProfileImageView;
import com.kakao.music.view.SectionListView_v1.SectionListAdapter_v1;
import com.tortara.android.framework.utils.HangulUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectionFriendsAdapter extends ArrayAdapter implements SectionIndexer, SectionListAdapter_v1 {

	private List items;
	View.OnClickListener clickListener;
	private boolean defaultImageMode = false;
	private ArrayList sections;
	private ArrayList selectedUsers;

	public Object getItem(int position) {
		return getSelectionItem(position);
	}

	public SelectionFriendsAdapter(Context context, List adapterItems) {
		super(context, R.layout.list_item_checkbox, R.id.label, adapterItems);

		items = adapterItems;
		selectedUsers = new ArrayList();
	}

	public ArrayList getSelectedUsers() {
		return selectedUsers;
	}

	public void setClickListener(View.OnClickListener listener) {
		clickListener = listener;
	}

	public int getSelectedCount() {
		return selectedUsers == null ? 0 : selectedUsers.size();
	}

	/**
	 * Scans rows for the first user whose uid equals the first selected uid, skipping rows with no
	 * user. Returns 0 both when nothing is selected and when no row matches, so 0 is also the
	 * answer for a real match at row 0.
	 */
	public int getFirstSelectedPosition() {
		if (selectedUsers == null || selectedUsers.size() == 0)
			return 0;

		String selectedId = ((UserInfo) selectedUsers.get(0)).uid;
		for (int index = 0; index < items.size(); index++) {
			if (((SelectionUserInfo)items.get(index)).user != null) {
				if (selectedId.equals( ((SelectionUserInfo)items.get(index)).user.uid )) {
					return index;
				}
			}
		}

		return 0;
	}

	/**
	 * ids is a pipe-separated uid list. Every user row is checked for each id, and a match is
	 * added only once, even when ids repeats it or it is already selected. Ids with no matching
	 * row are ignored.
	 */
	public void selectByIds(String ids) {
		ArrayList idList = splitIds(ids);

		for (int i = 0; i < idList.size(); i++) {
			for (int k = 0; k < items.size(); k++) {
				if (((SelectionUserInfo)items.get(k)).user == null) continue;
				UserInfo u = ((SelectionUserInfo)items.get(k)).user;
				if (u.uid == null) continue;

				if (idList.get(i).equals(u.uid)) {
					boolean contains = false;
					for (int t = 0; t < selectedUsers.size(); t++) {
						if (((UserInfo) selectedUsers.get(t)).uid.equals(u.uid)) {
							contains = true;
						}
					}
					if (!contains) {
						selectedUsers.add(u);
					}
				}
			}
		}
		this.notifyDataSetChanged();
	}

	private ArrayList splitIds(String s) {
		ArrayList ids = new ArrayList();
		// Appending a final pipe makes the last piece end in a separator too, so "a|b" becomes
		// "a|b|" and yields [a, b]. "a||b" yields [a, , b], and an empty string yields one empty
		// id.
		String text = s + "|";
		while (text.contains("|")) {
			int firstIndex = text.indexOf("|");
			ids.add(text.substring(0, firstIndex));
			text = text.substring(firstIndex + 1, text.length());
		}
		return ids;
	}

	/**
	 * index must point to a user row. The first selected entry with the same uid is removed; if
	 * there is none, the row's user is appended at the end.
	 */
	public void toggleSelection(int index) {
		UserInfo u = getSelectionItem(index).user;

		boolean contains = false;
		for (int i = 0; i < selectedUsers.size(); i++) {
			if (((UserInfo) selectedUsers.get(i)).uid.equals(u.uid)) {
				contains = true;
				selectedUsers.remove(i);
				break;
			}
		}
		if (!contains)
			selectedUsers.add(u);

		this.notifyDataSetChanged();
	}

	private boolean isSelected(UserInfo userInfo) {
		boolean isSelected = false;
		for (int i = 0; i < selectedUsers.size(); i++) {
			if (((UserInfo) selectedUsers.get(i)).uid.equals(userInfo.uid)) {
				isSelected = true;
				break;
			}
		}
		return isSelected;
	}

	public int getCount() {
		return items.size();
	}

	public SelectionUserInfo getSelectionItem(int position) {
		return (SelectionUserInfo) items.get(position);
	}

	static class ViewHolder {
		ProfileImageView profileImage;
		TextView nameView;
		TextView labelView;
		View headerView;
		View itemLayout;
		CheckBox checkBox;
		View divider;
	}
	@Override
	public View getView(final int i, View viewCache, ViewGroup viewGroup) {
		// super.getView either inflates list_item_checkbox or returns viewCache. A holder is built
		// only when a fresh view comes back, so a reused row keeps the holder already in its tag.
		View rowView = super.getView(i, viewCache, viewGroup);

		if (rowView != viewCache && rowView != null) {
			ViewHolder holder = new ViewHolder();
			holder.profileImage = (ProfileImageView) rowView.findViewById(R.id.profile);
			holder.nameView = (TextView) rowView.findViewById(R.id.item_name);
			holder.labelView = (TextView) rowView.findViewById(R.id.label);
			holder.headerView = rowView.findViewById(R.id.header_view);
			holder.itemLayout = rowView.findViewById(R.id.nameLayout);
			holder.checkBox = (CheckBox)rowView.findViewById(R.id.checkbox);
			holder.divider = rowView.findViewById(R.id.divider_view);
			rowView.setTag(holder);
		}
		SelectionUserInfo info = getSelectionItem(i);
		ViewHolder holder = (ViewHolder) rowView.getTag();

		if (i == 0) {
			holder.divider.setVisibility(View.VISIBLE);
		} else {
			holder.divider.setVisibility(View.GONE);
		}

		if (getSelectionItem(i).viewType == 1) { // SectionHeader View
			holder.itemLayout.setVisibility(View.GONE);
			holder.headerView.setVisibility(View.VISIBLE);
			holder.divider.setVisibility(View.VISIBLE);

			// A header with sectionLetter 0 shows a fixed label instead of a letter.
			if (info.sectionLetter == 0) {
				holder.labelView.setText("뮤직룸 주인");
			} else {
				holder.labelView.setText(String.valueOf(info.sectionLetter));
			}
		} else {
			holder.divider.setVisibility(View.GONE);
			holder.headerView.setVisibility(View.GONE);
			holder.itemLayout.setVisibility(View.VISIBLE);

			UserInfo userInfo = getSelectionItem(i).user;
			holder.nameView.setText(userInfo.nickname);

			if (defaultImageMode) {
				holder.profileImage.setDefaultImage();
			} else {
				holder.profileImage.setRemoteImageView(userInfo.profileImageUrl);
			}
			// Selection is read from selectedUsers on every bind, so a recycled row shows this
			// user's state, not that of the user it last held.
			if (isSelected(userInfo)) {
				holder.checkBox.setButtonDrawable(R.drawable.bt_checkbox_on);
				holder.itemLayout.setBackgroundResource(R.drawable.list_check_sel_selector);
			} else {
				holder.checkBox.setButtonDrawable(R.drawable.bt_checkbox_off);
				holder.itemLayout.setBackgroundResource(R.drawable.list_check_selector);
			}
			holder.itemLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position goes into the clicked view's tag for the shared listener to
					// read; i is final, so it is this bind's position.
					v.setTag(i);
					if (clickListener != null)
					clickListener.onClick(v);
				}
			});
		}
		return rowView;
	}

	@Override
	public int getViewTypeCount() {
		// getItemViewType returns each item's viewType directly, so that value must be 0 for user
		// rows or 1 for headers to stay below this count.
		return 2;
	}

	public int getItemViewType(int position) {
		return getSelectionItem(position).viewType;
	}

	public boolean isItemViewTypePinned(int viewType) {
		return viewType == 1;
	}

	public void setSections(ArrayList sectionLetters) {
		sections = sectionLetters;
	}

	@Override
	public int getPositionForSection(int section) {
		// Tries the requested section first, then each earlier one, and returns the first row
		// whose letter HangulUtils.match accepts. With sections [A, B, C] and no row for C,
		// section 2 falls back to the first B row. Returns 0 if nothing matches, and needs
		// setSections first.
		int count = getCount();
		for (int i = section; i >= 0; i--) {
			for (int j = 0; j < count; j++) {
				if (HangulUtils.match(String.valueOf(getSelectionItem(j).sectionLetter), String.valueOf(sections.get(i)))) {
					return j;
				}
			}
		}
		return 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		char c = getSelectionItem(position).sectionLetter;

		// every position is reported as belonging to the first section
		if (0 < sections.size() && c == (Character) sections.get(0)) {
		}
		return 0;
	}

	@Override
	public Object[] getSections() {
		// Each letter is returned as a one-character String; the result is null until setSections
		// is called.
		if (sections != null) {
			String[] array = new String[sections.size()];
			for (int i = 0; i < sections.size(); i++) {
				array[i] = String.valueOf(sections.get(i));
			}
			return array;
		}
		return null;
	}

	public static class SelectionUserInfo {
		public UserInfo user;
		public int viewType;
		public char sectionLetter;
		public SelectionUserInfo(UserInfo userInfo, int type, char letter) {
			user = userInfo;
			viewType = type;
			sectionLetter = letter;
		}
	}
}

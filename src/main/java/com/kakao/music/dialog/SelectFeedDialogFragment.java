/*
 * Menu dialog of feed actions, with one row per FeedActionItem and the row at the selected index
 * marked by a check. showDialog stores the items and the selected index in the arguments, and
 * onViewCreated rebuilds the rows from them into menuView. A tap on a row goes through
 * MenuItemClickListener, which hands the row index to menuClickCallback after 200 ms and then
 * closes the dialog. The callback is set with addMenuClickCallback and lives only in that field.
 */
package com.kakao.music.dialog;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.model.FeedActionItem;
import com.kakao.music.util.ResourceUtils;

import app.dialog.SlideDialogFragment;

public class SelectFeedDialogFragment extends SlideDialogFragment {
	public static final String TAG = SelectFeedDialogFragment.class.getSimpleName();

    public interface OnMenuClickListener {
		void onClick(int idx);
	}

	@BindView(R.id.menu_view)
	LinearLayout menuView;
	/**
	 * Not stored in the arguments. While it is null, taps on rows do nothing.
	 */
	public OnMenuClickListener menuClickCallback;

    public FeedActionItem[] items;
    public int selectedIndex;

    public static SelectFeedDialogFragment showDialog(FragmentActivity activity, FeedActionItem[] items, int selectedIndex) {
        return showDialog(activity.getSupportFragmentManager(), items, selectedIndex);
    }

    public void addMenuClickCallback(OnMenuClickListener menuClickCallback) {
		this.menuClickCallback = menuClickCallback;
	}

    @Nullable
    @Override
    public final String getTrackingPageName() {
        return "";
    }

    @Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null){
            items = (FeedActionItem[]) getArguments().getSerializable("key.selectNames");
            selectedIndex = getArguments().getInt("key.selectedIndex");
        }

        // idx counts every item, hidden ones included, so a row's index always equals its position
        // in items. For example, with items A, an unnamed item and C, and selectedIndex 2, C gets
        // the check and a tap on it reports 2.
        int idx = 0;
        LayoutInflater layoutInflater = getLayoutInflater(null);
        RelativeLayout item;
		for (FeedActionItem itemInfo : items) {
			item = (RelativeLayout) layoutInflater.inflate(R.layout.layout_selected_feed_dialog_text, null);
            // An unnamed item is still added, invisible and without a click listener, so the
            // indices stay aligned with items.
            if(TextUtils.isEmpty(itemInfo.getName())) {
                item.setVisibility(View.GONE);
            } else {
                TextView name = (TextView) item.findViewById(R.id.name);
                TextView desc = (TextView) item.findViewById(R.id.desc);
                ImageView iconView = (ImageView) item.findViewById(R.id.action_icon);
                ImageView check = (ImageView) item.findViewById(R.id.check);
                name.setText(itemInfo.getName());

                if(TextUtils.isEmpty(itemInfo.getDesc())) {
                    desc.setVisibility(View.GONE);
                } else {
                    desc.setText(itemInfo.getDesc());
                    desc.setVisibility(View.VISIBLE);
                }

                // 0 is not a valid resource id, so it means no icon and the icon view is hidden.
                if(itemInfo.getIcon() == 0) {
                    iconView.setVisibility(View.GONE);
                } else {
                    Drawable icon = ResourceUtils.getDrawable(itemInfo.getIcon());
                    iconView.setImageDrawable(icon);
                    iconView.setVisibility(View.VISIBLE);
                }

                if (selectedIndex == idx) {
                    check.setVisibility(View.VISIBLE);
                }
                item.setOnClickListener(new MenuItemClickListener(this, idx));
                item.setVisibility(View.VISIBLE);
            }
			menuView.addView(item);
            idx++;
		}
	}

	@Override
	public final int getContentLayoutId() {
		return R.layout.fragment_share_dialog;
	}

	/**
	 * Returns null without showing anything when there is no FragmentManager. Otherwise it returns
	 * the shown dialog, so the caller can attach a callback with addMenuClickCallback.
	 */
	public static SelectFeedDialogFragment showDialog(FragmentManager fragmentManager, FeedActionItem[] items, int selectedIndex) {
		if (fragmentManager == null) {
			return null;
		}
        SelectFeedDialogFragment popup = new SelectFeedDialogFragment();
		Bundle bundle = new Bundle();
        bundle.putSerializable("key.selectNames", items);
        bundle.putInt("key.selectedIndex",selectedIndex);
		popup.setArguments(bundle);
		popup.setStyle(STYLE_NO_FRAME, 0);
		popup.show(fragmentManager, null);
		return popup;
	}

}

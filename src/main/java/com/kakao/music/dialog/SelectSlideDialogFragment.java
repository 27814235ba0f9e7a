/*
 * Single-choice menu dialog of plain strings, one row per name, with the row at selectedIndex
 * selected and checked. The five-argument showDialog stores the names, the index and an optional
 * callback in the arguments, and the shorter overloads pass null for the callback. onViewCreated
 * rebuilds the rows and picks the callback back up from the arguments. A tap on a row goes through
 * SlideMenuItemClickListener, which highlights the name, then after 200 ms reports the index and
 * closes the dialog.
 */
package com.kakao.music.dialog;

import android.graphics.Bitmap;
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

import java.io.Serializable;

import app.dialog.SlideDialogFragment;

public class SelectSlideDialogFragment extends SlideDialogFragment {
	public static final String TAG = SelectSlideDialogFragment.class.getSimpleName();

	/**
	 * Extends Serializable so that a callback can be stored in the fragment arguments bundle.
	 */
	public interface OnMenuClickListener extends Serializable {
		void onClick(int idx);
	}

	@BindView(R.id.menu_view)
	LinearLayout menuView;
    public int selectedIndex;
    public String[] names;
    public OnMenuClickListener menuClickCallback;

    public static SelectSlideDialogFragment showDialog(FragmentActivity activity, String[] selectNames, int selectedIndex) {
        return showDialog(activity.getSupportFragmentManager(), selectNames, selectedIndex);

    }

    public static SelectSlideDialogFragment showDialog(FragmentManager fragmentManager, String[] selectNames, int selectedIndex) {
        return showDialog(fragmentManager, selectNames, selectedIndex, null, null);
    }

    public static SelectSlideDialogFragment showDialog(FragmentManager fragmentManager, String[] selectNames, int selectedIndex, Bitmap bitmap) {
        return showDialog(fragmentManager, selectNames, selectedIndex, bitmap, null);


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
            names = (String[]) getArguments().getSerializable("key.selectNames");
            selectedIndex = getArguments().getInt("key.selectedIndex");

            // The null check keeps a callback set earlier through addMenuClickCallback from being
            // replaced by the null that the overloads without a callback store in the bundle.
            if(getArguments().getSerializable("key.onClickMenuCallBack") != null) {
                menuClickCallback = (OnMenuClickListener) getArguments().getSerializable("key.onClickMenuCallBack");
            }
        }

        int idx = 0;
        LayoutInflater layoutInflater = getLayoutInflater(null);
        RelativeLayout item;
		// idx advances for empty names too, so indices match positions in names. For example, with
		// names A, an empty string and C, and selectedIndex 2, C is marked and a tap on it reports
		// 2.
		for (String name : names) {
			item = (RelativeLayout) layoutInflater.inflate(R.layout.layout_selected_dialog_text, null);
            // Empty names become hidden rows with no listener.
            if(TextUtils.isEmpty(name)) {
                item.setVisibility(View.GONE);
            } else {
                TextView nameView = (TextView) item.findViewById(R.id.name);
                ImageView check = (ImageView) item.findViewById(R.id.check);
                nameView.setText(name);

                // Sets the same selected state on the name view that SlideMenuItemClickListener
                // sets on a tapped row.
                if (selectedIndex == idx) {
                    nameView.setSelected(true);
                    check.setVisibility(View.VISIBLE);
                }
                item.setOnClickListener(new SlideMenuItemClickListener(this, nameView, idx));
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
	 * Returns null without showing anything when fragmentManager is null. The callback is put in
	 * the bundle even when it is null.
	 */
	public static SelectSlideDialogFragment showDialog(FragmentManager fragmentManager, String[] selectNames, int selectedIndex, Bitmap bitmap, OnMenuClickListener selectedCallBack) {
		if (fragmentManager == null) {
			return null;
		}
		SelectSlideDialogFragment popup = new SelectSlideDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("key.selectNames", selectNames);
		bundle.putInt("key.selectedIndex",selectedIndex);
        bundle.putSerializable("key.onClickMenuCallBack", selectedCallBack);
		popup.setArguments(bundle);
		popup.setStyle(STYLE_NO_FRAME, 0);
		popup.show(fragmentManager, null);
		return popup;
	}

}

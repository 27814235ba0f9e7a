/*
 * Binds the search-box row of a friend search list. It attaches a text watcher, an IME
 * editor-action listener, and focus and clear-button listeners to the EditText, and passes the
 * EditText and the holder itself to the parent when that parent is a FriendSearchFragment. While
 * the box has focus, typing switches the clear layout between gone and visible. The keyboard
 * search action calls performSearch, which sends the lowercased keyword to FRIEND_SEARCH through
 * onItemClick, hides the keyboard and updates the clear layout again. The keyboard is also hidden
 * when the row is detached from the window.
 */
package com.kakao.music.home.viewholder;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import adapter2.ItemAdapter;
import app.dto.FriendSearchItem;
import app.friend.FriendSearchFragment;
import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentTarget;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.util.CommonUtils;

public class FriendSearchViewHolder extends ItemAdapter.BaseViewHolder {
    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.edit_search)
    EditText searchEdit;

    //검색결과 Clear 할수있는 X layout
    @BindView(R.id.layout_search_clear)
    View searchClearView;

    //x 버튼
    @BindView(R.id.search_x)
    View searchXimg;

    public FriendSearchViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        FriendSearchItem searchItem = (FriendSearchItem) item;
        //search text clear
        searchClearView.setVisibility(TextUtils.isEmpty(searchEdit.getText().toString()) ? View.GONE : View.VISIBLE);
        searchXimg.setOnClickListener(new SearchClearClickListener(this));

        // The watcher is one field instance, so removing it first stops repeated binds from
        // stacking several copies of the same listener on the EditText.
        searchEdit.removeTextChangedListener(textWatcher);
        searchEdit.addTextChangedListener(textWatcher);
        searchEdit.setOnEditorActionListener(editorActionListener);
        searchEdit.setOnFocusChangeListener(new SearchFocusChangeListener(this));


        // The EditText and holder references go only to a FriendSearchFragment parent; under any
        // other parent they are not handed out.
        if(getParentFragment() instanceof FriendSearchFragment){
            ((FriendSearchFragment) getParentFragment()).setFriendSearchEdit(searchEdit);
            ((FriendSearchFragment) getParentFragment()).setFriendSearchViewHolder(this);
        }
    }

    public void hideInputMethod(){
        CommonUtils.hideKeyboard(getParentFragment().getActivity(),searchEdit);
    }

    @Override
    public final void onViewDetachedFromWindow() {
        hideInputMethod();
    }

    @Override
    public final void onInitialize() {

    }

    @Override
    public final int setContentView() {
        return R.layout.item_friend_search;
    }

    public final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the search action is consumed here; returning false for every other action
            // leaves it to the EditText's default handling.
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                performSearch(FriendSearchViewHolder.this, searchEdit.getText().toString().trim());
                return true;
            }
            return false;
        }
    };

    /**
     * The keyword arrives already trimmed from the editor listener and is stored lowercased, so "
     * AbC " is sent as "abc" under the bundle key.
     */
    public static void performSearch(FriendSearchViewHolder holder, String keyword){
        Bundle bundle = new Bundle();
        bundle.putString("key.friend.search.keyword", keyword.toLowerCase());
        holder.onItemClick(FragmentTarget.FRIEND_SEARCH, bundle);

        holder.hideInputMethod();
        // afterTextChanged skips its update when the box lacks focus, so this check brings the
        // clear layout back in line after a search.
        holder.searchClearView.setVisibility(TextUtils.isEmpty(holder.searchEdit.getText().toString()) ? View.GONE : View.VISIBLE);

    }

    public final TextWatcher textWatcher = new TextWatcher() {

        public String lastText;

        @Override
        public void afterTextChanged(Editable s) {
            // Text changes made while the box is unfocused, such as a programmatic setText, leave
            // the clear layout unchanged.
            if (!searchEdit.hasFocus()) {
                return;
            }

            if (s.toString().isEmpty()) {
                searchClearView.setVisibility(View.GONE);
            } else {
                searchClearView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text becomes null and returns early, so lastText keeps the last non-empty
            // value; text equal to lastText also returns before it is stored.
            String newText = !TextUtils.isEmpty(s) ? s.toString() : null;

            if (newText == null || (this.lastText != null && this.lastText.equals(newText))) {
                return;
            }

            this.lastText = newText;

            if (!searchEdit.hasFocus()) {
                return;
            }

        }
    };
}

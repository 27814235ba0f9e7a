/*
 * Search entry screen for a music room. It builds a header with a text box and a close button,
 * raises the soft keyboard shortly afterwards, and on a search action pushes a
 * MusicroomSearchFragment for the typed keyword. The room profile is packed into the arguments by
 * newInstance, read back in onViewCreated, and also supplies the mraId passed to each search. The
 * recycler below gets an ItemAdapter with swipe refresh off. The load callbacks do nothing beyond
 * clearing the error view.
 */
package com.kakao.music.home;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import adapter2.ItemAdapter;

import com.kakao.music.BaseRecyclerFragment;
import com.kakao.music.R;
import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ToastUtils;

public class MusicroomSearchPagerFragment extends BaseRecyclerFragment implements RecyclerContainer.OnLoadListener2 {

    public static final String TAG = "MusicroomSearchPagerFragment";
    public EditText searchEditText;
    public ItemAdapter searchAdapter;
    /**
     * Default mraId copied from the profile in onViewCreated; it stays 0 when no arguments were
     * set.
     */
    public long mraId;
    public MusicRoomProfileDto musicRoomProfileDto;
    /**
     * Search fragment most recently pushed by onClickSearch; each search replaces it.
     */
    public MusicroomSearchFragment searchFragment;

    /**
     * The profile is stored under key.musicRoomProfileDto, the key onViewCreated reads back.
     */
    public static MusicroomSearchPagerFragment newInstance(MusicRoomProfileDto item) {
        MusicroomSearchPagerFragment fragment = new MusicroomSearchPagerFragment();
        Bundle args = new Bundle();
        args.putSerializable("key.musicRoomProfileDto", item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final String getPageName() {
        return "";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard for searchEditText whenever this screen pauses.
        CommonUtils.hideKeyboard(getActivity(), searchEditText);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // ADJUST_PAN keeps the window size fixed and pans the content when the keyboard appears.
        setWindowSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        if (getArguments() != null) {
            musicRoomProfileDto = (MusicRoomProfileDto) getArguments().getSerializable("key.musicRoomProfileDto");
            // Assumes the profile is present whenever arguments exist, which newInstance provides.
            mraId = musicRoomProfileDto.getDefaultMraId();
        }

        searchAdapter = new ItemAdapter(this);
        getRecyclerContainer().setAdapter(searchAdapter);
        getRecyclerContainer().setOnLoadListener(this);
        // Swipe refresh is off and onRefresh and onLoadMore are empty, so the list never loads
        // pages by itself.
        getRecyclerContainer().setEnabledSwipeRefresh(false);

        clearErrorView();
    }

    @Override
    public final View getHeaderView() {
        View rootLayout = LayoutInflater.from(getContext()).inflate(R.layout.view_search_header, (ViewGroup) getRootView(), false);
        // searchEditText is assigned only here, so removeKeyboard, onPause and onClickSearch
        // depend on this header having been built.
        searchEditText = (EditText) rootLayout.findViewById(R.id.search_text);
        // 검색닫기
        rootLayout.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeKeyboard();
                // The keyboard is hidden before this fragment is popped off the back stack.
                FragmentNavigator.popBackStack(getFragmentManager());
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a search; returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onClickSearch();
                    return true;
                }
                return false;
            }
        });
        //  키보드 올라오게
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 200 ms after the header is created, by which time the view has been
                // returned from this method, and then focuses the field and shows the keyboard.
                searchEditText.requestFocus();
                CommonUtils.showKeyboard(getActivity(), searchEditText);
            }
        }, 200);

        return rootLayout;
    }

    public void removeKeyboard() {
        CommonUtils.hideKeyboard(getActivity(), searchEditText);
    }

    public void onClickSearch() {
        // The keyword is cleaned by replacePostString and rejected with a toast when nothing
        // remains once spaces are removed; for example, "   " becomes "" and is rejected.
        String keyword = CommonUtils.replacePostString(searchEditText.getText().toString());
        if (TextUtils.isEmpty(keyword.replace(" ", ""))) {
            ToastUtils.showInCenter(getActivity(), "검색어를 입력해 주세요");
            return;
        }

        removeKeyboard();

        // The keyword passed on keeps its inner spaces and goes with the profile and mraId.
        searchFragment = MusicroomSearchFragment.newInstance(musicRoomProfileDto, mraId, keyword);
        FragmentNavigator.pushFragment(getActivity(), searchFragment , "MusicroomSearchFragment", false);

        // The field is cleared after the push, so returning to this screen shows an empty box.
        searchEditText.setText("");
    }

    @Override
    public final void loadData(boolean error) {
        // No data is loaded here; a load request only clears the error view.
        clearErrorView();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
}

/*
 * Lets the user create a new music list or rename an existing one, and delete an existing one, by
 * sending the entered name to the server. newInstance packs the album id, title and id-list DTO
 * into arguments, and onViewCreated reads them back; an albumId of 0 puts the screen in create
 * mode, and any other id puts it in edit mode. The header's right button calls onClickSave, which
 * picks the create or rename call from albumId. A successful delete posts update events and then
 * pops the back stack.
 */
package com.kakao.music.myalbum;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.base.BaseFragment;
import butterknife.BindView;
import butterknife.OnClick;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.CommonIdListDto;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ToastUtils;

import app.event.EventBusHolder;
import app.event.MusicroomUpdateEvent;
import app.event.MyAlbumDeletedEvent;

public class MyAlbumEditFragment extends BaseFragment {

    public static final String TAG = "MyAlbumEditFragment";

    public long albumId;
    public String title;
    public CommonIdListDto commonIdListDto;

    @BindView(R.id.header) ActionBarCustomLayout header;
    @BindView(R.id.edit_text) EditText editText;

    /**
     * The bundle keys here must match the ones read in onViewCreated, or the fragment falls back
     * to albumId 0 and opens in create mode.
     */
    public static MyAlbumEditFragment newInstance(long albumId, String title, CommonIdListDto commonIdListDto) {
        MyAlbumEditFragment fragment = new MyAlbumEditFragment();
        Bundle bundle = new Bundle();

        bundle.putLong("key.ma", albumId);
        bundle.putString("key.title", title);
        bundle.putSerializable("key.commonIdListDto", commonIdListDto);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public final String getPageName() {
        return "";
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_my_album_edit;
    }

    /**
     * Wired through the generated view binding, which routes clicks on reset_comment to this
     * method.
     */
    @OnClick(R.id.reset_comment)
    public void onClickResetComment() {
        editText.setText("");
    }

    /**
     * Invoked by the header's right button. The keyboard is hidden right after the request is
     * queued, before any response arrives.
     */
    public void onClickSave() {
        String name = CommonUtils.replacePostString(editText.getText().toString());

        // Only the space character is stripped for this check, so a name like "   " becomes "" and
        // is rejected with a bottom toast.
        if(TextUtils.isEmpty(name.replace(" ", ""))) {
            ToastUtils.showInBottom(getActivity(), "뮤직리스트 제목을 입력해주세요");
            return;
        }

        // An albumId of 0 means the screen was opened to create a list, so this branch creates
        // one; any other id renames that album.
        if(albumId == 0) {
            MessageDto dto = new MessageDto();
            dto.setMessage(name);
            ApiClient.API().makeMyAlbum(dto).enqueue(new MyAlbumEditCallback(this, this));
        } else {
            MessageDto dto = new MessageDto();
            dto.setMessage(name);
            ApiClient.API().editMyAlbumName(dto, albumId).enqueue(new MyAlbumEditNameCallback(this, this, name));
        }

        CommonUtils.hideKeyboard(getActivity(), editText);
    }

    public void onClickDelete() {

        ApiClient.API().deleteMyAlbum(albumId).enqueue(new ApiCallback<MessageDto>(this) {
            @Override
            public void onError(ErrorMessage errorMessage) {
                ToastUtils.showInBottom(getActivity(), "리스트 삭제가 실패했습니다.");
            }

            @Override
            public void onSuccess(MessageDto response) {
                // The events and the back-stack pop are posted rather than run inline, so they
                // execute after the callback returns. Both events are sent before the screen is
                // popped.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        EventBusHolder.getInstance().post(new MusicroomUpdateEvent());
                        EventBusHolder.getInstance().post(new MyAlbumDeletedEvent());
                        FragmentNavigator.popBackStack(getFragmentManager());
                    }
                });
            }
        });
    }

    /**
     * Consumes only the Done action by hiding the keyboard, and returns false for every other
     * action so the default handling still runs.
     */
    public final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if(actionId == EditorInfo.IME_ACTION_DONE) {
                CommonUtils.hideKeyboard(getActivity(), editText);
                return true;
            }
            return false;
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments, albumId stays 0 and title stays null, so the screen behaves as create
        // mode.
        if(getArguments() != null) {
            albumId = getArguments().getLong("key.ma");
            title = getArguments().getString("key.title");
            commonIdListDto = (CommonIdListDto) getArguments().getSerializable("key.commonIdListDto");
        }

        header.addRightBtn("완료", new ActionBarCustomLayout.OnItemClickListener() {
            @Override
            public void onClick() {
                onClickSave();
            }
        });

        header.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
            @Override
            public void onBackPress() {
                CommonUtils.hideKeyboard(getActivity(), editText);
                getActivity().onBackPressed();
            }
        });

        if(albumId == 0) {
            header.setTitle("뮤직리스트 만들기");
            // The field is filled with today's date only when it is empty, so text that is already
            // present is kept.
            if(TextUtils.isEmpty(editText.getText().toString())) {
                editText.setText(DateUtils.getTime(System.currentTimeMillis(), "yyyy년 M월 d일"));
                editText.setSelection(editText.getText().length());
            }
            addPageView("More_뮤직리스트만들기");
        } else {
            header.setTitle("뮤직리스트 수정");
            editText.setText(title);
            // The cursor is moved to the end only for a non-empty title; otherwise the selection
            // is left unchanged.
            if(!title.isEmpty()) {
                editText.setSelection(editText.getText().length());
            }
        }

        editText.setOnEditorActionListener(editorActionListener);
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus) {
                    // Hiding the keyboard is posted to the view's queue so it runs after the focus
                    // change has finished.
                    v.post(new Runnable() {
                        @Override
                        public void run() {
                            CommonUtils.hideKeyboard(getActivity(), editText);
                        }
                    });
                }
            }
        });

        // Focus and the keyboard are requested after a 200 ms delay instead of immediately while
        // the view is being set up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                CommonUtils.showKeyboard(getActivity(), editText);
            }
        }, 200);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}

/*
 * Runs a screen with three modes, picked from the arguments that newInstance builds: creating a
 * music-room album, editing an existing album's name and description, or only sharing an album as
 * a story post. onViewCreated reads those arguments, copies any track list it was given, fills the
 * views for the mode and registers the fragment on the event bus. onDestroyView posts a list
 * refresh and unregisters. The tracks in commonTrack are shared with the embedded
 * AlbumEditSongListFragment and change through addSong and BtIdEvent deletions. save turns the
 * title, description and track ids into one of three API requests, guarded by the saving flag.
 */
package com.kakao.music.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kakao.music.MusicActivity;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.EmptyLayout;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.CommonTrack;
import com.kakao.music.model.dto.CommonTrackDto;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.model.dto.MusicRoomAlbumDetailDto;
import com.kakao.music.model.dto.MusicRoomAlbumDto;
import com.kakao.music.model.dto.MusicroomAlbumSaveDto;
import com.kakao.music.model.dto.StoryPostingDto;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ToastUtils;

import app.account.PreferenceStore;
import app.base.BaseFragment;
import com.squareup.otto.Subscribe;
import app.dialog.ProgressDialogFragment;
import app.event.BtIdEvent;
import app.event.EventBusHolder;
import app.event.HideInputMethodEvent;
import app.event.MessageHolder;
import app.event.MusicroomListRefreshEvent;
import text2.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MusicroomAlbumEditFragment extends BaseFragment {
    public static final String TAG = "MusicroomAlbumEditFragment";

    /**
     * Null selects create mode. Non-null selects edit or share-only mode for that album, which
     * decides both the layout built in onViewCreated and the request sent by save.
     */
    public MusicRoomAlbumDetailDto albumDetail;
    /**
     * Optional starting title, used only in create mode when tracks were passed and the value is
     * non-empty.
     */
    public String albumTitle;
    /**
     * Current tracks. addSong replaces them, onAlbumSongDelete shrinks them and save reads them
     * for the id list. This stays null in create mode when no tracks were passed.
     */
    public CommonTrack commonTrack;

    /**
     * Created only in create mode. addSong refreshes it with each new track list.
     */
    public AlbumEditSongListFragment songListFragment;

    @BindView(R.id.actionbar_layout)
    ActionBarCustomLayout actionbarCustomLayoutAction;
    @BindView(R.id.post_kakao_story_checkbox)
    CheckBox postKakaoStoryCheckbox;
    @BindView(R.id.post_kakao_story)
    View postKakaoStory;
    @BindView(R.id.album_add_song)
    View albumAddSong;
    @BindView(R.id.song_header)
    View songHeader;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.edit_text_layout)
    View editTextLayout;
    @BindView(R.id.edit_desc)
    EditText editDesc;

    @BindView(R.id.song_list_divider)
    View songListDivider;
    @BindView(R.id.total_count)
    TextView totalCount;

    /**
     * Placeholder added into emptyLayout, which updateEmptyState shows when no tracks remain.
     */
    public EmptyLayout emptyView;
    @BindView(R.id.empty_layout)
    RelativeLayout emptyLayout;

    @BindView(R.id.selected_list_layout)
    RelativeLayout selectedListLayout;
    /**
     * Set when a request starts and checked by save to drop repeat taps. Within this class it is
     * reset only by the share-only callbacks.
     */
    public boolean saving;

    /**
     * Becomes true once the user clears the story checkbox. After that, addSong stops re-selecting
     * the checkbox for non-empty lists.
     */
    public boolean postToKakaoStory;
    /**
     * When true, save sends only a story posting, and the title row is hidden.
     */
    public boolean onlyPosting;

    @BindView(R.id.post_kakao_story_txt)
    TextView postStoryTxt;


    /**
     * Shows the title-length toast for NOTE_LENGTH messages. titleWatcher sends these messages
     * with a delay, so a burst of over-length edits yields a single toast.
     */
    public final Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case NOTE_LENGTH:
                    ToastUtils.showInBottom(getContext(), "앨범 제목은 30자까지 가능합니다.");
                    break;
            }
        }

    };

    /**
     * Builds a fragment with no preset title that is not share-only. Each overload delegates to
     * the four-argument form.
     */
    public static MusicroomAlbumEditFragment newInstance(MusicRoomAlbumDetailDto albumDetailDto, CommonTrack commonTrack) {
        return newInstance(albumDetailDto, commonTrack, null, false);
    }

    public static MusicroomAlbumEditFragment newInstance(MusicRoomAlbumDetailDto albumDetailDto, CommonTrack commonTrack, boolean onlyPosting) {
        return newInstance(albumDetailDto, commonTrack, null, onlyPosting);
    }

    public static MusicroomAlbumEditFragment newInstance(MusicRoomAlbumDetailDto albumDetailDto, CommonTrack commonTrack, String musicroomAlbumTitle) {
        return newInstance(albumDetailDto, commonTrack, musicroomAlbumTitle, false);
    }

    /**
     * Stores every input under the bundle keys that onViewCreated reads back. A null title or
     * track list is stored as null.
     */
    public static MusicroomAlbumEditFragment newInstance(MusicRoomAlbumDetailDto albumDetailDto, CommonTrack commonTrack, String musicroomAlbumTitle, boolean onlyPosting) {
        MusicroomAlbumEditFragment musicroomAlbumEditFragment = new MusicroomAlbumEditFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key.mra", albumDetailDto);
        bundle.putSerializable("key.commontrack", commonTrack);
        bundle.putString("key.title", musicroomAlbumTitle);
        bundle.putBoolean("key.only.posting", onlyPosting);
        musicroomAlbumEditFragment.setArguments(bundle);
        return musicroomAlbumEditFragment;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_musicroom_album_edit;
    }

    @Override
    public final String getPageName() {
        return "";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Wraps the given list, without copying it, in a new CommonTrack. It then updates the count
     * label (three tracks show 3곡), the embedded list, the story option and the empty state. An
     * empty list shows 0곡 and the placeholder.
     */
    public void addSong(final List<CommonTrackDto> commonTrackDtos) {
        totalCount.setText(commonTrackDtos.size() + "곡");
        commonTrack = new CommonTrack();
        commonTrack.setCommonTrackDtoList(commonTrackDtos);
        songListFragment.refresh(MusicRoomAlbumDto.class, commonTrack);

        // Leaves the checkbox alone once the user has cleared it.
        if (!postToKakaoStory) {
            postKakaoStoryCheckbox.setSelected(!commonTrack.getCommonTrackDtoList().isEmpty());
        }

        postStoryTxt.setEnabled(!commonTrack.getCommonTrackDtoList().isEmpty());

        updateEmptyState(commonTrackDtos.size() <= 0);


    }

    @Subscribe
    public void hideInputMethod(final HideInputMethodEvent event) {
        hideKeyboard();
    }

    /**
     * Removes the first track whose btId equals the event's id, then refreshes the count and empty
     * state. An id that matches no track changes nothing.
     */
    @Subscribe
    public void onAlbumSongDelete(BtIdEvent btIdEvent) {

        for (CommonTrackDto commonTrackDto : commonTrack.getCommonTrackDtoList()) {
            if (commonTrackDto.getBtId().equals(btIdEvent.btId)) {
                commonTrack.getCommonTrackDtoList().remove(commonTrackDto);

                // With no tracks left, sharing is switched off because there is nothing to post.
                if (commonTrack.getCommonTrackDtoList().isEmpty()) {
                    postKakaoStoryCheckbox.setSelected(false);
                    postStoryTxt.setEnabled(false);
                }

                totalCount.setText(commonTrack.getCommonTrackDtoList().size() + "곡");

                updateEmptyState(commonTrack.getCommonTrackDtoList().size() <= 0);

                // Returning straight after remove stops the for-each loop from advancing over the
                // list it just changed, and limits the removal to one track.
                return;
            }
        }

    }

    /**
     * Hides the keyboard first so it does not cover the pushed song picker. The picker receives
     * the current track list, which may be null.
     */
    @OnClick(R.id.album_add_song)
    public void onClickAlbumAddSong() {
        hideKeyboard();

        FragmentNavigator.pushFragment(getActivity(), MusicroomAlbumAddSongFragment.newInstance(StringUtils.getCurrentId(), 0L, commonTrack), "MusicroomAlbumAddSongFragment", false);
    }

    /**
     * Toggles the story checkbox, and does nothing while the track list is null or empty.
     */
    @OnClick(R.id.post_kakao_story_checkbox)
    public void onClickPostKakaoStoryCheckbox(View view) {
        if (commonTrack == null || commonTrack.getCommonTrackDtoList() == null || commonTrack.getCommonTrackDtoList().isEmpty()) {
            return;
        }
        // A view that is selected here is about to be cleared, so the flag records that the user
        // opted out.
        if (view.isSelected()) {
            postToKakaoStory = true;
        }
        view.setSelected(!view.isSelected());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Posts MusicroomListRefreshEvent before unregistering, so its subscribers hear about this
        // view going away.
        EventBusHolder.getInstance().post(new MusicroomListRefreshEvent());
        // Balances the register call at the end of onViewCreated.
        EventBusHolder.getInstance().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Resize mode lets the window shrink so the edit fields stay above the soft keyboard.
        setWindowSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        if (getArguments() != null) {
            albumDetail = (MusicRoomAlbumDetailDto) getArguments().getSerializable("key.mra");
            albumTitle = getArguments().getString("key.title");

            onlyPosting = getArguments().getBoolean("key.only.posting");

            // Each track is cloned into a new ArrayList. Removals in onAlbumSongDelete then change
            // this screen's list rather than the list passed in the arguments.
            CommonTrack commonTrack = (CommonTrack) getArguments().getSerializable("key.commontrack");

            if (commonTrack != null) {
                this.commonTrack = new CommonTrack();
                List<CommonTrackDto> list = new ArrayList<>();

                for (CommonTrackDto commonTrackDto : commonTrack.getCommonTrackDtoList()) {
                    CommonTrackDto clone = (CommonTrackDto) commonTrackDto.clone();
                    list.add(clone);
                }

                this.commonTrack.setCommonTrackDtoList(list);
            }
        }

        ((MusicActivity) getActivity()).getEditMenuLayout().setVisibility(View.GONE);

        emptyView = new EmptyLayout(getActivity());
        emptyView.setEmptyText("추가된 곡이 없습니다.");
        emptyView.setEmptyIcon(R.drawable.common_null);
        emptyLayout.addView(emptyView);

        saving = false;

        // The checkbox starts unchecked. Create mode with tracks re-checks it below when
        // isKakaoStoryUser is true.
        postKakaoStoryCheckbox.setSelected(false);

        if (albumDetail == null) {

            if (commonTrack != null) {
                if (!TextUtils.isEmpty(albumTitle)) {
                    editText.setText(albumTitle);
                }

                PreferenceStore preferenceStore = PreferenceStore.getInstance();
                if (preferenceStore.isKakaoStoryUser()) {
                    postKakaoStoryCheckbox.setSelected(true);
                }
                totalCount.setText(commonTrack.getCommonTrackDtoList().size() + "곡");
            }

            // The list fragment is attached even when commonTrack is null.
            songListFragment = AlbumEditSongListFragment.newInstance(MusicRoomAlbumDto.class, commonTrack);
            FragmentNavigator.attachFragment(getFragmentManager(), R.id.selected_list_layout, songListFragment, "MusicroomAlbumAddSongListFragment", false, false);

            actionbarCustomLayoutAction.setTitle("앨범 만들기");

            addPageView("Room_앨범만들기");

            // Defaults the title to today's date in the pattern yyyy년 M월 d일 when albumTitle left
            // the field empty.
            if (TextUtils.isEmpty(editText.getText().toString())) {
                editText.setText(DateUtils.getTime(System.currentTimeMillis(), "yyyy년 M월 d일"));
            }
        } else {

            // Share-only mode hides the title row. The description is filled with the album
            // description cut by cutString at 100, or with a sentence built from the member
            // nickname, followed by a newline and a hashtag line.
            if (onlyPosting) {
                editTextLayout.setVisibility(View.GONE);
                actionbarCustomLayoutAction.setTitle("카카오스토리에 공유");
                editDesc.setText((!TextUtils.isEmpty(albumDetail.getDescription()) ?
                        TextFormatUtils.cutString(albumDetail.getDescription(), 100) : albumDetail.getMemberNickName() + " 님이 함께 듣고 싶어 하는 앨범입니다.") + "\n" + "#카카오뮤직");

            } else {
                actionbarCustomLayoutAction.setTitle("앨범 정보");

                addPageView("Room_앨범정보변경");

                editDesc.setText(albumDetail.getDescription());
                emptyLayout.setVisibility(View.GONE);
            }

            // Both edit and share-only show the stored album name. With the title row hidden, this
            // is what lets save pass its non-empty title check.
            editText.setText(albumDetail.getMraName());

            // Adding tracks and the story option apply only to creation.
            postKakaoStory.setVisibility(View.GONE);
            albumAddSong.setVisibility(View.GONE);
            songHeader.setVisibility(View.GONE);
            songListDivider.setVisibility(View.GONE);

        }

        actionbarCustomLayoutAction.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
            @Override
            public void onBackPress() {
                hideKeyboard();
                getActivity().onBackPressed();
            }
        });

        actionbarCustomLayoutAction.addRightBtn("완료", new ActionBarCustomLayout.OnItemClickListener() {
            @Override
            public void onClick() {
                save();
            }
        });

        editDesc.setOnFocusChangeListener(focusChangeListener);
        editText.setOnFocusChangeListener(focusChangeListener);

        // Only the title field is length-limited.
        editText.addTextChangedListener(titleWatcher);

        //커서 마지막으로 이동.
        if (!editText.getText().toString().isEmpty()) {
            // Puts the cursor after any preset text so that typing appends to it.
            editText.setSelection(editText.getText().length());
        }

        PreferenceStore preferenceStore = PreferenceStore.getInstance();
        // Hides the story option in every mode when isKakaoStoryUser is false.
        if (!preferenceStore.isKakaoStoryUser()) {
            postKakaoStory.setVisibility(View.GONE);
        }

        // Focuses the title and opens the keyboard 200 ms after setup, from a Handler created on
        // the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                CommonUtils.showKeyboard(getActivity(), editText);
            }
        }, 200);

        // The story label starts disabled in every mode. addSong enables it for a non-empty list,
        // and onAlbumSongDelete disables it again when the list empties.
        postStoryTxt.setEnabled(false);

        // Registration comes last, so BtIdEvent and HideInputMethodEvent arrive only after the
        // views and commonTrack are set up.
        EventBusHolder.getInstance().register(this);

    }


    /**
     * Hides the keyboard for both fields. Returns early when the fragment has no activity, for
     * example when called after detaching.
     */
    public final void hideKeyboard() {
        if (getActivity() == null) {
            return;
        }
        CommonUtils.hideKeyboard(getActivity(), editText);
        CommonUtils.hideKeyboard(getActivity(), editDesc);
    }

    /**
     * True shows the placeholder and hides the song header and list; false does the reverse.
     */
    public final void updateEmptyState(boolean b) {
        if (b) {
            emptyLayout.setVisibility(View.VISIBLE);
            songHeader.setVisibility(View.GONE);
            selectedListLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            songHeader.setVisibility(View.VISIBLE);
            selectedListLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Validates the title, then sends one of three requests: a story posting in share-only mode,
     * an album creation with the track ids when albumDetail is null, or an info update for the
     * existing album.
     */
    public void save() {

        String title = CommonUtils.replacePostString(editText.getText().toString());
        // A title made only of spaces, such as three blanks, becomes empty here and is rejected
        // with a toast before the saving flag is touched.
        if (TextUtils.isEmpty(title.replace(" ", ""))) {
            ToastUtils.showInBottom(getActivity(), "앨범명을 입력해 주세요");
            return;
        }
        // Drops repeat taps while a request is running.
        if (saving) {
            return;
        }
        saving = true;
        String desc = CommonUtils.replacePostString(editDesc.getText().toString());
        if (onlyPosting) {
            StoryPostingDto storyPostingDto = new StoryPostingDto();
            storyPostingDto.setType("MRA_SHARE");
            storyPostingDto.setObjectId(albumDetail.getMraId());
            storyPostingDto.setExtraInfo(desc);

            ApiClient.API().postingKakaoStory(storyPostingDto).enqueue(new ApiCallback<MessageDto>(this) {
                @Override
                public void onError(ErrorMessage errorMessage) {
                    EventBusHolder.getInstance().post(new MessageHolder("등록에 실패 했습니다."));
                    saving = false;
                }

                @Override
                public void onSuccess(MessageDto result) {
                    EventBusHolder.getInstance().post(new MessageHolder("카카오스토리에 음악정보 및 사연을 등록했습니다."));
                    saving = false;
                }
            });

            // Pops the screen on the next main-loop turn without waiting for the response. The
            // callbacks report the outcome through MessageHolder events instead.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    FragmentNavigator.popBackStack(getFragmentManager());
                }
            });
        } else if (albumDetail == null) {
            MusicroomAlbumSaveDto musicroomAlbumSaveDto = new MusicroomAlbumSaveDto();
            musicroomAlbumSaveDto.setMraName(title);
            musicroomAlbumSaveDto.setDescription(desc);
            List<Long> btIdList = new ArrayList<>();
            // A null or empty track list produces an empty id list, so an album can be created
            // with no songs.
            if (commonTrack != null) {
                List<CommonTrackDto> trackDtoList = commonTrack.getCommonTrackDtoList();
                if (trackDtoList != null && !trackDtoList.isEmpty()) {
                    for (CommonTrackDto commonTrackDto : trackDtoList) {
                        btIdList.add(commonTrackDto.getBtId());
                    }
                }
            }
            musicroomAlbumSaveDto.setBtIdList(btIdList);
            // Create and update both show the progress dialog before their requests are queued.
            ProgressDialogFragment.getInstance().show(getFragmentManager());
            ApiClient.API().postMusicRoomAlbum(musicroomAlbumSaveDto).enqueue(new MusicroomAlbumCreateCallback(this, this));
        } else {
            MusicroomAlbumSaveDto musicroomAlbumSaveDto = new MusicroomAlbumSaveDto();
            musicroomAlbumSaveDto.setMraName(title);
            musicroomAlbumSaveDto.setDescription(desc);
            ProgressDialogFragment.getInstance().show(getFragmentManager());
            // Sends only the name and description; tracks are not part of the update.
            ApiClient.API().putMusicRoomAlbumInfo(albumDetail.getMraId(), musicroomAlbumSaveDto).enqueue(new AlbumEditInfoCallback(this, this));
        }

        hideKeyboard();
    }


    /**
     * Message code that tags the length toast, so removeMessages can cancel a pending one.
     */
    private final static int NOTE_LENGTH = 100;

    /**
     * Shared by both fields. When neither field holds focus, hiding the keyboard is deferred to
     * the view's message queue.
     */
    public final View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {

            if (!editDesc.hasFocus() && !editText.hasFocus()) {
                v.post(new Runnable() {
                    @Override
                    public void run() {
                        hideKeyboard();
                    }
                });
            }
        }
    };


    public final TextWatcher titleWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Cuts the title to 30 characters: pasting 35 leaves the first 30. setText re-enters
            // this method, but at length 30 the check is false, so it stops after one pass.
            if (editText.getText().toString().length() > 30) {
                String text = editText.getText().toString().substring(0, 30);
                editText.setText(text);
                editText.setSelection(text.length());

                // Dropping any pending message before sending a new one means several cuts within
                // 300 ms show the toast once.
                messageHandler.removeMessages(NOTE_LENGTH);
                Message message = messageHandler.obtainMessage();
                message.what = NOTE_LENGTH;
                messageHandler.sendMessageDelayed(message, 300);
            }
        }
    };


}

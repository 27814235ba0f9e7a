/*
 * Finishes an album save started from MusicroomAlbumEditFragment. Both outcomes clear the
 * fragment's saving flag and hide the shared progress dialog. On success it calls the fragment's
 * addEvent and posts EmptyMarkerZetaTwo. It then posts follow-up work through a Handler that may
 * share the album to the story service, announces list refreshes for a new album, and pops the
 * edit screen. A null albumDetail on the fragment marks creation; the inline comment says as much.
 */
package com.kakao.music.home;

import android.os.Handler;

import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.model.dto.StoryPostingDto;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ToastUtils;

import app.dialog.ProgressDialogFragment;
import app.event.EmptyMarkerIota;
import app.event.EmptyMarkerZetaTwo;
import app.event.EventBusHolder;
import app.event.MusicroomListRefreshEvent;
import app.navigation.Logger2;
import app.account.PreferenceStore;
import text2.StringUtils;
import text.StringFormatter;

public final class MusicroomAlbumCreateCallback extends ApiCallback<MessageDto> {

    public final MusicroomAlbumEditFragment fragment;

    public MusicroomAlbumCreateCallback(MusicroomAlbumEditFragment fragment, MusicroomAlbumEditFragment fragment2) {
        super(fragment2);
        this.fragment = fragment;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {

        fragment.saving = false;

        Logger2.error(StringFormatter.concat("API_MUSIC_ROOM_ALBUM_CREATE errorMessage : " , errorMessage));
        ProgressDialogFragment.getInstance().hide();

        // Code 454 shows a fixed message saying the text contains a forbidden word; any other code
        // shows the server's own message.
        if(errorMessage.getCode() == 454) {
            ToastUtils.showInBottom(fragment.getActivity(), "금칙어가 포함되어 등록할 수 없습니다.");
        } else {
            ToastUtils.showInBottom(fragment.getActivity(), errorMessage.getMessage());
        }
    }

    @Override
    public void onSuccess(final MessageDto messageDto) {

        fragment.saving = false;

        Logger2.error(StringUtils.withPrefix(messageDto, "API_MUSIC_ROOM_ALBUM_CREATE messageDto : "));
        ProgressDialogFragment.getInstance().hide();

        // 뮤직룸 앨범 만들기일때만
        if(fragment.albumDetail == null) {
            ToastUtils.showInBottom(fragment.getActivity(), "뮤직룸 앨범이 생성되었습니다.");
        }

        fragment.addEvent("뮤직룸 앨범 만들기",  "유입", fragment.getReferrerPageName());
        EventBusHolder.getInstance().post(new EmptyMarkerZetaTwo());

        // The follow-up runs after this callback returns, on the looper of the thread that created
        // the Handler.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Sharing needs both the checkbox to be selected and the stored preference to
                // report a story user.
                if (fragment.postKakaoStoryCheckbox.isSelected() && PreferenceStore.getInstance().isKakaoStoryUser()) {
                    // On success, the message field is read as the new album id; Long.parseLong
                    // throws NumberFormatException if it is not a decimal number.
                    long albumId = Long.parseLong(messageDto.getMessage());

                    StoryPostingDto dto = new StoryPostingDto();
                    dto.setType("MRA_SHARE");
                    dto.setObjectId(albumId);

                    // 해시태그 추가
                    dto.setExtraInfo(fragment.editDesc.getText().toString() + "\n#카카오뮤직");
                    // The share result arrives only as bus messages from KakaoStoryPostCallback;
                    // the screen is popped without waiting for it.
                    ApiClient.API().postingKakaoStory(dto).enqueue(new KakaoStoryPostCallback(fragment));
                }

                // Only a newly created album posts EmptyMarkerIota and the list refresh event;
                // edits skip both.
                if (fragment.albumDetail == null) {
                    EventBusHolder.getInstance().post(new EmptyMarkerIota());
                    EventBusHolder.getInstance().post(new MusicroomListRefreshEvent());
                }

                // Popping comes last and runs on every success, after any share request has been
                // queued.
                FragmentNavigator.popBackStack(fragment.getFragmentManager());
            }
        });
    }
}

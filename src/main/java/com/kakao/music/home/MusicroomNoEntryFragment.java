/*
 * Shows a placeholder screen for a music room the user may not enter. newInstance packs the room
 * id, member id and error into arguments. onCreate reads them back and, for each non-zero id,
 * requests the blocked profile; each successful response goes to bindProfile, which fills the
 * action bar and the empty layout. declaration lets the user pick which part of the profile to
 * report, then opens the report dialog for it.
 */
package com.kakao.music.home;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.common.DeclarationDialogFragment;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.EmptyLayout;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.IllegalReportSimpleDto;
import com.kakao.music.model.dto.MusicRoomDetailDto;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;

import androidx.appcompat.app.AlertDialog;

import listener.TokenCompleteListener;
import menu.MoreClickListener;
import app.base.BaseFragment;
import app.navigation.Logger2;

/**
 * Musicroom empty
 * - Blocked user access
 */

public class MusicroomNoEntryFragment extends BaseFragment {

    public static final String TAG = "MusicroomNoEntryFragment";

    @BindView(R.id.header_actionbar)
    ActionBarCustomLayout actionBarCustomLayout;

    @BindView(R.id.empty)
    EmptyLayout emptyLayout;

    /**
     * 0 when the argument is missing; a zero id skips its profile request.
     */
    public Long musicRoomId;

    public Long memberId;
    public ErrorMessage errorMessage;

    public MusicroomNoEntryFragment() {
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_musicroom_no_entry;
    }

    @Override
    public final String getPageName() {
        return "";
    }

    /**
     * putLong takes primitives, so both ids must be non-null; 0 means that lookup isn't wanted.
     */
    public static MusicroomNoEntryFragment newInstance(Long musicRoomId, Long memberId, ErrorMessage errorMessage){
        MusicroomNoEntryFragment fragment = new MusicroomNoEntryFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("key.fragment.request.mrId", musicRoomId);
        bundle.putLong("key.fragment.request.memberId", memberId);
        bundle.putSerializable("key.fragment.request.errorMessage", errorMessage);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if(bundle != null) {
            // getLong returns 0 for a missing key, which the checks below treat as absent.
            musicRoomId = bundle.getLong("key.fragment.request.mrId");
            memberId = bundle.getLong("key.fragment.request.memberId");
            errorMessage = (ErrorMessage) bundle.getSerializable("key.fragment.request.errorMessage");
        }

        // The room-id and member-id lookups are independent; when both ids are non-zero, two
        // requests run and each success calls bindProfile.
        if(musicRoomId != 0){
            ApiClient.API().musicroomBlockedProfile(musicRoomId).enqueue(new ApiCallback<MusicRoomDetailDto>() {
                @Override
                public void onError(ErrorMessage errorMessage) {
                    Logger2.info(errorMessage.toString());
                }
                @Override
                public void onSuccess(MusicRoomDetailDto result) {
                    Logger2.info(result.toString());
                    bindProfile(MusicroomNoEntryFragment.this, result);
                }
            });
        }

        if(memberId != 0) {
            ApiClient.API().musicroomBlockedProfileMemberId(memberId).enqueue(new ApiCallback<MusicRoomDetailDto>() {
                @Override
                public void onError(ErrorMessage errorMessage) {
                    Logger2.info(errorMessage.toString());
                }

                @Override
                public void onSuccess(MusicRoomDetailDto result) {
                    Logger2.info(result.toString());
                    bindProfile(MusicroomNoEntryFragment.this, result);
                }
            });
        }
    }

    /**
     * Titles the action bar with the profile's nickname and adds the more button and the back
     * handler, both built from the response. The error's message replaces the empty-layout text
     * only when it is present and non-empty. The icon, centering, white background and visibility
     * are applied in every case.
     */
    public static void bindProfile(MusicroomNoEntryFragment fragment, MusicRoomDetailDto result) {
        fragment.actionBarCustomLayout.setTitle(result.getMusicRoomProfile().getNickName());
        fragment.actionBarCustomLayout.setTitleGravity(Gravity.CENTER);
        fragment.actionBarCustomLayout.addRightBtn(R.drawable.action_more, "더보기", new MoreClickListener(1, fragment, result));
        fragment.actionBarCustomLayout.setOnClickBack(new TokenCompleteListener(fragment, 8));

        if(fragment.errorMessage != null && !TextUtils.isEmpty(fragment.errorMessage.getMessage())) {
            fragment.emptyLayout.setEmptyText(fragment.errorMessage.getMessage());
        }
        fragment.emptyLayout.setEmptyIcon(R.drawable.common_null);
        fragment.emptyLayout.setGravityCenter();

        fragment.emptyLayout.setBackgroundColor(ResourceUtils.getColor(R.color.kakao_white));
        fragment.emptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Opens a single-choice report menu with nothing preselected; the item order in
     * R.array.declaration_profile_type decides which report target each index maps to.
     */
    public void declaration(final MusicRoomProfileDto result){
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
                .setSingleChoiceItems(getResources().getStringArray(R.array.declaration_profile_type), -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Indexes 0 and 3 report the member (image, nickname) by the profile's
                        // member id; 1 and 2 report the room (background image, message) by
                        // musicRoomId.
                        switch (which) {
                            case 3:
                                DeclarationDialogFragment.showDialog(getFragmentManager(), result.getMemberId(), "Member.NickName", new IllegalReportSimpleDto(result));
                                break;
                            case 2:
                                DeclarationDialogFragment.showDialog(getFragmentManager(), musicRoomId, "MusicRoom.Message", new IllegalReportSimpleDto(result));
                                break;
                            case 1:
                                DeclarationDialogFragment.showDialog(getFragmentManager(), musicRoomId, "MusicRoom.BackgroundImage", new IllegalReportSimpleDto(result));
                                break;
                            case 0:
                                DeclarationDialogFragment.showDialog(getFragmentManager(), result.getMemberId(), "Member.Image", new IllegalReportSimpleDto(result));
                                break;
                        }
                        // Any choice, including an index outside 0 to 3, closes the menu.
                        dialog.dismiss();
                    }
                }).create();
        // A touch outside the menu does not dismiss it.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }
}

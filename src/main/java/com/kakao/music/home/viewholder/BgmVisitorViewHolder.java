/*
 * Renders one visitor who listened to a background-music track, and drives the menu that opens
 * when the row is tapped. bindView caches the BgmTrackVisitDto in visitor and fills in the name,
 * track count, visit date and profile image. onClick takes the owner's member id and the track id
 * from the parent BgmVisitorListFragment, then picks the menu labels by who is looking. The owner
 * gets a delete entry, plus, for other members, a block-state label fetched with unfriendCheck. A
 * visitor viewing their own row gets a delete-record entry, and anyone else is sent to the
 * visitor's music room. showOptionsDialog maps the chosen label to a delete, block, unblock or
 * navigation call.
 */
package com.kakao.music.home.viewholder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.common.layout.ProfileCircleLayout;
import com.kakao.music.dialog.SelectSlideDialogFragment;
import com.kakao.music.home.BgmVisitorListFragment;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.BgmTrackVisitDto;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ToastUtils;
import app.account.PreferenceStore;
import app.image.ImageLoader2;
import app.listeners.BgmLikeMemberBlockCallback;
import app.listeners.BgmVisitorClickListener;
import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentNavigator;
import app.navigation.Logger2;
import app.navigation.StringResultListener;
import adapter2.ItemAdapter;
import text.StringFormatter;

import java.util.Collections;

public class BgmVisitorViewHolder extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.txt_name)
    TextView nickNameTxt;

    @BindView(R.id.layout_circle_profile)
    ProfileCircleLayout profileCircleLayout;
    @BindView(R.id.img_follow)
    ImageView followImg;

    @BindView(R.id.txt_bgm_track_count)
    TextView bgmTrackCount;
    @BindView(R.id.txt_bgm_track_description)
    TextView bgmTrackDescription;
    /**
     * Set by bindView and read by onClick and showOptionsDialog, so the row must be bound before
     * any click.
     */
    public BgmTrackVisitDto visitor;
    /**
     * Marker for an unknown id; showOptionsDialog opens no menu while the track id or the member
     * id still equals it.
     */
    public static final int ZERO_VALUE = 0;

    public BgmVisitorViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final int setContentView() {
        return R.layout.item_simple_friend;
    }

    @Override
    public final void onInitialize() {
        profileCircleLayout.clearNewBadge();
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider data) {
        final BgmTrackVisitDto visitor = (BgmTrackVisitDto) data;
        this.visitor = visitor;
        // Hides the follow icon on the signed-in member's own row.
        boolean isMemberId = visitor.getMemberId() == PreferenceStore.getInstance().getMemberId();
        followImg.setVisibility(isMemberId ? View.GONE : View.VISIBLE);
        String imageUrl = visitor.getImageUrl();
        followImg.setSelected(visitor.isFollowee());
        followImg.setOnClickListener(new FollowToggleListener(this, visitor));

        nickNameTxt.setText(visitor.getNickName());
        // The count gets a trailing separator suffix because bgmTrackDescription, set next,
        // carries the visit date that is shown alongside it.
        StringFormatter.setTextWithSuffix(bgmTrackCount, TextFormatUtils.formatComma(visitor.getBgmTrackCount()), "곡 · ");
        // The visit time comes from getModAt and is passed to DateUtils with a year-month-day
        // pattern.
        bgmTrackDescription.setText(DateUtils.visitTimeAt(visitor.getModAt(), "yyyy년 M월 d일"));
        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(imageUrl, "C150x150"), profileCircleLayout.getProfileImageView(), R.drawable.common_noprofile);
        profileCircleLayout.setOnClickListener(new BgmVisitorClickListener(this));
    }

    @Override
    public void onClick(View v) {
        long btId = ZERO_VALUE;
        long memberId = ZERO_VALUE;

        // Both ids stay zero unless the parent is the visitor list; if either is zero,
        // showOptionsDialog does nothing.
        if (getParentFragment() instanceof BgmVisitorListFragment) {
            memberId = ((BgmVisitorListFragment) getParentFragment()).getMemberId();
            btId = ((BgmVisitorListFragment) getParentFragment()).getBtId();
        }

        String[] items = null;
        // memberId here is the list owner's id, so this branch covers the owner viewing the
        // visitors of their own track.
        if (memberId == PreferenceStore.getInstance().getMemberId()) {
            // For another visitor, the menu needs a label from the server, so the dialog is opened
            // from the callback and this method returns early.
            if (visitor.getMemberId() != PreferenceStore.getInstance().getMemberId()) {
                final long visitorId = (((BgmTrackVisitDto) getData())).getMemberId();
                // Final copies so the anonymous listener can capture the ids.
                final long btIdCopy = btId;
                final long memberIdCopy = memberId;
                StringResultListener listener = new StringResultListener() {
                    @Override
                    public void onResult(String s) {
                        // The owner's menu lists the delete entry first, then the callback's
                        // label, which showOptionsDialog compares against its block and unblock
                        // labels.
                        String[] items = new String[]{"함께 감상한 친구 삭제", s};
                        showOptionsDialog(items, btIdCopy, memberIdCopy);
                    }
                };
                ApiClient.API().unfriendCheck(visitorId).enqueue(new BgmLikeMemberBlockCallback(listener));
                return;
            } else {
                // The owner's own visit row offers only the delete entry.
                items = new String[]{"함께 감상한 친구 삭제"};
            }
        } else if (visitor.getMemberId() == PreferenceStore.getInstance().getMemberId()) {
            items = new String[]{"감상한 기록 삭제"};
        } else {
            // items stays null on this path, so the showOptionsDialog call below returns without
            // showing a menu.
            FragmentNavigator.openMusicRoomFromMemberId(getParentFragment().getActivity(), visitor.getMemberId(), 0);
        }

        showOptionsDialog(items, btId, memberId);
    }

    /**
     * Opens the slide menu for items and routes the chosen label to an API call. It does nothing
     * when items is null or either id is zero; for example, btId 0 from a parent that is not a
     * BgmVisitorListFragment means no menu appears.
     */
    public final void showOptionsDialog(String[] items, long btId, long memberId) {
        if (items != null && memberId != ZERO_VALUE && btId != ZERO_VALUE) {
            final long btIdCopy = btId;
            // The labels are cloned and the ids copied into finals so the click listener sees the
            // values as they were when the menu opened.
            final String[] itemsCopy = items.clone();
            final long visitorId = visitor.getMemberId();
            // isMine chooses which delete call runs; it is true when the list owner is the
            // signed-in member.
            final boolean isMine = memberId == PreferenceStore.getInstance().getMemberId();
            SelectSlideDialogFragment selectDialogFragment = SelectSlideDialogFragment.showDialog(getParentFragment().getFragmentManager(), items, -1, CommonUtils.getViewBackground(getParentFragment().getActivity()));
            selectDialogFragment.addMenuClickCallback(new SelectSlideDialogFragment.OnMenuClickListener() {
                @Override
                public void onClick(int position) {
                    // Matching uses contains on the label text, so both delete labels reach this
                    // branch: the owner deletes the visitor by track id and visitor id, and a
                    // non-owner deletes their own listen record by track id.
                    if (itemsCopy[position].contains("함께 감상한 친구 삭제") || itemsCopy[position].contains("감상한 기록 삭제")) {
                        if (isMine) {
                            ApiClient.API().deleteBgmVisitor(btIdCopy, visitorId)
                                    .enqueue(new VisitorDeleteCallback(BgmVisitorViewHolder.this));
                        } else {
                            ApiClient.API().deleteBgmListenMember(btIdCopy).enqueue(new ListenRecordDeleteCallback(BgmVisitorViewHolder.this));
                        }
                    } else if ("차단 해제".equals(itemsCopy[position])) {
                        //차단해재
                        ApiClient.API().deleteUnfriend(Collections.singletonList(visitorId)).enqueue(new ApiCallback<Object>() {
                            @Override
                            public void onError(ErrorMessage error) {
                                Logger2.e("차단해제 error %s", error.getMessage());
                            }

                            @Override
                            public void onSuccess(Object baseResultModel) {
                                Logger2.e("차단해제 %s", baseResultModel);
                                ToastUtils.showInBottom(MusicApplication.getInstance(), "차단 해제했습니다.");
                            }
                        });
                    } else if ("차단".equals(itemsCopy[position])) {
                        // Block first re-checks the state: a success is treated as already blocked
                        // and only shows a toast, while an error opens the confirmation dialog.
                        ApiClient.API().unfriendCheck(visitorId).enqueue(new ApiCallback<Object>() {
                            @Override
                            public void onError(ErrorMessage error) {
                                // The confirmation dialog is built on the parent activity; tapping
                                // outside it closes it without blocking.
                                Dialog dialog = new AlertDialog.Builder(getParentFragment().getActivity(), R.style.AppCompatAlertDialogStyle)
                                        .setMessage("차단하면 해당 사용자는 내 뮤직룸을 방문할 수 없습니다. 차단 해제는 [설정 > 차단한 사용자 관리]에서 가능합니다. 차단하시겠습니까?")
                                        .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                ApiClient.API().unfriend(Collections.singletonList(visitorId)).enqueue(new ApiCallback<Object>() {
                                                    @Override
                                                    public void onError(ErrorMessage error) {
                                                        Logger2.e(error.toString());
                                                        // Codes 404 and 412 are reported as a member who has
                                                        // left; every other error gets a generic failure
                                                        // toast.
                                                        if (error.getCode() == 404 || error.getCode() == 412) {
                                                            ToastUtils.showInBottom(MusicApplication.getInstance(), "탈퇴한 회원입니다.");
                                                        } else {
                                                            ToastUtils.showInBottom(MusicApplication.getInstance(), "사용자 차단중 오류가 발생했습니다.");
                                                        }
                                                    }

                                                    @Override
                                                    public void onSuccess(Object baseResultModel) {
                                                        ToastUtils.showInBottom(MusicApplication.getInstance(), "선택한 사용자를 차단했습니다.");
                                                    }
                                                });
                                            }
                                        })
                                        .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // only closes the dialog
                                            }
                                        }).create();
                                dialog.setCanceledOnTouchOutside(true);
                                dialog.show();
                            }

                            @Override
                            public void onSuccess(Object o) {
                                ToastUtils.showInBottom(getContext(), ResourceUtils.getString(R.string.unfriend_already_message));
                            }
                        });

                    } else if (itemsCopy[position].contains("뮤직룸 가기")) {
                        // Reads the visitor field when the item is clicked, not the value captured
                        // when the menu opened.
                        FragmentNavigator.openMusicRoomFromMemberId(getParentFragment().getActivity(), visitor.getMemberId(), 0);
                    }

                }
            });
        }
    }
}

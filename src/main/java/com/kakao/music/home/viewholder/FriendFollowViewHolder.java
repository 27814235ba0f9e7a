/*
 * Binds one follower member to a list row and handles the row's actions. bindView stores the
 * member in a public field and fills in the description, nickname, title-track line, profile image
 * and follow state. Every click handler reads that field, so bindView must run before any click.
 * The follow image toggles follow state right away, calls the follow or unfollow API, and rolls
 * the icon and followee flag back if the call fails. The more button opens a menu whose labels
 * lead to a block confirmation that calls the unfriend API, a two-choice report dialog, or a
 * pinned home-screen shortcut whose icon is built off the UI thread.
 */
package com.kakao.music.home.viewholder;

import adapter2.ItemAdapter;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import butterknife.BindView;

import com.kakao.music.MusicActivity;
import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.common.DeclarationDialogFragment;
import com.kakao.music.common.layout.ProfileCircleLayout;
import com.kakao.music.dialog.SelectSlideDialogFragment;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.model.dto.IllegalReportSimpleDto;
import com.kakao.music.model.dto.MemberSimpleDto;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.model.dto.TrackSimpleDto;
import com.kakao.music.util.ImageUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ToastUtils;

import app.navigation.Logger2;

import java.util.Collections;

import app.dialog.ShareMenuItems;

import app.friend.FriendSearchFragment;

import executor.BackgroundExecutor;

import bolts.Task;

import app.image.ErrorToaster;
import app.image.ImageLoader2;

public class FriendFollowViewHolder extends ItemAdapter.BaseViewHolder<MemberSimpleDto.FollowerMember> {

    public static final int DEFAULT_CODE = 0;

    @BindView(R.id.btn_more) ImageView btnMore;
    @BindView(R.id.img_follow) ImageView followImg;
    @BindView(R.id.txt_invite) TextView inviteTxt;
    @BindView(R.id.txt_description) TextView descriptionTxt;

    @BindView(R.id.layout_circle_profile) ProfileCircleLayout profileCircleLayout;
    @BindView(R.id.txt_name) TextView nickNameTxt;
    @BindView(R.id.txt_track_count) TextView trackCountTxt;
    @BindView(R.id.view_track_divider) View trackDivider;
    @BindView(R.id.txt_track_description) TextView trackDescriptionTxt;
    @BindView(R.id.track_description_layout)
    View trackDescriptionLayout;

    /**
     * Set by bindView on each rebind; listeners and API callbacks read this field when they run,
     * not when they were created.
     */
    public MemberSimpleDto.FollowerMember member;

    public FriendFollowViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int setContentView() {
        return R.layout.item_follower_member;
    }

    @Override
    public void bindView(MemberSimpleDto.FollowerMember member) {
        this.member = member;

        // A null or empty description hides the view with GONE, so it takes no space in the row.
        if (TextUtils.isEmpty(member.getDescription())) {
            descriptionTxt.setText("");
            descriptionTxt.setVisibility(View.GONE);
        } else {
            descriptionTxt.setText(member.getDescription());
            descriptionTxt.setVisibility(View.VISIBLE);
        }

        int bgmTrackCount = (int) member.getBgmTrackCount();

        String nickName = "";
        if (member.getNickName() != null) {
            nickName = member.getNickName().trim();
        }

        profileCircleLayout.setNewBadge(member.isNewBadge());
        nickNameTxt.setText(TextUtils.isEmpty(nickName) ? "" : nickName);

        BgmTrackDto titleBgmTrack = member.getTitleBgmTrack();
        // Reset before the conditional fill because holders are reused, so text left by an earlier
        // member must not survive for a member with no title track.
        trackCountTxt.setText("");
        trackDivider.setVisibility(View.GONE);
        trackDescriptionTxt.setText("");

        if (titleBgmTrack != null) {
            TrackSimpleDto trackDto = titleBgmTrack.getTrack();
            // Filled when there is a count or a track: with count 3 and no track, the count reads
            // "3곡" and the description becomes " - ", which is not empty, so the track line stays
            // visible.
            if (bgmTrackCount > 0 || trackDto != null) {
                String trackCountString = String.format("%s곡", TextFormatUtils.formatComma(bgmTrackCount));
                String trackDescriptionString = String.format("%s - %s",
                        trackDto != null ? trackDto.getName() : "",
                        trackDto != null ? trackDto.getArtistNameListString() : "");

                trackCountTxt.setText(trackCountString);
                trackDescriptionTxt.setText(trackDescriptionString);
            }
        }

        // True here means the track area is hidden; it is set when the description stayed empty,
        // and invite members force it on below.
        boolean showTrackCount = TextUtils.isEmpty(trackDescriptionTxt.getText().toString());

        boolean invite = member.isInvite();
        showTrackCount = invite || showTrackCount;

        trackCountTxt.setVisibility(showTrackCount ? View.GONE : View.VISIBLE);
        trackDivider.setVisibility(showTrackCount ? View.GONE : View.VISIBLE);
        trackDescriptionTxt.setVisibility(showTrackCount ? View.GONE : View.VISIBLE);
        trackDescriptionLayout.setVisibility(showTrackCount ? View.GONE : View.VISIBLE);

        // Invite rows show only the invite text in place of the follow image; the more button's
        // visibility set here is overridden further down.
        followImg.setVisibility(invite ? View.GONE : View.VISIBLE);
        btnMore.setVisibility(invite ? View.GONE : View.VISIBLE);
        inviteTxt.setVisibility(invite ? View.VISIBLE : View.GONE);

        String imageUrl = member.getImageUrl();
        // Asks for the C150x150 CDN variant of the profile URL, with common_noprofile passed as
        // the default drawable.
        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(imageUrl, "C150x150"), profileCircleLayout.getProfileImageView(), R.drawable.common_noprofile);

        inviteTxt.setOnClickListener(clickListener);
        followImg.setOnClickListener(clickListener);

        // This runs after the invite check, so for the more button the parent fragment has the
        // final say: it is hidden under FriendSearchFragment and shown elsewhere.
        if (getParentFragment() instanceof FriendSearchFragment) {
            btnMore.setVisibility(View.GONE);
        } else {
            btnMore.setVisibility(View.VISIBLE);
            btnMore.setOnClickListener(clickListener);
        }

        // Selected means the member is already followed; the content description switches with it.
        followImg.setSelected(member.isFollowee());
        updateFollowDescription(followImg.isSelected());

        getRootView().setContentDescription(nickNameTxt.getText().toString()
                + " " + trackCountTxt.getText().toString()
                + " " + trackDescriptionTxt.getText().toString()
                + " 버튼");
    }

    /**
     * Only accessibility text changes here; the selected state itself is set by the callers.
     */
    private void updateFollowDescription(boolean selected) {
        followImg.setContentDescription(selected ? "친구해제" : "친구추가");
    }

    @Override
    public void onClick(View v) {
        // Invite rows and members without a music room id ignore row taps; others open that room
        // through the parent fragment's activity.
        if (member.isInvite() || member.getMrId() == null) {
            return;
        }

        app.navigation.FragmentNavigator.openMusicRoom(getParentFragment().getActivity(), member.getMrId(), 0);
    }

    /**
     * One listener is shared by the invite text, follow image and more button, and it dispatches
     * on the view id.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                default:
                    break;
                case R.id.txt_invite:
                    ToastUtils.showInBottom(getContext(), "R.id.txt_invite");
                    break;
                case R.id.btn_more:
                    // Kept final so the menu callback maps the chosen position back to these same
                    // labels.
                    final String[] items = ShareMenuItems.getFriendsSettingMoreItems();

                    SelectSlideDialogFragment.showDialog(
                            getParentFragment().getFragmentManager(),
                            items,
                            -1,
                            CommonUtils.getViewBackground(getParentFragment().getActivity())
                    ).addMenuClickCallback(position -> onMenuItemSelected(items, position));
                    break;
                case R.id.img_follow:
                    // Follow is applied to the icon and to member before the request is sent.
                    followImg.setSelected(!followImg.isSelected());
                    member.setFolloweeYn(followImg.isSelected() ? "Y" : "N");

                    updateFollowDescription(followImg.isSelected());
                    if (followImg.isSelected()) {
                        addEvent("친구 추가", "유입", getPageName());
                        // On error a toast is shown and the icon and flag revert to not following;
                        // success only logs.
                        ApiClient.API().followRecommend(member.getMemberId()).enqueue(new ApiCallback<Object>() {
                            @Override
                            public void onError(ErrorMessage message) {
                                ErrorToaster.onErrorFollow(message);
                                followImg.setSelected(false);
                                member.setFolloweeYn("N");
                                updateFollowDescription(followImg.isSelected());
                            }

                            @Override
                            public void onSuccess(Object object) {
                                Logger2.e("follow : " + object);
                            }
                        });
                    } else {
                        // Unfollow is not applied on tap: the toggle is undone to following, and
                        // the change happens only if the user confirms in the dialog.
                        followImg.setSelected(true);
                        member.setFolloweeYn("Y");
                        updateFollowDescription(followImg.isSelected());

                        Dialog dialog = new AlertDialog.Builder(getParentFragment().getActivity(), R.style.AppCompatAlertDialogStyle).setTitle("친구를 해제하시겠습니까?")
                                .setMessage((member.getNickName() != null ? member.getNickName().trim() : "") + "님의 뮤직룸 소식을 받아볼 수 없습니다.")
                                .setPositiveButton("친구해제", (d, w) -> {
                                    addEvent("친구 삭제", "유입", getPageName());
                                    ApiClient.API().unfollow(member.getMemberId()).enqueue(new ApiCallback<MessageDto>() {
                                        @Override
                                        public void onError(ErrorMessage message) {
                                            Logger2.e(message.toString());
                                            ErrorToaster.onErrorFollow(message);
                                            followImg.setSelected(true);
                                            member.setFolloweeYn("Y");
                                            updateFollowDescription(followImg.isSelected());
                                        }

                                        @Override
                                        public void onSuccess(MessageDto result) {
                                            Logger2.e("unfollow : " + result);
                                        }
                                    });
                                    // Applied right after enqueueing, not on success; onError
                                    // above restores the following state if the call fails.
                                    followImg.setSelected(false);
                                    member.setFolloweeYn("N");
                                    updateFollowDescription(followImg.isSelected());
                                }).setNegativeButton("취소", (triggerView, text) -> {

                                }).create();
                        // An outside tap dismisses like cancel, leaving the member followed.
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                    }
                    break;
            }
        }

        private void onMenuItemSelected(String[] items, int position) {
            final String selectedItem = items[position];

            // Matched on the label text, so these literals must equal the strings ShareMenuItems
            // returns; any other label does nothing.
            switch (selectedItem) {
                case "차단":
                    // The current activity must be a MusicActivity, or this cast throws.
                    openBlockDialog(
                            (MusicActivity) MusicApplication.getCurrentActivity(),
                            member.getMemberId()
                    );
                    break;
                case "신고하기":
                    openReportDialog(member);
                    break;
                case "바로가기 만들기":
                    createShortcutFromMenu();
                    break;
            }
        }
    };

    private void openReportDialog(MemberSimpleDto target) {
        showDeclarationDialog(target);
    }

    private void createShortcutFromMenu() {
        createShortcut();
    }

    private void openBlockDialog(MusicActivity activity, long memberId) {
        showBlockDialog(activity, memberId);
    }

    private void showDeclarationDialog(MemberSimpleDto target) {
        // The choices come from the declaration_profile_friend_type array, with nothing
        // preselected (-1).
        Dialog dialog = new AlertDialog.Builder(getParentFragment().getActivity(), R.style.AppCompatAlertDialogStyle).setSingleChoiceItems(
                        getContext().getResources().getStringArray(R.array.declaration_profile_friend_type),
                        -1,
                        (listenerDialog, which) -> onDeclarationSelected(target, listenerDialog, which))
                .create();

        // Outside taps do not close it; a choice closes it in onDeclarationSelected.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void onDeclarationSelected(MemberSimpleDto target, DialogInterface listenerDialog, int a) {
        // Index 0 reports the profile image and index 1 the nickname, matching the resource array
        // order; any other index only dismisses.
        switch (a) {
            case 0:
                DeclarationDialogFragment.showDialog(
                        getParentFragment().getFragmentManager(),
                        member.getMemberId(),
                        "Member.Image",
                        new IllegalReportSimpleDto(target)
                );
                break;
            case 1:
                DeclarationDialogFragment.showDialog(
                        getParentFragment().getFragmentManager(),
                        member.getMemberId(),
                        "Member.NickName",
                        new IllegalReportSimpleDto(target)
                );
                break;
        }

        listenerDialog.dismiss();
    }

    private void createShortcut() {
        // The icon file is made on a background thread, and the shortcut is requested on the UI
        // thread; the continuation runs whether or not the first task failed.
        Task
                .callInBackground(this::makeShortcutIcon)
                .continueWith(this::createShortcutWithIcon, BackgroundExecutor.uiThreadExecutor);
    }

    private String makeShortcutIcon() throws Exception {
        return CommonUtils.makeIcon(getParentFragment().getActivity(), member.getImageUrl());
    }

    @SuppressWarnings("unchecked")
    private Void createShortcutWithIcon(Task task) throws Exception {
        // Path of the icon file written by CommonUtils.makeIcon, read from the finished background
        // task.
        String iconPath = (String) task.getResult();

        // Any exception while building the intent or icon is caught and logged, and no shortcut is
        // requested; this includes a null launch intent or an icon file that cannot be decoded.
        try {
            Intent shortcutIntent = getContext().getPackageManager().getLaunchIntentForPackage(
                    MusicApplication.getInstance().getApplicationContext().getPackageName()
            );
            // Deep link into this member's music room; the flags start the app in a fresh task.
            shortcutIntent.setData(Uri.parse("kakaomusic://app/musicroom?mrId=" + member.getMrId()));
            shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            Bitmap shortCutIcon = BitmapFactory.decodeFile(iconPath);
            // The id is the package name followed by mrId, so each music room maps to one shortcut
            // id.
            ShortcutInfoCompat shortcutInfo = new ShortcutInfoCompat.Builder(getContext(), MusicApplication.getInstance().getApplicationContext().getPackageName() + member.getMrId())
                    .setIntent(shortcutIntent)
                    .setIcon(IconCompat.createWithBitmap(Bitmap.createScaledBitmap(shortCutIcon, 128, 128, true)))
                    .setShortLabel(member.getNickName())
                    .setLongLabel(member.getNickName())
                    .build();

            // No callback is passed and the returned result is not checked.
            ShortcutManagerCompat.requestPinShortcut(getContext(), shortcutInfo, null);
        } catch (Exception e) {
            Logger2.e(e);
        }

        return null;
    }

    private void showBlockDialog(MusicActivity activity, long memberId) {
        // OK sends the unfriend request for memberId; cancel does nothing.
        Dialog dialog = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
                .setMessage(getContext().getString(R.string.member_block_popup_text))
                .setPositiveButton(getContext().getString(R.string.ok), (listenerDialog, a) -> unfriendMember(memberId, listenerDialog, a))
                .setNegativeButton(getContext().getString(R.string.cancel), (trigerView, a) -> onCancelClick(trigerView, a)).create();

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void unfriendMember(long memberId, DialogInterface listenerDialog, int a) {
        // Sends a one-element id list; MemberBlockCallback turns the outcome into a toast.
        ApiClient.API().unfriend(Collections.singletonList(memberId)).enqueue(new MemberBlockCallback(this));
    }

    private static void onCancelClick(DialogInterface trigerView, int a) {

    }

}

/*
 * Shows one follower in a member list: the nickname with a track count, a round profile image, and
 * a follow toggle hidden for invite entries. A click on the row opens the member's music room. A
 * tap on the toggle follows at once, but asks for confirmation before unfollowing. bindView stores
 * the member that the shared FollowButtonListener and its callbacks later read. Follow state is
 * kept both in followImg's selected flag and in the member's followee flag, and each step updates
 * the two together.
 */
package com.kakao.music.home.viewholder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import adapter2.ItemAdapter;

import androidx.appcompat.app.AlertDialog;

import app.image.ErrorToaster;
import app.image.ImageLoader2;
import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentNavigator;
import app.navigation.Logger2;
import app.util.ConcatHelpers;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MemberSimpleDto;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import text2.StringUtils;

public class FriendFollowViewHolderV10 extends ItemAdapter.BaseViewHolder {

    /**
     * One listener is created per holder and kept for its whole life; it reads viewHolder.member
     * when clicked, so it always acts on the member currently bound.
     */
    public final FollowButtonListener followClickListener = new FollowButtonListener(this);
    /**
     * Set by bindView; onClick and the listeners dereference it, so a click before the first
     * binding fails.
     */
    public MemberSimpleDto.FollowerMember member;

    @BindView(R.id.txt_name)
    TextView nickNameTxt;
    @BindView(R.id.layout_circle_profile)
    RoundedImageView profileCircleLayout;
    @BindView(R.id.img_follow)
    ImageView followImg;


    public FriendFollowViewHolderV10(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final int setContentView() {
        return R.layout.item_follower_member_v10;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        this.member = (MemberSimpleDto.FollowerMember) item;

        // The track count is narrowed to int before being written into the label.
        int trackCount = (int) this.member.getBgmTrackCount();
        String nickName = this.member.getNickName() == null ? null : this.member.getNickName().trim();
        // A nickname of " abc " with 12 tracks shows "abc 12곡"; a null or blank nickname leaves
        // just " 12곡".
        this.nickNameTxt.setText((nickName == null || nickName.isEmpty() ? "" : nickName) + " " + trackCount +"곡");
        // Invite entries get no follow toggle, and onClick also refuses to open their music room.
        this.followImg.setVisibility(this.member.isInvite() ? View.GONE : View.VISIBLE);
        // With no image URL the image is cleared and the no-profile drawable is set as background,
        // so a recycled row keeps no old picture.
        if (!TextUtils.isEmpty(this.member.getImageUrl())) {
            ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(this.member.getImageUrl(), "C150x150"), this.profileCircleLayout, R.drawable.albumart_null_big);
        } else {
            this.profileCircleLayout.setImageDrawable(null);
            this.profileCircleLayout.setBackgroundResource(R.drawable.common_noprofile);
        }

        this.followImg.setOnClickListener(this.followClickListener);
        // Set after the listener so the toggle shows the member's current followee flag.
        this.followImg.setSelected(this.member.isFollowee());
    }

    /**
     * Opens the music room only for a non-invite member that has a music-room id; any other row
     * ignores the click.
     */
    @Override
    public void onClick(View v) {
        // 초대가 아닌 경우 뮤직룸으로 이동
        if (!this.member.isInvite() && this.member.getMrId() != null) {
            FragmentNavigator.openMusicRoom(this.getParentFragment().getActivity(), this.member.getMrId().longValue(), 0);
        }
    }

    public static final class FollowButtonListener implements View.OnClickListener {
        private FriendFollowViewHolderV10 viewHolder;

        FollowButtonListener(FriendFollowViewHolderV10 viewHolder) {
            this.viewHolder = viewHolder;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_follow:
                    // The toggle flips first, and the new state decides the branch: a now-selected
                    // toggle means follow, a now-unselected one means the user tried to unfollow.
                    this.viewHolder.followImg.setSelected(!this.viewHolder.followImg.isSelected());
                    this.viewHolder.member.setFolloweeYn(this.viewHolder.followImg.isSelected() ? "Y" : "N");
                    // 팔로우
                    if (this.viewHolder.followImg.isSelected()) {
                        // The follow is logged as an event and sent right away, and the toggle
                        // stays on while the request runs.
                        this.viewHolder.addEvent("친구 추가", "유입",  this.viewHolder.getPageName());
                        ApiClient.API().followRecommend(this.viewHolder.member.getMemberId().longValue()).enqueue(new FollowCallback(this));
                    }
                    // 언팔로우
                    else {
                        // The unfollow tap is undone at once, so the row still shows followed;
                        // only the dialog's positive button really unfollows.
                        this.viewHolder.followImg.setSelected(true);
                        this.viewHolder.member.setFolloweeYn("Y");
                        Dialog dialog = new AlertDialog.Builder(this.viewHolder.getParentFragment().getActivity(), R.style.AppCompatAlertDialogStyle)
                                .setTitle("친구를 해제하시겠습니까?")
                                .setMessage((this.viewHolder.member.getNickName() != null ? this.viewHolder.member.getNickName().trim() : "") + "님의 뮤직룸 소식을 받아볼 수 없습니다.")
                                .setPositiveButton("친구해제", new UnfollowDialogListener(this))
                                .setNegativeButton("취소", new CancelDialogListener()).create();
                        // Touching outside or pressing cancel dismisses the dialog and leaves the
                        // member followed.
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                    }
                    break;
                case R.id.txt_invite:
                    ToastUtils.showInBottom(this.viewHolder.getContext(), "R.id.txt_invite");
                    break;
            }
        }

        /**
         * On error, resets the requested member, and followImg while the row still shows it, to
         * not-followed, undoing the early toggle.
         */
        private static final class FollowCallback extends ApiCallback<Object> {
            private FollowButtonListener listener;
            private MemberSimpleDto.FollowerMember member;

            private FollowCallback(FollowButtonListener listener) {
                this.listener = listener;
                // The member is captured when the request starts, so onError can tell whether the
                // holder has since been bound to someone else.
                this.member = listener.viewHolder.member;
            }

            @Override
            public void onSuccess(Object object) {
                Logger2.e(ConcatHelpers.concatObject(
                        object,
                        "follow : "
                ));
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                ErrorToaster.onErrorFollow(errorMessage);
                if (this.listener.viewHolder.member == this.member) {
                    this.listener.viewHolder.followImg.setSelected(false);
                }
                // The captured member is reset even if its row now shows another member.
                this.member.setFolloweeYn("N");
            }
        }

        private static final class UnfollowDialogListener implements DialogInterface.OnClickListener {
            private FollowButtonListener listener;

            UnfollowDialogListener(FollowButtonListener listener) {
                this.listener = listener;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The event is logged and the unfollow sent before the toggle and flag are
                // cleared.
                this.listener.viewHolder.addEvent("친구 삭제", "유입",  this.listener.viewHolder.getPageName());
                ApiClient.API().unfollow(this.listener.viewHolder.member.getMemberId()).enqueue(new UnfollowCallback());
                // The row switches to not-followed right after the request is queued;
                // UnfollowCallback only logs, and it does not put the state back.
                this.listener.viewHolder.followImg.setSelected(false);
                this.listener.viewHolder.member.setFolloweeYn("N");
            }

            private static final class UnfollowCallback extends ApiCallback<MessageDto> {
                @Override
                public void onSuccess(MessageDto messageDto) {
                    Logger2.e(StringUtils.concat(
                            messageDto,
                            "unfollow : "
                    ));
                }

                @Override
                public void onError(ErrorMessage errorMessage) {
                    Logger2.e(errorMessage.toString());
                }
            }
        }

        /**
         * The cancel button does nothing more, because the followed state was already restored
         * before the dialog opened.
         */
        private static final class CancelDialogListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int which) { }
        }
    }
}

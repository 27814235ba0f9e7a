/*
 * Fills one reusable list row from a NotiDto, in one of two ways. Event notifications
 * (NotiEventDto) get a thumbnail or a type icon, and a title that may carry a styled type prefix.
 * Member activity notifications get a profile or admin image, a side image chosen by activity
 * type, a description with the nickname in bold and the comment in color, and a date. For comment
 * and mention types, bindComponents rebuilds the description from JSON components as clickable
 * spans. openByActivityType is reached from those spans and reads the notiDto field stored by
 * bindView; bindView resets visibility, margins and gravity on every call because holders are
 * reused.
 */
package com.kakao.music.friends.notification.viewholder;

import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.kakao.music.R;
import com.kakao.music.common.layout.ProfileCircleLayout;
import com.kakao.music.common.widget.NoScrollTextView;
import com.kakao.music.model.dto.ComponentDto;
import com.kakao.music.model.dto.NotiDto;
import com.kakao.music.model.dto.NotiEventDto;
import com.kakao.music.model.dto.ParsedComponentDto;
import com.kakao.music.util.TypefaceClickableSpan;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.SpannableUtils;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.DensityUtils;
import android.text.method.LinkMovementMethod;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import adapter2.ItemAdapter;

import app.account.PreferenceStore;

import app.image.ImageLoader2;

import app.navigation.FragmentNavigator;

import app.model.RecyclerItemTypeProvider;

import notification.NotificationTypeProvider;

import text2.StringUtils;

/**
 * 친구 - 알림 Holder
 */
public class ItemNotificationFriendViewHolder extends ItemAdapter.BaseViewHolder<NotiDto> {

    public static final int NO_TYPE = 0;

    @BindView(R.id.layout_circle_profile)
    ProfileCircleLayout profileCircleLayout;

    @BindView(R.id.txt_noti_description)
    NoScrollTextView notiDescriptionTxt;

    @BindView(R.id.img_noti_etc)
    ImageView notiEtcImg;

    @BindView(R.id.layout_noti_txt)
    View notiView;

    @BindView(R.id.txt_noti_latest_action_time)
    TextView latestActionTimeTxt;

    @BindView(R.id.txt_blind_action)
    TextView blindActionTxt;

    /**
     * Set only in the member activity branch of bindView. openByActivityType and bindComponents
     * read it through this holder, so they rely on a member activity bind having run first.
     */
    public NotiDto notiDto;

    public ItemNotificationFriendViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int setContentView() {
        return R.layout.item_notification_friend;
    }

    @Override
    public final void onInitialize() {
        // Clears the profile's new-item badge once, when the holder is first set up, not on every
        // bind.
        profileCircleLayout.clearNewBadge();
    }

    @Override
    public final void bindView(final NotiDto itemProvider) {
        // This local shadows the notiDto field; the field is assigned only further down, in the
        // non-event branch.
        final NotiDto notiDto = itemProvider;

        // Only MarginLayoutParams can hold a top margin, so other layout param types keep whatever
        // margin they had.
        ViewGroup.LayoutParams layoutParams = getRootView().getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            // The first row gets a 16 px top margin, scaled from extra-high density by
            // DensityUtils. Every other row is set back to 0, so a recycled holder that once sat
            // at position 0 does not keep the gap.
            if (getAdapterPosition() == 0) {//첫 항목일때
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = DensityUtils.fromXHighDensityPixel(16);
            } else {
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = 0;
            }
        }

        // Hidden up front because only the blind cases further down turn it back on, and a
        // recycled holder may still show it from an earlier row.
        blindActionTxt.setVisibility(View.GONE);
        if (notiDto instanceof NotiEventDto) {
            final NotiEventDto eventDto = (NotiEventDto) notiDto;

            getAdapterPosition();
            String type = "";

            notiEtcImg.setVisibility(View.GONE);

            // Defaults used when the type matches no case: plain notification style and the admin
            // icon. Type stays empty, so the title is then shown without a prefix.
            int colorType = R.style.notification;
            int iconDrawable = R.drawable.profile_admin;
            // A URL that is null, empty, or contains the given marker text counts as no thumbnail.
            // A real thumbnail is loaded at C250x250a with profile_admin as fallback, and then
            // type stays empty, so no prefix is drawn.
            if (eventDto.getThumbnailUrl() != null && !TextUtils.isEmpty(eventDto.getThumbnailUrl()) && !eventDto.getThumbnailUrl().contains("썸네일유알엘들어갈곳")) {
                //썸네일이 있는 경우
                String url = TextFormatUtils.getCdnImageUrl(eventDto.getThumbnailUrl(), "C250x250a");
                ImageLoader2.requestUrlWithImageView(url, profileCircleLayout.getProfileImageView(), R.drawable.profile_admin);
            } else {
                //썸네일을 기본으로 쓸경우
                switch (eventDto.getType()) {
                    // 공지
                    case "NOTICE":
                        type = "공지";
                        colorType = R.style.notification_notice;
                        iconDrawable = R.drawable.thum_notice;
                        break;
                    // 매거진
                    case "MAGAZINE":
                        type = "매거진";
                        colorType = R.style.notification_magazine;
                        iconDrawable = R.drawable.thum_magazine;
                        break;
                    // 이벤트
                    case "EVENT":
                        type = "이벤트";
                        colorType = R.style.notification_event;
                        iconDrawable = R.drawable.thum_event;
                        break;
                    // 플레이리스트
                    case "PLAYLIST":
                        type = "플레이리스트";
                        colorType = R.style.notification_playlist;
                        iconDrawable = R.drawable.thum_playlist;
                        break;
                }
                profileCircleLayout.getProfileImageView().setImageResource(iconDrawable);
            }

            // With a prefix, the joined text is handed to SpannableUtils together with the prefix
            // and colorType so that part can be styled. Without one, the bare title is shown.
            if (!TextUtils.isEmpty(type)) {
                SpannableUtils.textSpannable(getContext(), notiDescriptionTxt, StringUtils.joinThree(type, "  ", eventDto.getTitle()), type, colorType);
            } else {
                notiDescriptionTxt.setText(eventDto.getTitle());
            }
            //시간이 필요없다.
            latestActionTimeTxt.setVisibility(View.GONE);

            // Event rows center their text vertically. The tracking branch sets TOP instead, so
            // each bind has to set gravity again.
            if (notiView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) notiView.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;
            }

            //클릭시. 인텐트
            getRootView().setOnClickListener(new NotiEventClickListener(this, eventDto));
        } else {
            //일반 트래킹 정보에 대한 알림
            getAdapterPosition();

            // Stores the item for openByActivityType and bindComponents, which reach it through
            // this holder rather than through a parameter.
            this.notiDto = notiDto;

            // Newlines become spaces, the same way as in targetTrackInfo and commentMsg, so the
            // lowercase indexOf searches below match within one-line text.
            String memberNickName = notiDto.getMember().getNickName().replaceAll("\n", " ");      //사용자 별명
            String activityType = notiDto.getMemberActivity().getActivityType();
            // This extraInfo value decides further down whether the blind row shows its
            // related-content link.
            String mrID = notiDto.getExtraInfo();                                   //가지고 있는 extraInfo
            String targetTrackInfo = notiDto.getTitle().replaceAll("\n", " ");      //(앨범, 아티스트 등등) 타겟의 이름
            // A non-empty detail is wrapped in double quotes, for example nice becomes "nice". A
            // null or empty detail gives an empty string, which skips the comment coloring.
            String commentMsg = (notiDto.getActivityDetail() != null && !notiDto.getActivityDetail().isEmpty())
                    ? "\"" + notiDto.getActivityDetail() + "\"" : "";   //코멘트

            commentMsg = commentMsg.replace("\n", " ");
            String item1 = StringUtils.joinTwo(targetTrackInfo, commentMsg);
            // Built from item1 so that the bold nickname span and the comment color span below can
            // both be laid on the same text.
            SpannableString descSpan = new SpannableString(item1);

            String thumbnailUrl = notiDto.getThumbnailUrl();
            // The default visibility follows the thumbnail. The switch below forces it VISIBLE for
            // gift and voucher types, even without a thumbnail.
            if (thumbnailUrl == null || thumbnailUrl.isEmpty()) {
                notiEtcImg.setVisibility(View.GONE);
            } else {
                notiEtcImg.setVisibility(View.VISIBLE);
            }

            //활동타입의 주제에 맞게 imageUrl을 대체한다.
            switch (activityType) {
                case "SEND_BGMTRACK":
                case "REPLY_GIFT":
                    if (thumbnailUrl != null && !thumbnailUrl.isEmpty()) {
                        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(thumbnailUrl, "C150x150t"), notiEtcImg);
                    }
                    notiEtcImg.setVisibility(View.VISIBLE);
                    break;
                case "SEND_VOUCHER_STREAMING":
                    notiEtcImg.setImageResource(R.drawable.img_stream);
                    notiEtcImg.setVisibility(View.VISIBLE);
                    break;
                case "SEND_VOUCHER_BGMTRACK":
                    notiEtcImg.setImageResource(R.drawable.img_voucher);
                    notiEtcImg.setVisibility(View.VISIBLE);
                    break;
                default:
                    if (thumbnailUrl != null && !thumbnailUrl.isEmpty()) {
                        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(thumbnailUrl, "C150x150t"), notiEtcImg);
                    }
                    break;
            }


            // Maps each moderation activity type to a number from 0 to 21. Any other type stays at
            // -1, which falls to the normal profile case in the next switch.
            int profileIconType = -1;
            switch (activityType) {
                case "DELETE_MEMBER_NICKNAME":
                    profileIconType = 0;
                    break;
                case "DELETE_MUSICROOM_BACKGROUND_IMAGE":
                    profileIconType = 1;
                    break;
                case "BLIND_TRACK_COMMENT":
                    profileIconType = 2;
                    break;
                case "BLIND_MUSICROOM_BACKGROUND_IMAGE":
                    profileIconType = 3;
                    break;
                case "BLIND_ALBUM_COMMENT":
                    profileIconType = 4;
                    break;
                case "BLIND_MUSICROOM_PROFILE_IMAGE":
                    profileIconType = 5;
                    break;
                case "BLIND_MEMBER_NICKNAME":
                    profileIconType = 6;
                    break;
                case "DELETE_ARTIST_COMMENT":
                    profileIconType = 7;
                    break;
                case "DELETE_TRACK_COMMENT":
                    profileIconType = 8;
                    break;
                case "DELETE_ALBUM_COMMENT":
                    profileIconType = 9;
                    break;
                case "DELETE_MUSICROOM_PROFILE_IMAGE":
                    profileIconType = 10;
                    break;
                case "DELETE_MUSICROOMALBUM_COMMENT":
                    profileIconType = 11;
                    break;
                case "DELETE_MUSICROOM_COMMENT":
                    profileIconType = 12;
                    break;
                case "DELETE_MUSICROOM_MESSAGE":
                    profileIconType = 13;
                    break;
                case "BLIND_BGMTRACK_COMMENT":
                    profileIconType = 14;
                    break;
                case "BLIND_ARTIST_COMMENT":
                    profileIconType = 15;
                    break;
                case "BLIND_MUSICROOMALBUM_COMMENT":
                    profileIconType = 16;
                    break;
                case "DELETE_BGMTRACK_STORY":
                    profileIconType = 17;
                    break;
                case "BLIND_MUSICROOM_COMMENT":
                    profileIconType = 18;
                    break;
                case "BLIND_MUSICROOM_MESSAGE":
                    profileIconType = 19;
                    break;
                case "DELETE_BGMTRACK_COMMENT":
                    profileIconType = 20;
                    break;
                case "BLIND_BGMTRACK_STORY":
                    profileIconType = 21;
                    break;
            }

            // Delete codes only show the admin image. Blind codes also show the admin image and
            // may offer a link. Everything else loads the member's own image.
            switch (profileIconType) {
                // 삭제 알림
                case 0:
                case 1:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 17:
                case 20:
                    profileCircleLayout.getProfileImageView().setImageResource(R.drawable.profile_admin);
                    break;
                // 블라인드 알림
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 14:
                case 15:
                case 16:
                case 18:
                case 19:
                case 21:
                    //관련내용보기가 있는 경우도 있으니 그냥 둬줘야한다...
                    if (!TextUtils.isEmpty(mrID)) {
                        blindActionTxt.setText(Html.fromHtml("<u>관련내용보기</u>"));
                        blindActionTxt.setVisibility(View.VISIBLE);
                        blindActionTxt.setOnClickListener(new OpenWebViewClickListener(this));
                    }
                    profileCircleLayout.getProfileImageView().setImageResource(R.drawable.profile_admin);
                    break;
                default:                                   //일반 프로필
                    // Hidden again here because only the blind cases may show it. The member image
                    // is loaded at C250x250a with common_noprofile as fallback.
                    blindActionTxt.setVisibility(View.GONE);
                    ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(notiDto.getMember().getImageUrl(), "C250x250a"), profileCircleLayout.getProfileImageView(), R.drawable.common_noprofile);
                    break;
            }

            // Left at 0 and 0 when there is no comment, which gives an empty color span.
            int start = 0, end = 0;

            if (commentMsg != null && !commentMsg.isEmpty()) {
                // The search ignores case. If the quoted comment is not found, start becomes -1
                // and the plain item1 is shown below, which also drops the bold nickname.
                start = item1.toLowerCase().indexOf(commentMsg.toLowerCase());
                end = start + commentMsg.length();
            }

            // Applied before the color span, but it only reaches the screen if the color branch
            // below sets descSpan as the text.
            highlightName(descSpan, item1, memberNickName);

            // 지정한 단어에 포인트 색 적용
            if (start >= 0 && descSpan.length() >= end) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.music_font_strong));
                descSpan.setSpan(colorSpan, start, end, 0);
                notiDescriptionTxt.setText(descSpan);
            } else {
                notiDescriptionTxt.setText(item1);
            }

            // The same activityDetail that was quoted as a comment above is parsed here as a JSON
            // list of components.
            final String componentsJson = notiDto.getActivityDetail();

            // Parsing is tried for any type containing COMMENT_, any type starting with MENTION_,
            // or any detail mentioning both mention and type.
            if (activityType.contains("COMMENT_") || activityType.startsWith("MENTION_") ||
                    (!TextUtils.isEmpty(componentsJson) && componentsJson.contains("mention")
                            && !TextUtils.isEmpty(componentsJson) && componentsJson.contains("type"))) {

                try {
                    // The date format tells Gson how to read date strings in the components. The
                    // TypeToken subclass keeps the generic List<ComponentDto> type, which erasure
                    // would otherwise lose.
                    Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                    Type listType = new TypeToken<List<ComponentDto>>() {
                    }.getType();
                    List<ComponentDto> components = gson.fromJson(componentsJson, listType);
                    // On success, this replaces the description set above. Bad JSON, or an
                    // exception inside bindComponents such as a non-numeric mention id, is
                    // swallowed, and the highlighted text from above stays.
                    bindComponents(targetTrackInfo, components);
                } catch (Exception e) {
                }
            }

            // The registration time of the activity is formatted through DateUtils with a year,
            // month and day pattern. Event rows hide this view, so it is made visible again here.
            latestActionTimeTxt.setText(DateUtils.getLatestActivityTimeAt(notiDto.getMemberActivity().getRegAt(), "yyyy년 M월 d일"));
            latestActionTimeTxt.setVisibility(View.VISIBLE);

            if (notiView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) notiView.getLayoutParams()).gravity = Gravity.TOP;
            }

            //클릭시. 인텐트
            getRootView().setOnClickListener(new HolderClickListener(this));


            // The profile only becomes clickable when the member and its id are present. A
            // recycled holder keeps any listener it was given earlier.
            if (this.notiDto.getMember() != null && this.notiDto.getMember().getMemberId() != null) {
                profileCircleLayout.setOnClickListener(new OpenMusicRoomClickListener(this));
            }
        }
        // Set for both kinds of row, so the long-press spans in bindComponents can forward to it.
        getRootView().setOnLongClickListener(new NotiLongClickListener(this));
    }

    /**
     * Bolds the first match of the nickname in item1, ignoring case. An empty nickname gives a
     * zero-length span at 0. A nickname that is not found gives -1, and then no span is set.
     */
    public final void highlightName(SpannableString descSpan, String item1, String memberNickName) {
        int start = 0;
        int end = 0;
        if (memberNickName != null && !memberNickName.isEmpty()) {
            start = item1.toLowerCase().indexOf(memberNickName.toLowerCase());
            end = start + memberNickName.length();
        }

        // 지정한 단어에 굵은 스타일 적용
        if (start >= 0) {
            TextAppearanceSpan colorSpan = new TextAppearanceSpan(getContext(), R.style.notification_bold);
            descSpan.setSpan(colorSpan, start, end, 0);
        }
    }

    /**
     * Runs in two steps that can both fire. The first may open a music room based on the parent
     * fragment's notification type; the second then always opens the screen chosen by the activity
     * type. It needs holder.notiDto set and a context that is a FragmentActivity, or the casts
     * fail.
     */
    public static void openByActivityType(final ItemNotificationFriendViewHolder holder) {
        String activityType = holder.notiDto.getMemberActivity().getActivityType();
        long targetId = holder.notiDto.getObjectId();
        // The first step runs only for a positive object id and a parent fragment that implements
        // NotificationTypeProvider.
        if (targetId > 0 && holder.getParentFragment() instanceof NotificationTypeProvider) {
            String actionType = ((NotificationTypeProvider) holder.getParentFragment()).getNotificationType();

            if (!TextUtils.isEmpty(actionType)) {
                // "me" opens the user's own music room, using the id kept in PreferenceStore.
                if (actionType.equals("me")) {
                    holder.openMusicRoom(PreferenceStore.getInstance().getMyMrId());
                } else if (actionType.equals("friend")) {
                    switch (activityType) {
                        case "BUY_TRACKS":
                        case "MAKE_ALBUM_GROUP":
                        case "DELETE_MUSICROOM_BACKGROUND_IMAGE":
                        case "BLIND_MUSICROOM_BACKGROUND_IMAGE":
                        case "BLIND_MUSICROOM_PROFILE_IMAGE":
                        case "REGISTER_NOTIFY":
                        case "DELETE_MUSICROOM_PROFILE_IMAGE":
                        case "DELETE_MUSICROOM_MESSAGE":
                        case "MENTION_PLAYLIST":
                        case "MENTION_ALBUM":
                        case "BLIND_MUSICROOM_MESSAGE":
                        case "MENTION_TRACK":
                        case "FOLLOW_MEMBER":
                        case "MENTION_ARTIST":
                            break;
                        default:
                            if (holder.notiDto.getMember().getMrId() != null) {
                                holder.openMusicRoom(holder.notiDto.getMember().getMrId());
                            }
                            break;
                    }
                }
            }
        }

        // Activity types not listed here take no second navigation step.
        switch (activityType) {
            case "REGISTER_NOTIFY":
            case "BUY_TRACKS": //친구 보관함으로 이동
            case "DELETE_MUSICROOM_BACKGROUND_IMAGE":
            case "BLIND_MUSICROOM_BACKGROUND_IMAGE":
            case "BLIND_MUSICROOM_PROFILE_IMAGE":
            case "DELETE_MUSICROOM_PROFILE_IMAGE":
            case "DELETE_MUSICROOM_MESSAGE":
            case "BLIND_MUSICROOM_MESSAGE":
            case "FOLLOW_MEMBER":
                // Music-room related types open the room of targetId with third argument 0.
                // MAKE_ALBUM_GROUP below opens the same screen with 1.
                FragmentNavigator.openMusicRoom((FragmentActivity) holder.getContext(), targetId, 0);
                break;
            case "MAKE_ALBUM_GROUP":
                FragmentNavigator.openMusicRoom((FragmentActivity) holder.getContext(), targetId, 1);
                break;
            case "MENTION_ARTIST":
                FragmentNavigator.openArtistDetailFragment((FragmentActivity) holder.getContext(), targetId);
                break;
            case "MENTION_TRACK":
                FragmentNavigator.openTrackDetailFragment((FragmentActivity) holder.getContext(), targetId, false);
                break;
            //친구 목록 보기
            case "FOLLOW_MEMBER_GROUP":
                FragmentNavigator.openFriendFollower((FragmentActivity) holder.getContext());
                break;
            case "PICK_ALBUM": //친구 보관함 안에 앨범화면으로 이동
            case "LIKE_MUSICROOMALBUM": //친구 보관함 안에 앨범화면으로 이동
            case "MAKE_ALBUM": //친구 보관함 안에 앨범화면으로 이동
                FragmentNavigator.openMusicRoomAlbumDetailFragment((FragmentActivity) holder.getContext(), targetId, 0);
                break;
            case "SEND_BGMTRACK":
                // SEND_BGMTRACK and both voucher types open the gift list with argument 0.
                // REPLY_GIFT uses 1.
                FragmentNavigator.openGiftListMainFragment((FragmentActivity) holder.getContext(), 0);
                break;
            case "REPLY_GIFT":
                FragmentNavigator.openGiftListMainFragment((FragmentActivity) holder.getContext(), 1);
                break;
            case "SEND_VOUCHER_STREAMING":
            case "SEND_VOUCHER_BGMTRACK":
                FragmentNavigator.openGiftListMainFragment((FragmentActivity) holder.getContext(), 0);
                break;
            case "UPDATE_STORY": //매직bgm로 이동
            case "MENTION_BGMTRACK":
            case "BUY_TRACK":
            case "COMMENT_BGMTRACK":
            case "LIKE_BGMTRACK":
                FragmentNavigator.openBgmDetailFragment((FragmentActivity) holder.getContext(), targetId);
                break;
            case "COMMENT_MUSICROOMALBUM": // 보관함 앨범 > 댓글 > 보기
            case "MENTION_MUSICROOMALBUM": // 보관함 앨범 > 댓글 > 보기
                FragmentNavigator.openMusicRoomAlbumCommentFragment((FragmentActivity) holder.getContext(), targetId);
                break;
            case "DELETE_MUSICROOMALBUM_COMMENT": // 보관함 앨범 > 댓글 > 보기
            case "BLIND_MUSICROOMALBUM_COMMENT":  // 보관함 앨범 > 댓글 > 보기
                FragmentNavigator.openMusicRoomAlbumCommentFragment((FragmentActivity) holder.getContext(), targetId);
                break;
            case "DELETE_MUSICROOM_COMMENT":  // 보관함 테마 > 목록 (삭제된 댓글 > 테마 식별)
            case "BLIND_MUSICROOM_COMMENT":   // 보관함 테마 > 목록 (삭제된 댓글 > 테마 식별)
                FragmentNavigator.openMusicRoomBoard((FragmentActivity) holder.getContext(), targetId);
                break;
            case "DELETE_BGMTRACK_STORY": //매직bgm 상세로 이동
            case "DELETE_BGMTRACK_COMMENT": //매직bgm 상세로 이동
            case "BLIND_BGMTRACK_COMMENT": //매직bgm 상세로 이동
            case "BLIND_BGMTRACK_STORY": //매직bgm 상세로 이동
                FragmentNavigator.openBgmDetailFragment((FragmentActivity) holder.getContext(), targetId);
                break;
            case "COMMENT_MUSICROOM": // 보관함 테마 > 대화 > 보기
            case "MENTION_MUSICROOM": // 보관함 테마 > 대화 > 보기
                FragmentNavigator.openBoardDetailFragment((FragmentActivity) holder.getContext(), targetId, 0L);
                break;
            case "MENTION_PLAYLIST":
                FragmentNavigator.openThemeGenreFragment((FragmentActivity) holder.getContext(), targetId);
                break;
            case "MENTION_ALBUM":
                FragmentNavigator.openStoreAlbumDetailFragment((FragmentActivity) holder.getContext(), targetId);
                break;
        }
    }

    /**
     * USAGE: 댓글의 구성요소를 각각 foreground textcolor로 지정
     *
     * @param actionTxt     앞에 붙는 타겟의 이름
     * @param componentDtos 댓글 구성요소 목록
     */
    public final void bindComponents(String actionTxt, List<ComponentDto> componentDtos) {
        // Collects one segment per piece of text with its start and end offsets, and the spans are
        // built from these once the whole text is known.
        List<ParsedComponentDto> parsedComponentDtos = new ArrayList<>();

        // The leading target name is its own segment. Its memberId of -1 gives it a colored span
        // whose tap runs openByActivityType.
        ParsedComponentDto pcd = new ParsedComponentDto();
        pcd.setMemberId(-1);
        pcd.setContent(actionTxt);
        pcd.setStartIndex(0);
        pcd.setEndIndex(actionTxt.length());
        pcd.setTextColor(ResourceUtils.getColor(R.color.music_font_strong));
        parsedComponentDtos.add(pcd);

        // Each component is appended to actionTxt in order, so its start offset is the text length
        // before appending.
        for (ComponentDto componentDto : componentDtos) {
            ParsedComponentDto componentDtotmp = new ParsedComponentDto();

            String body = componentDto.getBody();

            // Both emoticon types are shown as a fixed grey label instead of their body.
            if (TextUtils.equals(componentDto.getType(), "kakao-emoticon") || TextUtils.equals(componentDto.getType(), "kakao-emoticon2")) {
                componentDtotmp.setMemberId(-1);
                componentDtotmp.setTextColor(ResourceUtils.getColor(R.color.color_808080));
                body = "(이모티콘) ";
            } else if (TextUtils.equals(componentDto.getType(), "text")) {
                // Text that is not blank is quoted and followed by a space. Text made only of
                // spaces is kept as it is.
                if (body.replaceAll(" ", "").length() > 0) {
                    body = "\"" + body + "\" ";
                }
                componentDtotmp.setMemberId(-1);
                componentDtotmp.setTextColor(ResourceUtils.getColor(R.color.color_808080));
            } else if (TextUtils.equals(componentDto.getType(), "mention")) {
                // A mention body has the form id:name, for example 123:Kim gives memberId 123 and
                // shown text "Kim ". Without a colon, the whole body is parsed as the id. A
                // non-numeric id throws, and bindView's catch handles it.
                String[] bodys = body.split(":");
                long memberId = Long.valueOf(bodys[0]);
                int mark = body.indexOf(":");
                body = body.substring(mark + 1, body.length()) + " ";
                componentDtotmp.setMemberId(memberId);
            }

            componentDtotmp.setContent(body);

            // Example: with actionTxt "Song" (length 4), a text component hi becomes "\"hi\" "
            // with range 4 to 9. A mention 123:Kim then gets range 9 to 13.
            componentDtotmp.setStartIndex(actionTxt.length());
            componentDtotmp.setEndIndex(actionTxt.length() + body.length());
            actionTxt = actionTxt + body;
            parsedComponentDtos.add(componentDtotmp);
        }

        // The text is final only after the loop, so the spans are attached in this second pass.
        SpannableString spannableStringBuilder = new SpannableString(actionTxt);
        for (final ParsedComponentDto parsedComponentDto : parsedComponentDtos) {
            // Mention segments open the mentioned member's music room when tapped. A long press on
            // any segment forwards to the row's long-click listener.
            if (parsedComponentDto.getMemberId() > -1) {
                spannableStringBuilder.setSpan(new TypefaceClickableSpan() {
                    @Override
                    public void onClick(View widget) {

                        FragmentNavigator.openMusicRoomFromMemberId((FragmentActivity) getContext(), parsedComponentDto.getMemberId(), 0);
                    }

                    @Override
                    public void onLongClick(TextView view) {
                        //롱클릭시
                        getRootView().performLongClick();
                    }
                }, parsedComponentDto.getStartIndex(), parsedComponentDto.getEndIndex(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // Other segments keep their stored color, and a tap runs openByActivityType on
                // this holder.
                spannableStringBuilder.setSpan(new TypefaceClickableSpan(parsedComponentDto.getTextColor(), 0) {
                    @Override
                    public void onClick(View widget) {
                        openByActivityType(ItemNotificationFriendViewHolder.this);
                    }

                    @Override
                    public void onLongClick(TextView view) {
                        //롱클릭시
                        getRootView().performLongClick();
                    }
                }, parsedComponentDto.getStartIndex(), parsedComponentDto.getEndIndex(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Bolds the actor's nickname inside a non-mention segment. contains is
                // case-sensitive, while indexOf then searches the lowercased content.
                String mCurrentNickName = notiDto.getMember() == null ? null : notiDto.getMember().getNickName().replaceAll("\n", " ");
                if (mCurrentNickName != null && parsedComponentDto.getContent().contains(mCurrentNickName)) {
                    int nameStart = parsedComponentDto.getStartIndex() + parsedComponentDto.getContent().toLowerCase().indexOf(mCurrentNickName.toLowerCase());
                    spannableStringBuilder.setSpan(new TextAppearanceSpan(getContext(), R.style.notification_bold), nameStart, nameStart + mCurrentNickName.length(), 0);
                }
            }
        }

        notiDescriptionTxt.setText(spannableStringBuilder);
        // Without LinkMovementMethod the TextView would not deliver taps to the clickable spans.
        notiDescriptionTxt.setMovementMethod(LinkMovementMethod.getInstance());
    }

}

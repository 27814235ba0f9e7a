/*
 * Builds the track menus, status changes and story rendering for background-music tracks. The menu
 * helpers choose owner or viewer items and send clicks to TrackMoreMenuCallback,
 * showDeclarationDialog or SocialActionUtils. Status changes go to the server through
 * updateBgmState and are reported through showBgmStateResult as toasts and event-bus posts. A
 * story is either plain text or a JSON list of typed items. parseBgmContent decodes that list and
 * stores it on the dto, so drawBgmContent and getBgmContent must call it before they read the
 * list. Statuses are one-character strings, and the four predicates group them into overlapping
 * sets.
 */
package com.kakao.music.util;

import android.app.Activity;
import android.graphics.Point;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.kakao.emoticon.model.EmoticonViewParam;
import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.common.DeclarationDialogFragment;
import com.kakao.music.common.bgm.SingleTrackView;
import com.kakao.music.common.bgm.StoryView;
import com.kakao.music.common.widget.bgmstory.BgmStoryTextView;
import com.kakao.music.dialog.SelectFeedDialogFragment;
import com.kakao.music.dialog.SelectSlideDialogFragment;
import com.kakao.music.home.ImageViewDialogFragment;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.FeedActionItem;
import com.kakao.music.model.StoryViewResult;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.model.dto.BgmTrackShareDto;
import com.kakao.music.model.dto.BgmTrackStateDto;
import com.kakao.music.model.dto.BgmTrackStoryJsonDto;
import com.kakao.music.model.dto.OpenGraphDto;
import com.kakao.music.model.dto.UploadImageDto;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;

import adapter2.ItemAdapter;
import app.navigation.MusicConstants;
import app.event.BgmTrackPosition;
import app.event.EventBusHolder;
import app.event.PositionBtIdEvent;
import app.image.BlurTarget;
import app.image.GlideFacade;
import app.image.GsonHolder;
import app.account.PreferenceStore;

public class BgmUtils {

    /**
     * Refuses the report with a toast when the status is restrained (B, D or F) or the track has
     * no content. Otherwise it opens the report dialog for this btId with the target key
     * "BgmTrack.Story".
     */
    public static void showDeclarationDialog(FragmentActivity activity, BgmTrackDto dto) {
        if (isRestrain(dto.getStatus())) {
            ToastUtils.showInBottom(activity, "이미 유해정보로 지정되어 신고할 수 없습니다.");
            return;
        }

        if (!dto.isHasContent()) {
            ToastUtils.showInBottom(activity, "내용이 비어서 신고할 수 없습니다.");
            return;
        }

        DeclarationDialogFragment.showDialog(activity, dto.getBtId(), "BgmTrack.Story");
    }

    public static void bgmTrackMore(FragmentActivity activity, final BgmTrackDto dto, RecyclerView.ViewHolder viewHolder) {
        if (dto == null) {
            ToastUtils.showInBottom(activity, "트랙정보가 없습니다.");
            return;
        }

        // The user counts as owner when the dto marks the music room as their own or its mrId
        // matches the stored id. Owners get edit, visibility toggle and delete at positions 0, 1
        // and 2, which TrackMoreMenuCallback switches on; anyone else gets only report.
        if (dto.isMyMusicroom() ||
                PreferenceStore.getInstance().getMyMrId().equals(dto.getMrId())) {
            // The middle label names the action the toggle will take: a closed status (7, C or D)
            // offers making public, and any other status offers making private.
            SelectSlideDialogFragment.showDialog(activity, new String[]{
                    "사연 편집",
                    isClose(dto.getStatus()) ? "공개" : "비공개",
                    "삭제"}, -1)
                    .addMenuClickCallback(new TrackMoreMenuCallback(activity, dto, viewHolder));
        } else {
            // Non-owners see a single report entry, so only menu position 0 is handled.
            SelectSlideDialogFragment.showDialog(activity, new String[]{
                    "신고하기"}, -1)
                    .addMenuClickCallback(new SelectSlideDialogFragment.OnMenuClickListener() {
                        @Override
                        public void onClick(int menuPosition) {
                            switch (menuPosition) {
                                case 0:
                                    showDeclarationDialog(activity, dto);
                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * Statuses 5, A and B count as open. A also appears in isBlind and B in isRestrain, so a
     * status can be open and blinded, or open and restrained, at once.
     */
    public static boolean isOpen(String status) {
        return TextUtils.equals("5", status) ||
                TextUtils.equals("A", status) || TextUtils.equals("B", status);
    }

    /**
     * Statuses 7, C and D count as closed; TrackMoreMenuCallback uses this to decide whether the
     * toggle sends 5 or 7.
     */
    public static boolean isClose(String status) {
        return TextUtils.equals("7", status) ||
                TextUtils.equals("C", status) || TextUtils.equals("D", status);
    }

    /** 유해정보 설정 */
    public static boolean isRestrain(String status) {
        // B, D and F are restrained; showDeclarationDialog refuses reports for these.
        return TextUtils.equals("B", status) || TextUtils.equals("D", status) || TextUtils.equals("F", status);
    }

    public static boolean isBlind(String status) {
        // Together with isRestrain, these letters give a blinded and a restrained variant of open
        // (A/B), of closed (C/D) and of a status that is in neither set (E/F).
        return TextUtils.equals("A", status) || TextUtils.equals("C", status) || TextUtils.equals("E", status);
    }

    /**
     * Wraps the one track in a state list and then collects its btIds, so the request always
     * carries a one-element id list plus the new status. The response goes to BgmTrackPutCallback,
     * which is given the same status, dto and adapter position.
     */
    public static void updateBgmState(final FragmentActivity activity, final String newStatus, final BgmTrackDto dto, final int position) {
        List<BgmTrackStateDto> bgmStateList = new ArrayList<>();
        BgmTrackStateDto bgmTrackState = new BgmTrackStateDto();
        bgmTrackState.setBtId(dto.getBtId());
        bgmTrackState.setStatus(newStatus);
        bgmStateList.add(bgmTrackState);

        List<Long> btIdList = new ArrayList<>();
        for (BgmTrackStateDto bgmTrackStateDto : bgmStateList) {
            btIdList.add(bgmTrackStateDto.getBtId());
        }

        // Retrofit's enqueue runs the request asynchronously, so this method returns before the
        // server answers.
        ApiClient.API().putBgmStateChangeOnly(btIdList, newStatus).enqueue(new BgmTrackPutCallback(activity, newStatus, dto, position));
    }

    /**
     * Status 8 is the one ConfirmDeleteClickListener sends. On success it posts a
     * PositionBtIdEvent, and either way it returns early, so it never posts a BgmTrackPosition.
     * For 5 and 7 a toast reports the outcome. For every status other than 8, a BgmTrackPosition
     * with the new status is posted whether or not the call succeeded.
     */
    public static void showBgmStateResult(FragmentActivity activity, String newStatus, boolean isSuccess, BgmTrackDto dto, int position) {
        if ("8".equals(newStatus)) {
            if (isSuccess) {
                EventBusHolder.getInstance().post(new PositionBtIdEvent(position, dto.getBtId()));
                ToastUtils.showInBottom(activity, "목록에서 삭제되었습니다.");
            } else {
                ToastUtils.showInBottom(activity, "삭제를 실패했습니다.");
            }
            return;
        } else if ("5".equals(newStatus)) {
            if (isSuccess) {
                ToastUtils.showInBottom(activity, "선택한 곡이 공개되었습니다.");
            } else {
                ToastUtils.showInBottom(activity, "공개 설정을 실패했습니다.");
            }
        } else if ("7".equals(newStatus)) {
            if (isSuccess) {
                ToastUtils.showInBottom(activity, "선택한 곡이 비공개되었습니다.");
            } else {
                ToastUtils.showInBottom(activity, "비공개 설정을 실패했습니다.");
            }
        }
        EventBusHolder.getInstance().post(new BgmTrackPosition(position, dto.getBtId(), newStatus));
    }

    /**
     * Shows a missing-track toast and stops when dto is null, so the listener below can read dto
     * without checking.
     */
    public static void feedBgmTrackMore(FragmentActivity activity, ItemAdapter adapter, int position,
                                        BgmTrackDto dto, long userId) {
        if (dto == null) {
            ToastUtils.showInBottom(activity, "트랙정보가 없습니다.");
            return;
        }

        FeedActionItem[] feedActionItems;

        // The array order fixes the positions handled below: hide is 0, report is 1 and unfollow
        // is 2.
        feedActionItems = new FeedActionItem[]{new FeedActionItem("이 소식 숨기기", "피드에 더 이상 이 소식을 표시하지 않습니다.", R.drawable.pop_hide),
                new FeedActionItem("이 소식 신고하기", "", R.drawable.pop_report),
                new FeedActionItem("친구 해제하기", "피드에서 이 친구의 소식을 볼 수 없습니다.", R.drawable.pop_unfriend)};

        SelectFeedDialogFragment.showDialog(activity, feedActionItems,
                -1)
                .addMenuClickCallback(new SelectFeedDialogFragment.OnMenuClickListener() {
                    @Override
                    public void onClick(int menuPosition) {
                        // ignoreFeed gets the adapter, the row position, the type "BgmTrack" and
                        // the btId. Report goes through the restrain and empty-content checks.
                        // Unfollow uses only the caller's userId.
                        switch (menuPosition) {
                            case 0:
                                SocialActionUtils.ignoreFeed(adapter, position, "BgmTrack", dto.getBtId());
                                break;

                            case 1:
                                showDeclarationDialog(activity, dto);
                                break;

                            case 2:
                                SocialActionUtils.unfollow(activity, userId);
                                break;
                        }
                    }
                });
    }

    /**
     * Same flow as feedBgmTrackMore but with only the hide item, so position 0 is the only choice
     * handled.
     */
    public static void feedBgmTrackCommentMore(FragmentActivity activity, ItemAdapter adapter, int position,
                                        BgmTrackDto dto, long userId) {
        if (dto == null) {
            ToastUtils.showInBottom(activity, "트랙정보가 없습니다.");
            return;
        }

        FeedActionItem[] feedActionItems;
        feedActionItems = new FeedActionItem[]{new FeedActionItem("이 소식 숨기기", "피드에 더 이상 이 소식을 표시하지 않습니다.", R.drawable.pop_hide)};

        SelectFeedDialogFragment.showDialog(activity, feedActionItems,
                -1)
                .addMenuClickCallback(new SelectFeedDialogFragment.OnMenuClickListener() {
                    @Override
                    public void onClick(int menuPosition) {
                        switch (menuPosition) {
                            case 0:
                                SocialActionUtils.ignoreFeed(adapter, position, "BgmTrack", dto.getBtId());
                                break;
                        }
                    }
                });
    }

    /**
     * Resets the story views and then takes one of three render paths: plain text, the raw story
     * when it is not a JSON list, or the parsed item list. The returned result tells the caller
     * which kinds of content were found. The text argument only counts when the content type is
     * neither null nor text/plain, because in those two cases it is replaced by the story.
     */
    public static StoryViewResult drawBgmContent(final FragmentActivity activity,
                                          StoryView vh, String text,
                                          final BgmTrackDto dto,
                                          boolean preventIdMentionClick,
                                          boolean preventLinkMovement,
                                          final SingleTrackView.TrackActionListener trackActionListener) {
        StoryViewResult result = new StoryViewResult();
        // Everything is hidden and cleared first because the views are reused; only the branches
        // below make them visible again.
        vh.storyImageView.setImageDrawable(null);
        vh.storyImageView.setVisibility(View.GONE);
        vh.musicroomContent.setVisibility(View.GONE);

        // The image's parent is collapsed to 0x0 with no bottom margin, so a story without an
        // image takes no space; the image branch later sizes it to the screen width.
        ViewGroup.LayoutParams storyImageViewParentLayoutParams = ((View) vh.storyImageView.getParent()).getLayoutParams();
        storyImageViewParentLayoutParams.width = 0;
        storyImageViewParentLayoutParams.height = 0;
        if (storyImageViewParentLayoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) storyImageViewParentLayoutParams).bottomMargin = 0;
        }

        // A null or text/plain content type means the story itself is plain text, and it overrides
        // the text argument.
        if (dto.getContentType() == null || TextUtils.equals(dto.getContentType(), "text/plain")) {
            text = dto.getStory();
        }

        // Non-empty text wins outright. It is shown, with board line breaks converted unless
        // mentions are suppressed, and the method returns before any JSON parsing.
        if (!TextUtils.isEmpty(text)) {
            if (!preventIdMentionClick) {
                text = TextFormatUtils.replaceBoardBR(text);
            }
            result.setUseContent(true);
            vh.musicroomContent.setText(text);
            vh.musicroomContent.setVisibility(View.VISIBLE);
            return result;
        }
        // A null result means the story is not a JSON list. In that case the raw story is shown as
        // text if it has any; otherwise nothing is shown.
        final StoryViewResult storyViewResult = parseBgmContent(dto);
        if (storyViewResult == null) {
            if (!TextUtils.isEmpty(dto.getStory())) {
                text = dto.getStory();
                if (!preventIdMentionClick) {
                    text = TextFormatUtils.replaceBoardBR(text);
                }

                vh.musicroomContent.setText(text);
                vh.musicroomContent.setVisibility(View.VISIBLE);
                result.setUseContent(true);
            }
            return result;
        }
        // Read only after parsing, because parseBgmContent stores the decoded list on the dto. An
        // empty list returns the parse result with no views shown.
        List<BgmTrackStoryJsonDto> bgmTrackStoryList = dto.getBgmTrackStoryJsonDtoList();
        if (bgmTrackStoryList == null || bgmTrackStoryList.isEmpty()) {
            return storyViewResult;
        }
        // Text items and emoticons are joined with newlines into one string, and each emoticon
        // becomes a numbered placeholder; for example, two emoticons give "(emoticon[1]) " and
        // "(emoticon[2]) ". emoticonMap keeps the JSON for each number so the spans can be built
        // after setText.
        boolean firstContent = true;
        int emoticonIndex = 0;
        HashMap<Integer, String> emoticonMap = new HashMap<>();
        StringBuilder contentBuilder = new StringBuilder();
        for (final BgmTrackStoryJsonDto bgmTrackStory : bgmTrackStoryList) {
            // text is always empty here, because non-empty text already returned. So this branch
            // takes every item that is not of type text, or that has null body text; text items
            // with a body go to the else branch.
            if (!TextUtils.isEmpty(text) || !TextUtils.equals(bgmTrackStory.getType(), "text") || bgmTrackStory.getBodyText() == null) {
                if (TextUtils.equals(bgmTrackStory.getType(), "kakao-emoticon2") &&
                        !TextUtils.isEmpty(bgmTrackStory.getEmoticonJson())) {
                    if (!firstContent) {
                        contentBuilder.append("\n");
                    }
                    firstContent = false;
                    emoticonIndex++;
                    emoticonMap.put(emoticonIndex, bgmTrackStory.getEmoticonJson());
                    contentBuilder.append("(emoticon[").append(emoticonIndex).append("]) ");
                } else if (bgmTrackStory.getBodyImage() != null) {
                    // Each image item resizes and reloads the same single view, so when there are
                    // several images the last one is what stays shown.
                    final UploadImageDto image = bgmTrackStory.getBodyImage();
                    // The size string is split on x; for example, "800x600" gives w=800 and h=600.
                    int w = Integer.valueOf(image.getSize().split("x")[0]);
                    int h = Integer.valueOf(image.getSize().split("x")[1]);

                    int fittableHeight = 0;
                    try {
                        // Scales the height so the image fills the screen width: on a 1080-pixel
                        // screen, 800x600 gives (1080/800)*600 = 810.
                        fittableHeight = (int) (((float) getScreenWidth(activity) / w) * h);
                    } catch (Exception ignored) {}
                    if (fittableHeight <= 0) {
                        // 높이를 계산하지 못하면 원본 높이를 기준으로 한다.
                        fittableHeight = DensityUtils.fromXHighDensityPixel(h);
                    }

                    int screenW = getScreenWidth(activity);
                    // Caps the height at the screen width. A 500x1000 image would be 2160 pixels
                    // high on a 1080 screen, so it is limited to 1080 and CENTER_CROP trims it.
                    if (fittableHeight > screenW) {
                        fittableHeight = screenW;
                    }

                    vh.storyImageView.getLayoutParams().width = screenW;
                    vh.storyImageView.getLayoutParams().height = fittableHeight;
                    vh.storyImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    vh.storyImageView.setVisibility(View.VISIBLE);
                    // Tapping opens the full-image dialog with the original url, not the resized
                    // CDN url loaded below.
                    vh.storyImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ImageViewDialogFragment.showDialog(activity.getSupportFragmentManager(), image.getUrl(), ImageViewDialogFragment.ImageType.BGM_CONTENT_IMAGE);
                        }
                    });

                    // The parent, set to 0x0 at the start, grows to the same size so the image can
                    // show.
                    storyImageViewParentLayoutParams.width = screenW;
                    storyImageViewParentLayoutParams.height = fittableHeight;

                    // GIFs get the gif tag icon and the alternate resize token. Other images clear
                    // the tag so a reused view does not keep an old icon.
                    String photoResizeJson = "R500x0";
                    if (image.getUrl().endsWith(".gif")) {
                        vh.storyTagImageView.setImageResource(R.drawable.icon_gif);
                        photoResizeJson = "R500x0a";
                    } else {
                        vh.storyTagImageView.setImageBitmap(null);
                    }

                    // Caches the decoded resource on disk and downsamples to at least the target
                    // size. The load uses the application context and draws into a BlurTarget
                    // around the story image view.
                    RequestOptions options = new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .downsample(DownsampleStrategy.AT_LEAST);
                    GlideFacade.with(MusicApplication.getInstance())
                            .load(TextFormatUtils.getCdnImageUrl(image.getUrl(), photoResizeJson, true))
                            .apply(options)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(new BlurTarget(vh.storyImageView));

                    vh.musicroomStoryImageLayout.setVisibility(View.VISIBLE);
                } else if (bgmTrackStory.getOpenGraphDto() != null) {
                    // Open-graph items are handed to the view holder. An item that is none of
                    // emoticon, image or open graph adds nothing.
                    vh.setOpenGraphData(bgmTrackStory.getOpenGraphDto());
                }
            } else {
                // Text bodies get the same board line-break conversion as plain text unless
                // mentions are suppressed.
                String bodyText = bgmTrackStory.getBodyText();
                if (!preventIdMentionClick) {
                    bodyText = TextFormatUtils.replaceBoardBR(bodyText);
                }
                if (!firstContent) {
                    contentBuilder.append("\n");
                }
                firstContent = false;
                contentBuilder.append(bodyText);
            }
        }

        // When no text or emoticon was collected, nothing is set and the content view stays
        // hidden.
        if (contentBuilder.length() > 0) {
            vh.musicroomContent.setText(contentBuilder.toString());
            BgmStoryTextView musicroomContent = vh.musicroomContent;
            // "(emoticon[n])" 자리표시를 이모티콘 span으로 바꾼다.
            Matcher matcher = MusicConstants.STORY_COMMENT_PATTERN.matcher(musicroomContent.getText());
            // Each match is turned back into its number by stripping the brackets, so
            // "(emoticon[2])" gives 2. That number's JSON from emoticonMap builds an EmoticonSpan
            // over exactly the placeholder's range. SpannableStringBuilder copies the spans
            // already on the text, so earlier emoticons keep theirs as each new one is added.
            while (matcher.find()) {
                String emoticonText = matcher.group();
                int start = matcher.start();
                Integer index = Integer.valueOf(emoticonText.replace("(emoticon[", "").replace("])", ""));
                EmoticonViewParam param = EmoticonViewParam.get(emoticonMap.get(index));
                com.kakao.emoticon.ui.widget.EmoticonSpan emoticonSpan = new com.kakao.emoticon.ui.widget.EmoticonSpan(musicroomContent, param,
                        MusicConstants.STORY_COMMENT_OPTION, new TextViewPreparedListener(musicroomContent));
                int end = emoticonText.length() + start;
                SpannableStringBuilder spannable = new SpannableStringBuilder(musicroomContent.getText());
                spannable.setSpan(emoticonSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                musicroomContent.setTextKeepState(spannable);
            }
            vh.musicroomContent.setVisibility(View.VISIBLE);
        }

        return storyViewResult;
    }

    /**
     * Returns the default display's width in pixels, which sets both the width and the height cap
     * of story images.
     */
    public static int getScreenWidth(Activity a) {
        Display display = a.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    /**
     * Builds share data from the parsed story. The body text of every text item is concatenated
     * with no separator, and the url of the last image item is kept. A story that is not a JSON
     * list, or that has no items, yields an empty dto.
     */
    public static BgmTrackShareDto getBgmContent(BgmTrackDto dto) {
        BgmTrackShareDto vo = new BgmTrackShareDto();
        // The call is needed for its side effect: it stores the decoded list on dto, which is read
        // next.
        if (parseBgmContent(dto) == null) {
            return vo;
        }
        List<BgmTrackStoryJsonDto> bgmTrackStoryList = dto.getBgmTrackStoryJsonDtoList();
        if (bgmTrackStoryList == null || bgmTrackStoryList.isEmpty()) {
            return vo;
        }
        StringBuilder contentBuilder = new StringBuilder();
        for (BgmTrackStoryJsonDto bgmTrackStory : bgmTrackStoryList) {
            if (!TextUtils.isEmpty(bgmTrackStory.getBodyText())) {
                contentBuilder.append(bgmTrackStory.getBodyText());
            }
            if (bgmTrackStory.getBodyImage() != null) {
                vo.setImageUrl(bgmTrackStory.getBodyImage().getUrl());
            }
        }
        vo.setContentDesc(contentBuilder.toString());
        return vo;
    }

    /**
     * Decodes the story with Gson as a JSON array of items and fills each item's typed field from
     * its body. Text becomes body text, image and object bodies are parsed again as UploadImageDto
     * and OpenGraphDto, and emoticon bodies are kept as JSON. The flags mark non-empty text, image
     * and object bodies, and any emoticon counts as content.
     */
    public static StoryViewResult parseBgmContent(BgmTrackDto dto) {
        StoryViewResult result = new StoryViewResult();
        final Type listBgmTrackStoryType = new TypeToken<List<BgmTrackStoryJsonDto>>() {
        }.getType();
        List<BgmTrackStoryJsonDto> bgmTrackStoryList;
        try {
            // A story that is not a JSON array makes Gson throw, and the null return tells callers
            // to treat the story as plain text. An empty story gives a null list and an empty
            // result instead.
            bgmTrackStoryList = GsonHolder.getGson().fromJson(dto.getStory(), listBgmTrackStoryType);
        } catch (Exception e) {
            return null;
        }
        if (bgmTrackStoryList == null || bgmTrackStoryList.isEmpty()) {
            return result;
        }
        for (BgmTrackStoryJsonDto bgmTrackStory : bgmTrackStoryList) {
            if (TextUtils.equals(bgmTrackStory.getType(), "text")) {
                if (!TextUtils.isEmpty(bgmTrackStory.getBody())) {
                    result.setUseContent(true);
                }
                bgmTrackStory.setBodyText(bgmTrackStory.getBody());
            } else if (TextUtils.equals(bgmTrackStory.getType(), "image")) {
                if (!TextUtils.isEmpty(bgmTrackStory.getBody())) {
                    result.setUseImage(true);
                }
                bgmTrackStory.setBodyImage(GsonHolder.getGson().fromJson(bgmTrackStory.getBody(), UploadImageDto.class));
            } else if (TextUtils.equals(bgmTrackStory.getType(), "object")) {
                if (!TextUtils.isEmpty(bgmTrackStory.getBody())) {
                    result.setUseObject(true);
                }
                bgmTrackStory.setOpenGraphDto(GsonHolder.getGson().fromJson(bgmTrackStory.getBody(), OpenGraphDto.class));
            } else if (TextUtils.equals(bgmTrackStory.getType(), "kakao-emoticon2")) {
                bgmTrackStory.setEmoticonJson(bgmTrackStory.getBody());
                result.setUseContent(true);
            }
        }
        // Storing the list back on dto is what drawBgmContent and getBgmContent read after calling
        // this.
        dto.setBgmTrackStoryJsonDtoList(bgmTrackStoryList);
        return result;
    }
}

/*
 * A screen for writing or editing the story attached to a track: after a purchase, after receiving
 * a gift, when editing an existing story, or when only sharing it as a story post. onViewCreated
 * reads the arguments, picks one of these modes and fills the editor. The story text holds
 * numbered emoticon placeholders whose JSON lives in emoticonJsonMap; descWatcher, keyListener and
 * EmoticonClickListener work together to keep each placeholder on its own line. onClickSave
 * uploads any local images first, then onClickSave(ImageUrlListDto) turns the text, images and
 * link preview into a JSON list of typed blocks and sends it. Tag and image results arrive as bus
 * events, so the fragment registers itself when its view is created and unregisters in onDestroy.
 */
package com.kakao.music.home;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.base.BaseFragment;

import text2.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import com.google.gson.Gson;
import com.kakao.emoticon.model.EmoticonViewParam;
import com.kakao.music.MusicActivity;
import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.TagContainer;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.image.ImagePickerFragment;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.ScrapData;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.model.dto.BgmTrackEditDto;
import com.kakao.music.model.dto.BgmTrackShareDto;
import com.kakao.music.model.dto.BgmTrackStoryJsonDto;
import com.kakao.music.model.dto.CommonTrack;
import com.kakao.music.model.dto.CommonTrackDto;
import com.kakao.music.model.dto.HashTagListDto;
import com.kakao.music.model.dto.ImageUrlListDto;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.model.dto.OpenGraphDto;
import com.kakao.music.model.dto.OrderResultDto;
import com.kakao.music.model.dto.StoryPostingDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.model.dto.UploadImageDto;
import com.kakao.music.util.BgmUtils;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.SpannableUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ToastUtils;

import app.navigation.Analytics;
import app.navigation.GuideDialog;
import app.navigation.Logger2;
import app.navigation.MusicConstants;
import app.navigation.SessionState;

import app.dialog.ProgressDialogFragment;

import ui.emoticon.EmoticonTabListener;

import app.event.BgmTrackPosition;
import app.event.BtStatusEvent;
import app.event.EventBusHolder;
import app.event.HashTagResult;
import app.event.HideInputMethodEvent;
import app.event.MessageHolder;
import app.event.UploadImageListEvent;

import text.StringFormatter;

import app.image.ApiUrls;
import app.image.HttpUploader;
import app.image.ImageLoader2;

import app.account.PreferenceStore;

import executor.BackgroundExecutor;
import executor.IdleDispatcher;


import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BgmEditFragment extends BaseFragment {
    public static final String TAG = "BgmEditFragment";
    @BindView(R.id.header)
    com.kakao.music.common.layout.ActionBarCustomLayout header;
    @BindView(R.id.album_image)
    ImageView albumImage;
    @BindView(R.id.track_name)
    TextView trackName;
    @BindView(R.id.artist_name)
    TextView artistName;
    @BindView(R.id.buy_message)
    View buyMessage;
    @BindView(R.id.add_tag)
    View addHashTagView;
    @BindView(R.id.add_image)
    View addImage;
    @BindView(R.id.musicroom_tag)
    com.kakao.music.common.layout.TagContainer musicroomTag;
    @BindView(R.id.emoticon_button)
    View emoticonButton;
    @BindView(R.id.emoticon_layout)
    FrameLayout emoticonLayout;
    @BindView(R.id.desc)
    EditText desc;
    @BindView(R.id.image_layout)
    View imageLayout;
    @BindView(R.id.image_add_layout)
    View imageAddLayout;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.layout_hash_tag)
    View hashTagLayout;
    @BindView(R.id.check_push)
    CheckBox checkPush;
    @BindView(R.id.multi_bgm_notice_layout)
    View multiBgmNoticeLayout;
    @BindView(R.id.desc_layout)
    View descLayout;
    @BindView(R.id.push_setting)
    View pushSetting;
    @BindView(R.id.emoticon_edit_layout)
    View emoticonEditLayout;
    @BindView(R.id.loading_progress)
    View loadingProgress;
    @BindView(R.id.og_layout)
    RelativeLayout ogLayout;
    @BindView(R.id.og_desc)
    TextView ogDesc;
    @BindView(R.id.og_title)
    TextView ogTitle;
    @BindView(R.id.og_url)
    TextView ogUrl;
    @BindView(R.id.og_small_image_layout)
    RelativeLayout ogSmallImageLayout;
    @BindView(R.id.og_small_image)
    ImageView ogSmallImage;
    @BindView(R.id.og_large_image_layout)
    RelativeLayout ogLargeImageLayout;
    @BindView(R.id.og_large_image)
    ImageView ogLargeImage;
    @BindView(R.id.og_delete)
    View ogDelete;
    @BindView(R.id.og_content_layout)
    LinearLayout ogContentLayout;

    /**
     * The track being edited. onViewCreated replaces the argument object with the result of its
     * clone().
     */
    public BgmTrackDto bgmTrack;
    /**
     * The editor text, captured when the user saves. It is used both to build the story blocks and
     * for the analytics values.
     */
    public String editedStory;
    /**
     * The same instance is handed to BgmTagFragment and to BgmTagClickListener. New tags are put
     * in through setTagList, never by assigning a new object.
     */
    public final HashTagListDto hashTagList = new HashTagListDto();
    public CommonTrack commonTrack;
    /**
     * Images for the story. Entries picked in this session carry a local uri and still need
     * uploading; entries restored from a saved story only carry a url. A non-empty list also stops
     * link scraping.
     */
    public List<UploadImageDto> uploadImages;
    public List<CommonTrackDto> commonTrackList;
    /**
     * The purchase result. Its bt id list supplies the ids that are saved after a purchase.
     */
    public OrderResultDto orderResult;
    public boolean fromBuy;
    public boolean onlyPosting;
    public boolean giftReceive;
    public boolean multipleTracks;

    /**
     * The story text as loaded. It is compared with editedStory for the "text edited" analytics
     * value.
     */
    public String originalStory;
    /**
     * tagAdded through linkModified only feed the analytics maps sent after a successful save.
     */
    public boolean tagAdded;
    public boolean tagDeleted;
    public boolean imageAdded;
    public boolean imageRemoved;
    public boolean linkAdded;
    public boolean linkModified;
    public boolean pushNotify;

    /**
     * The id sent with the save. A value of 0 means no id was resolved, and
     * onClickSave(ImageUrlListDto) then only closes the editor.
     */
    public long btId;
    public final HashSet<String> scrapedUrls = new HashSet<>();
    /**
     * The link preview that will be saved as an "object" block. It is null when there is no
     * preview.
     */
    public OpenGraphDto openGraph = null;
    /**
     * Defaults to -1 unless a caller passes a position. It is sent back in BgmTrackPosition after
     * an edit is saved.
     */
    public int adapterPosition;

    /**
     * The range of newly inserted text, written by onTextChanged and read by afterTextChanged.
     * Both values are 0 when text was only removed.
     */
    public int changeStart = 0;
    public int changeLength = 0;

    public com.kakao.emoticon.ui.EmoticonPopupManager emoticonPopup;
    /**
     * Maps the number inside a placeholder, boxed as an Integer, to that emoticon's JSON string.
     * Both setStoryText and the save path read it.
     */
    public final HashMap emoticonJsonMap = new HashMap<>();
    /**
     * The last placeholder number handed out. It only grows, so numbers stay unique even after
     * emoticons are deleted.
     */
    public int emoticonCounter = 0;

    /**
     * Purchase entry point: there is no BgmTrackDto, and fromBuy is set.
     */
    public static BgmEditFragment newInstance(CommonTrack commonTrack, OrderResultDto orderResult) {
        return newInstance(null, commonTrack, orderResult, true, false, false);
    }

    public static BgmEditFragment newInstance(BgmTrackDto bgmTrack, boolean onlyPosting) {
        return newInstance(bgmTrack, null, null, false, onlyPosting, false);
    }

    public static BgmEditFragment newInstance(BgmTrackDto bgmTrack, boolean onlyPosting, boolean giftReceive) {
        return newInstance(bgmTrack, null, null, false, onlyPosting, giftReceive);
    }

    /**
     * Edit entry point from a list. The position comes back in BgmTrackPosition after the save.
     */
    public static BgmEditFragment newInstance(BgmTrackDto bgmTrack, int adapterPosition) {
        return newInstance(bgmTrack, null, null, false, false, false, adapterPosition);
    }

    public static BgmEditFragment newInstance(BgmTrackDto bgmTrack, CommonTrack commonTrack, OrderResultDto orderResultDto, boolean fromBuy, boolean onlyPosting, boolean giftReceive) {
        return newInstance(bgmTrack, commonTrack, orderResultDto, fromBuy, onlyPosting, giftReceive, -1);
    }

    /**
     * Every factory ends here. The values travel in the arguments Bundle, which Android restores
     * if the fragment is recreated.
     */
    public static BgmEditFragment newInstance(BgmTrackDto bgmTrack, CommonTrack commonTrack, OrderResultDto orderResultDto, boolean fromBuy, boolean onlyPosting, boolean giftReceive, int pos) {
        BgmEditFragment f = new BgmEditFragment();
        Bundle args = new Bundle();
        args.putSerializable("key.data", bgmTrack);
        args.putSerializable("key.commonTrack", commonTrack);
        args.putSerializable("key.orderResultDto", orderResultDto);
        args.putBoolean("key.fromBuy", fromBuy);
        args.putBoolean("key.only.posting", onlyPosting);
        args.putBoolean("key.gift.receive", giftReceive);
        args.putInt("key.adapterPosition", pos);
        f.setArguments(args);
        return f;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_bgm_edit;
    }

    @Override
    public final String getPageName() {
        return "";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With ADJUST_RESIZE, the soft keyboard shrinks the layout instead of covering the editor.
        setWindowSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        emoticonButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is created in onCreateView. The null check guards clicks that arrive
                // without it.
                if (emoticonPopup != null) {
                    emoticonPopup.showOrHide();
                }
            }
        });

        desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the text field closes an open emoticon panel.
                if (emoticonPopup != null && emoticonPopup.isShowing()) {
                    emoticonPopup.hide();
                }
            }
        });
        // keyListener decides how backspace behaves next to emoticon placeholders.
        desc.setOnKeyListener(keyListener);


        if (getArguments() != null) {
            bgmTrack = (BgmTrackDto) getArguments().getSerializable("key.data");
            commonTrack = (CommonTrack) getArguments().getSerializable("key.commonTrack");
            orderResult = (OrderResultDto) getArguments().getSerializable("key.orderResultDto");
            fromBuy = getArguments().getBoolean("key.fromBuy");
            onlyPosting = getArguments().getBoolean("key.only.posting");
            giftReceive = getArguments().getBoolean("key.gift.receive");
            adapterPosition = getArguments().getInt("key.adapterPosition");
            // multipleTracks is true only when the purchase holds more than one track. A single
            // purchase stays in single-track mode.
            if (commonTrack != null) {
                commonTrackList = commonTrack.getCommonTrackDtoList();
                if (commonTrackList != null) {
                    multipleTracks = commonTrackList.size() > 1;
                }
            }
            // A single bought track fixes btId now. With several tracks, btId is set during the
            // save.
            if (orderResult != null && orderResult.getBtIdList().size() == 1) {
                btId = orderResult.getBtIdList().get(0);
            }
            if (bgmTrack != null) {
                // The clone is what this fragment edits and later compares against.
                bgmTrack = (BgmTrackDto) bgmTrack.clone();
            }
        }

        header.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
            @Override
            public void onBackPress() {
                onClickBack();
            }
        });
        // The right header button triggers onClickSave.
        header.addRightBtn("확인", new ActionBarCustomLayout.OnItemClickListener() {
            @Override
            public void onClick() {
                onClickSave();
            }
        });
        musicroomTag.setTagFontSize(ResourceUtils.getDimensionPixelSize(R.dimen.tag_text_size));
        // The push option is kept in the view's selected state, not its checked state.
        // ToggleSelectListener flips it, and onClickSave reads isSelected. It starts on;
        // share-only mode turns it off further down.
        checkPush.setSelected(true);
        // Gift mode shows the received track from bgmTrack, together with the buy message.
        if (giftReceive) {
            header.setTitle("사연쓰기");
            ImageLoader2.requestUrlWithImageView(
                    TextFormatUtils.getCdnImageUrl(
                            bgmTrack.getTrack().getAlbum().getImageUrl(),
                            "R150x0"),
                    albumImage, R.drawable.albumart_null_big);
            bindTrackTitle("", bgmTrack.getTrack(), trackName);
            artistName.setText(TextFormatUtils.getDisplayNameListString(bgmTrack.getTrack().getArtistList()));
            buyMessage.setVisibility(View.VISIBLE);
        } else if (fromBuy) {
            header.setBackButtonIcon(ActionBarCustomLayout.BackButtonType.X_BTN);

            if (multipleTracks) {
                header.setTitle("곡 구매완료");
            } else {
                header.setTitle("사연 쓰기");
                addPageView("Story_사연쓰기");
            }
            // Builds the first track's name plus a suffix counting the others. For example, three
            // tracks give the first name followed by " 외 2곡".
            String trackTitle = "";
            trackTitle += commonTrackList.get(0).getTrack().getName();
            if (commonTrackList.size() > 1) {
                trackTitle += String.format(" 외 %d곡", commonTrackList.size() - 1);
            }
            ImageLoader2.requestUrlWithImageView(
                    TextFormatUtils.getCdnImageUrl(
                            commonTrackList.get(0).getTrack().getAlbum().getImageUrl(),
                            "R150x0"),
                    albumImage, R.drawable.albumart_null_big);
            bindTrackTitle(trackTitle, commonTrackList.get(0).getTrack(), trackName);
            if (commonTrackList.size() > 1) {
                artistName.setVisibility(View.GONE);
            }
            artistName.setText(TextFormatUtils.getDisplayNameListString(commonTrackList.get(0).getTrack().getArtistList()));
            buyMessage.setVisibility(View.VISIBLE);
            ToastUtils.showInBottom(getActivity(), "구매가 완료되었습니다.");
        } else {
            // Edit or share mode. Here the saved story, its images, its link preview and its tags
            // are restored from bgmTrack.
            if (onlyPosting) {
                header.setTitle("카카오스토리에 공유");
            } else {
                header.setTitle("사연 편집");
                addPageView("Story_사연쓰기");
            }
            ImageLoader2.requestUrlWithImageView(
                    TextFormatUtils.getCdnImageUrl(bgmTrack.getTrack().getAlbum().getImageUrl(), "R150x0"),
                    albumImage, R.drawable.albumart_null_big);
            bindTrackTitle("", bgmTrack.getTrack(), trackName);
            artistName.setText(TextFormatUtils.getDisplayNameListString(bgmTrack.getTrack().getArtistList()));
            buyMessage.setVisibility(View.GONE);

            if (bgmTrack != null && !TextUtils.isEmpty(bgmTrack.getStory())) {
                // A restrained story is not put into the editor; the hint is shown instead. The
                // old text is still kept for the analytics comparison.
                if (BgmUtils.isRestrain(bgmTrack.getStatus())) {
                    desc.setHint("운영정책에 위배되어 사연이 초기화 되었습니다.\n다시 작성해주세요.");
                    originalStory = bgmTrack.getStory();
                } else if (TextUtils.equals(bgmTrack.getContentType(), "text/plain")) {
                    setStoryText(bgmTrack.getStory());
                    originalStory = bgmTrack.getStory();
                } else if (TextUtils.equals(bgmTrack.getContentType(), "text/hanover-content-json")) {
                    parseBgmStoryJson(bgmTrack);
                    List<BgmTrackStoryJsonDto> bgmTrackStoryJsonDtoList = bgmTrack.getBgmTrackStoryJsonDtoList();
                    if (bgmTrackStoryJsonDtoList != null && !bgmTrackStoryJsonDtoList.isEmpty()) {
                        StringBuilder story = new StringBuilder();
                        // idx counts only the text and emoticon blocks already appended, so a
                        // newline goes only between those. Image and link blocks skip idx++
                        // through continue. For example, the blocks text "hi", image, emoticon
                        // rebuild as "hi\n(emoticon[1])".
                        int idx = 0;
                        for (BgmTrackStoryJsonDto bgmTrackStoryJsonDto : bgmTrackStoryJsonDtoList) {
                            if (TextUtils.equals(bgmTrackStoryJsonDto.getType(), "text") && bgmTrackStoryJsonDto.getBodyText() != null) {
                                if (idx != 0) {
                                    story.append("\n");
                                }
                                story.append(bgmTrackStoryJsonDto.getBodyText());
                            } else if (TextUtils.equals(bgmTrackStoryJsonDto.getType(), "kakao-emoticon2") && !TextUtils.isEmpty(bgmTrackStoryJsonDto.getEmoticonJson())) {
                                if (idx != 0) {
                                    story.append("\n");
                                }
                                // Each emoticon block takes the next number, and its JSON is
                                // stored under that number so setStoryText can attach the matching
                                // span.
                                emoticonCounter++;
                                emoticonJsonMap.put(emoticonCounter, bgmTrackStoryJsonDto.getEmoticonJson());
                                story.append("(emoticon[").append(emoticonCounter).append("])");
                            } else if (bgmTrackStoryJsonDto.getBodyImage() != null) {
                                UploadImageDto imageDto = bgmTrackStoryJsonDto.getBodyImage();
                                if (uploadImages == null) {
                                    uploadImages = new ArrayList<>();
                                }
                                uploadImages.add(imageDto);
                                ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(imageDto.getUrl(), "R500x0a"), image, R.drawable.albumart_null_big);
                                imageAddLayout.setVisibility(View.GONE);
                                imageLayout.setVisibility(View.VISIBLE);
                                continue;
                            } else {
                                // Any other block shows a link preview when it carries one.
                                if (bgmTrackStoryJsonDto.getOpenGraphDto() != null) {
                                    showOpenGraph(bgmTrackStoryJsonDto.getOpenGraphDto());
                                }
                                continue;
                            }
                            idx++;
                        }

                        // originalStory is set here only when some text or emoticon was rebuilt.
                        if (story.length() > 0) {
                            originalStory = story.toString();
                            setStoryText(story.toString());
                        }
                    }
                }
            }

            // The saved tags are copied into a new list before being given to hashTagList and
            // shown as chips.
            List<String> hashTags = bgmTrack.getHashtagList();

            List<String> tagList = new ArrayList();

            if (hashTags != null) {
                for (String hashTag : hashTags) {
                    tagList.add(hashTag);
                }
            }

            hashTagList.setTagList(tagList);
            musicroomTag.addTags(hashTagList.getTagList());
            musicroomTag.setOnClickTag(new BgmTagClickListener(BgmEditFragment.this, hashTagList));
        }
        checkPush.setOnClickListener(new ToggleSelectListener());
        desc.setLinkTextColor(ResourceUtils.getColor(R.color.music_link));

        // Several bought tracks, or share-only mode, hide the editing controls this mode does not
        // use.
        if (multipleTracks || onlyPosting) {
            if (onlyPosting) {
                // The share text is the content description cut to 100 characters, or a default
                // line with the user's nickname when there is none. A line of tags from
                // makeTagString follows it.
                BgmTrackShareDto bgmContent = BgmUtils.getBgmContent(bgmTrack);
                String desc = "";
                if (!TextUtils.isEmpty(bgmContent.getContentDesc())) {
                    desc = TextFormatUtils.cutString(bgmContent.getContentDesc(), 100);
                } else {
                    desc = SessionState.getInstance().getMyNickName() + " 님이 함께 듣고 싶어 하는 음악입니다.";
                }
                desc += "\n" + makeTagString();
                setStoryText(desc);
            }
            // With several tracks the text box is hidden and the multi-track notice replaces it.
            this.desc.setVisibility(onlyPosting ? View.VISIBLE : View.GONE);
            this.hashTagLayout.setVisibility(View.GONE);
            this.imageAddLayout.setVisibility(View.GONE);
            if (onlyPosting) {
                this.pushSetting.setVisibility(View.GONE);
                this.imageLayout.setVisibility(View.GONE);
                this.musicroomTag.setVisibility(View.GONE);
                checkPush.setSelected(false);
            }

            if (multipleTracks) {
                multiBgmNoticeLayout.setVisibility(View.VISIBLE);
                descLayout.setVisibility(View.GONE);
            }
            this.emoticonEditLayout.setVisibility(View.GONE);
        }

        desc.setOnFocusChangeListener(focusListener);
        desc.addTextChangedListener(descWatcher);
        // Runs 200 ms later, after the story text set earlier in this method is in place.
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            if (!desc.getText().toString().isEmpty()) {
                // 커서를 끝으로 이동시킨다.
                desc.setSelection(desc.getText().length());
            }
            }
        }, 200);

        // Waits until the thread is idle. The tag guide appears only when there are no tags and no
        // images and the preference flag is still set; StoryGuideShowListener clears that flag
        // when the guide shows.
        new IdleDispatcher().postIdle(new Runnable() {
            @Override
            public void run() {
                if ((hashTagList == null || hashTagList.getTagList() == null || hashTagList.getTagList().isEmpty())
                        && (uploadImages == null || uploadImages.isEmpty())
                        && PreferenceStore.getInstance().isShowFirstBuyTrackStoryDoneForNewMember()) {
                    new GuideDialog.GuideBuilder(getContext())
                            .targetFragment(BgmEditFragment.this)
                            .anchorView(addHashTagView)
                            .guideLayoutId(R.layout.view_guide_toast_bgm_story_add_tag)
                            .setOnShowListener(new StoryGuideShowListener())
                            .create()
                            .show();
                }
            }
        });
        // Registration lets onBgmTagUpdate, onTakeBgmImage and hideInputMethod receive events.
        // onDestroy undoes it.
        EventBusHolder.getInstance().register(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * A photo and a link preview cannot both be attached. When a preview exists, the confirmation
     * drops it before the picker opens. Picked images come back through onTakeBgmImage.
     */
    @OnClick(R.id.add_image_layout)
    public void onClickAddImage(View v) {
        if (linkAdded) {
            Dialog dialog = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle)
                    .setMessage("사진과 링크 미리보기 중 하나만 등록할 수 있습니다. 링크 미리보기를 삭제하고 사진을 등록하시겠습니까?")
                    .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            resetOpenGraph();
                            hideKeyboard();
                            FragmentNavigator.pushFragment(getActivity(), ImagePickerFragment.newInstance(2),
                                    "ImagePickerFragment", false);
                        }
                    }).setNegativeButton("취소", new AddImageCancelListener()).create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else {
            hideKeyboard();
            FragmentNavigator.pushFragment(getActivity(), ImagePickerFragment.newInstance(2),
                    "ImagePickerFragment", false);
        }
    }

    @OnClick(R.id.tag_layout)
    public void onClickAddTag(View v) {
        FragmentNavigator.pushFragment(getActivity(),
                BgmTagFragment.newInstance(hashTagList), "BgmTagFragment", false);
    }

    /**
     * Header back button. After a purchase it emits BtStatusEvent, then closes through exitEditor.
     */
    public void onClickBack() {
        hideKeyboard();
        if (fromBuy) {
            EventBusHolder.getInstance().post(new BtStatusEvent());
        }
        exitEditor();
    }

    @Override
    public boolean onBackFragment() {
        if (fromBuy) {
            EventBusHolder.getInstance().post(new BtStatusEvent());
        }

        // An open emoticon panel consumes the back press: it closes, and the screen stays.
        if (emoticonPopup != null && emoticonPopup.isShowing()) {
            emoticonPopup.hide();
            return true;
        }

        return super.onBackFragment();
    }

    @OnClick(R.id.og_delete)
    public void onClickOgDelete(View v) {
        if (openGraph != null) {
            resetOpenGraph();
        }
    }

    @OnClick(R.id.btn_image_delete)
    public void onClickImageDelete(View v) {
        if (imageAdded) {
            Dialog dialog = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle)
                    .setMessage("삭제하면 되돌릴 수 없습니다.\n정말 삭제하겠습니까?")
                    .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            imageAdded = false;
                            onClickImageDelete(null);
                        }
                    }).setNegativeButton("취소", new DeleteImageCancelListener()).create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else {
            // imageAdded is false whenever this branch runs, so imageRemoved is set for the
            // analytics.
            uploadImages = null;
            imageAddLayout.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.GONE);
            if (!imageAdded) {
                imageRemoved = true;
            }
            imageAdded = false;
        }
    }

    /**
     * Reacts to every edit of desc. It enforces the length limit, turns pasted placeholders into
     * plain text, looks for links after URL-ending input, and keeps placeholders on their own
     * lines. oldCount holds the placeholder count from the previous pass; replacedText holds the
     * text about to be replaced.
     */
    public final TextWatcher descWatcher = new TextWatcher() {
        public int oldCount = 0;
        public String replacedText = "";

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            replacedText = s.subSequence(start, start + count).toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Marks the part of the new text beyond the replaced length when the new text starts
            // with the replaced text. Typing "a" at 5 (before 0, count 1) gives start 5, length 1.
            // Pasting 4 other chars over 1 char at 3 gives start 3, length 4.
            if (count > 0 && before <= count) {
                boolean extendsReplaced = TextUtils.regionMatches(s, start, replacedText, 0, before);
                changeStart = extendsReplaced ? start + before : start;
                changeLength = extendsReplaced ? count - before : count;
            } else {
                changeStart = 0;
                changeLength = 0;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // When the flag is false, this call only re-arms it and returns. The watcher itself
            // and EmoticonClickListener clear it just before their own insertions, so those edits
            // are not processed again.
            if (!suppressTextEvent) {
                suppressTextEvent = true;
                return;
            }

            int newCount = 0;
            int emoticonLength = 0;

            // The placeholder scan runs only when the text contains the marker.
            if (desc.getText().toString().contains("(emoticon[")) {
                Pattern pattern = MusicConstants.STORY_COMMENT_PATTERN;
                Matcher matcher = pattern.matcher(desc.getText());
                while (matcher.find()) {
                    // Each match adds its length plus one for the newline beside it to the
                    // allowance.
                    emoticonLength += matcher.group().length() + 1;
                    newCount++;
                }
            }
            int textCount = desc.getText().toString().length();
            // The limit is 1000 visible characters plus the placeholder allowance. For example,
            // one 13-character match gives 1000 + 14 = 1014.
            int limitLength = 1000 + emoticonLength;

            if (textCount > limitLength) {
                // The toast is skipped when placeholders were removed. It is debounced: a pending
                // message is dropped and a new one is sent 300 ms later, so a burst of input shows
                // one toast.
                if (newCount >= oldCount) {
                    toastHandler.removeMessages(1);
                    Message msg = toastHandler.obtainMessage();
                    msg.what = 1;
                    toastHandler.sendMessageDelayed(msg, 300);
                }
                // Cuts the text back to the limit and moves the cursor to the end. This delete
                // runs the watcher again, with changeLength reset to 0.
                desc.getText().delete(limitLength, desc.getText().length());
                desc.setSelection(desc.getText().length());
            } else {
                String text = desc.getText().toString();
                // A change of four or more characters is treated like a paste. Pasted placeholders
                // that did not come from the picker become "(emoticon)", so they lose their number
                // and are not sent as emoticons. Links are then detected and scraped.
                if (changeLength >= 4) {
                    String added = text.substring(changeStart, changeStart + changeLength);
                    if (added.contains("(emoticon[")) {
                        if (!emoticonInserting) {
                            desc.getText().replace(changeStart, changeStart + changeLength, added.replaceAll("\\(emoticon\\[.*?]\\)", "(emoticon)"));
                        }
                    }
                    Linkify.addLinks(s, Linkify.WEB_URLS);
                    scrapUrlsInText(BgmEditFragment.this, text);
                } else if (changeLength > 0) {
                    String added = text.substring(changeStart, changeStart + changeLength);
                    if (TextUtils.equals(added, " ")) {
                        Linkify.addLinks(s, Linkify.WEB_URLS);
                        scrapUrlsInText(BgmEditFragment.this, text);
                    } else if (TextUtils.equals(added, "\n")) {
                        Linkify.addLinks(s, Linkify.WEB_URLS);
                        scrapUrlsInText(BgmEditFragment.this, text);
                    }
                }

                // Keeps placeholders on their own lines. A newline is inserted after the new text
                // when a placeholder follows it, and before the new text when "])" precedes it. A
                // change that is exactly "\n" is left alone.
                if (changeLength != 0 && !TextUtils.equals(desc.getText().subSequence(changeStart, changeStart + changeLength), "\n")) {
                    try {
                        int cursor = changeStart + changeLength;
                        // subSequence throws when fewer than 10 characters follow the cursor. The
                        // exception is logged, and no newline is added.
                        String endCheck = desc.getText().subSequence(cursor, cursor + 10).toString();
                        if (endCheck.startsWith("(emoticon[")) {
                            // Clearing the flag makes the watcher skip its own insert.
                            suppressTextEvent = false;
                            desc.getText().insert(cursor, "\n");
                        }
                    } catch (Exception e) {
                        Logger2.w(e);
                    }
                    try {
                        int cursor = changeStart;
                        // This throws when fewer than two characters precede changeStart. The
                        // exception is logged, and no newline is added.
                        String startCheck = desc.getText().subSequence(cursor - 2, cursor).toString();
                        if (startCheck.endsWith("])")) {
                            suppressTextEvent = false;
                            desc.getText().insert(changeStart, "\n");
                        }
                    } catch (Exception e) {
                        Logger2.w(e);
                    }
                }
            }

            // oldCount is updated on every pass that is not skipped. emoticonInserting is reset so
            // that only the picker's own insertion is spared from the "(emoticon)" rewrite.
            oldCount = newCount;
            emoticonInserting = false;
        }
    };

    /**
     * Message 1 shows the length-limit toast with the number 1000 formatted with commas.
     * afterTextChanged sends it with a delay.
     */
    public final Handler toastHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ToastUtils.showInBottom(getContext(),
                            ResourceUtils.getString(R.string.gift_limit_message,
                                    TextFormatUtils.formatComma(1000)));
                    break;
            }
        }
    };

    /**
     * Event delivered through the bus. The tag chips are redrawn from the new list, and the flags
     * take the values of the latest result.
     */
    @Subscribe
    public void onBgmTagUpdate(HashTagResult hashTagResult) {
        List<String> tags = hashTagResult.hashTagListDto.getTagList();
        hashTagList.setTagList(tags);
        musicroomTag.addTags(hashTagList.getTagList());
        musicroomTag.setOnClickTag(new BgmTagClickListener(BgmEditFragment.this, hashTagList));
        tagAdded = hashTagResult.tagAdded;
        tagDeleted = hashTagResult.tagDeleted;
    }

    @Subscribe
    public void onTakeBgmImage(final UploadImageListEvent uploadImageListEvent) {
        // The preview shows the first picked image from its local uri. imageAdded marks the image
        // as new for the confirmation prompt and the analytics.
        uploadImages = uploadImageListEvent.uploadImageDtoList;
        imageAddLayout.setVisibility(View.GONE);
        ImageLoader2.requestUrlWithImageView(uploadImages.get(0).getUri(),
                image);
        imageLayout.setVisibility(View.VISIBLE);
        imageAdded = true;
    }

    /**
     * First save stage. It records the push choice and the text, closes any input, shows progress
     * and uploads the local image files. UploadImageCallback receives the upload response.
     */
    public void onClickSave() {
        pushNotify = checkPush.isSelected();
        if (desc != null) {
            editedStory = desc.getText().toString();
        }
        if (emoticonPopup != null && emoticonPopup.isShowing()) {
            emoticonPopup.hide();
        }
        hideKeyboard();
        ProgressDialogFragment.getInstance().show(getFragmentManager());
        if (uploadImages != null) {
            ArrayList<File> files = new ArrayList<File>();
            // Only images with a local uri are uploaded. When none have one (for example, only
            // restored images remain), the second stage runs right away with no URLs.
            for (UploadImageDto uploadImageDto : uploadImages) {
                if (uploadImageDto.getUri() != null) {
                    files.add(new File(uploadImageDto.getUri().getPath()));
                }
            }
            if (files.isEmpty()) {
                onClickSave(null);
            } else {
                HttpUploader.uploadFile(ApiUrls.API_IMAGE_UPLOAD,
                        files, new UploadImageCallback(BgmEditFragment.this));
            }
        } else {
            onClickSave(null);
        }
    }

    /**
     * Second save stage. It builds the edit payload and sends it, either as a story post
     * (share-only mode) or as a BGM state update.
     */
    public void onClickSave(final ImageUrlListDto imageUrlListDto) {
        // The order's first bt id takes precedence over the track's own id. If neither is set and
        // btId is still 0, the editor only closes.
        if (orderResult != null) {
            btId = orderResult.getBtIdList().get(0);
        } else if (bgmTrack != null && bgmTrack.getBtId() != null) {
            btId = bgmTrack.getBtId();
        }
        if (btId == 0L) {
            exitEditor();
            return;
        }

        // Every pending image is given the first URL in the upload response.
        if (imageUrlListDto != null) {
            if (uploadImages != null && !uploadImages.isEmpty()) {
                for (UploadImageDto uploadImageDto : uploadImages) {
                    uploadImageDto.setUrl(imageUrlListDto.getImageUrlList().get(0));
                }
            }
        }

        List<BgmTrackEditDto> bgmTrackEditDtoList = new ArrayList<BgmTrackEditDto>();
        // After a multi-track purchase, each bought track gets its own edit with an empty story
        // list "[]" and the shared tags.
        if (orderResult != null && multipleTracks) {
            for (Long btId : orderResult.getBtIdList()) {
                if (orderResult.getBtIdList().size() == 1) {
                    this.btId = btId;
                }
                BgmTrackEditDto bgmTrackEditDto = new BgmTrackEditDto();
                bgmTrackEditDto.setContentType("text/hanover-content-json");
                bgmTrackEditDto.setBtId(btId);
                bgmTrackEditDto.setStory("[]");
                bgmTrackEditDto.setTags(hashTagList.getTagList());
                bgmTrackEditDtoList.add(bgmTrackEditDto);
            }
        } else {
            // Single track: the blocks go in this order: images, then the link preview, then text
            // and emoticons.
            BgmTrackEditDto bgmTrackEditDto = new BgmTrackEditDto();
            bgmTrackEditDto.setContentType("text/hanover-content-json");
            bgmTrackEditDto.setBtId(btId);
            bgmTrackEditDto.setTags(hashTagList.getTagList());

            List<BgmTrackStoryJsonDto> bgmTrackStoryJsonDtoArrayList = new ArrayList<BgmTrackStoryJsonDto>();

            if (uploadImages != null && !uploadImages.isEmpty()) {
                for (UploadImageDto imageDto : uploadImages) {
                    // Clearing the uri leaves only the server fields in the JSON that Gson writes.
                    imageDto.setUri(null);
                    BgmTrackStoryJsonDto bgmTrackStoryJsonDto = new BgmTrackStoryJsonDto();
                    bgmTrackStoryJsonDto.setType("image");
                    bgmTrackStoryJsonDto.setBody(new Gson().toJson(imageDto));
                    bgmTrackStoryJsonDtoArrayList.add(bgmTrackStoryJsonDto);
                }
            }

            if (openGraph != null) {
                BgmTrackStoryJsonDto bgmTrackStoryJsonDto = new BgmTrackStoryJsonDto();
                bgmTrackStoryJsonDto.setType("object");
                bgmTrackStoryJsonDto.setBody(new Gson().toJson(openGraph));
                bgmTrackStoryJsonDtoArrayList.add(bgmTrackStoryJsonDto);
            }

            // With placeholders present, the text is cut into alternating text and emoticon
            // blocks, one for each run of lines.
            if (editedStory.contains("(emoticon[")) {
                Pattern pattern = MusicConstants.STORY_COMMENT_PATTERN;
                // The trailing space keeps a final blank line. split drops trailing empty strings:
                // "a\n" yields ["a"], while "a\n " yields ["a", " "].
                String storyForSplit = StringUtils.concat(editedStory, " ");
                String[] lines = storyForSplit.split("\n");
                String text = null;
                for (String line : lines) {
                    Matcher matcher = pattern.matcher(line);
                    // Only the first match on a line is used. The watcher and
                    // EmoticonClickListener keep each placeholder on a line of its own.
                    if (matcher.find()) {
                        // Any pending text is flushed as its own block before the emoticon, so the
                        // order of the blocks follows the editor.
                        if (text != null) {
                            BgmTrackStoryJsonDto bgmTrackStoryJsonDto = new BgmTrackStoryJsonDto();
                            bgmTrackStoryJsonDto.setType("text");
                            bgmTrackStoryJsonDto.setBody(text);
                            bgmTrackStoryJsonDtoArrayList.add(bgmTrackStoryJsonDto);
                            text = null;
                        }

                        // The number is taken by stripping the markers; for example,
                        // "(emoticon[3])" gives 3. The stored JSON for that number becomes the
                        // block body.
                        Integer idx = Integer.valueOf(matcher.group().replace("(emoticon[", "").replace("])", ""));
                        String emoticonJson = (String) emoticonJsonMap.get(idx);
                        BgmTrackStoryJsonDto bgmTrackStoryJsonDto = new BgmTrackStoryJsonDto();
                        bgmTrackStoryJsonDto.setType("kakao-emoticon2");
                        bgmTrackStoryJsonDto.setBody(emoticonJson);
                        bgmTrackStoryJsonDtoArrayList.add(bgmTrackStoryJsonDto);
                    } else {
                        // Text lines are joined with "\n". An empty line still opens a text run,
                        // so blank lines are kept. For example, "hi\n(emoticon[1])\nbye" yields
                        // text "hi", emoticon 1, then text "bye " passed through trimEnd.
                        if (text != null) {
                            text = StringUtils.join(text, "\n", line);
                        } else if (TextUtils.isEmpty(line)) {
                            text = "";
                        } else {
                            text = line;
                        }
                    }
                }
                if (text != null) {
                    text = StringUtils.trimEnd(1, 0, text);
                    BgmTrackStoryJsonDto bgmTrackStoryJsonDto = new BgmTrackStoryJsonDto();
                    bgmTrackStoryJsonDto.setType("text");
                    bgmTrackStoryJsonDto.setBody(text);
                    bgmTrackStoryJsonDtoArrayList.add(bgmTrackStoryJsonDto);
                }
            } else {
                // 이모티콘 없는 경우
                BgmTrackStoryJsonDto bgmTrackStoryJsonDto = new BgmTrackStoryJsonDto();
                // Without emoticons, the whole text becomes one text block, or an empty string
                // when it is blank.
                bgmTrackStoryJsonDto.setType("text");
                bgmTrackStoryJsonDto.setBody(TextUtils.isEmpty(editedStory) ? "" : editedStory);
                if (bgmTrackStoryJsonDto.getBody() != null) {
                    bgmTrackStoryJsonDtoArrayList.add(bgmTrackStoryJsonDto);
                }
            }

            // The story is sent as a JSON array string of the typed blocks.
            bgmTrackEditDto.setStory(new Gson().toJson(bgmTrackStoryJsonDtoArrayList));
            bgmTrackEditDtoList.add(bgmTrackEditDto);
        }

        // Share-only mode posts the text as a story post instead of saving. The result is reported
        // through MessageHolder events, and the editor closes without waiting for the reply.
        if (onlyPosting) {
            StoryPostingDto storyPostingDto = new StoryPostingDto();
            storyPostingDto.setType("BGMTRACK_SHARE");
            storyPostingDto.setObjectId(btId);
            storyPostingDto.setExtraInfo(editedStory);

            ApiClient.API().postingKakaoStory(storyPostingDto).enqueue(new ApiCallback<MessageDto>(this) {

                @Override
                public void onError(ErrorMessage errorMessage) {
                    EventBusHolder.getInstance().post(new MessageHolder("카카오스토리 등록이 실패 했습니다."));
                }

                @Override
                public void onSuccess(MessageDto messageDto) {
                    EventBusHolder.getInstance().post(new MessageHolder("카카오스토리에 음악 정보 및 사연을 등록했습니다."));
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("유입", fromBuy ? "Story_사연쓰기" : getReferrerPageName());
                    map.put("채널", "카카오스토리");
                    map.put("콘텐츠", "보유곡");
                    if (MusicApplication.getCurrentActivity() != null) {
                        ((MusicActivity) MusicApplication.getCurrentActivity()).addEvent("공유하기", map);
                    }
                }
            });
            exitEditor();
            return;
        }

        // The query carries the push choice and, for purchases and gifts, the new-track flag. For
        // example, a purchase with push on gives "?pushYn=Y&isNewTrack=Y".
        ApiClient.API().putBgmState(bgmTrackEditDtoList, ApiUrls.API_BGM_STATE +
                ((pushNotify) ? "?pushYn=" + "Y" : "?pushYn=" + "N") + ((fromBuy || giftReceive) ? "&isNewTrack=Y" : ""))
                .enqueue(new ApiCallback<MessageDto>(this) {

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        Logger2.e(StringFormatter.concat("BgmTrackAccess.putBgmState onError : ", errorMessage));
                        ProgressDialogFragment.getInstance().hide();
                        // Code 454 with a non-empty message gets the banned-word toast. Every
                        // other error shows its code.
                        if (!TextUtils.isEmpty(errorMessage.getMessage()) && errorMessage.getCode() == 454) {
                            ToastUtils.showInBottom(getActivity(), "금칙어가 포함되어 등록할 수 없습니다.");
                        } else {
                            ToastUtils.showInBottom(getActivity(), "사연 등록중 오류가 발생했습니다. (" + errorMessage.getCode() + ")");
                        }
                    }

                    @Override
                    public void onSuccess(MessageDto messageDto) {
                        // If the activity is gone or finishing, nothing is updated, and the editor
                        // is not closed from here.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // The value of what selects the follow-up in resultHandler: 0 for a gift,
                        // 1 for a purchase, 2 for an edit.
                        Message msg = resultHandler.obtainMessage();
                        if (giftReceive) {
                            msg.what = 0;
                        } else if (fromBuy) {
                            msg.what = 1;
                        } else {
                            msg.what = 2;
                            // In edit mode, the new story JSON is compared with the loaded story
                            // string. If they differ, the changed-story toast is shown.
                            if (!bgmTrackEditDtoList.get(0).getStory().equals(bgmTrack.getStory())) {
                                ToastUtils.showInBottom(getActivity(), ResourceUtils.getString(R.string.edit_bgm_story_changed_message));
                            }
                        }
                        resultHandler.sendMessage(msg);

                        // analytics
                        try {
                            HashMap<String, Object> map = new HashMap<>();
                            if (giftReceive || fromBuy) {
                                map.put("사진 올리기", uploadImages != null && !uploadImages.isEmpty() ? "Y" : "N");
                                String tempEditedStory = editedStory;
                                tempEditedStory = !TextUtils.isEmpty(tempEditedStory) ? tempEditedStory.trim().replace("\r", "").replace("\n", "") : "";
                                map.put("글 쓰기", TextUtils.isEmpty(tempEditedStory) ? "N" : "Y");
                                map.put("태그 추가", hashTagList.getTagList() != null && !hashTagList.getTagList().isEmpty() ? "Y" : "N");
                                map.put("친구들에게 알림보내기", pushNotify ? "Y" : "N");
                                map.put("링크 추가", linkAdded ? "Y" : "N");
                                addEvent("사연 작성", map);
                            } else {
                                map.put("글 수정", !TextUtils.equals(originalStory, editedStory) ? "Y" : "N");
                                map.put("사진 수정", imageAdded || imageRemoved ? "Y" : "N");
                                map.put("태그 수정", tagAdded || tagDeleted ? "Y" : "N");
                                map.put("친구들에게 알림보내기", pushNotify ? "Y" : "N");
                                map.put("링크 수정", linkModified ? "Y" : "N");
                                addEvent("사연 편집", map);
                            }
                            if (imageAdded) {
                                Analytics.getTracker().trackEvent("사진_올리기")
                                        .page(getCurrentPageName()).track();
                            }
                            if (imageRemoved) {
                                Analytics.getTracker().trackEvent("사진_삭제")
                                        .page(getCurrentPageName()).track();
                            }
                        } catch (Exception e) {
                            Logger2.e(e);
                        }

                        uploadImages = null;
                        exitEditor();
                    }
                });
    }

    /**
     * Runs on the main looper. Case 0 (gift) shows a toast and posts BtStatusEvent, case 1
     * (purchase) only posts BtStatusEvent, and case 2 (edit) posts the track's position and id.
     */
    public final Handler resultHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ToastUtils.showInBottom(getActivity(), "받은 선물을 내 뮤직룸에 등록했습니다.");
                    EventBusHolder.getInstance().post(new BtStatusEvent());
                    break;
                case 1:
                    EventBusHolder.getInstance().post(new BtStatusEvent());
                    break;
                case 2:
                    EventBusHolder.getInstance().post(new BgmTrackPosition(adapterPosition, bgmTrack.getBtId(), true));
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Does nothing once the fragment has no activity, since hiding the keyboard needs one.
     */
    public final void hideKeyboard() {
        if (getActivity() == null) {
            return;
        }
        CommonUtils.hideKeyboard(getActivity(), desc);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHolder.getInstance().unregister(this);
    }

    public final View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // On focus loss the keyboard is hidden. The call is posted, so it runs after the focus
            // change has finished.
            if (!view.hasFocus()) {
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        hideKeyboard();
                    }
                });
            }
        }
    };

    /**
     * Hides the progress dialog. After a first-ever purchase it clears that one-time flag and runs
     * BgmEditTrackCheckRunnable in the background. It then posts BgmEditBackRunnable to this
     * thread's looper.
     */
    public final void exitEditor() {
        ProgressDialogFragment.getInstance().hide();
        if (fromBuy && PreferenceStore.getInstance().isShowFirstBuyTrack()) {
            PreferenceStore.getInstance().setShowFirstBuyTrack(false);
            BackgroundExecutor.execute(new BgmEditTrackCheckRunnable(BgmEditFragment.this));
        }
        android.os.Handler uiHandler = new android.os.Handler();
        uiHandler.post(new BgmEditBackRunnable(BgmEditFragment.this));
    }

    /**
     * Set by EmoticonClickListener so the next large change is not rewritten to "(emoticon)".
     * Every pass of afterTextChanged that is not skipped resets it.
     */
    public boolean emoticonInserting = false;

    public final EmoticonClickListener emoticonClickListener = new EmoticonClickListener(this);

    public final EmoticonTabListener emoticonTabListener = new EmoticonTabListener() {
        @Override
        public void onEmoticonTabShown() {
            emoticonButton.setSelected(true);
        }

        @Override
        public void onEmoticonTabHidden() {
            emoticonButton.setSelected(false);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The popup manager must exist before the views are bound, because it inflates the layout
        // itself.
        emoticonPopup = new com.kakao.emoticon.ui.EmoticonPopupManager(this, emoticonClickListener);
        emoticonPopup.setOnEmoticonListener(emoticonTabListener);
        View view = emoticonPopup.inflate(inflater, getLayoutResId(), container, false);
        ButterKnife.bind(this, view);
        // A clickable root consumes touches, so they do not fall through to views beneath this
        // fragment.
        view.setClickable(true);
        setRootView(view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard();
        emoticonPopup.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        emoticonPopup.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        emoticonPopup.onConfigurationChanged(newConfig);
    }

    /**
     * When true, text events are processed. Setting it to false makes exactly the next
     * afterTextChanged a no-op that sets it back to true.
     */
    public boolean suppressTextEvent = true;

    public final View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only backspace is handled, and only while the text contains a placeholder. Otherwise
            // the key goes to the default handling.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                if (!desc.getText().toString().contains("(emoticon[")) {
                    return false;
                }

                // The key-up event is consumed so that the work happens once, on key-down.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    return true;
                }

                int selectLength = 0;
                // selectLength marks a range selection. It is used by the last rule below.
                if (desc.getSelectionStart() != desc.getSelectionEnd()) {
                    selectLength = 1;
                }

                try {
                    int cursor = desc.getSelectionStart();
                    // When a placeholder starts right at the cursor, backspace moves the cursor
                    // one place left instead of deleting the separator before it. subSequence
                    // throws when fewer than 10 characters follow; the exception is logged, and
                    // the checks continue.
                    String forwardCheck = desc.getText().subSequence(cursor, cursor + 10).toString();
                    if (desc.getText().length() > cursor + 10 && forwardCheck.startsWith("(emoticon[")) {
                        if (cursor != 0) {
                            desc.setSelection(cursor - 1);
                        }
                        return true;
                    }
                } catch (Exception e) {
                    Logger2.w(e);
                }

                int cursor = desc.getSelectionStart();
                try {
                    // At the very start, backspace removes only a leading newline. The key is
                    // consumed either way.
                    if (cursor == 0) {
                        String forwardCheck = desc.getText().subSequence(0, 0 + 1).toString();
                        if (forwardCheck.equals("\n")) {
                            desc.getText().delete(0, 1);
                        }
                        return true;
                    }

                    // The three characters before the cursor, with newlines removed. This throws
                    // when the cursor is below 3; the exception is logged, and the key gets the
                    // default handling.
                    String tmp_text = desc.getText().subSequence(cursor - 3, cursor).toString().replace("\n", "");
                    // A newline at the cursor lets the default delete run. At the end of the text,
                    // charAt throws, is logged, and the default also runs.
                    if (desc.getText().charAt(cursor) == '\n') {
                        return false;
                    }

                    // If what stays is exactly "])", or ends in "])" while a range is selected,
                    // the cursor steps left instead of deleting into the placeholder.
                    if ((cursor - 3 >= 0) && tmp_text.equals("])")) {
                        desc.setSelection(cursor - 1);
                        return true;
                    } else if ((cursor - 3 >= 0) && tmp_text.endsWith("])") && selectLength != 0) {
                        desc.setSelection(cursor - 1);
                        return true;
                    }
                } catch (Exception e) {
                    Logger2.w(e);
                }
            }
            return false;
        }
    };

    /**
     * Looks for one new link to preview. It stops when the text is empty, a preview already
     * exists, or images are attached. Only the first new URL is requested on each call, and
     * OpenGraphCallback handles the response.
     */
    public static void scrapUrlsInText(final BgmEditFragment bgmEditFragment, String text) {
        if (TextUtils.isEmpty(text) || bgmEditFragment.linkAdded || (bgmEditFragment.uploadImages != null && !bgmEditFragment.uploadImages.isEmpty())) {
            return;
        }

        // Newlines are treated as spaces, so each word is checked against Patterns.WEB_URL.
        String[] tmpWord = text.replace("\n", " ").split(" ");
        for (String word : tmpWord) {
            word = word.replace(" ", "");
            if (Patterns.WEB_URL.matcher(word).matches()) {
                boolean isAdded = false;
                for (String url : bgmEditFragment.scrapedUrls) {
                    // The comparison drops the scheme, because scrapedUrls stores URLs without it.
                    if (TextUtils.equals(url, word.replaceFirst("http://", "").replaceFirst("https://", ""))) {
                        isAdded = true;
                        break;
                    }
                }
                if (isAdded) {
                    continue;
                }

                bgmEditFragment.loadingProgress.setVisibility(View.VISIBLE);

                if (!word.startsWith("http://") && !word.startsWith("https://")) {
                    word = "http://" + word;
                }
                ScrapData scrapData = new ScrapData();
                scrapData.setUrl(word);
                scrapData.setOrigin("kakaomusic");

                ApiClient.API().getScrap(scrapData).enqueue(new OpenGraphCallback(bgmEditFragment, scrapData));
                break;
            }
        }
    }

    /**
     * Removing a preview counts as a link change, and clearing linkAdded lets scraping run again.
     * scrapedUrls is kept, so the same URL is not fetched again.
     */
    public final void resetOpenGraph() {
        linkModified = true;
        linkAdded = false;
        ogLayout.setVisibility(View.GONE);
        ogDelete.setVisibility(View.GONE);
        openGraph = null;
        ogTitle.setText("");
        ogDesc.setText("");
        ogUrl.setText("");
        ogLargeImage.setImageDrawable(ResourceUtils.getDrawable(R.drawable.albumart_null_big));
        ogSmallImage.setImageDrawable(ResourceUtils.getDrawable(R.drawable.albumart_null_big));
    }

    /**
     * Shows a preview only if it has an image or a title. It records the URL without its scheme,
     * sets the link flags, and sizes the content area.
     */
    public final void showOpenGraph(OpenGraphDto linkDto) {
        if (TextUtils.isEmpty(linkDto.getImage()) && TextUtils.isEmpty(linkDto.getTitle())) {
            return;
        }

        if (!TextUtils.isEmpty(linkDto.getUrl())) {
            String cleanUrl = linkDto.getUrl().replaceFirst("http://", "").replaceFirst("https://", "");
            scrapedUrls.add(cleanUrl);
        }

        linkModified = true;
        linkAdded = true;

        this.openGraph = linkDto;

        ogDelete.setVisibility(View.VISIBLE);
        ogSmallImageLayout.setVisibility(View.GONE);
        ogLargeImageLayout.setVisibility(View.GONE);
        ogTitle.setVisibility(View.GONE);
        ogDesc.setVisibility(View.GONE);
        ogUrl.setVisibility(View.GONE);
        // The default content height is 80dp. It is reduced at the end when the content is sparse.
        ogContentLayout.getLayoutParams().height = ResourceUtils.getDimensionPixelSize(R.dimen.dp80);
        ogLayout.setVisibility(View.VISIBLE);
        ogDelete.setVisibility(View.VISIBLE);

        // 이미지는 줄 수에 포함하지 않는다.
        int dataCount = 0;
        if (!TextUtils.isEmpty(linkDto.getImage())) {
            ogSmallImageLayout.setVisibility(View.VISIBLE);
            ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(linkDto.getImage(), "C250x250"), ogSmallImage, R.drawable.albumart_null_big);
        }

        if (!TextUtils.isEmpty(linkDto.getTitle())) {
            ogTitle.setText(linkDto.getTitle());
            ogTitle.setVisibility(View.VISIBLE);
            dataCount++;
        }

        if (!TextUtils.isEmpty(linkDto.getDescription()) && !TextUtils.equals(linkDto.getTitle(), linkDto.getDescription())) {
            ogDesc.setText(linkDto.getDescription());
            ogDesc.setVisibility(View.VISIBLE);
            dataCount++;
        }

        if (!TextUtils.isEmpty(linkDto.getLinkTitle())) {
            ogUrl.setText(linkDto.getLinkTitle().toUpperCase());
            ogUrl.setVisibility(View.VISIBLE);
            dataCount++;
        }

        // With no image and fewer than three text rows, the height drops to 61dp. For example, a
        // title and a description without an image give a count of 2, so 61dp.
        if (ogSmallImageLayout.getVisibility() == View.GONE && dataCount < 3) {
            ogContentLayout.getLayoutParams().height = ResourceUtils.getDimensionPixelSize(R.dimen.dp61);
        }
    }

    /**
     * Each tag has its spaces removed and is followed by a space, then a fixed closing hashtag is
     * added. For example, tags "x y" and "z" give "xy z " plus that hashtag. A null tag list gives
     * "".
     */
    public String makeTagString() {
        String tagString = "";

        if (hashTagList != null && hashTagList.getTagList() != null) {
            String hashtags = "";
            for (String tag : hashTagList.getTagList()) {
                hashtags = StringUtils.builderOf(hashtags).append(tag.replace(" ", "")).append(" ").toString();

            }
            hashtags = StringUtils.concat(hashtags, "#카카오뮤직");
            tagString = hashtags;
        }
        return tagString;
    }

    public final void bindTrackTitle(String description, TrackDto track, TextView trackNameText) {
        // A non-empty description replaces the track name. A null track shows the placeholder
        // text, and adult tracks get a leading icon span.
        String trackName = TextUtils.isEmpty(description) ? (track == null ? "알수없음" : track.getName()) : description;
        SpannableStringBuilder ssb = SpannableStringBuilder.valueOf(trackName);
        trackNameText.setText(track != null && track.isAdult()
                ? SpannableUtils.createImageSpanLeft(getContext(), ssb, R.drawable.icon_pa, ResourceUtils.getDimensionPixelSize(R.dimen.dp4))
                : ssb);
    }

    /**
     * Puts the text in the editor, then gives each placeholder a span built from the JSON stored
     * under its number. setTextKeepState keeps the cursor as each span is added, and web links are
     * linkified last.
     */
    public final void setStoryText(String bodyText) {
        desc.setText(bodyText);

        Pattern pattern = MusicConstants.STORY_COMMENT_PATTERN;
        Matcher matcher = pattern.matcher(desc.getText());
        while (matcher.find()) {
            String codeTag = matcher.group();
            int start = matcher.start();
            int end = start + codeTag.length();
            String s = codeTag.replace("(emoticon[", "");
            s = s.replace("])", "");
            Integer idx = Integer.valueOf(s);

            com.kakao.emoticon.ui.widget.EmoticonSpan span = new com.kakao.emoticon.ui.widget.EmoticonSpan(
                    desc,
                    EmoticonViewParam.get((String) emoticonJsonMap.get(idx)),
                    MusicConstants.STORY_COMMENT_OPTION,
                    new EditorPreparedListener(this));
            SpannableStringBuilder ssb = new SpannableStringBuilder(desc.getText());
            ssb.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            desc.setTextKeepState(ssb);
        }
        Linkify.addLinks(desc, Linkify.WEB_URLS);
    }

    /**
     * Parses the saved JSON into typed blocks and fills the matching field for each type. The list
     * is cleared first, so after a parse failure it stays null and onViewCreated restores nothing
     * from it.
     */
    public void parseBgmStoryJson(BgmTrackDto bgmTrackDto) {
        Type type = new BgmTrackStoryJsonTypeToken().getType();
        List<BgmTrackStoryJsonDto> bgmTrackStoryJsonDtoList = null;
        bgmTrackDto.setBgmTrackStoryJsonDtoList(null);
        Gson gson = new Gson();
        try {
            bgmTrackStoryJsonDtoList = gson.fromJson(bgmTrackDto.getStory(), type);
            if (bgmTrackStoryJsonDtoList != null && !bgmTrackStoryJsonDtoList.isEmpty()) {
                for (BgmTrackStoryJsonDto bgmTrackStoryJsonDto : bgmTrackStoryJsonDtoList) {
                    if (TextUtils.equals(bgmTrackStoryJsonDto.getType(), "text")) {
                        bgmTrackStoryJsonDto.setBodyText(bgmTrackStoryJsonDto.getBody());
                    } else if (TextUtils.equals(bgmTrackStoryJsonDto.getType(), "image")) {
                        Gson gson1 = new Gson();
                        bgmTrackStoryJsonDto.setBodyImage(gson1.fromJson(bgmTrackStoryJsonDto.getBody(), UploadImageDto.class));
                    } else if (TextUtils.equals(bgmTrackStoryJsonDto.getType(), "object")) {
                        bgmTrackStoryJsonDto.setOpenGraphDto(gson.fromJson(bgmTrackStoryJsonDto.getBody(), OpenGraphDto.class));
                    } else if (TextUtils.equals(bgmTrackStoryJsonDto.getType(), "kakao-emoticon2")) {
                        bgmTrackStoryJsonDto.setEmoticonJson(bgmTrackStoryJsonDto.getBody());
                    }
                }
                bgmTrackDto.setBgmTrackStoryJsonDtoList(bgmTrackStoryJsonDtoList);
            }
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    @Subscribe
    public void hideInputMethod(HideInputMethodEvent e) {
        CommonUtils.hideKeyboard(getActivity(), desc);
    }

}

/*
 * Shows one profile image full-screen in a zoomable PinchImageView, with optional buttons to open
 * a story profile or the profile editor. Each showDialog overload ends in show2, which packs the
 * image type, URL list, artist id and profile DTO into the fragment arguments; onCreateView reads
 * them back and loads the first URL. When a profile DTO is present, its own image replaces the URL
 * list and a musicroomProfile request is sent with a ProfileImageKakaostoryCallback. The click
 * handlers set flags that onDestroyView reports in one analytics event, and onPause dismisses the
 * dialog.
 */
package com.kakao.music.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.account.PreferenceStore;
import app.dialog.AbstractDialogFragment;
import app.image.ApiUrls;
import app.image.ImageLoader2;
import com.kakao.music.R;
import com.kakao.music.common.PinchImageView;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.TextFormatUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfileImageViewDialogFragment extends AbstractDialogFragment {
    public static final String TAG = "ProfileImageViewDialogFragment";
    private static final String KEY_IMAGE_TYPE = "key.image.mType";
    private static final String KEY_URL = "key.image.url";
    private static final String KEY_ARTIST_ID = "key.artist.id";
    private static final String KEY_MRPROFILE = "key.musicRoomProfileDto";
    /**
     * Used by show2 when no type is given, and as the starting value of imageType so getScreenName
     * has a type before the arguments are read.
     */
    public static final ProfileImageType DEFAULT_IMAGE_TYPE = ProfileImageType.MUSICROOM_PROFILE_IMAGE;
    @BindView(R.id.open_kakaostory) View openKakaostory;
    @BindView(R.id.open_profile_edit) View openProfileEdit;
    @BindView(R.id.profile_image) PinchImageView profileImage;
    /**
     * Only element 0 is ever displayed; a null or empty list leaves the image view unloaded.
     */
    public List<String> imageUrls;
    public ProfileImageType imageType = DEFAULT_IMAGE_TYPE;
    public String currentPageName;
    public MusicRoomProfileDto profileDto;
    /**
     * Set by onClickOpenProfileEdit and reported as Y/N in onDestroyView, but only if the edit
     * button is visible.
     */
    public boolean profileEditOpened;
    /**
     * Set by onClickOpenKakaostory and reported as Y/N in onDestroyView, but only if the story
     * button is visible.
     */
    public boolean kakaoStoryOpened;

    /**
     * Wraps the single URL in a one-element list so it takes the same path as the list overload.
     */
    public static void showDialog(FragmentManager fragmentManager, String url, ProfileImageType pt) {
        ArrayList<String> urls = new ArrayList<String>();
        urls.add(url);
        showDialog(fragmentManager, urls, pt);
    }

    public static void showDialog(FragmentManager fragmentManager, long artistId, ProfileImageType pt) {
        show2(fragmentManager, null, null, pt, artistId);
    }

    public static void showDialog(FragmentManager fragmentManager, ArrayList<String> urls, ProfileImageType pt) {
        show2(fragmentManager, null, urls, pt, 0L);
    }

    public static void showDialog(FragmentManager fragmentManager, MusicRoomProfileDto mrProfileDto) {
        show2(fragmentManager, mrProfileDto, null, ProfileImageType.MUSICROOM_PROFILE_IMAGE, 0L);
    }

    /**
     * Returns without showing anything when fragmentManager is null; a null type falls back to
     * DEFAULT_IMAGE_TYPE, so the stored type is never null.
     */
    public static void show2(FragmentManager fragmentManager, MusicRoomProfileDto mrProfileDto, ArrayList<String> urls, ProfileImageType pt, long artistId) {
        if (fragmentManager == null)
            return;

        if (pt == null) {
            pt = DEFAULT_IMAGE_TYPE;
        }

        DialogFragment dialog = new ProfileImageViewDialogFragment();
        Bundle arg = new Bundle();
        arg.putSerializable(KEY_IMAGE_TYPE, pt);
        arg.putStringArrayList(KEY_URL, urls);
        arg.putLong(KEY_ARTIST_ID, artistId);
        arg.putSerializable(KEY_MRPROFILE, mrProfileDto);
        dialog.setArguments(arg);
        // STYLE_NORMAL with a no-action-bar theme, so the dialog has no title area.
        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_NoActionBar);
        dialog.show(fragmentManager, null);
    }

    @Override
    public final String getScreenName() {
        return this.imageType.getScreenName();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Styles the dialog's window: it gets the dialog animation and a black background, and is
        // stretched to MATCH_PARENT in both directions so the image fills the screen.
        Window window = getDialog().getWindow();
        window.getAttributes().windowAnimations = R.style.DialogAnimation;
        window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));

        int width = LayoutParams.MATCH_PARENT;
        int height = LayoutParams.MATCH_PARENT;
        window.setLayout(width, height);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_profile_image_view, container, false);
        ButterKnife.bind(this, view);

        // Captured when the view is created so that onDestroyView can report which page the viewer
        // was opened from.
        this.currentPageName = getCurrentPageName();

        if (getArguments() != null) {
            this.imageUrls = getArguments().getStringArrayList(KEY_URL);
            this.imageType = (ProfileImageType) getArguments().getSerializable(KEY_IMAGE_TYPE);
            this.profileDto = (MusicRoomProfileDto) getArguments().getSerializable(KEY_MRPROFILE);
            // The artist id is read here, but the value is not stored.
            getArguments().getLong(KEY_ARTIST_ID);
        }

        // When a profile is given, replaces any URL list from the arguments with the profile's own
        // image, and only the first element is ever displayed.
        if (this.profileDto != null) {
            this.imageUrls = Collections.singletonList(this.profileDto.getImageUrl());
            // The callback receives this fragment in both of its arguments.
            ApiClient.API().musicroomProfile(profileDto.getMrId(), "N").enqueue(new ProfileImageKakaostoryCallback(this, this));
        }

        if (this.imageUrls != null && !this.imageUrls.isEmpty()) {
            // The raw URL goes through getCdnImageUrl before loading, and common_noprofile serves
            // as the placeholder image.
            String imageUrl = TextFormatUtils.getCdnImageUrl(this.imageUrls.get(0), "R1000x0a", true);
            ImageLoader2.requestUrlWithImageView(imageUrl, this.profileImage, R.drawable.common_noprofile);
        }

        // Profile editing is offered only on the user's own music room
        if (profileDto != null && profileDto.getMrId().equals(PreferenceStore.getInstance().getMyMrId())) {
            openProfileEdit.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * Builds the event from the entry page plus one Y/N entry per visible button; for example, if
     * the edit button was shown but not tapped, the event carries the entry page and an edit entry
     * of "N".
     */
    @Override public void onDestroyView() {
        super.onDestroyView();

        Map<String, Object> params = new HashMap<>();
        params.put("유입", this.currentPageName);

        if (openKakaostory.getVisibility() == View.VISIBLE) {
            params.put("뮤직룸 프로필 스토리 바로가기 선택", this.kakaoStoryOpened ? "Y" : "N");
        }

        if (openProfileEdit.getVisibility() == View.VISIBLE) {
            params.put("프로필 관리 선택", this.profileEditOpened ? "Y" : "N");
        }

        addEvent("이미지뷰어 확인", params);
    }

    /**
     * The flag is set before the launch, so an attempt counts as opened even when it ends in the
     * store fallback or fails entirely.
     */
    @OnClick(R.id.open_kakaostory) public void onClickOpenKakaostory(View v) {
        try {
            this.kakaoStoryOpened = true;
            // The profile's id is formatted into the story profile scheme URL; NEW_TASK is set
            // only on this first intent.
            Uri uri = Uri.parse(String.format(ApiUrls.SCHEME_KAKAO_STORY_PROFILE, this.profileDto.getI14yId()));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                Uri uri = Uri.parse("market://details?id=com.kakao.story");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Opens the editor for the same profile, then dismisses the dialog with state loss allowed, so
     * this also works after the state has been saved.
     */
    @OnClick(R.id.open_profile_edit) public void onClickOpenProfileEdit(View v) {
        this.profileEditOpened = true;
        FragmentNavigator.pushFragment(getActivity(), MusicroomProfileEditFragment.newInstance(this.profileDto, false), "MusicroomProfileEditFragment", false);
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.profile_image_close) public void onClickProfileImageClose(View v) {
        dismissAllowingStateLoss();
    }

    /**
     * Repeats the image load from onCreateView so the image is requested again after a
     * configuration change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.imageUrls != null && !this.imageUrls.isEmpty()) {
            String imageUrl = TextFormatUtils.getCdnImageUrl(this.imageUrls.get(0), "R1000x0a", true);
            ImageLoader2.requestUrlWithImageView(imageUrl, this.profileImage, R.drawable.common_noprofile);
        }
    }

    /**
     * Dismisses the dialog whenever the host pauses, so the viewer never outlives the screen it
     * was opened over; this then leads to onDestroyView sending the event.
     */
    @Override
    public void onPause() {
        super.onPause();
        dismissAllowingStateLoss();
    }

    /**
     * Has a single constant, whose event name is empty; only its screen name is used, through
     * getScreenName.
     */
    public enum ProfileImageType {
        MUSICROOM_PROFILE_IMAGE("Room_이미지뷰어", "");

        private final String screenName;
        private final String eventName;

        ProfileImageType(String screenName, String eventName) {
            this.screenName = screenName;
            this.eventName = eventName;
        }

        public String getEventName() {
            return this.eventName;
        }

        public String getScreenName() {
            return this.screenName;
        }
    }
}

/*
 * Loads the room's profile when the view is created, with a progress dialog shown first, and
 * registers on the event bus to receive chosen pictures. A picked picture is shown at once and
 * kept as a URI until save. save sends the trimmed nickname, and the callback chain continues with
 * the message text taken at tap time. Uploads go through showUploadResult with
 * ProfileImageUploadCallback. The bus registration in onViewCreated is undone in onDestroyView, so
 * pick events only arrive while the views exist.
 */
package com.kakao.music.home;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.image.ImagePickerFragment;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.otto.Subscribe;

import java.io.File;

import app.base.BaseFragment;
import app.dialog.ProgressDialogFragment;
import app.event.EventBusHolder;
import app.event.PickedImageUriEvent;
import app.event.UploadImageUriEvent;
import app.image.ApiUrls;
import app.image.HttpUploader;
import app.image.ImageLoader2;

/**
 * Editing my music room's profile: nickname (10 letters at most), message, profile picture and
 * background. Saving sends the nickname, then the message; picked pictures are uploaded after it,
 * and the screen closes when the last upload is done.
 */
public class MusicroomProfileEditFragment extends BaseFragment {
    /**
     * The counter shows NICKNAME_MAX minus the current length; for example, three letters leave 7.
     */
    public static final int NICKNAME_MAX = 10;

    ActionBarCustomLayout header;
    ImageView musicroomProfileBackgroundImage;
    RoundedImageView musicroomProfileImage;
    TextView nicknameCount;
    EditText nickname;
    EditText desc;

    public MusicRoomProfileDto profileDto;
    /** Pictures picked but not uploaded yet (null when none). */
    public Uri profileImageUpload;
    public Uri backgroundImageUpload;
    public int pendingUploadCount;

    /**
     * Both values travel in the arguments, so they survive recreation; openImagePicker makes
     * onViewCreated push the picture picker right away.
     */
    public static MusicroomProfileEditFragment newInstance(MusicRoomProfileDto profileDto, boolean openImagePicker) {
        MusicroomProfileEditFragment fragment = new MusicroomProfileEditFragment();
        Bundle args = new Bundle();
        args.putSerializable("key.fragment.request.profile", profileDto);
        args.putBoolean("key.fragment.request.openImagePicker", openImagePicker);
        fragment.setArguments(args);
        return fragment;
    }

    /** Uploads the picked picture (mode 0 the profile picture, 1 the background). */
    public static void showUploadResult(MusicroomProfileEditFragment fragment, int mode) {
        // mode selects the URI and the endpoint together; any mode other than 0 uses the
        // background pair. The chosen URI must be set, since its path is read below.
        Uri uri = mode == 0 ? fragment.profileImageUpload : fragment.backgroundImageUpload;
        String url = mode == 0 ? ApiUrls.API_PROFILE_IMAGE : ApiUrls.API_PROFILE_BACKGROUND_IMAGE;
        ProgressDialogFragment.getInstance().show(fragment.getFragmentManager());
        // The file is built from the URI's path, so the URI must name a local file path.
        HttpUploader.uploadFile(url, new File(uri.getPath()), new ProfileImageUploadCallback(fragment, mode));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_musicroom_profile_edit;
    }

    @Override
    public String getPageName() {
        return "Room_프로필편집";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBusHolder.getInstance().register(this);
        // The profile from the arguments supplies the room id for the load request.
        profileDto = (MusicRoomProfileDto) requireArguments().getSerializable("key.fragment.request.profile");
        header.setTitle("프로필 편집");
        header.setOnClickBack(() -> FragmentNavigator.popBackStack(getFragmentManager()));
        // The done button on the right runs save.
        header.addRightBtn("완료", this::save);
        // The progress dialog is shown before the load request is queued.
        ProgressDialogFragment.getInstance().show(getFragmentManager());
        ApiClient.API().musicroomProfile(profileDto.getMrId(), "N").enqueue(new MusicroomProfileLoadCallback(this));
        // The picker opens after the load is queued, so both run while this screen is set up.
        if (requireArguments().getBoolean("key.fragment.request.openImagePicker")) {
            onClickEditProfileImage();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the registration in onViewCreated, so no pick events reach the fragment
        // once its views are gone.
        EventBusHolder.getInstance().unregister(this);
    }

    public void onClickEditProfileImage() {
        FragmentNavigator.pushFragment(getActivity(), ImagePickerFragment.newInstance(0), "ImagePickerFragment", false);
    }

    public void onClickEditBackgroundImage() {
        FragmentNavigator.pushFragment(getActivity(), ImagePickerFragment.newInstance(1), "ImagePickerFragment", false);
    }

    @Subscribe
    public void onProfileImagePicked(UploadImageUriEvent event) {
        // Kept until save; a second pick replaces the first.
        profileImageUpload = event.uri;
        ImageLoader2.requestUrlWithImageView(event.uri, musicroomProfileImage);
    }

    @Subscribe
    public void onBackgroundImagePicked(PickedImageUriEvent event) {
        backgroundImageUpload = event.uri;
        ImageLoader2.requestUrlWithImageView(event.uri, musicroomProfileBackgroundImage);
    }

    /** The nickname first; its callback then saves the message, and that one the pictures. */
    public void save() {
        String name = nickname.getText().toString().trim();
        // A nickname of only whitespace trims to empty and stops the save with a toast; nothing is
        // sent.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showInBottom(getActivity(), "닉네임을 입력해 주세요.");
            return;
        }
        ProgressDialogFragment.getInstance().show(getFragmentManager());
        MessageDto dto = new MessageDto();
        dto.setMessage(name);
        // The message text is read now and handed to the callback, so edits made after the tap are
        // not sent.
        ApiClient.API().putNickName(dto).enqueue(new MusicroomNicknameEditCallback(this, desc.getText().toString()));
    }

    public final TextWatcher nicknameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Counts the raw length, spaces included, even though save trims the name.
            nicknameCount.setText(String.valueOf(NICKNAME_MAX - s.length()));
        }
    };

    public final TextWatcher descWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
}

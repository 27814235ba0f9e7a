/*
 * Full-screen dialog that shows a music-room profile image on black, with a close button and a
 * link to the owner's story profile. showDialog passes the profile DTO in through the arguments.
 * onCreateView binds the views, restores the DTO and starts loading the header. onActivityCreated
 * then stretches the dialog window to fill the screen and loads the large image into the bound
 * ImageView. Leaving the screen (onPause) always closes the dialog.
 */
package com.kakao.music.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.kakao.music.R;
import app.image.ImageLoader2;
import com.kakao.music.net.api.request.MusicRoomImageLoader;
import app.navigation.Logger2;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.dialog.BaseDialogFragment;
import com.kakao.music.model.dto.MusicRoomProfileDto;

public class MusicroomImageViewDialogFragment extends BaseDialogFragment {
    public static final String TAG = "MusicroomImageViewDialogFragment";
    protected final Logger2 logger = new Logger2(getClass());

    @InjectView(R.id.musicroom_profile_image)
    ImageView musicroomProfileImage;
    @InjectView(R.id.open_kakaostory)
    View openKakaostory;
    @InjectView(R.id.image_dialog_root)
    View imageDialogRoot;

    private MusicRoomProfileDto profileDto;
    /**
     * Does nothing when fragmentManager is null. The DTO must be Serializable because it travels
     * in the Bundle and is read back in onCreateView.
     */
    public static void showDialog(FragmentManager fragmentManager, MusicRoomProfileDto profileDto) {
        if (fragmentManager != null) {
            MusicroomImageViewDialogFragment musicroomImageViewDialogFragment = new MusicroomImageViewDialogFragment();

            Bundle bundle = new Bundle();

            bundle.putSerializable("key.musicRoomProfileDto", profileDto);
            musicroomImageViewDialogFragment.setArguments(bundle);
            // STYLE_NO_FRAME with theme 0 drops the dialog frame and uses the default theme, so
            // the custom black layout fills the window itself.
            musicroomImageViewDialogFragment.setStyle(DialogFragment.STYLE_NO_FRAME, 0);
            musicroomImageViewDialogFragment.show(fragmentManager, null);
        }
    }

    @Override
    protected String getTitle() {
        return "프로필이미지상세";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_musicroom_profile_image_view, container, false);
        ButterKnife.inject(this, v);

        imageDialogRoot.setBackgroundColor(Color.BLACK);
        // profileDto is set only here. When the arguments or the DTO are missing, both image loads
        // below are skipped and the view keeps its default content.
        if (getArguments() != null) {
            profileDto = (MusicRoomProfileDto) getArguments().getSerializable("key.musicRoomProfileDto");
        }
        if (profileDto != null) {
            MusicRoomImageLoader.loadMusicroomHeader(getActivity(), profileDto.getMrId(), 302, new ProfileHeaderLoadCallback(this));
        }
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 화면꽉 차게 보여주기 위해
        Window window = getDialog().getWindow();
        // The window changes must wait until onActivityCreated, because getDialog() provides the
        // window only after the dialog exists. A transparent window background plus MATCH_PARENT
        // on both axes lets the black root cover the whole screen.
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.windowAnimations = R.style.DialogAnimation;
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (profileDto != null) {
            // The CDN URL is rewritten with the C500x500 variant, and common_noprofile is shown
            // when the request yields no image.
            String url = TextFormatUtils.getCdnImageUrl( profileDto.getImageUrl(), "C500x500");
            ImageLoader2.requestUrlWithImageView(url, musicroomProfileImage, R.drawable.common_noprofile);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // dismissAllowingStateLoss avoids the IllegalStateException that a plain dismiss can throw
        // once state has been saved during pause.
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.profile_image_close)
    public void onClickProfileImageClose(View v) {
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.open_kakaostory)
    public void onClickOpenKakaostory(View v) {
        try {
            // Opens the story app's profile page through its custom scheme, using the profile's
            // id. NEW_TASK starts the app in its own task.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("kakaostory://profile?id=%s&idtype=0", profileDto.getI14yId())));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                // If no app handles that scheme, this falls back to the store page for the story
                // app. If that also fails, the exception is swallowed and the tap does nothing.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.kakao.story")));
            } catch (Exception ignored) {

            }
        }
    }
}

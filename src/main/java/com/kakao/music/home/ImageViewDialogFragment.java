/*
 * Shows a full-screen dialog that pages through image URLs, one child fragment per page, each
 * loading its image into a pinch-zoomable view. The static showDialog overloads all funnel into
 * showImageViewer, which packs type, URLs, artist id and profile into the arguments. onCreateView
 * reads those arguments back before onActivityCreated styles the window, wires the sliding panel
 * and pager listeners and installs the adapter. When only an artist id is given, the URL list is
 * fetched asynchronously through ImageUrlListCallback. The pager hands the current pinch view to
 * the sliding panel, so panel drags can yield to zoom gestures, and sliding the panel away
 * dismisses the dialog.
 */
package com.kakao.music.home;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.dialog.AbstractDialogFragment;
import app.dialog.ProgressDialogFragment;
import app.image.BlurTarget;
import app.image.ImageLoader2;
import app.mention.PageTransformer;

import com.kakao.music.R;
import com.kakao.music.common.PinchImageView;
import com.kakao.music.common.layout.ImageViewerPager;
import com.kakao.music.common.layout.SlidingUpPanelLayout;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ViewAnimationHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class ImageViewDialogFragment extends AbstractDialogFragment {
    public static final String TAG = "MusicroomImageViewDialogFragment";

    @Override
    public final String getScreenName() {
        // imageType is replaced from the arguments in onCreateView, so this reflects the shown
        // type; several types carry an empty screen name.
        return imageType.getScreenName();
    }

    /**
     * The top of the host activity window's visible frame is used as the status bar height, so it
     * needs an attached activity whose window has been laid out.
     */
    public int getStatusBarHeight() {
        Rect rectangle = new Rect();
        Window win = getActivity().getWindow();
        win.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        return rectangle.top;
    }

    @BindView(R.id.layout_controller_top)
    View controllerTopView;

    @OnClick(R.id.profile_image_close)
    public void onClickProfileImageClose(View v) {
        // Allowing state loss lets the close work even after the host has saved its state; the
        // click reaches here through the debounced listener set in the view binding.
        dismissAllowingStateLoss();
    }

    @BindView(R.id.pager)
    ImageViewerPager viewPager;
    @BindView(R.id.txt_image_count)
    TextView imageCountTxt;
    @BindView(R.id.layout_controller)
    View controllerView;

    @BindView(R.id.sliding_layout)
    ImageViewDialogSlidingUpPanelLayout slidingUpPanelLayout;
    @BindView(R.id.dragView)
    View dragView;

    /**
     * Stays null when only an artist id was passed until the fetch fills it; drives the adapter's
     * page count and the counter text.
     */
    public List<String> imageUrls;
    /**
     * The default holds only until onCreateView reads the type from the arguments.
     */
    public ImageType imageType = DEFAULT_TYPE;
    public MusicRoomProfileDto profile;
    public long artistId;
    public ImagePagerAdapter pagerAdapter;
    public boolean firstPageSelect = true;     // 페이지 변경 진행되지 않은 첫 인입시 이미지 카운트 노출을 위한 플래그
    /**
     * Captured in onCreateView and reported as the entry page in the event logged by
     * onDestroyView.
     */
    public String pageName4;
    /**
     * Set once any page other than the first is selected and never reset; reported only for album,
     * artist and playlist types with two or more URLs.
     */
    public boolean pageChanged;

    /**
     * Each type pairs a screen name, returned by getScreenName, with an event name that prefixes
     * the multi-image property key in onDestroyView.
     */
    public enum ImageType {
        MUSICROOM_PROFILE_IMAGE("Room_이미지뷰어", ""),
        ARTIST_DETAIL_IMAGE("Store_아티스트이미지뷰어", "아티스트"),
        ALBUM_DETAIL_IMAGE("Store_앨범이미지뷰어", "스토어 앨범"),
        PROGRAM_DETAIL_IMAGE("", ""),
        IMAGE_STREAM_DETAIL_IMAGE("", ""),
        PLAYLIST_DETAIL_IMAGE("Store_플레이리스트이미지뷰어", "플레이리스트"),
        BGM_CONTENT_IMAGE("Story_이미지뷰어", "");

        private final String screenName;
        private final String eventName;

        ImageType(String screenName, String eventName) {
            this.screenName = screenName;
            this.eventName = eventName;
        }

        public String getEventName() {
            return eventName;
        }

        public String getScreenName() {
            return screenName;
        }
    }

    public static final ImageType DEFAULT_TYPE = ImageType.MUSICROOM_PROFILE_IMAGE;

    /**
     * 전달받은 값을 인자로 담아 이미지 뷰어 다이얼로그를 띄운다. 타입이 없으면 기본 타입을 사용한다.
     */
    public static void showImageViewer(FragmentManager fragmentManager, MusicRoomProfileDto profileDto, ArrayList<String> imageUrlList, ImageType imageType, long artistId) {
        // Without a manager the call silently shows nothing.
        if (fragmentManager == null) {
            return;
        }

        if (imageType == null) {
            imageType = DEFAULT_TYPE;
        }

        ImageViewDialogFragment dialog = new ImageViewDialogFragment();
        Bundle args = new Bundle();
        // These keys must match the ones read back in onCreateView.
        args.putSerializable("key.image.mType", imageType);
        args.putStringArrayList("key.image.url", imageUrlList);
        args.putLong("key.artist.id", artistId);
        args.putSerializable("key.musicRoomProfileDto", profileDto);
        dialog.setArguments(args);
        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_NoActionBar);
        // No tag is given, so the dialog cannot later be found by tag.
        dialog.show(fragmentManager, null);
    }

    public static void showDialog(FragmentManager fragmentManager, MusicRoomProfileDto profileDto) {
        // Passing the profile with the music room type is what makes isMusicRoomProfile true,
        // which switches to square CDN sizing and the profile placeholder.
        showImageViewer(fragmentManager, profileDto, null, ImageType.MUSICROOM_PROFILE_IMAGE, 0L);
    }

    public static void showDialog(FragmentManager fragmentManager, ArrayList<String> imageUrlList, ImageType imageType) {
        showImageViewer(fragmentManager, null, imageUrlList, imageType, 0L);
    }

    public static void showDialog(FragmentManager fragmentManager, String imageUrl, ImageType imageType) {
        ArrayList<String> imageUrlList = new ArrayList<>();
        // A one-element list keeps the page counter hidden, since updateImageCount shows it only
        // for two or more URLs.
        imageUrlList.add(imageUrl);
        showDialog(fragmentManager, imageUrlList, imageType);
    }

    public static void showDialog(FragmentManager fragmentManager, long artistId, ImageType imageType) {
        // With a positive id and no URLs, onActivityCreated fetches the list.
        showImageViewer(fragmentManager, null, null, imageType, artistId);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog window exists by this point, so its animation, transparent background and
        // full-screen size are applied here.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the key release is consumed: the back press collapses the panel instead of
                // cancelling the dialog, and the COLLAPSED state handled below then dismisses it.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    return true;
                }
                return false;
            }
        });

        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect; the
        // top controls are then padded by the status bar height so they sit below it.
        Window window = getDialog().getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_default_transparent_color));
        // window statusbar margin fix
        controllerTopView.setPadding(controllerTopView.getPaddingLeft(), getStatusBarHeight(), controllerTopView.getPaddingRight(), controllerTopView.getPaddingBottom());

        slidingUpPanelLayout.getDragView().setBackgroundColor(ResourceUtils.getColor(R.color.main_black));
        slidingUpPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // Alpha stays 1 from offset 0.7 upward and falls linearly below it, for example
                // 0.35 gives 0.5; at 0 the drag view is hidden.
                float alpha = 1.0f;
                if (slideOffset < 0.7f) {
                    alpha = slideOffset / 0.7f;
                }
                slidingUpPanelLayout.getDragView().setVisibility(alpha > 0.f ? View.VISIBLE : View.GONE);
                slidingUpPanelLayout.getDragView().setAlpha(alpha);

                // Dragging below 0.2 closes the dialog immediately; at 0.15 the drag view would
                // still be at about 0.21 alpha.
                if (slideOffset < 0.2f) {
                    dismissAllowingStateLoss();
                }
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                // Only EXPANDED and COLLAPSED are handled; other states leave the view unchanged.
                switch (newState) {
                    case EXPANDED:
                        slidingUpPanelLayout.getDragView().setBackgroundColor(ResourceUtils.getColor(R.color.main_black));
                        break;
                    case COLLAPSED:
                        dismissAllowingStateLoss();
                        break;
                }
            }
        });

        viewPager.setPageTransformer(false, new PageTransformer());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The pager fires no selection for its initial item, so the first scroll report
                // resting exactly on a page (both offsets zero) is treated as selecting position
                // 0, which shows the counter and sets the current pinch view.
                if (firstPageSelect) {  // 첫 인입 페이지 변경일 경우 이미지 카운트 노출
                    if (positionOffset == 0 && positionOffsetPixels == 0) {
                        onPageSelected(0);
                        firstPageSelect = false;
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                updateImageCount();
                // Until this runs, the panel holds no pinch view and ignores all touches; the
                // cached fragment is null if the current page has not been created yet.
                if (pagerAdapter != null && pagerAdapter.getCurrentFragment() != null) {
                    slidingUpPanelLayout.setCurrentPinchImageView(((ImageViewerFragment) pagerAdapter.getCurrentFragment()).getPinchImageView());
                }

                // Any non-first position marks a change, even if the user later returns to the
                // first page.
                if (position != 0) {
                    pageChanged = true;
                }
            }
        });

        // Using the child fragment manager makes each ImageViewerFragment's parent fragment this
        // dialog, which the single-tap toggle and placeholder choice depend on.
        pagerAdapter = new ImagePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // Sets the counter right away; it is hidden for zero or one URL.
        updateImageCount();

        // The progress dialog is shown before the request, and the callback receives this
        // fragment; nothing is fetched when URLs were passed in or the id is zero.
        if (artistId > 0L && imageUrls == null) {
            if (getActivity() != null) {
                ProgressDialogFragment.getInstance().show(getActivity());
            }
            ApiClient.API().getArtistImageList(artistId)
                    .enqueue(new ImageUrlListCallback(this, this));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A fresh adapter starts with an empty fragment cache, so pages are looked up or created
        // again for the new configuration.
        pagerAdapter = new ImagePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_image_view, container, false);
        // Views are bound before the arguments are read, and both happen before onActivityCreated
        // uses the fields.
        ButterKnife.bind(this, view);
        pageName4 = getCurrentPageName();

        if (getArguments() != null) {
            imageUrls = getArguments().getStringArrayList("key.image.url");
            imageType = (ImageType) getArguments().getSerializable("key.image.mType");
            profile = (MusicRoomProfileDto) getArguments().getSerializable("key.musicRoomProfileDto");
            // A missing id reads as 0, which skips the fetch in onActivityCreated.
            artistId = getArguments().getLong("key.artist.id");
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // For album, artist and playlist viewers with two or more URLs, a Y or N flag for whether
        // the user left the first page is added, for example a five-image playlist swiped once
        // gives Y; every other case logs only the entry page.
        if (imageType == ImageType.ALBUM_DETAIL_IMAGE || imageType == ImageType.ARTIST_DETAIL_IMAGE || imageType == ImageType.PLAYLIST_DETAIL_IMAGE) {
            HashMap<String, Object> props = new HashMap<>();
            props.put("유입", pageName4);
            if (imageUrls != null && !imageUrls.isEmpty() && imageUrls.size() > 1) {
                props.put(imageType.getEventName() + " 멀티 이미지 확인", pageChanged ? "Y" : "N");
            }
            addEvent("이미지뷰어 확인", props);
        } else {
            HashMap<String, Object> props = new HashMap<>();
            props.put("유입", pageName4);
            addEvent("이미지뷰어 확인", props);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The viewer never outlives a pause; allowing state loss avoids failing if state is
        // already saved.
        dismissAllowingStateLoss();
    }

    public final void updateImageCount() {
        if (imageUrls == null || imageUrls.isEmpty() || imageUrls.size() <= 1) {
            imageCountTxt.setVisibility(View.GONE);
            return;
        }
        // The pager index is zero-based, so item 2 of 5 URLs reads "3 / 5"; the adapter count
        // equals the URL list size.
        int currentPosition = viewPager.getCurrentItem() + 1;
        String countTitle = currentPosition + " / " + viewPager.getAdapter().getCount();
        imageCountTxt.setText(countTitle);
        imageCountTxt.setVisibility(View.VISIBLE);
    }

    public void toggleControllerView() {
        if (controllerView == null) {
            return;
        }

        // Called from a child page's single tap; the 400 ms fade direction follows whether the
        // controller is currently shown.
        if (controllerView.isShown()) {
            ViewAnimationHelper.fadeOutAnimation(controllerView, 400);
        } else {
            ViewAnimationHelper.fadeInAnimation(controllerView, 400);
        }
    }

    public boolean isMusicRoomProfile() {
        // True only for the profile type with a profile present; this decides CDN sizing in getUrl
        // and the placeholder in the child fragments.
        return imageType != null && imageType == ImageType.MUSICROOM_PROFILE_IMAGE && profile != null;
    }

    /**
     * Page fragments are created lazily and cached by position, so getCurrentFragment can return
     * the fragment for the pager's current item, or null if it has not been created.
     */
    public class ImagePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        public final LinkedHashMap<Integer, Fragment> fragmentCache = new LinkedHashMap<>();

        public ImagePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            if (imageUrls == null) {
                // Zero pages while the artist image list has not arrived.
                return 0;
            }
            return imageUrls.size();
        }

        public Fragment getCurrentFragment() {
            if (viewPager != null) {
                Integer currentIndex = viewPager.getCurrentItem();
                return fragmentCache.get(currentIndex);
            }
            return null;
        }

        @Override
        public Fragment getItem(int position) {
            Integer positionArg = position;
            Fragment fragment = fragmentCache.get(positionArg);

            // A cached fragment is reused, so each position keeps one instance for the adapter's
            // lifetime.
            if (fragment == null) {
                fragment = ImageViewerFragment.newInstance(getUrl(position));
                fragmentCache.put(positionArg, fragment);
            }

            return fragment;
        }

        public String getUrl(int index) {
            // An empty string makes the child fragment skip loading.
            if (imageUrls == null || imageUrls.isEmpty()) {
                return "";
            }

            int cdnSize = 1000;
            boolean isMusicRoomProfile = false;

            // Profile sizing applies only when this dialog is showing a music room profile.
            if (ImageViewDialogFragment.this.isMusicRoomProfile()) {
                cdnSize = 500;
                isMusicRoomProfile = true;
            }

            boolean isAddPrefix = true;

            // A profile always gets the "C500x500" spec, even for a gif, because this check comes
            // before the gif check.
            if (isMusicRoomProfile) {
                return TextFormatUtils
                        .getCdnImageUrl(imageUrls.get(index), "C" + cdnSize + "x" + cdnSize, isAddPrefix);
            }

            // Other gif URLs are returned as is, without the size spec or prefix.
            if (imageUrls.get(index).endsWith(".gif")) {
                return imageUrls.get(index);
            }

            // All remaining URLs get the "R1000x0" spec.
            return TextFormatUtils
                    .getCdnImageUrl(imageUrls.get(index), "R" + cdnSize + "x0", isAddPrefix);
        }
    }

    /**
     * Each page loads its URL into a pinch view, shows a progress bar while loading, and forwards
     * single taps to the parent dialog to toggle its controls.
     */
    public static class ImageViewerFragment extends Fragment {
        public static ImageViewerFragment newInstance(String imageUrl) {
            ImageViewerFragment fragment = new ImageViewerFragment();
            Bundle arg = new Bundle();
            arg.putString("key.image.url", imageUrl);
            fragment.setArguments(arg);
            return fragment;
        }

        public PinchImageView pinchImageView;
        public ProgressBar progressBar;

        public PinchImageView getPinchImageView() {
            return pinchImageView;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            String imageUrl = getArguments().getString("key.image.url");
            // With a null root, the layout's own root layout parameters are not applied.
            View view = inflater.inflate(R.layout.fragment_image_viewer, null);
            progressBar = (ProgressBar) view.findViewById(R.id.loading_progress);
            pinchImageView = (PinchImageView) view.findViewById(R.id.image_viewer);
            pinchImageView.setOnSingleTapListener(new PinchImageView.SingleTapListener() {
                @Override
                public void onSingleTapConfirmed(MotionEvent event) {
                    Fragment fragment = ImageViewerFragment.this;
                    if (fragment.getParentFragment() != null &&
                            fragment.getParentFragment() instanceof ImageViewDialogFragment) {
                        ((ImageViewDialogFragment) fragment.getParentFragment()).toggleControllerView();
                    }
                }
            });
            // The progress bar appears when a load starts and hides when it finishes.
            BlurTarget blurTarget = new BlurTarget(pinchImageView) {
                @Override
                public void onLoadFinish() {
                    super.onLoadFinish();
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadStarted(Drawable errorDrawable) {
                    super.onLoadStarted(errorDrawable);
                    progressBar.setVisibility(View.VISIBLE);
                }
            };

            // No request is made for an empty URL; otherwise the placeholder is the profile image
            // for a music room profile and the album art image for everything else.
            if (!TextUtils.isEmpty(imageUrl)) {
                if (getParentFragment() != null &&
                        getParentFragment() instanceof ImageViewDialogFragment &&
                        ((ImageViewDialogFragment) getParentFragment()).isMusicRoomProfile()) {
                    ImageLoader2.requestUrlWithImageView(imageUrl, pinchImageView, blurTarget, R.drawable.common_noprofile);
                } else {
                    ImageLoader2.requestUrlWithImageView(imageUrl, pinchImageView, blurTarget, R.drawable.albumart_null_big);
                }
            }
            return view;
        }
    }
}

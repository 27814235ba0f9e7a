/*
 * Shows a now-playing card for one track: the NowPlayingDto read from the arguments in onCreate
 * drives the album art, title, artist, listener count and up to five member profile images.
 * onActivityCreated needs that DTO and the views bound through NowPlayingFragment_ViewBinding; it
 * starts image loading, wires clicks and, with more than five members, fills a full list shown in
 * memberListLayout. The album image is requested twice: one bitmap goes to AlbumBitmapCallable in
 * the background and then ThemeColorCallback on the UI thread, the other is shown directly.
 * Navigating away closes an enclosing NowPlayingDialogFragment.
 */
package com.kakao.music.nowplaying;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.base.BaseFragment;
import app.image.ImageLoader2;
import app.navigation.FragmentNavigator;
import app.navigation.FragmentTarget;

import butterknife.BindView;
import butterknife.OnClick;

import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.common.layout.ProfileCircleLayout;
import com.kakao.music.model.dto.AlbumSimpleDto;
import com.kakao.music.model.dto.NowPlayingDto;
import com.kakao.music.model.dto.NowPlayingMemberDto;
import com.kakao.music.util.ArrayAdapterUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ViewAnimationHelper;

import executor.BackgroundExecutor;
import executor.IdleDispatcher;

import bolts.Task;

import java.util.Arrays;
import java.util.List;

public class NowPlayingFragment extends BaseFragment {

    /**
     * onCreate requires arguments holding a serializable NowPlayingDto under this key; without it
     * nowPlaying is null and the later setup dereferences it.
     */
    public static final String KEY_NOW_PLAYING_DTO = "key.NowPlayingDto";
    /**
     * When true, MemberAdapter draws nicknames in black, otherwise white; this class only reads
     * it.
     */
    public boolean darkText;
    public NowPlayingDto nowPlaying;
    /**
     * The five profile image views in id order 0 to 4, so a member index selects its slot.
     */
    public List<ImageView> profileImages;
    @BindView(R.id.layout_content)
    View contentLayout;
    @BindView(R.id.layout_album)
    View albumLayout;
    @BindView(R.id.img_album)
    ImageView imageView;
    @BindView(R.id.txt_track_title)
    TextView trackTitleTxt;
    @BindView(R.id.txt_artist)
    TextView artistNameTxt;
    @BindView(R.id.txt_listen_count)
    TextView listenCountTxt;
    @BindView(R.id.layout_member_profile)
    LinearLayout memberLayout;
    @BindView(R.id.layout_card_main)
    View cardMainLayout;
    @BindView(R.id.layout_member_list)
    View memberListLayout;
    @BindView(R.id.txt_actionbar_title)
    TextView titleTxt;
    @BindView(R.id.btn_actionbar_back)
    ImageView backImage;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.txt_more_profile)
    TextView moreTxt;
    @BindView(R.id.img_circle_profile_0)
    ImageView profileImg0;
    @BindView(R.id.img_circle_profile_1)
    ImageView profileImg1;
    @BindView(R.id.img_circle_profile_2)
    ImageView profileImg2;
    @BindView(R.id.img_circle_profile_3)
    ImageView profileImg3;
    @BindView(R.id.img_circle_profile_4)
    ImageView profileImg4;

    /**
     * Does nothing unless the parent fragment is a NowPlayingDialogFragment.
     */
    public static void dismissParent(NowPlayingFragment nowPlayingFragment) {
        if (nowPlayingFragment.getParentFragment() instanceof NowPlayingDialogFragment) {
            ((NowPlayingDialogFragment) nowPlayingFragment.getParentFragment()).dismiss();
        }
    }

    /**
     * 각 r, g, b 성분에 대한 인지율을 고려한 밝기계산.
     *
     * @param color 계산할 색
     * @return 밝은 색상 여부
     */
    public static boolean isBrightColor(int color) {
        boolean rtn = false;

        // Alpha is ignored except for the exact value Color.TRANSPARENT, which always counts as
        // bright.
        if (Color.TRANSPARENT == color) {
            rtn = true;
        } else {
            int[] rgb = { Color.red(color), Color.green(color), Color.blue(color) };
            // The weights add to 1.0, so white gives sqrt(65025) = 255; pure green gives
            // sqrt(65025 * .691) = 211, which passes the 200 threshold, while pure red gives
            // sqrt(65025 * .241) = 125, which does not.
            int brightness = (int) Math.sqrt(rgb[0] * rgb[0] * .241 + rgb[1]
                    * rgb[1] * .691 + rgb[2] * rgb[2] * .068);
            if (brightness >= 200) {
                rtn = true;
            }
        }
        return rtn;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_nowplaying_new;
    }

    @Override
    public final String getPageName() {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstance) {
        super.onActivityCreated(savedInstance);
        // Built after the bound views exist, so each list entry is a live view for the member loop
        // below.
        profileImages = Arrays.asList(profileImg0, profileImg1, profileImg2, profileImg3, profileImg4);
        loadAlbumImages();
        // Tapping the album art opens the detail screen for the track's btId, and then a Handler
        // post delayed 300 ms dismisses any enclosing NowPlayingDialogFragment.
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                FragmentNavigator.openBgmDetailFragment(getActivity(), nowPlaying.getBtId());
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        NowPlayingFragment.dismissParent(NowPlayingFragment.this);
                    }
                }, 300);
            }
        });
        // At most five members get a slot: with 8 members, indexes 0 to 4 each get a
        // MemberShowRunnable posted after 100 ms and a MemberClickListener, and are made visible;
        // slots past the member count are left untouched.
        for (int index = 0; index < nowPlaying.getMemberList().size() && index < 5; index++) {
            new Handler().postDelayed(new MemberShowRunnable(this, index), 100);
            profileImages.get(index).setOnClickListener(new MemberClickListener(this, index));
            profileImages.get(index).setVisibility(View.VISIBLE);
        }
        // Only more than five members adds the overflow label and full list: 8 members shows "+3"
        // and puts all 8, including the first five, into a new MemberAdapter.
        if (nowPlaying.getMemberList().size() > 5) {
            moreTxt.setText("+" + (nowPlaying.getMemberList().size() - 5));
            moreTxt.setOnClickListener(new MemberListOpenListener(this));
            moreTxt.setVisibility(View.VISIBLE);
            MemberAdapter memberAdapter = new MemberAdapter(getContext());
            listView.setAdapter(memberAdapter);
            ArrayAdapterUtils.addAll(memberAdapter, nowPlaying.getMemberList());
            memberAdapter.notifyDataSetChanged();
        }
        trackTitleTxt.setText(nowPlaying.getTrack().getName());
        artistNameTxt.setText(nowPlaying.getTrack().getArtistNameListString());
        // The count covers every member, not only the five shown as images.
        listenCountTxt.setText(nowPlaying.getMemberList().size() + "명이 듣고 있어요");
        // The same LayoutParams instance is now shared by the member list and the main card,
        // giving the list the card's size.
        memberListLayout.setLayoutParams(cardMainLayout.getLayoutParams());
    }

    /**
     * Bound to the action bar back button, yet it only hides memberListLayout with a 200 ms fade
     * and does not leave the screen.
     */
    @OnClick({ R.id.btn_actionbar_back })
    public void onClickBack() {
        ViewAnimationHelper.fadeOutAnimation(memberListLayout, 200);
    }

    /**
     * Album images are reloaded after a configuration change; the reload is handed to an
     * IdleDispatcher as a Runnable instead of running inline.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        new IdleDispatcher().postIdle(new Runnable() {
            public void run() {
                loadAlbumImages();
            }
        });
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nowPlaying = (NowPlayingDto) getArguments().getSerializable(KEY_NOW_PLAYING_DTO);
    }

    public final void loadAlbumImages() {
        // Nothing is requested when the track has no album, so the image and theme keep whatever
        // they showed before.
        AlbumSimpleDto albumSimpleDto = nowPlaying.getTrack().getAlbum();
        if (albumSimpleDto != null) {
            // The first request's bitmap is processed by AlbumBitmapCallable off the UI thread,
            // and ThemeColorCallback receives the finished task on the UI thread executor.
            ImageLoader2.requestBitmap(TextFormatUtils.getCdnImageUrl(albumSimpleDto.getImageUrl(), "C150x150t"), new ImageLoader2.SimpleLoadCallback() {
                public void onLoad(Bitmap bitmap) {
                    Task
                            .callInBackground(new AlbumBitmapCallable(bitmap))
                            .continueWith(new ThemeColorCallback(NowPlayingFragment.this), BackgroundExecutor.uiThreadExecutor);
                }
            });
            // The second request's bitmap is set directly on the album image view; the two
            // requests complete independently and in either order.
            ImageLoader2.requestBitmap(TextFormatUtils.getCdnImageUrl(nowPlaying.getTrack().getAlbum().getImageUrl(), "C500x500"), new ImageLoader2.SimpleLoadCallback() {
                public void onLoad(Bitmap bitmap) {
                    imageView.setImageBitmap(bitmap);
                }
            });
        }
    }

    /**
     * Lists every NowPlayingMemberDto with view holders; the resource id 0 given to ArrayAdapter
     * is never used, because getView inflates its own row layout.
     */
    public class MemberAdapter extends ArrayAdapter<NowPlayingMemberDto> {

        public MemberAdapter(Context context) {
            super(context, 0);
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            MemberViewHolder memberViewHolder;

            // A new row is inflated and its holder stored as the view tag; a recycled row reuses
            // its tag, so every field below is set again for each position.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) MusicApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.item_nowplaying_member, parent, false);

                memberViewHolder = new MemberViewHolder();
                memberViewHolder.profileLayout = (ProfileCircleLayout) view.findViewById(R.id.layout_profile);
                memberViewHolder.nicknameTxt = (TextView) view.findViewById(R.id.txt_nickname);
                view.setTag(memberViewHolder);
            } else {
                memberViewHolder = (MemberViewHolder) view.getTag();
            }

            final NowPlayingMemberDto member = getItem(position);
            memberViewHolder.profileLayout.clearNewBadge();
            memberViewHolder.nicknameTxt.setText(member.getNickName());

            ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(member.getImageUrl(), "C250x250a"), memberViewHolder.profileLayout.getProfileImageView(), R.drawable.common_noprofile);

            // The colour follows darkText at bind time; rows already drawn keep their old colour
            // until they are bound again.
            if (darkText) {
                memberViewHolder.nicknameTxt.setTextColor(Color.BLACK);
            } else {
                memberViewHolder.nicknameTxt.setTextColor(Color.WHITE);
            }

            // Opens the member's music room with their mrId under key.fragment.request.mrId, then
            // dismisses any enclosing NowPlayingDialogFragment at once, without the 300 ms delay
            // the album tap uses.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("key.fragment.request.mrId", member.getMrId());
                    NowPlayingFragment.this.onRequestFragmentContainer(FragmentTarget.MUSIC_ROOM_FRAGMENT, null, bundle);
                    NowPlayingFragment.dismissParent(NowPlayingFragment.this);
                }
            });

            return view;
        }
    }

    /**
     * Holds the two row views found once per inflated row, so recycled rows skip findViewById.
     */
    public final class MemberViewHolder {
        public ProfileCircleLayout profileLayout;
        public TextView nicknameTxt;
    }
}

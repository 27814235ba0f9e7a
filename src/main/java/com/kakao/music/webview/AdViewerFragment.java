/*
 * Shows an ad banner built from fragment arguments and lets the user either close it or stop it
 * from showing for a term. newInstance packs the ad content, ad id, term and optional show delay
 * into the arguments. onViewCreated reads them back, keeps the view hidden until it fades in or is
 * made visible, and labels the stop-show button from the term. Choosing stop-show records the ad
 * id, term and today's date in a JSON ad history held by PreferenceStore, replacing any entry with
 * the same id, then pops the back stack; close only pops.
 */
package com.kakao.music.webview;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.kakao.music.R;
import com.kakao.music.model.dto.AdContentDto;
import com.kakao.music.model.dto.AdHistoryDto;
import com.kakao.music.model.dto.AdHistoryItemDto;
import com.kakao.music.util.AdBannerHelper;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ViewAnimationHelper;
import com.makeramen.roundedimageview.RoundedImageView;

import app.base.BaseFragment;

import java.util.ArrayList;

import app.account.PreferenceStore;

public class AdViewerFragment extends BaseFragment {

    public static final String TAG = "AdBrowserFragment";

    /**
     * Read from the arguments in onViewCreated (zero until then) and saved with the history entry
     * on stop-show.
     */
    public long acId;

    @Override
    public final String getPageName() {
        return "";
    }

    /**
     * Term code: -1 hides the stop-show option, 0 and 1 have fixed labels, and larger values show
     * a day count; it is stored as-is in the history.
     */
    public int term;
    /**
     * Fade-in delay passed to ViewAnimationHelper; 0 or less shows the view at once.
     */
    public int showDelay;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_ad_browser;
    }

    @BindView(R.id.stop_show)
    TextView stopShow;

    @BindView(R.id.button_layout_bar)
    View buttonLayoutBar;

    @BindView(R.id.close)
    TextView close;

    @BindView(R.id.img_banner)
    RoundedImageView bannerImage;

    @BindView(R.id.txt_banner_description)
    TextView descriptionTxt;

    public AdContentDto adContentDto;

    public static AdViewerFragment newInstance(AdContentDto adContentDto, long acId, int term) {
        // Delegates with a show delay of 0, so the view appears without a fade.
        return newInstance(adContentDto, acId, term, 0);
    }

    public static AdViewerFragment newInstance(AdContentDto adContentDto, long acId, int term, int showDelay) {

        final AdViewerFragment fragment = new AdViewerFragment();
        final Bundle args = new Bundle();

        // These keys must match the ones read back in onViewCreated.
        args.putLong("key.fragment.request.acid", acId);
        args.putInt("key.fragment.request.term", term);
        args.putSerializable("key.fragment.request.adContentDto", adContentDto);
        args.putInt("key.show.delay", showDelay);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view starts hidden so a delayed fade-in begins from a hidden state; if there are no
        // arguments it stays GONE.
        view.setVisibility(View.GONE);

        if (getArguments() != null) {
            showDelay = getArguments().getInt("key.show.delay");
            term = getArguments().getInt("key.fragment.request.term");
            acId = getArguments().getLong("key.fragment.request.acid");
            adContentDto = (AdContentDto) getArguments().getSerializable("key.fragment.request.adContentDto");

            if (showDelay > 0) {
                ViewAnimationHelper.fadeInAnimation(view, showDelay);
            } else {
                view.setVisibility(View.VISIBLE);
            }

            if (adContentDto != null) {

                // -1 means the ad cannot be suppressed, so both the button and its bar are
                // removed.
                if (term == -1) {
                    stopShow.setVisibility(View.GONE);
                    buttonLayoutBar.setVisibility(View.GONE);
                } else {
                    // Any other term picks a label; for example, term 7 gives a label that begins
                    // with "7" followed by the day-count text.
                    switch (term) {
                        case 0: {
                            stopShow.setText("다시 보지 않기");
                        }
                        break;
                        case 1: {
                            stopShow.setText("오늘 그만 보기");
                        }
                        break;
                        default: {
                            stopShow.setText(term + "일간 그만 보기");
                        }
                        break;
                    }
                }

                if (adContentDto != null) {
                    // bannerImage is passed for both image parameters of the banner helper.
                    AdBannerHelper.makeBannerContentType(getActivity(), bannerImage, bannerImage,
                            descriptionTxt, adContentDto);
                }

            }
        }
    }

    @OnClick(R.id.stop_show)
    public void onClickStopShow(View view) {

        // The new entry is built up front but is stored only if no entry with this acId already
        // exists.
        AdHistoryItemDto adHistoryItemDto = new AdHistoryItemDto();
        adHistoryItemDto.setAcId(acId);
        adHistoryItemDto.setTerm(term);
        // The view date is today on the device clock, formatted as yyyy-MM-dd.
        adHistoryItemDto.setViewDate(DateUtils.getTime(System.currentTimeMillis(), "yyyy-MM-dd"));

        Gson gson = new Gson();
        String adHistoryString = PreferenceStore.getInstance().getAdHistory();
        // Gson returns null for a null or empty stored string, which the next check treats as
        // having no history.
        AdHistoryDto adHistoryDto = gson.fromJson(adHistoryString, AdHistoryDto.class);
        // A null history, a null list or an empty list all start a fresh history that holds only
        // this entry.
        if (adHistoryDto == null || adHistoryDto.getAdHistoryDataList() == null || adHistoryDto.getAdHistoryDataList().isEmpty()) {
            adHistoryDto = new AdHistoryDto();
            ArrayList<AdHistoryItemDto> adHistoryDataList = new ArrayList<>();
            adHistoryDataList.add(adHistoryItemDto);
            adHistoryDto.setAdHistoryDataList(adHistoryDataList);
            PreferenceStore.getInstance().setAdHistory(new Gson().toJson(adHistoryDto));
        } else {
            // Update the existing entry for this ad, or append a new one
            boolean update = false;
            for (AdHistoryItemDto t : adHistoryDto.getAdHistoryDataList()) {
                // getAcId is compared with equals against the autoboxed long, so the match is by
                // value.
                if (t.getAcId().equals(acId)) {
                    // Only the first matching entry is updated, because of the break below, and it
                    // gets the new term and today's date.
                    t.setTerm(term);
                    t.setViewDate(DateUtils.getTime(System.currentTimeMillis(), "yyyy-MM-dd"));
                    PreferenceStore.getInstance().setAdHistory(new Gson().toJson(adHistoryDto));
                    update = true;
                    break;
                }
            }
            // No stored entry had this acId, so the new entry is appended and the whole history is
            // saved again.
            if (!update) {
                adHistoryDto.addAdHistoryItem(adHistoryItemDto);
                PreferenceStore.getInstance().setAdHistory(new Gson().toJson(adHistoryDto));
            }
        }
        // The history is saved in every branch before the fragment leaves the back stack.
        FragmentNavigator.popBackStack(getFragmentManager());
    }

    @OnClick(R.id.close)
    public void onClickClose(View view) {
        // Close leaves without writing any history.
        FragmentNavigator.popBackStack(getFragmentManager());
    }
}

/*
 * Shows three agreement items (service, privacy, marketing), each toggled by tapping its check
 * wrapper or its box, plus three links that open the matching page in WebViewActivity. When the
 * view is set up, the fragment looks for the stored terms uid in the stored terms list; a match,
 * or later selecting all three items, sets RESULT_OK on the host activity and finishes it. A
 * separate exit dialog uses request code 2, and confirming it finishes the activity directly. The
 * preference field is filled and read only during view setup.
 */
package com.kakao.music.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.activity.WebViewActivity;
import com.kakao.music.api.KakaoPreference;
import com.kakao.music.api.base.BaseApi;
import com.kakao.music.fragment.base.BaseActionBarFragment;
import com.kakao.music.fragment.base.BaseActionBarViewFragment;
import com.tortara.android.framework.dialog.SimpleDialogFragment;

import java.util.ArrayList;

public class TermsFragment extends BaseActionBarViewFragment implements View.OnClickListener{
    private TextView textService;
    private TextView textPrivacy;
    private TextView textMarketing;
    private ImageView checkService;
    private ImageView checkPrivacy;
    private ImageView checkMarketing;
    private LinearLayout layoutService;
    private LinearLayout layoutPrivacy;
    private LinearLayout layoutMarketing;
    /**
     * Obtained in onCustomViewReady and read there for the saved terms list and the terms uid.
     */
    private KakaoPreference preference;

    public TermsFragment() {
    }

    public static TermsFragment newInstance() {
        TermsFragment fragment = new TermsFragment();
        return fragment;
    }

    @Override
    protected void onCustomViewReady(View v) {
        // 이전에 약관에 대해서 동의한적이 있다면 바로 종료하자

        boolean alreadyAccept = false;
        preference = KakaoPreference.getInstance(getAppContext());

        // Both the text links and the check wrappers are routed to onClick, which tells them apart
        // by view id.
        v.findViewById(R.id.link_service).setOnClickListener(this);
        v.findViewById(R.id.link_privacy).setOnClickListener(this);
        v.findViewById(R.id.link_marketing).setOnClickListener(this);
        v.findViewById(R.id.check_wrap_service).setOnClickListener(this);
        v.findViewById(R.id.check_wrap_privacy).setOnClickListener(this);
        v.findViewById(R.id.check_wrap_marketing).setOnClickListener(this);

        checkService = (ImageView) v.findViewById(R.id.check_service);
        checkPrivacy = (ImageView) v.findViewById(R.id.check_privacy);
        checkMarketing = (ImageView) v.findViewById(R.id.check_marketing);

        textService = (TextView) v.findViewById(R.id.text_service);
        textPrivacy = (TextView) v.findViewById(R.id.text_privacy);
        textMarketing = (TextView) v.findViewById(R.id.text_marketing);

        // The boxes are kept as fields as well as click targets, because onClick copies each
        // checkbox's selected state onto its box and its text.
        layoutService = (LinearLayout) v.findViewById(R.id.layout_box_service);
        layoutService.setOnClickListener(this);
        layoutPrivacy = (LinearLayout) v.findViewById(R.id.layout_box_privacy);
        layoutPrivacy.setOnClickListener(this);
        layoutMarketing = (LinearLayout) v.findViewById(R.id.layout_box_marketing);
        layoutMarketing.setOnClickListener(this);

        ArrayList<String> terms = preference.getTerms();
        String termsUid = preference.getTermsUid();
        // A missing or empty list, or an empty uid, leaves alreadyAccept false. Otherwise the loop
        // stops at the first entry equal to the uid, so a uid matching the second of three entries
        // stops it at i = 1.
        if (terms != null && terms.size() > 0 && !TextUtils.isEmpty(termsUid)) {
            for (int i = 0; i < terms.size(); i++) {
                String term = terms.get(i);
                if (term.equals(termsUid)) {
                    alreadyAccept = true;
                    break;
                }
            }
        }

        // The listeners and fields above are already set up when this finishes the activity, and
        // hideLoading below still runs on both paths.
        if (alreadyAccept) {
            getActivity().setResult(Activity.RESULT_OK);
            finishActivity();
        }

        hideLoading();
    }



    /** 확인 버튼 눌렀을 때 */
    @Override
    public void callPositiveButtonClicked(int requestCode) {
        super.callPositiveButtonClicked(requestCode);
        // Only request code 2, the one showExitDialog assigns, is handled here; any other code
        // gets just the base behaviour.
        switch (requestCode) {
            case 2://종료 확인 시 액티비티 종료.
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    /** 아니오버튼 눌렀을때 */
    @Override
    public void callNegativeButtonClicked(int requestCode) {
        super.callNegativeButtonClicked(requestCode);
    }


    /**
     * The request code and the tag are both 2, so confirming lands in the case 2 branch of
     * callPositiveButtonClicked, which finishes the activity without calling setResult.
     */
    public void showExitDialog() {
        SimpleDialogFragment
                .createBuilder(getActivity(), getActivity().getSupportFragmentManager())
                .setTitle("종료")
                .setMessage("서비스를 종료 하시겠습니까?")
                .setPositiveButtonText(R.string.ok)
                .setNegativeButtonText(R.string.cancel)
                .setRequestCode(2)
                .setTag(String.valueOf(2))
                .show();

    }
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Each link opens WebViewActivity with the matching BaseApi url, a title string and
            // the eula flag set to true; the three cases differ only in url and title.
            case R.id.link_service:
                intent = new Intent(getAppContext(), WebViewActivity.class);
                intent.putExtra("url", BaseApi.termsWebUrl);
                intent.putExtra("title", getString(R.string.terms_service));
                intent.putExtra("eula", true);
                startActivity(intent);
                break;
            case R.id.link_privacy:
                intent = new Intent(getAppContext(), WebViewActivity.class);
                intent.putExtra("url", BaseApi.agreeWebUrl);
                intent.putExtra("title", getString(R.string.terms_agree));
                intent.putExtra("eula", true);
                startActivity(intent);
                break;
            case R.id.link_marketing:
                intent = new Intent(getAppContext(), WebViewActivity.class);
                intent.putExtra("url", BaseApi.payTermsWebUrl);
                intent.putExtra("title", getString(R.string.terms_pay));
                intent.putExtra("eula", true);
                startActivity(intent);
                break;
            // The check wrapper and the surrounding box share one toggle. The check icon's state
            // is flipped first and then copied to the box and the text, so the three views keep
            // the same state.
            case R.id.check_wrap_service:
            case R.id.layout_box_service :
                checkService.setSelected( !checkService.isSelected());
                layoutService.setSelected(checkService.isSelected());
                textService.setSelected(checkService.isSelected());

                // Runs after every toggle, so the screen closes on the click that selects the last
                // of the three items.
                checkAllAgreed();
                break;
            case R.id.check_wrap_privacy:
            case R.id.layout_box_privacy:
                checkPrivacy.setSelected(! checkPrivacy.isSelected());
                layoutPrivacy.setSelected(checkPrivacy.isSelected());
                textPrivacy.setSelected(checkPrivacy.isSelected());

                checkAllAgreed();
                break;
            case R.id.check_wrap_marketing:
            case R.id.layout_box_marketing:
                checkMarketing.setSelected(! checkMarketing.isSelected());
                layoutMarketing.setSelected(checkMarketing.isSelected());
                textMarketing.setSelected(checkMarketing.isSelected());
                checkAllAgreed();
                break;
            default:
                break;
        }
    }

    /**
     * All three items, marketing included, must be selected, and deselecting an item undoes
     * nothing. Acceptance is reported only through RESULT_OK on the host activity; nothing here
     * writes to preference.
     */
    private void checkAllAgreed() {
        if (checkService.isSelected() &&
                checkPrivacy.isSelected() && checkMarketing.isSelected()) {

            getActivity().setResult(Activity.RESULT_OK);

            finishActivity();
        }
    }

    @Override
    protected int getCustomViewLayoutId() {
        return R.layout.fragment_terms;
    }

    @Override
    protected BaseActionBarFragment.DEF_ACTIONBAR getActionBarType() {
        return BaseActionBarFragment.DEF_ACTIONBAR.SIMPLE;
    }

    @Override
    protected void setupActionBar(View actionBarView, View.OnClickListener listener) {
        setTitleRes(R.string.terms_title);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected String getScreenName() {
        return "Terms";
    }
}

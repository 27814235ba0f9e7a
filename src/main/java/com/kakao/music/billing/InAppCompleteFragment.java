/*
 * Shows the purchase-complete screen inside an activity. Both the system back action and the
 * header's X button finish that whole activity instead of returning to an earlier screen. The back
 * handler is added in onAttach and removed in onDetach, so it acts only while the fragment is
 * attached.
 */
package com.kakao.music.billing;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.util.CommonUtils;

import app.base.BaseFragment;

/**
 * 인앱 구매 완료 화면
 */
public class InAppCompleteFragment extends BaseFragment {

    public static final String TAG = "InAppCompleteFragment";

    public        OnBackPressedCallback backCallback = null;

    @BindView(R.id.layout_header_actionbar)
    ActionBarCustomLayout actionBarCustomLayout;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_in_app_complete;
    }

    @Override
    public final String getPageName() {
        return "";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Created enabled, so it takes back presses ahead of the activity's default handling.
        backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                getActivity().finish();
            }
        };

        getActivity().getOnBackPressedDispatcher().addCallback(getActivity(), backCallback);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (backCallback != null) {
            backCallback.remove();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The soft keyboard is hidden as soon as the view exists.
        CommonUtils.hideKeyboard(getActivity());

        actionBarCustomLayout.setBackButtonIcon(ActionBarCustomLayout.BackButtonType.X_BTN);
        actionBarCustomLayout.setOnClickBack(() -> getActivity().finish());
    }

}

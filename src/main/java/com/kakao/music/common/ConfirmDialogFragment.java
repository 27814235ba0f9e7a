/*
 * Shows a full-screen confirm dialog built from a layout the caller supplies, and reports the
 * user's choice once through ConfirmCallback. showDialog passes the layout id as an argument,
 * onCreateView inflates it and binds the confirm and cancel views, and onActivityCreated makes the
 * window transparent and full size. The caller sets the callback after showDialog returns.
 * Whichever of confirm, cancel or view destruction comes first fires the callback and then clears
 * it, so the other two do nothing.
 */
package com.kakao.music.common;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import app.dialog.AbstractDialogFragment;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kakao.music.R;

public class ConfirmDialogFragment extends AbstractDialogFragment {
    public static final String TAG = "ConfirmDialogFragment";

    /**
     * Null once a choice has been reported; while null, confirm and cancel taps neither notify nor
     * dismiss.
     */
    public ConfirmCallback callback;

    @Override
    public final String getPageName() {
        return "";
    }

    public interface ConfirmCallback {
        void onClickPositive();

        void onClickNegative();
    }

    public static ConfirmDialogFragment showDialog(FragmentManager manager, int layoutRes) {
        // With no manager nothing is shown and null is returned.
        if (manager == null) return null;

        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key.layout", layoutRes);
        fragment.setArguments(bundle);
        fragment.setStyle(STYLE_NORMAL, R.style.AppTheme_NoActionBar);
        fragment.show(manager, null);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.DialogAnimation;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain views with the confirm and cancel ids, since the binding looks
        // them up as required views.
        View view = inflater.inflate(getArguments().getInt("key.layout"), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public void setCallBack(ConfirmCallback callback) {
        this.callback = callback;
    }

    @OnClick(R.id.confirm)
    public void OnClickConfirm() {
        if (callback != null) {
            callback.onClickPositive();
            callback = null;
            dismissAllowingStateLoss();
        }
    }

    @OnClick(R.id.cancel)
    public void OnClickCancel() {
        if (callback != null) {
            callback.onClickNegative();
            callback = null;
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Leaving without a choice, for example by a back press, is reported as negative.
        if (callback != null) {
            callback.onClickNegative();
            callback = null;
            dismissAllowingStateLoss();
        }
    }
}

// Emoticon SDK replacement (the SDK can't be had): the emoticon keyboard of a screen with a text
// box. It shows, in a popup over the bottom of the screen, the account's emoticon sets from the
// item server (a tab each) and the grid of the chosen set (app/emoticon/ui/EmoticonGridView);
// a picked emoticon goes to the screen's EmoticonClickListener.
package com.kakao.emoticon.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.kakao.emoticon.KakaoEmoticon;
import com.kakao.emoticon.net.response.Emoticon;

import app.emoticon.ui.EmoticonGridView;
import app.emoticon.ui.PopupDismissListener;
import app.emoticon.ui.PopupDismissRunnable;
import ui.emoticon.ActivityLifecycleListener;
import ui.emoticon.EmoticonClickListener;
import ui.emoticon.EmoticonTabListener;

public class EmoticonPopupManager implements ActivityLifecycleListener {
    /** Keyboard height in dp, by orientation. */
    private static final int HEIGHT_PORTRAIT_DP = 260;
    private static final int HEIGHT_LANDSCAPE_DP = 180;

    /** Open popups by content view. */
    public final Map<View, PopupWindow> popupWindows = new HashMap<>();
    /** The keyboard. */
    public PopupWindow mainPopup;
    /** The popup opened last. */
    public PopupWindow currentPopup;

    private final Fragment fragment;
    private final EmoticonClickListener clickListener;
    private EmoticonTabListener tabListener;
    private View root;

    public EmoticonPopupManager(Fragment fragment, EmoticonClickListener clickListener) {
        this.fragment = fragment;
        this.clickListener = clickListener;
    }

    public void setOnEmoticonListener(EmoticonTabListener listener) {
        tabListener = listener;
    }

    /** Inflates the screen's layout; the keyboard opens over its bottom. */
    public View inflate(LayoutInflater inflater, int layoutResId, ViewGroup container, boolean attachToRoot) {
        root = inflater.inflate(layoutResId, container, attachToRoot);
        return root;
    }

    public boolean isShowing() {
        return mainPopup != null && mainPopup.isShowing();
    }

    public void showOrHide() {
        if (isShowing()) {
            hide();
        } else {
            show();
        }
    }

    public void show() {
        if (isShowing() || root == null || root.getWindowToken() == null) {
            return;
        }
        Context context = fragment.requireContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        mainPopup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, keyboardHeight());
        mainPopup.setOnDismissListener(new PopupDismissListener(this, mainPopup));
        popupWindows.put(content, mainPopup);
        currentPopup = mainPopup;
        new PopupDismissRunnable(this, 1).run();
        mainPopup.showAtLocation(root, Gravity.BOTTOM, 0, 0);
        new PopupDismissRunnable(this, 2).run();
        if (tabListener != null) {
            tabListener.onEmoticonTabShown();
        }
    }

    public void hide() {
        if (!isShowing()) {
            return;
        }
        new PopupDismissRunnable(this, 0).run();
        if (tabListener != null) {
            tabListener.onEmoticonTabHidden();
        }
    }

    /** Sizes the popup to the keyboard height of the current orientation. */
    public void prepareContentView(View content) {
        PopupWindow popup = popupWindows.get(content);
        if (popup != null) {
            popup.setHeight(keyboardHeight());
            if (popup.isShowing()) {
                popup.update(ViewGroup.LayoutParams.MATCH_PARENT, keyboardHeight());
            }
        }
    }

    /** Fills the keyboard: a tab per emoticon set of the account, the first set's grid below. */
    public void applyContentView(View content) {
        final LinearLayout keyboard = (LinearLayout) content;
        KakaoEmoticon.loadMyEmoticons(new KakaoEmoticon.Callback<List<Emoticon>>() {
            @Override
            public void onResult(List<Emoticon> sets) {
                Context context = keyboard.getContext();
                keyboard.removeAllViews();
                if (sets == null || sets.isEmpty()) {
                    TextView message = new TextView(context);
                    message.setGravity(Gravity.CENTER);
                    message.setText(sets == null ? "Emoticons could not be loaded." : "No emoticons yet.");
                    keyboard.addView(message, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    return;
                }
                HorizontalScrollView tabScroll = new HorizontalScrollView(context);
                LinearLayout tabs = new LinearLayout(context);
                tabScroll.addView(tabs);
                keyboard.addView(tabScroll);
                final FrameLayout page = new FrameLayout(context);
                keyboard.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
                for (final Emoticon set : sets) {
                    TextView tab = new TextView(context);
                    int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
                    tab.setPadding(pad, pad, pad, pad);
                    tab.setText(set.getTitle());
                    tab.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showSet(page, set);
                        }
                    });
                    tabs.addView(tab);
                }
                showSet(page, sets.get(0));
            }
        });
    }

    private void showSet(FrameLayout page, Emoticon set) {
        page.removeAllViews();
        page.addView(new EmoticonGridView(page.getContext(), set, clickListener));
    }

    private int keyboardHeight() {
        Context context = fragment.requireContext();
        boolean landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        return (int) ((landscape ? HEIGHT_LANDSCAPE_DP : HEIGHT_PORTRAIT_DP) * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void onDestroy() {
        hide();
        new PopupDismissRunnable(this, 3).run();
        root = null;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
        hide();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (isShowing()) {
            new PopupDismissRunnable(this, 1).run();
        }
    }
}

/*
 * Shows a guide as a full-screen transparent dialog that walks through a list of steps. showDialog
 * passes the guide id in the arguments bundle, and onCreateView reads it back. onActivityCreated
 * then styles the window, looks up the id's steps in GuideManager and posts the first
 * ShowGuideRunnable after 200 ms. The steps list is shared state: ShowGuideRunnable removes each
 * step from its head as it is shown, and ButtonClickListener checks whether any remain.
 */
package com.kakao.music.appguide;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.kakao.music.R;
import com.kakao.music.appguide.GuideManager.GuideId;
import app.dialog.AbstractDialogFragment;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class GuideDialogFragment extends AbstractDialogFragment {

    public static final AtomicInteger nextViewId = new AtomicInteger(1);
    /**
     * This is the same list object held in GuideManager's map, so removing shown steps also drains
     * the stored guide.
     */
    public LinkedList<GuideStep> steps;
    public GuideId guideId;

    /**
     * Does nothing without a fragment manager; the dialog is shown with a null tag.
     */
    public static void showDialog(FragmentManager fragmentManager, GuideId guideId) {
        if (fragmentManager == null) {
            return;
        }
        GuideDialogFragment f = new GuideDialogFragment();
        Bundle b = new Bundle();
        b.putSerializable("key.guide.id", guideId);
        f.setArguments(b);
        f.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_NoActionBar);
        f.show(fragmentManager, null);
    }

    @Override
    public final String getPageName() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_app_guide, container, false);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            guideId = (GuideId) getArguments().getSerializable("key.guide.id");
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Window window = getDialog().getWindow();
        window.getAttributes().windowAnimations = R.style.DialogAnimation;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().setOnKeyListener(new ConsumeKeyListener());

        // Lets the window draw the status bar background itself, which the setStatusBarColor call
        // below depends on.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_default_transparent_color));

        // A missing id or an empty step list closes the dialog without showing anything.
        if (guideId == null) {
            dismissAllowingStateLoss();
            return;
        }
        LinkedHashMap guidesById = GuideManager.getInstance().guidesById;
        steps = (LinkedList<GuideStep>) (guidesById.containsKey(guideId) ? (List) guidesById.get(guideId) : null);

        if (steps == null || steps.isEmpty()) {
            dismissAllowingStateLoss();
            return;
        }

        // The first step appears after the same 200 ms delay that ButtonClickListener uses between
        // steps.
        Handler handler = new Handler();
        handler.postDelayed(new ShowGuideRunnable(this), 200L);
    }

    /**
     * Returns the top of the activity's visible display frame. Callers subtract it to turn global
     * screen coordinates into positions inside the dialog view.
     */
    public int getStatusBarHeight() {
        Rect rectangle = new Rect();
        Window window = getActivity().getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        return rectangle.top;
    }

    /**
     * Works like GuideDescriptionLayout.generateViewId, with its own separate counter.
     */
    public static int generateViewId() {
        for (; ; ) {
            final int result = nextViewId.get();
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (nextViewId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

}

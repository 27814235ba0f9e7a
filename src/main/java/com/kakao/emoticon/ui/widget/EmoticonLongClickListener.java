/*
 * Responds to a long press on an emoticon view by hiding the soft keyboard, logging an event that
 * carries the emoticon's id and type, and opening an info dialog for that emoticon when the view
 * sits in an AppCompatActivity. The listener keeps the view it serves and reads its current
 * emoticon on each press, so the same listener keeps working after the emoticon changes.
 */
package com.kakao.emoticon.ui.widget;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import jc.KeyboardUtils;
import jc.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OnLongClickListener class for EmoticonView.
 */
public final class EmoticonLongClickListener implements View.OnLongClickListener {
    public final EmoticonView emoticonView;

    public EmoticonLongClickListener(final EmoticonView view) {
        emoticonView = view;
    }

    /**
     * Handle event when user touched long on emoticon view.
     *
     * @param view long clicked view
     * @return result
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public final boolean onLongClick(final View view) {
        // With no emoticon bound, returning false leaves the press unconsumed, so no keyboard
        // hiding, log or dialog happens.
        if (emoticonView.emoticon == null) {
            return false;
        }

        KeyboardUtils.hideSoftInput(emoticonView.getContext(), emoticonView);

        // A failed put only prints the trace, and the log is still pushed with whatever keys were
        // added before the failure.
        JSONObject extra = new JSONObject();
        try {
            // The resource id is zero-padded to three digits, e.g. emoticon id "abc" with resource
            // 7 gives "abc_007".
            extra.put("id", String.format(Locale.US, "%s_%03d", emoticonView.emoticon.getEmoticonId(), emoticonView.emoticon.getResourceId()));
            extra.put("t", emoticonView.emoticon.getEmoticonType().getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtils.pushLog("A003", "02", extra);

        // The dialog needs a support fragment manager; in any other context the press is still
        // consumed but no dialog appears.
        if (emoticonView.getContext() instanceof AppCompatActivity) {
            EmoticonInfoDialogFragment dialogFragment = (EmoticonInfoDialogFragment) EmoticonInfoDialogFragment.getInstance(emoticonView.emoticon);
            if (dialogFragment != null) {
                dialogFragment.show(((AppCompatActivity) emoticonView.getContext()).getSupportFragmentManager(),
                        "EmoticonInfoDialogFragment");
            }
        }
        return true;
    }
}

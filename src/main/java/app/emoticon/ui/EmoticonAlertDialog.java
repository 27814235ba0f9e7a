/*
 * Full-screen translucent dialog built from the emoticon_alert layout, with a title, a message, an
 * optional icon and checkbox, and two buttons. Setters fill the views and store the button
 * listeners. The dialog itself handles the clicks of both buttons and the background. It forwards
 * each button click to the stored listener, then always dismisses.
 */
package app.emoticon.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakao.emoticon.R;

public class EmoticonAlertDialog extends Dialog implements View.OnClickListener {
    public final Button negativeButton;
    public final Button positiveButton;
    public final TextView messageView;
    public final TextView titleView;
    public final CheckBox checkBox;
    public final ImageView messageIconView;
    public View.OnClickListener negativeListener;
    public View.OnClickListener positiveListener;

    public EmoticonAlertDialog(Context context) {
        // The translucent, no-title theme lets the layout's own background view cover the screen.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        setContentView(R.layout.emoticon_alert);

        checkBox = findViewById(R.id.cb_emoticon_dialog);
        messageView = findViewById(R.id.tv_msg);
        titleView = findViewById(R.id.tv_title);
        negativeButton = findViewById(R.id.btn_negative);
        positiveButton = findViewById(R.id.btn_positive);
        messageIconView = findViewById(R.id.iv_msg_img);

        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);
        // The background view is routed here too. Its id matches neither button, so tapping
        // outside the box only dismisses.
        findViewById(R.id.rl_dialog_bg).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Listeners receive the button field rather than v. This is the same view, since only a
        // click on that button reaches this branch.
        if (v.getId() == R.id.btn_negative) {
            if (negativeListener != null) {
                negativeListener.onClick(negativeButton);
            }
        } else if (v.getId() == R.id.btn_positive) {
            if (positiveListener != null) {
                positiveListener.onClick(positiveButton);
            }
        }
        // Runs after every click, including when no listener was set, so every click closes the
        // dialog.
        dismiss();
    }

    public void setMessage(int resId) {
        messageView.setText(resId);
    }

    /**
     * The checkbox becomes visible only through this call.
     */
    public void setCheckBox(int resId, CompoundButton.OnCheckedChangeListener listener) {
        checkBox.setVisibility(View.VISIBLE);
        checkBox.setText(resId);
        checkBox.setOnCheckedChangeListener(listener);
    }

    /**
     * width and height are pixel values. The cast requires the icon's parent to be a LinearLayout,
     * otherwise it throws ClassCastException.
     */
    public void setMsgIcon(int resId, int width, int height) {
        messageIconView.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) messageIconView.getLayoutParams();
        params.width = width;
        params.height = height;
        messageIconView.setLayoutParams(params);
        messageIconView.setImageResource(resId);
    }

    /**
     * A null listener still leaves the button working: it only dismisses the dialog.
     */
    public void setNegativeButton(int resId, View.OnClickListener listener) {
        negativeListener = listener;
        negativeButton.setText(resId);
    }

    public void setPositiveButton(int resId, View.OnClickListener listener) {
        positiveListener = listener;
        positiveButton.setText(resId);
    }

    /**
     * Overrides Dialog.setTitle so the text goes into the layout's title view and not into the
     * window title.
     */
    @Override
    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}

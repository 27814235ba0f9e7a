/*
 * Makes a RelativeLayout act as Checkable by passing check state to one child view. The child's id
 * comes from a styled attribute and is resolved after inflation. Until the child is found, every
 * Checkable method does nothing or reports unchecked.
 */
package com.kakao.music.common.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RelativeLayout;

import app.base.StyleableResources;

public class CheckableRelativeLayout extends RelativeLayout implements Checkable {

    /**
     * -1 means no child id was given. In that case checkable stays null.
     */
    public int checkableId;
    public Checkable checkable;

// Creation.

    public CheckableRelativeLayout(Context context) {
        super(context);
        checkableId = -1;
    }

    /**
     * The one-argument constructor skips this chain, so layouts created in code never read the
     * attribute and never find a child.
     */
    public CheckableRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        checkableId = -1;

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableResources.CheckableRelativeLayout);
        if (a != null) {
            // Reads the first attribute of the styleable array as the id of the child to delegate
            // to.
            checkableId = a.getResourceId(0, -1);
            a.recycle();
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        if (checkableId != -1) {
            // The lookup has to wait for onFinishInflate because the children do not exist yet
            // while the constructor runs.
            checkable = (Checkable) findViewById(checkableId);
        }
    }

// Implements checkable.

    @Override
    public boolean isChecked() {
        if (checkable == null) {
            return false;
        }
        return checkable.isChecked();
    }

    @Override
    public void setChecked(boolean checked) {
        if (checkable == null) {
            return;
        }
        checkable.setChecked(checked);
        // Mirrors the check state into this layout's selected state, which selector drawables can
        // use. toggle does not update the selected state.
        setSelected(checked);
    }

    @Override
    public void toggle() {
        if (checkable == null) {
            return;
        }
        checkable.toggle();
    }
}

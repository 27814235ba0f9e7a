/*
 * Placeholder shown when a list is empty: inflates a layout with a message, an optional icon, an
 * optional description and a spacer, then applies any styled attributes and a background color.
 * All three constructors lead into initViews. initViews reads attrs when they are present and
 * hides the icon and spacer unless an icon drawable was supplied. The public setters change the
 * same child views afterward. setGravityCenter moves the content container rather than changing
 * what it holds.
 */
package com.kakao.music.common.layout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.util.ResourceUtils;

import app.base.StyleableResources;

/**
 * 목록이 비어 있을때 노출할 레이아웃
 */

public class EmptyLayout extends RelativeLayout {

  public TextView emptyText;
  public View rootView, containerView, marginView;
  public ImageView emptyIcon;
  public TextView descriptionText;

  public EmptyLayout(Context context) {
    super(context);
    initViews(null);
  }

  public final void initViews(AttributeSet attrs) {
    // -1 and the nulls mean "not given"; each value is applied below only when it was set,
    // otherwise the inflated layout's defaults stay.
    int textSize = -1;
    String emptyStr = null;
    Drawable emptyIconDrawable = null;
    ColorStateList emptyTextColor = null;

    if (attrs != null) {
      TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableResources.EmptyLayout);
      if (typedArray != null) {
        // Index 0 is read as the icon drawable, 1 as the message, 2 as the text color and 3 as the
        // text size.
        emptyStr = typedArray.getString(1);
        emptyIconDrawable = typedArray.getDrawable(0);
        emptyTextColor = typedArray.getColorStateList(2);
        // The fallback -1 applies when attrs exist but the size attribute is absent, so the size
        // is left alone.
        textSize = typedArray.getDimensionPixelSize(3, -1);
      }
      typedArray.recycle();
    }

    rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty, this, true);
    descriptionText = (TextView) rootView.findViewById(R.id.txt_empty_description);
    TextView actionButton = (TextView) rootView.findViewById(R.id.txt_empty_action_btn);

    containerView = rootView.findViewById(R.id.layout_empty_container);
    emptyText = (TextView)rootView.findViewById(R.id.txt_empty);
    emptyIcon = (ImageView)rootView.findViewById(R.id.img_empty);
    marginView = rootView.findViewById(R.id.empty_margin);

    // Both start hidden. Only a drawable from attrs, setEmptyIcon, setVisibilityEmptyIcon or
    // addMargin shows them.
    emptyIcon.setVisibility(View.GONE);
    marginView.setVisibility(View.GONE);

    if (emptyStr != null) {
      emptyText.setText(emptyStr);
    }
    if (emptyIconDrawable != null) {
      emptyIcon.setImageDrawable(emptyIconDrawable);
      emptyIcon.setVisibility(View.VISIBLE);
    }
    if (emptyTextColor != null) {
      emptyText.setTextColor(emptyTextColor);
    }
    // getDimensionPixelSize has already converted the size, so it is applied as raw pixels. A
    // value of 0 is skipped just like -1.
    if (textSize > 0) {
      emptyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    setBackgroundColor(ResourceUtils.getColor(R.color.tab_background));
  }

  public EmptyLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews(attrs);
  }

  public EmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews(attrs);
  }

  public void addMargin() {
    marginView.setVisibility(VISIBLE);
  }

  /**
   * An empty string hides the description. A null argument throws on isEmpty, so callers pass ""
   * to hide it.
   */
  public void setEmptyDescriptionTxt(String description) {
    descriptionText.setVisibility(description.isEmpty() ? View.GONE : View.VISIBLE);
    descriptionText.setText(description);
  }

  public void setEmptyIcon(int icon) {
    emptyIcon.setImageResource(icon);
    emptyIcon.setVisibility(View.VISIBLE);
  }

  public void setEmptyText(String emptyStr) {
    emptyText.setText(emptyStr);
  }

  public void setEmptyTextColor(int color) {
    emptyText.setTextColor(color);
  }

  /**
   * The value is taken as pixels, not sp, matching how the attribute size is applied in initViews.
   */
  public void setEmptyTextSize(float textSize) {
    emptyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
  }

  /**
   * Removes the container's top margin and centers it in this layout. The cast needs the
   * container's layout params to be RelativeLayout params.
   */
  public void setGravityCenter() {
    if (containerView == null)
      return;

    LayoutParams layoutParamsContainer = (LayoutParams) containerView.getLayoutParams();

    layoutParamsContainer.topMargin = 0;
    layoutParamsContainer.addRule(CENTER_IN_PARENT, RelativeLayout.TRUE);
    containerView.setLayoutParams(layoutParamsContainer);
  }

  public void setVisibilityEmptyIcon(int visibility) {
    emptyIcon.setVisibility(visibility);
  }
}

package app.base;

import com.kakao.music.R;

/**
 * The attribute arrays that the app's views read with obtainStyledAttributes, by index
 * (res/values/attrs_views.xml lists each one's attributes in index order).
 */
public final class StyleableResources {
    public static final int[] ActionBarCustomLayout = R.styleable.ActionBarCustomLayout;
    public static final int[] CheckableRelativeLayout = R.styleable.CheckableRelativeLayout;
    public static final int[] EmptyLayout = R.styleable.EmptyLayout;
    public static final int[] FeedCardHeaderView = R.styleable.FeedCardHeaderView;
    public static final int[] InAppPurchaseButton = R.styleable.InAppPurchaseButton;
    public static final int[] OvershootEffectView = R.styleable.OvershootEffectView;
    public static final int[] RecyclerContainer = R.styleable.RecyclerContainer;
    public static final int[] TermsCheckedButton = R.styleable.TermsCheckedButton;
}

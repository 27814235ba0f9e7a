/*
 * Inflates the in_app_purchase layout and holds typed references to its root RelativeLayout,
 * header action bar, sliding tabs and pager. Both inflate overloads end in bind, which looks each
 * child up by id under the root and hands all four views to the constructor. The one-argument
 * inflate passes a null parent, so its view is not attached to anything.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.BaseViewPager;
import com.kakao.music.common.widget.SlidingTabLayout;

/** ViewBinding of the in_app_purchase layout: the purchase screen's header, tabs and pager. */
public final class InAppPurchaseBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final ActionBarCustomLayout layoutHeaderActionbar;
    @NonNull
    public final SlidingTabLayout slidingTabs;
    @NonNull
    public final BaseViewPager pager;

    public InAppPurchaseBinding(@NonNull RelativeLayout rootView, @NonNull ActionBarCustomLayout layoutHeaderActionbar,
                                @NonNull SlidingTabLayout slidingTabs, @NonNull BaseViewPager pager) {
        this.rootView = rootView;
        this.layoutHeaderActionbar = layoutHeaderActionbar;
        this.slidingTabs = slidingTabs;
        this.pager = pager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InAppPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InAppPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added with addView only when asked. This way the
        // returned view is the layout's own root rather than the parent, and bind's RelativeLayout
        // cast needs that root.
        View root = inflater.inflate(R.layout.in_app_purchase, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the id of a view the layout lacks. */
    @NonNull
    public static InAppPurchaseBinding bind(@NonNull View rootView) {
        // The root must be the RelativeLayout the layout declares. The children are looked up
        // under it in header, tabs, pager order, which matches the constructor's parameters.
        return new InAppPurchaseBinding((RelativeLayout) rootView,
                BindingViews.require(rootView, R.id.layout_header_actionbar),
                BindingViews.require(rootView, R.id.sliding_tabs),
                BindingViews.require(rootView, R.id.pager));
    }
}

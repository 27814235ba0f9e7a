/*
 * Binds the fragment_sub_title_tab_pager layout: a RelativeLayout root with a custom action bar, a
 * pager and a sliding tab strip, each typed by its own class. Both inflate overloads end in bind,
 * which finds the three children by id, throws a NullPointerException naming the first one
 * missing, and builds the binding. The binding only gathers references; linking the tab strip to
 * the pager is not done here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.BaseViewPager;
import com.kakao.music.common.widget.SlidingTabLayout;

/**
 * fragment_sub_title_tab_pager.xml -> ViewBinding 클래스
 *
 * 역할:
 * - XML 레이아웃의 모든 View를 타입 세이프하게 접근
 *
 * 사용 예:
 * SubTitleTabPagerBinding binding = SubTitleTabPagerBinding.inflate(inflater, container, false);
 * View root = binding.getRoot();
 */
public final class SubTitleTabPagerBinding implements ViewBinding {

    /** 루트 레이아웃 (RelativeLayout) */
    @NonNull
    public final RelativeLayout rootView;

    /** 상단 액션바 영역 */
    @NonNull
    public final ActionBarCustomLayout headerActionbar;

    /** 페이저 (ViewPager) */
    @NonNull
    public final BaseViewPager pager;

    /** 슬라이딩 탭 */
    @NonNull
    public final SlidingTabLayout slidingTabs;

    /**
     * 생성자
     */
    public SubTitleTabPagerBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ActionBarCustomLayout headerActionbar,
            @NonNull BaseViewPager pager,
            @NonNull SlidingTabLayout slidingTabs) {
        this.rootView = rootView;
        this.headerActionbar = headerActionbar;
        this.pager = pager;
        this.slidingTabs = slidingTabs;
    }

    /**
     * 루트 뷰 반환
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * LayoutInflater로부터 바인딩 생성
     */
    @NonNull
    public static SubTitleTabPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Form with no parent and no attaching; the root has no parent layout params until it is
        // added somewhere.
        return inflate(inflater, null, false);
    }

    /**
     * LayoutInflater로부터 바인딩 생성 (ViewGroup 지정)
     */
    @NonNull
    public static SubTitleTabPagerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is fixed to false so the returned view is the RelativeLayout root that bind
        // casts; attaching, if requested, happens next and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_sub_title_tab_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * View로부터 바인딩 생성 (핵심 로직)
     * - 각 ID로 View를 찾아서 타입 세이프하게 할당
     * - 없는 View가 있으면 NullPointerException 발생
     */
    @NonNull
    public static SubTitleTabPagerBinding bind(@NonNull View rootView) {
        int id;

        // header_actionbar 찾기
        id = R.id.header_actionbar;
        // The assignment checks the custom type: if the view with header_actionbar is not an
        // ActionBarCustomLayout, a ClassCastException is raised here instead of the null-check
        // exception.
        ActionBarCustomLayout headerActionbar = ViewBindings.findChildViewById(rootView, id);
        if (headerActionbar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // pager 찾기
        id = R.id.pager;
        BaseViewPager pager = ViewBindings.findChildViewById(rootView, id);
        if (pager == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // sliding_tabs 찾기
        id = R.id.sliding_tabs;
        SlidingTabLayout slidingTabs = ViewBindings.findChildViewById(rootView, id);
        if (slidingTabs == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // Reached only when all three children exist; the RelativeLayout cast is the last check
        // and throws ClassCastException for any other root type.
        return new SubTitleTabPagerBinding(
                (RelativeLayout) rootView,
                headerActionbar,
                pager,
                slidingTabs);
    }
}

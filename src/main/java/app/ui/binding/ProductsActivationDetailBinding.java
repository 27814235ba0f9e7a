/*
 * Binds the item_products_activation_detail layout: a LinearLayout root, a ConstraintLayout
 * container, an ImageView and four TextViews. inflate creates the root view and hands it to bind.
 * bind looks up each child by id in a fixed order, throws a NullPointerException naming the first
 * absent id, and otherwise passes all seven views to the constructor. The fields are public and
 * final, so callers read the views from them without any further id lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.music.R;

/**
 * item_products_activation_detail.xml -> ViewBinding 클래스
 *
 * 이 클래스는 상품 활성화 상세 아이템 레이아웃의 모든 View를
 * 타입 세이프하게 접근할 수 있게 해줍니다.
 *
 * XML 레이아웃:
 * - enabled_str_period: 기간 정보 컨테이너
 * - iv_period: 기간 아이콘
 * - tv_count: 카운트 표시
 * - tv_dayEndAt: 만료일
 * - tv_displayNm: 표시명
 * - tv_enable: 활성화 표시
 *
 * 사용 예:
 * ProductsActivationDetailBinding binding =
 *     ProductsActivationDetailBinding.inflate(inflater, parent, false);
 */
public final class ProductsActivationDetailBinding implements ViewBinding {

    /** 루트 레이아웃 (LinearLayout) */
    @NonNull
    public final LinearLayout rootView;

    /** 기간 정보 컨테이너 (ConstraintLayout) */
    @NonNull
    public final ConstraintLayout enabledStrPeriod;

    /** 기간 아이콘 (ImageView) */
    @NonNull
    public final ImageView ivPeriod;

    /** 카운트 표시 (TextView) */
    @NonNull
    public final TextView tvCount;

    /** 만료일 (TextView) */
    @NonNull
    public final TextView tvDayEndAt;

    /** 표시명 (TextView) */
    @NonNull
    public final TextView tvDisplayNm;

    /** 활성화 표시 (TextView) */
    @NonNull
    public final TextView tvEnable;

    /**
     * 생성자
     */
    public ProductsActivationDetailBinding(
            @NonNull LinearLayout rootView,
            @NonNull ConstraintLayout enabledStrPeriod,
            @NonNull ImageView ivPeriod,
            @NonNull TextView tvCount,
            @NonNull TextView tvDayEndAt,
            @NonNull TextView tvDisplayNm,
            @NonNull TextView tvEnable) {
        // Stores references only; nothing is checked here, so views from different trees passed
        // directly would not be detected.
        this.rootView = rootView;
        this.enabledStrPeriod = enabledStrPeriod;
        this.ivPeriod = ivPeriod;
        this.tvCount = tvCount;
        this.tvDayEndAt = tvDayEndAt;
        this.tvDisplayNm = tvDisplayNm;
        this.tvEnable = tvEnable;
    }

    /**
     * 루트 뷰 반환
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * LayoutInflater로부터 바인딩 생성
     */
    @NonNull
    public static ProductsActivationDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_width and layout_height from XML are not applied as
        // layout params; the three-argument overload with the intended parent keeps them.
        return inflate(inflater, null, false);
    }

    /**
     * LayoutInflater로부터 바인딩 생성 (ViewGroup 지정)
     */
    @NonNull
    public static ProductsActivationDetailBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches, so the returned view is this layout's root; addView below
        // attaches when asked and needs a non-null parent in that case.
        View root = inflater.inflate(R.layout.item_products_activation_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * View로부터 바인딩 생성 (핵심 로직)
     */
    @NonNull
    public static ProductsActivationDetailBinding bind(@NonNull View rootView) {
        int id;

        // Each lookup searches the whole subtree below the root, not only direct children, so
        // moving views deeper in the XML does not affect bind as long as ids and types stay the
        // same.
        id = R.id.enabled_str_period;
        ConstraintLayout enabledStrPeriod = ViewBindings.findChildViewById(rootView, id);
        if (enabledStrPeriod == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.iv_period;
        ImageView ivPeriod = ViewBindings.findChildViewById(rootView, id);
        if (ivPeriod == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // A view found under this id that is not a TextView fails at the assignment with
        // ClassCastException, not at the null check.
        id = R.id.tv_count;
        TextView tvCount = ViewBindings.findChildViewById(rootView, id);
        if (tvCount == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_dayEndAt;
        TextView tvDayEndAt = ViewBindings.findChildViewById(rootView, id);
        if (tvDayEndAt == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_displayNm;
        TextView tvDisplayNm = ViewBindings.findChildViewById(rootView, id);
        if (tvDisplayNm == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_enable;
        TextView tvEnable = ViewBindings.findChildViewById(rootView, id);
        if (tvEnable == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // The root cast comes after all six child lookups; a root that is not a LinearLayout
        // throws ClassCastException here.
        return new ProductsActivationDetailBinding(
                (LinearLayout) rootView,
                enabledStrPeriod,
                ivPeriod,
                tvCount,
                tvDayEndAt,
                tvDisplayNm,
                tvEnable);
    }
}

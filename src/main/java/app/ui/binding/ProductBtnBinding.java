/*
 * Binds the view_product_btn layout, whose LinearLayout root is exposed twice, as rootView and as
 * btnLayout, alongside one ImageView and three TextViews. The inflate overloads create the root
 * and pass it to bind. bind casts the root first, then looks up each child by id and throws a
 * NullPointerException for the first one missing. Because both layout fields hold the same object,
 * a change made through one is seen through the other.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.music.R;

/**
 * view_product_btn.xml -> ViewBinding 클래스
 *
 * 역할:
 * - 상품 구매 버튼 레이아웃 (아이콘, 할인율, 원가, 상품명)
 * - btn_layout 자체가 루트
 *
 * 사용 예:
 * ProductBtnBinding binding = ProductBtnBinding.inflate(inflater, parent, false);
 */
public final class ProductBtnBinding implements ViewBinding {

    /** 루트 레이아웃 (LinearLayout) - btn_layout과 동일 */
    @NonNull
    public final LinearLayout rootView;

    /** 버튼 레이아웃 (LinearLayout) - rootView와 동일 */
    @NonNull
    public final LinearLayout btnLayout;

    /** 아이콘 이미지뷰 */
    @NonNull
    public final ImageView ivIcon;

    /** 할인율 텍스트 */
    @NonNull
    public final TextView tvDiscount;

    /** 원래 가격 텍스트 */
    @NonNull
    public final TextView tvOriginalPrice;

    /** 상품명 텍스트 */
    @NonNull
    public final TextView tvProductNm;

    /**
     * 생성자
     */
    public ProductBtnBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout btnLayout,
            @NonNull ImageView ivIcon,
            @NonNull TextView tvDiscount,
            @NonNull TextView tvOriginalPrice,
            @NonNull TextView tvProductNm) {
        // rootView and btnLayout are not compared here; only bind makes them the same instance.
        this.rootView = rootView;
        this.btnLayout = btnLayout;
        this.ivIcon = ivIcon;
        this.tvDiscount = tvDiscount;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvProductNm = tvProductNm;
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
    public static ProductBtnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * LayoutInflater로부터 바인딩 생성 (ViewGroup 지정)
     */
    @NonNull
    public static ProductBtnBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so bind receives the inflated LinearLayout itself; with true it
        // would receive the parent, and its cast would apply to that view instead.
        View root = inflater.inflate(R.layout.view_product_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * View로부터 바인딩 생성 (핵심 로직)
     * - btn_layout 자체가 루트
     */
    @NonNull
    public static ProductBtnBinding bind(@NonNull View view) {
        // Unlike the other bindings here, the root is cast before any lookup, so a root that is
        // not a LinearLayout fails with ClassCastException even when children are also missing. It
        // is cast rather than looked up because findChildViewById only searches below the given
        // view.
        LinearLayout btnLayout = (LinearLayout) view; // btn_layout 자체가 루트
        int id;

        // Lookups run icon, discount, original price, then product name; the first absent id ends
        // the method with its resource name in the message.
        id = R.id.iv_icon;
        ImageView ivIcon = ViewBindings.findChildViewById(view, id);
        if (ivIcon == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        id = R.id.tv_discount;
        TextView tvDiscount = ViewBindings.findChildViewById(view, id);
        if (tvDiscount == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        id = R.id.tv_originalPrice;
        TextView tvOriginalPrice = ViewBindings.findChildViewById(view, id);
        if (tvOriginalPrice == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        id = R.id.tv_productNm;
        TextView tvProductNm = ViewBindings.findChildViewById(view, id);
        if (tvProductNm == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        // The one btnLayout reference fills both the rootView and btnLayout parameters, which is
        // why getRoot() and btnLayout return the same view.
        return new ProductBtnBinding(btnLayout, btnLayout, ivIcon, tvDiscount, tvOriginalPrice, tvProductNm);
    }
}

/*
 * Holds typed references to the eighteen views of the fragment_in_app_period layout: a
 * ConstraintLayout root, two buttons, a LinearLayout, four RecyclerViews and ten TextViews. Both
 * inflate overloads end in bind, and callers can also call bind directly with an existing root.
 * bind looks up each child by id in a fixed order and passes all of them to the constructor. The
 * first missing id stops it with a NullPointerException, so a binding object exists only when
 * every view was found. After construction the fields are final and point into the same view tree
 * that getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.music.R;

/**
 * ✅ fragment_in_app_period 레이아웃용 ViewBinding
 *
 * View Binding 특징:
 * - XML 레이아웃의 모든 View를 타입 세이프하게 접근
 * - 필수 View가 없으면 bind() 시점에 NullPointerException 발생
 *
 * 사용 예:
 * InAppPeriodBinding binding = InAppPeriodBinding.inflate(inflater, container, false);
 * View root = binding.getRoot();
 */
public final class InAppPeriodBinding implements ViewBinding {

    /** 루트 레이아웃 */
    @NonNull
    public final ConstraintLayout rootView;

    /** 버튼들 */
    @NonNull
    public final Button btnGift;
    @NonNull
    public final Button btnPurchase;

    /** 구매 버튼 레이아웃 */
    @NonNull
    public final LinearLayout layoutPurchaseBtn;

    /** 리스트들 */
    @NonNull
    public final RecyclerView listPeriodGooglePlayInfo;
    @NonNull
    public final RecyclerView listPeriodProductInfo;
    @NonNull
    public final RecyclerView listPeriodRefundInfo;
    @NonNull
    public final RecyclerView listProduct;

    /** 텍스트뷰들 */
    @NonNull
    public final TextView tvPeriodCompanyInfo;
    @NonNull
    public final TextView tvPeriodGooglePlayCenter;
    @NonNull
    public final TextView tvPeriodGooglePlayInfo;
    @NonNull
    public final TextView tvPeriodGooglePlayPrivacy;
    @NonNull
    public final TextView tvPeriodGooglePlayTerms;
    @NonNull
    public final TextView tvPeriodPaidTermsInfo;
    @NonNull
    public final TextView tvPeriodProductInfo;
    @NonNull
    public final TextView tvPeriodRefundInfo;
    @NonNull
    public final TextView tvTitle1;
    @NonNull
    public final TextView tvTitleSub1;

    /**
     * constructor
     * 모든 View를 받아서 바인딩 객체 생성
     */
    public InAppPeriodBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button btnGift,
            @NonNull Button btnPurchase,
            @NonNull LinearLayout layoutPurchaseBtn,
            @NonNull RecyclerView listPeriodGooglePlayInfo,
            @NonNull RecyclerView listPeriodProductInfo,
            @NonNull RecyclerView listPeriodRefundInfo,
            @NonNull RecyclerView listProduct,
            @NonNull TextView tvPeriodCompanyInfo,
            @NonNull TextView tvPeriodGooglePlayCenter,
            @NonNull TextView tvPeriodGooglePlayInfo,
            @NonNull TextView tvPeriodGooglePlayPrivacy,
            @NonNull TextView tvPeriodGooglePlayTerms,
            @NonNull TextView tvPeriodPaidTermsInfo,
            @NonNull TextView tvPeriodProductInfo,
            @NonNull TextView tvPeriodRefundInfo,
            @NonNull TextView tvTitle1,
            @NonNull TextView tvTitleSub1) {
        // Stores each argument as given without checking it; the @NonNull marks are annotations
        // only, so the rule that no field is null is kept by bind, which throws before it would
        // ever pass a null.
        this.rootView = rootView;
        this.btnGift = btnGift;
        this.btnPurchase = btnPurchase;
        this.layoutPurchaseBtn = layoutPurchaseBtn;
        this.listPeriodGooglePlayInfo = listPeriodGooglePlayInfo;
        this.listPeriodProductInfo = listPeriodProductInfo;
        this.listPeriodRefundInfo = listPeriodRefundInfo;
        this.listProduct = listProduct;
        this.tvPeriodCompanyInfo = tvPeriodCompanyInfo;
        this.tvPeriodGooglePlayCenter = tvPeriodGooglePlayCenter;
        this.tvPeriodGooglePlayInfo = tvPeriodGooglePlayInfo;
        this.tvPeriodGooglePlayPrivacy = tvPeriodGooglePlayPrivacy;
        this.tvPeriodGooglePlayTerms = tvPeriodGooglePlayTerms;
        this.tvPeriodPaidTermsInfo = tvPeriodPaidTermsInfo;
        this.tvPeriodProductInfo = tvPeriodProductInfo;
        this.tvPeriodRefundInfo = tvPeriodRefundInfo;
        this.tvTitle1 = tvTitle1;
        this.tvTitleSub1 = tvTitleSub1;
    }

    /**
     * 루트 뷰 반환
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout instance that bind received, typed as ConstraintLayout
        // rather than View so callers can use its layout methods without a cast.
        return rootView;
    }

    /**
     * LayoutInflater로부터 바인딩 객체 생성
     */
    @NonNull
    public static InAppPeriodBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root's layout attributes from XML are not turned into
        // layout params and nothing is attached; the caller must add getRoot() to a hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    /**
     * LayoutInflater와 ViewGroup으로부터 바인딩 객체 생성
     */
    @NonNull
    public static InAppPeriodBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, even when attachToParent is true: with true,
        // LayoutInflater.inflate returns the parent rather than the inflated layout, and bind
        // would then search and cast the wrong view. The parent is still passed so the root's
        // layout attributes become layout params of the parent's type.
        View root = inflater.inflate(R.layout.fragment_in_app_period, parent, false);
        if (attachToParent) {
            // Attaches by hand after inflation; this needs a non-null parent whenever
            // attachToParent is true, since addView is called on it directly.
            parent.addView(root);
        }
        // Binding runs after attaching, so the root held by the returned binding is the same
        // object now inside the parent.
        return bind(root);
    }

    /**
     * View로부터 바인딩 객체 생성
     * 실제 모든 View를 찾아서 바인딩 객체에 할당
     */
    @NonNull
    public static InAppPeriodBinding bind(@NonNull View rootView) {
        // id is reused for every lookup so that, when one fails, the exception message names
        // exactly the id that was being searched.
        int id;

        // View ID로 각 View 찾기
        id = R.id.btn_gift;
        // findChildViewById searches the descendants of rootView by id, not the root itself. For
        // example, if btn_gift is absent, the method throws here with "Missing required view with
        // ID: <package>:id/btn_gift" and none of the later ids are looked up.
        Button btnGift = ViewBindings.findChildViewById(rootView, id);
        // Fails fast instead of returning a partly filled binding; getResourceName turns the
        // numeric id into its package:type/name form for the message.
        if (btnGift == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_purchase;
        Button btnPurchase = ViewBindings.findChildViewById(rootView, id);
        if (btnPurchase == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // The expected class comes from the local variable's type; if the view with this id is not
        // a LinearLayout, the assignment throws ClassCastException rather than reaching the null
        // check.
        id = R.id.layout_purchase_btn;
        LinearLayout layoutPurchaseBtn = ViewBindings.findChildViewById(rootView, id);
        if (layoutPurchaseBtn == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // The four RecyclerView lookups only confirm that the lists exist; no adapter or layout
        // manager is set here, so each list needs configuring before it can show items.
        id = R.id.list_period_googlePlay_info;
        RecyclerView listPeriodGooglePlayInfo = ViewBindings.findChildViewById(rootView, id);
        if (listPeriodGooglePlayInfo == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.list_period_product_info;
        RecyclerView listPeriodProductInfo = ViewBindings.findChildViewById(rootView, id);
        if (listPeriodProductInfo == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.list_period_refund_info;
        RecyclerView listPeriodRefundInfo = ViewBindings.findChildViewById(rootView, id);
        if (listPeriodRefundInfo == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.list_product;
        RecyclerView listProduct = ViewBindings.findChildViewById(rootView, id);
        if (listProduct == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // Ten TextView lookups follow in the same pattern; their order only decides which id is
        // reported when several are missing.
        id = R.id.tv_period_companyInfo;
        TextView tvPeriodCompanyInfo = ViewBindings.findChildViewById(rootView, id);
        if (tvPeriodCompanyInfo == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_period_googlePlay_center;
        TextView tvPeriodGooglePlayCenter = ViewBindings.findChildViewById(rootView, id);
        if (tvPeriodGooglePlayCenter == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_period_googlePlay_info;
        TextView tvPeriodGooglePlayInfo = ViewBindings.findChildViewById(rootView, id);
        if (tvPeriodGooglePlayInfo == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_period_googlePlay_privacy;
        TextView tvPeriodGooglePlayPrivacy = ViewBindings.findChildViewById(rootView, id);
        if (tvPeriodGooglePlayPrivacy == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_period_googlePlay_terms;
        TextView tvPeriodGooglePlayTerms = ViewBindings.findChildViewById(rootView, id);
        if (tvPeriodGooglePlayTerms == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_period_paidTermsInfo;
        TextView tvPeriodPaidTermsInfo = ViewBindings.findChildViewById(rootView, id);
        if (tvPeriodPaidTermsInfo == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_period_product_info;
        TextView tvPeriodProductInfo = ViewBindings.findChildViewById(rootView, id);
        if (tvPeriodProductInfo == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_period_refund_info;
        TextView tvPeriodRefundInfo = ViewBindings.findChildViewById(rootView, id);
        if (tvPeriodRefundInfo == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_title_1;
        TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle1 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_title_sub_1;
        TextView tvTitleSub1 = ViewBindings.findChildViewById(rootView, id);
        if (tvTitleSub1 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // The cast runs only after all seventeen child lookups succeed; a root that is not a
        // ConstraintLayout throws ClassCastException here, so missing children are always reported
        // before a wrong root type.
        return new InAppPeriodBinding(
                (ConstraintLayout) rootView,
                btnGift,
                btnPurchase,
                layoutPurchaseBtn,
                listPeriodGooglePlayInfo,
                listPeriodProductInfo,
                listPeriodRefundInfo,
                listProduct,
                tvPeriodCompanyInfo,
                tvPeriodGooglePlayCenter,
                tvPeriodGooglePlayInfo,
                tvPeriodGooglePlayPrivacy,
                tvPeriodGooglePlayTerms,
                tvPeriodPaidTermsInfo,
                tvPeriodProductInfo,
                tvPeriodRefundInfo,
                tvTitle1,
                tvTitleSub1);
    }
}

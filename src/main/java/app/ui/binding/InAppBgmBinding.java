/*
 * Holds direct references to the views of the song-purchase layout, so the owning fragment reads
 * them without repeated lookups. inflate builds the layout and hands its root to bind. bind finds
 * each view by id through BindingViews.require and passes the views to the constructor in the
 * order of its parameters. A missing view fails the whole bind with a NullPointerException naming
 * its id. After that, the fields and getRoot only return what was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kakao.music.R;

/** ViewBinding of the fragment_in_app_bgm layout: the song-purchase tab's products, information, buttons and links. */
public final class InAppBgmBinding implements ViewBinding {
    /**
     * The layout's top view, returned by getRoot; every other field is a view found under it.
     */
    @NonNull
    public final View rootView;
    @NonNull
    public final Button btnGift;
    @NonNull
    public final Button btnPurchase;
    @NonNull
    public final TextView tvCompanyInfo;
    @NonNull
    public final TextView tvPaidTermsInfo;
    @NonNull
    public final TextView tvBgmGooglePlayCenter;
    @NonNull
    public final TextView tvBgmGooglePlayTerms;
    @NonNull
    public final TextView tvBgmGooglePlayPrivacy;
    /**
     * The four lists are RecyclerViews with no adapter or layout manager set here, so the code
     * that uses this binding must supply both.
     */
    @NonNull
    public final RecyclerView listProduct;
    @NonNull
    public final TextView tvBgmProductInfo;
    @NonNull
    public final RecyclerView listBgmProductInfo;
    @NonNull
    public final TextView tvBgmRefundInfo;
    @NonNull
    public final RecyclerView listBgmRefundInfo;
    @NonNull
    public final TextView tvBgmGooglePlayInfo;
    @NonNull
    public final RecyclerView listBgmGooglePlayInfo;

    /**
     * Only stores its arguments and checks nothing; bind is the path that makes sure each view
     * exists first.
     */
    public InAppBgmBinding(@NonNull View rootView, @NonNull Button btnGift, @NonNull Button btnPurchase,
                           @NonNull TextView tvCompanyInfo, @NonNull TextView tvPaidTermsInfo,
                           @NonNull TextView tvBgmGooglePlayCenter, @NonNull TextView tvBgmGooglePlayTerms,
                           @NonNull TextView tvBgmGooglePlayPrivacy, @NonNull RecyclerView listProduct,
                           @NonNull TextView tvBgmProductInfo, @NonNull RecyclerView listBgmProductInfo,
                           @NonNull TextView tvBgmRefundInfo, @NonNull RecyclerView listBgmRefundInfo,
                           @NonNull TextView tvBgmGooglePlayInfo, @NonNull RecyclerView listBgmGooglePlayInfo) {
        this.rootView = rootView;
        this.btnGift = btnGift;
        this.btnPurchase = btnPurchase;
        this.tvCompanyInfo = tvCompanyInfo;
        this.tvPaidTermsInfo = tvPaidTermsInfo;
        this.tvBgmGooglePlayCenter = tvBgmGooglePlayCenter;
        this.tvBgmGooglePlayTerms = tvBgmGooglePlayTerms;
        this.tvBgmGooglePlayPrivacy = tvBgmGooglePlayPrivacy;
        this.listProduct = listProduct;
        this.tvBgmProductInfo = tvBgmProductInfo;
        this.listBgmProductInfo = listBgmProductInfo;
        this.tvBgmRefundInfo = tvBgmRefundInfo;
        this.listBgmRefundInfo = listBgmRefundInfo;
        this.tvBgmGooglePlayInfo = tvBgmGooglePlayInfo;
        this.listBgmGooglePlayInfo = listBgmGooglePlayInfo;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static InAppBgmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build the root's layout params from
        // parent without adding it; the add, when asked for, comes next.
        View root = inflater.inflate(R.layout.fragment_in_app_bgm, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InAppBgmBinding bind(@NonNull View rootView) {
        // Each require call's view type is inferred from the constructor parameter it fills, so an
        // id whose view has another class fails here with a ClassCastException. The first missing
        // id stops the bind with a NullPointerException.
        return new InAppBgmBinding(rootView,
                BindingViews.require(rootView, R.id.btn_gift),
                BindingViews.require(rootView, R.id.btn_purchase),
                BindingViews.require(rootView, R.id.tv_companyInfo),
                BindingViews.require(rootView, R.id.tv_paidTermsInfo),
                BindingViews.require(rootView, R.id.tv_bgm_googlePlay_center),
                BindingViews.require(rootView, R.id.tv_bgm_googlePlay_terms),
                BindingViews.require(rootView, R.id.tv_bgm_googlePlay_privacy),
                BindingViews.require(rootView, R.id.list_product),
                BindingViews.require(rootView, R.id.tv_bgm_product_info),
                BindingViews.require(rootView, R.id.list_bgm_product_info),
                BindingViews.require(rootView, R.id.tv_bgm_refund_info),
                BindingViews.require(rootView, R.id.list_bgm_refund_info),
                BindingViews.require(rootView, R.id.tv_bgm_googlePlay_info),
                BindingViews.require(rootView, R.id.list_bgm_googlePlay_info));
    }
}

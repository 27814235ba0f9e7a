/*
 * Shows the in-app payment sheet for one item: its name, unit price, total, terms buttons and a
 * pay button. A newInstance factory packs the item and an optional order sheet into the arguments.
 * onViewCreated unpacks them, fills the views and gives each terms button and the pay button an
 * AgreeCheckClickListener with its own index. The subscription check on the item code decides both
 * the page name and whether the subscription terms button is shown.
 */
package com.kakao.music.billing;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.kakao.music.R;
import com.kakao.music.billing.data.ProductInfo;
import com.kakao.music.billing.view.TermsCheckedButton;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.model.dto.ItemDto;
import com.kakao.music.model.dto.OrderSheetDto;
import com.kakao.music.util.TextFormatUtils;

import app.base.BaseFragment;

/**
 * 인앱(In-app) 결제창 화면
 */
public class InAppPaymentFragment extends BaseFragment {

    public static final String TAG = "InAppPaymentFragment";

    /**
     * Null until onViewCreated reads it from the arguments; getPageName() needs it to be set.
     */
    public ItemDto      itemDto;
    /**
     * Starts as an empty sheet and is replaced only when the arguments carry one.
     */
    public OrderSheetDto orderSheet = new OrderSheetDto();

    /**
     * Both ProductInfo overloads store the value under the same key as the ItemDto overloads, and
     * onViewCreated reads that key back as an ItemDto.
     */
    public static InAppPaymentFragment newInstance(ProductInfo productInfo) {

        return InAppPaymentFragment.newInstance(productInfo, null);
    }

    public static InAppPaymentFragment newInstance(ProductInfo productInfo, OrderSheetDto orderSheet) {

        InAppPaymentFragment fragment = new InAppPaymentFragment();
        Bundle args = new Bundle();
        // A null order sheet adds no key, so the default empty sheet stays in place.
        if (orderSheet != null) {
            args.putSerializable("key.fragment.request.orderSheet", orderSheet);
        }
        args.putSerializable("key.fragment.request.productInfo", productInfo);
        fragment.setArguments(args);

        return fragment;
    }

    public static InAppPaymentFragment newInstance(ItemDto itemDto) {

        return InAppPaymentFragment.newInstance(itemDto, null);
    }

    public static InAppPaymentFragment newInstance(ItemDto itemDto, OrderSheetDto orderSheet) {

        InAppPaymentFragment fragment = new InAppPaymentFragment();
        Bundle args = new Bundle();
        if (orderSheet != null) {
            args.putSerializable("key.fragment.request.orderSheet", orderSheet);
        }
        args.putSerializable("key.fragment.request.productInfo", itemDto);
        fragment.setArguments(args);

        return fragment;
    }

    @BindView(R.id.layout_header_actionbar)
    ActionBarCustomLayout actionBarCustomLayout;

    @BindView(R.id.tv_productNm)
    TextView tvProductNm;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_final)
    TextView tvPriceFinal;
    @BindView(R.id.btn_googlePlay)
    View     btnGooglePlay;
    @BindView(R.id.iv_googlePlay)
    ImageView ivGooglePlay;

    @BindView(R.id.btn_entire_agree)
    TermsCheckedButton btnEntireAgree;
    @BindView(R.id.btn_refund_agree)
    TermsCheckedButton btnRefundAgree;
    @BindView(R.id.btn_private_agree)
    TermsCheckedButton btnPrivateAgree;
    @BindView(R.id.btn_subs_agree)
    TermsCheckedButton btnSubsAgree;

    @BindView(R.id.btn_payment)
    Button btnPayment;

    public long timestamp = 0;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_in_app_payment;
    }

    @Override
    public final String getPageName() {

        // Reads the item code through properties and payment info, so each of those must be
        // non-null.
        if (BillingManager.isSubsProduct(itemDto.getProperties().getPaymentDto().getItemCode())) {
            return "Purchase_인앱상품_무제한듣기결제";
        } else {
            return "Purchase_인앱상품_곡구매결제";
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            itemDto = (ItemDto) getArguments().getSerializable("key.fragment.request.productInfo");
            if (getArguments().containsKey("key.fragment.request.orderSheet"))
                orderSheet = (OrderSheetDto) getArguments().getSerializable("key.fragment.request.orderSheet");
        }

        actionBarCustomLayout.setTitle("상품 구매");
        actionBarCustomLayout.setOnClickBack(() -> getActivity().finish());

        Glide.with(requireActivity())
                .load(R.drawable.icon_google_play_logo)
                .into(ivGooglePlay);

        // The subscription terms button is made visible only here, for subscription items.
        if (BillingManager.isSubsProduct(itemDto.getProperties().getPaymentDto().getItemCode())) {
            btnSubsAgree.setVisibility(View.VISIBLE);
        }

        // Indices 0 to 3 go to the four terms buttons in order, and 4 goes to the pay button;
        // every listener also holds this fragment.
        btnEntireAgree.setOnClickListener(new AgreeCheckClickListener(this, 0));
        btnRefundAgree.setOnClickListener(new AgreeCheckClickListener(this, 1));
        btnPrivateAgree.setOnClickListener(new AgreeCheckClickListener(this, 2));
        btnSubsAgree.setOnClickListener(new AgreeCheckClickListener(this, 3));

        tvProductNm.setText(itemDto.getDisplayName());

        // getPrice must be a decimal integer string, or parseInt throws NumberFormatException.
        // The product row shows this price; the amount to pay and the button show it once for each
        // voucher of a gift's order sheet (one a friend), else once.
        int productPrice = Integer.parseInt(itemDto.getPrice());
        int paymentPrice = orderSheet.getPurchase() == null ? productPrice : productPrice * orderSheet.getPurchase().getVoucherList().size();
        // For example, a price of 1500 with three vouchers shows 1500 in this row and 4500 in the
        // total and the button label, each formatted by TextFormatUtils.
        tvPrice.setText(TextFormatUtils.formatOnlyCommaPrice(productPrice));
        tvPriceFinal.setText(TextFormatUtils.formatOnlyCommaPrice(paymentPrice));
        btnPayment.setText(getString(R.string.iap_payment_confirm, TextFormatUtils.formatOnlyCommaPrice(paymentPrice)));
        btnPayment.setOnClickListener(new AgreeCheckClickListener(this, 4));
    }
}

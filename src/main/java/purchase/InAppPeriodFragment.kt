/*
 * Shows the unlimited-listening pass screen. A purchase flag and an optional member come from the
 * fragment arguments, the API host name selects a product type, and two asynchronous requests
 * report back to this fragment through their callbacks. Event bus registration lasts from
 * onViewCreated to onDestroyView, and initView wires up seven clickable views, of which only the
 * purchase button can be hidden.
 */
package purchase

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment
import app.event.EventBusHolder
import app.image.ApiUrls
import app.purchase.ui.PurchaseItemAdapter
import app.ui.binding.InAppPeriodBinding
import com.kakao.music.R
import com.kakao.music.http.api.retrofit.ApiClient
import com.kakao.music.model.dto.MemberSimple

/**
 * 인앱 상품 구매 > 무제한 듣기 이용권
 */
class InAppPeriodFragment : BaseFragment() {
    lateinit var binding: InAppPeriodBinding

    lateinit var displayItemAdapter: PurchaseItemAdapter

    var memberDto: MemberSimple? = null

    /**
     * Overwritten in onViewCreated; a missing argument reads as false and hides the purchase
     * button.
     */
    var isPurchaseEnabled = true

    override fun getScreenName(): String {
        return "Purchase_인앱상품_무제한듣기"
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_in_app_period
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = InAppPeriodBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Ends the registration made in onViewCreated, so events stop reaching this fragment once
        // its view is destroyed.
        EventBusHolder.getInstance().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        EventBusHolder.getInstance().register(this)

        // arguments
        isPurchaseEnabled = requireArguments().getBoolean("key.fragment.request.isPurchaseEnabled")
        requireArguments().getBoolean("key.fragment.request.isGiftEnabled")
        // memberDto is set only when the argument holds a non-null member; otherwise it stays
        // null.
        if (requireArguments().getSerializable("key.fragment.request.memberDto") != null && requireArguments().containsKey("key.fragment.request.memberDto")) {
            memberDto = requireArguments().getSerializable("key.fragment.request.memberDto") as MemberSimple
        }
        // A host of sandbox or beta gives ANDROID_STR_PERIOD_GOOGLE_TEST, and any other host gives
        // ANDROID_STR_PERIOD_GOOGLE.
        val productType = if (TextUtils.equals(ApiUrls.getApiHostName(), "sandbox")) "ANDROID_STR_PERIOD_GOOGLE_TEST" else if (TextUtils.equals(ApiUrls.getApiHostName(), "beta")) "ANDROID_STR_PERIOD_GOOGLE_TEST" else "ANDROID_STR_PERIOD_GOOGLE"

        // 상품리스트
        ApiClient.API().displayItems(productType).enqueue(PeriodProductListCallback(this))

        // 정보
        ApiClient.API().getPurchaseInfo("STR_PERIOD").enqueue(PeriodProductInfoCallback(this))

        // Runs without waiting for the enqueued requests, whose callbacks may arrive in either
        // order.
        initView()
    }

    fun initView() {
        // The number given to each listener, 0 to 6, tells it which view was tapped.
        binding.tvPeriodCompanyInfo.setOnClickListener(PeriodClickListener(this, 0))
        binding.tvPeriodPaidTermsInfo.setOnClickListener(PeriodClickListener(this, 1))
        if (!isPurchaseEnabled) {
            binding.btnPurchase.visibility = View.GONE
        }
        binding.btnPurchase.setOnClickListener(PeriodClickListener(this, 2))
        // The gift button always stays visible; only the purchase button depends on an argument.
        binding.btnGift.setOnClickListener(PeriodClickListener(this, 3))
        binding.tvPeriodGooglePlayCenter.setOnClickListener(PeriodClickListener(this, 4))
        binding.tvPeriodGooglePlayTerms.setOnClickListener(PeriodClickListener(this, 5))
        binding.tvPeriodGooglePlayPrivacy.setOnClickListener(PeriodClickListener(this, 6))
    }
}

/*
 * Shows the song-purchase pass screen. It reads purchase and gift flags and an optional member
 * from the fragment arguments, picks a product type from the API host name, and starts two
 * asynchronous requests whose callbacks receive this fragment. The binding is inflated in
 * onCreateView, and event bus registration lasts from onViewCreated to onDestroyView.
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
import app.ui.binding.InAppBgmBinding
import com.kakao.music.R
import com.kakao.music.http.api.retrofit.ApiClient
import com.kakao.music.model.dto.MemberSimple

/**
 * 인앱 상품 구매 > 곡 구매 이용권
 */
class InAppBgmFragment : BaseFragment() {
    lateinit var binding: InAppBgmBinding

    lateinit var displayItemAdapter: PurchaseItemAdapter

    var memberDto: MemberSimple? = null

    /**
     * Starts as true but is overwritten from the arguments in onViewCreated, before initView reads
     * it.
     */
    var isPurchaseEnabled = true

    var isGiftEnabled = true

    override fun getScreenName(): String {
        return "Purchase_인앱상품_곡구매"
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_in_app_bgm
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = InAppBgmBinding.inflate(inflater, container, false)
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
        isGiftEnabled = requireArguments().getBoolean("key.fragment.request.isGiftEnabled")
        // memberDto is set only when the argument holds a non-null value; otherwise it stays null.
        if (requireArguments().getSerializable("key.fragment.request.memberDto") != null && requireArguments().containsKey("key.fragment.request.memberDto")) {
            memberDto = requireArguments().getSerializable("key.fragment.request.memberDto") as MemberSimple
        }
        // A host of sandbox or beta gives ANDROID_BGM_POSSESSION_GOOGLE_TEST, and any other host,
        // including null, gives ANDROID_BGM_POSSESSION_GOOGLE.
        val productType = if (TextUtils.equals(ApiUrls.getApiHostName(), "sandbox")) "ANDROID_BGM_POSSESSION_GOOGLE_TEST" else if (TextUtils.equals(ApiUrls.getApiHostName(), "beta")) "ANDROID_BGM_POSSESSION_GOOGLE_TEST" else "ANDROID_BGM_POSSESSION_GOOGLE"

        // 상품리스트
        ApiClient.API().displayItems(productType).enqueue(BgmProductListCallback(this))

        // 정보
        ApiClient.API().getPurchaseInfo("BGM_POSSESSION").enqueue(BgmPurchaseInfoCallback(this))

        // initView runs right after the flags are read and does not wait for the two enqueued
        // requests, whose callbacks may arrive in either order.
        initView()
    }

    fun initView() {
        // The number passed to each listener, 0 to 6, tells it which view was tapped.
        binding.tvCompanyInfo.setOnClickListener(InAppClickListener(this, 0))
        binding.tvPaidTermsInfo.setOnClickListener(InAppClickListener(this, 1))
        if (!isPurchaseEnabled) {
            binding.btnPurchase.visibility = View.GONE
        }
        if (!isGiftEnabled) {
            binding.btnGift.visibility = View.GONE
        }
        binding.btnPurchase.setOnClickListener(InAppClickListener(this, 2))
        binding.btnGift.setOnClickListener(InAppClickListener(this, 3))
        binding.tvBgmGooglePlayCenter.setOnClickListener(InAppClickListener(this, 4))
        binding.tvBgmGooglePlayTerms.setOnClickListener(InAppClickListener(this, 5))
        binding.tvBgmGooglePlayPrivacy.setOnClickListener(InAppClickListener(this, 6))
    }
}

/*
 * Runs the in-app purchase screen: a two-tab pager of purchase fragments, routing of fragment
 * requests into a full-screen container, and the payment sequence against the billing server and
 * BillingManager. A purchase starts in requestStartPayment, which checks that billing is ready and
 * products are loaded, clears the stored dkpgPaymentId and calls the start-payment API.
 * StartPaymentCallback then either opens a payment web page or stores the dkpgPaymentId, item id
 * and name and launches billingManager.purchase. requestCompletePayment later requires that stored
 * id before calling the complete-payment API. A gift event from the event bus builds an order
 * sheet, keeps it in orderSheet and pushes the payment fragment; the bus registration and
 * billingManager both live from onCreate to onDestroy.
 */
package com.kakao.music.billing

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.account.PreferenceStore
import app.base.UserAgent
import app.dialog.ProgressDialogFragment
import app.event.EmptyMarkerAlpha
import app.event.EventBusHolder
import app.event.MemberItemMessage
import app.image.ApiUrls
import app.model.RecyclerItemTypeProvider
import app.navigation.FragmentTarget
import app.navigation.Logger2
import app.navigation.SessionState
import app.ui.binding.InAppPurchaseBinding
import app.voucher.DialogClickListener
import com.android.billingclient.api.Purchase
import com.kakao.music.AbstractActivity
import com.kakao.music.R
import com.kakao.music.billing.data.CompletePaymentReqDto
import com.kakao.music.billing.data.StartPaymentResDto
import com.kakao.music.http.api.retrofit.ApiCallback
import com.kakao.music.http.api.retrofit.ApiClient
import com.kakao.music.model.ErrorMessage
import com.kakao.music.model.dto.GiftDto
import com.kakao.music.model.dto.ItemDto
import com.kakao.music.model.dto.MemberSimple
import com.kakao.music.model.dto.OrderSheetDto
import com.kakao.music.model.dto.PaymentDto
import com.kakao.music.model.dto.PurchaseDto
import com.kakao.music.model.dto.VoucherDto
import com.kakao.music.setting.SettingBizInfoDetailFragment
import com.kakao.music.util.AccessTokenUtils
import com.kakao.music.util.CommonUtils
import com.kakao.music.util.FragmentNavigator
import com.kakao.music.util.ResourceUtils
import com.kakao.music.util.ToastUtils
import com.kakao.music.webview.BrowserFragment
import com.squareup.otto.Subscribe
import purchase.PaymentCompleteCallback
import purchase.InAppBgmFragment
import purchase.InAppBillingCallback
import purchase.InAppPeriodFragment
import crash.CrashReporter
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale

class InAppPurchaseActivity : AbstractActivity() {
    private lateinit var binding: InAppPurchaseBinding

    /**
     * Set in requestStartPayment from whether the orderSheet field is non-null, not from the
     * orderSheet argument passed to that method.
     */
    @JvmField
    var hasOrderSheet = false
    var memberSimple: MemberSimple? = null
    /**
     * Written only by onGiftVoucherTarget; giftSuccessForKinsightLog reads it to log one event per
     * voucher.
     */
    var orderSheet: OrderSheetDto? = null
    var isRequesting: Boolean = false

    /**
     * Both flags come from intent extras that default to true, and every pager tab receives them
     * in its arguments.
     */
    var isPurchaseEnabled: Boolean = true
    var isGiftEnabled: Boolean = true

    var message: String = ""

    // 이벤트 로그의 유입 페이지
    private var lastEventPage: String? = ""

    /**
     * Written by StartPaymentCallback.onSuccess just before billingManager.purchase is launched
     * with the same value.
     */
    private var iapType: String = ""

    /**
     * Created in onCreate and closed in onDestroy, so requestStartPayment relies on onCreate
     * having run first.
     */
    lateinit var billingManager: BillingManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventBusHolder.getInstance().register(this)

        // Read once at creation; both success log methods send it as the inflow page, with null
        // replaced by an empty string.
        lastEventPage = SessionState.getInstance().lastEventPagePayment

        if (CommonUtils.isOverLollipop()) {
            setStatusBarColor(ResourceUtils.getColor(R.color.status_bar_default_color))
        }

        intent?.run {
            isPurchaseEnabled = getBooleanExtra("key.fragment.request.isPurchaseEnabled", true)
            isGiftEnabled = getBooleanExtra("key.fragment.request.isGiftEnabled", true)

            // memberSimple stays null unless the extra exists; the cast assumes any value stored
            // under this key is a MemberSimple.
            if (getSerializableExtra("key.fragment.request.memberDto") != null) {
                memberSimple =
                    getSerializableExtra(
                        "key.fragment.request.memberDto",
                    ) as MemberSimple
            }
        }

        supportActionBar?.hide()

        binding = InAppPurchaseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 구매 화면 타이틀 설정
        binding.layoutHeaderActionbar.setTitle(getString(R.string.iap_title_purchase))
        binding.layoutHeaderActionbar.setOnClickBack { onClose() }

        binding.slidingTabs.setCustomTabView(R.layout.tab_main_default, android.R.id.text1)
        binding.slidingTabs.setSelectedIndicatorColors(ResourceUtils.getColor(R.color.tab_selected_underline_color))
        binding.slidingTabs.setDistributeEvenly(true)

        // The adapter gets the same flags and member that were read from the intent, so each tab
        // sees what the caller passed in.
        val adapter = PurchasePagerAdapter(supportFragmentManager, isPurchaseEnabled, isGiftEnabled, memberSimple)

        // With two tab titles this evaluates to 1, so both tabs stay attached while the other one
        // is shown.
        binding.pager.offscreenPageLimit = adapter.count - 1
        binding.pager.adapter = adapter

        binding.pager.pageMargin = ResourceUtils.getDimensionPixelSize(R.dimen.viewpager_margin)
        binding.pager.setPageMarginDrawable(R.color.tab_background)
        binding.slidingTabs.setViewPager(binding.pager)
        binding.pager.currentItem = INITIAL_INDEX

        // The callback receives this activity; adding billingManager as a lifecycle observer lets
        // it follow the activity's lifecycle events.
        billingManager = BillingManager.getInstance(
            this,
            InAppBillingCallback(this)
        )
        lifecycle.addObserver(billingManager)
    }

    override fun getDefaultPageName(): String? {
        return ""
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBusHolder.getInstance().unregister(this)
        // Unregistering from the bus first stops gift and terms events from reaching the activity
        // while billingManager is being closed.
        billingManager.close()
    }

    @Subscribe
    fun onGiftVoucherTarget(event: MemberItemMessage) {
        // productInfo must be non-null: the !! in the price calculation below throws otherwise.
        val productInfo = event.itemDto
        val memberDto = event.memberSimple
        val message = event.message

        val orderSheets = OrderSheetDto()

        val purchases = PurchaseDto()

        // Builds one voucher per selected receiver, each carrying the same item id and message; an
        // empty receiver list gives no vouchers and an amount of "0".
        for (member in memberDto.memberSimpleDtoList) {
            val voucher = VoucherDto()
            voucher.setItemId(productInfo?.itemId)

            val gift = GiftDto()
            gift.setMessage(message)
            gift.setReceiverIdType(member.friendType)
            // A KAKAO_MUSIC friend is addressed by memberId, any other friend type by talkUserId;
            // for example, a KAKAO_MUSIC friend with memberId 42 gets receiver id "42".
            gift.setReceiverId((if (TextUtils.equals(member.friendType, "KAKAO_MUSIC")) member.memberId else member.talkUserId).toString())

            voucher.setGift(gift)

            purchases.voucherList.add(voucher)
        }

        // The total is the receiver count times the unit price with tax, for example 3 receivers
        // at 1100 gives "3300" as the payment amount.
        val totalProdPrice = (memberDto.memberSimpleDtoList.size.toLong() * productInfo?.priceWithTax!!
            .toLong())

        val payment = PaymentDto()
        payment.setCurrency(productInfo?.currency)
        payment.setAmount(totalProdPrice.toString())

        purchases.setPayment(payment)

        orderSheets.setPurchase(purchases)

        // Keeping the sheet here makes a later requestStartPayment set hasOrderSheet to true and
        // gives the gift log its vouchers.
        orderSheet = orderSheets

        // Unlike the IN_APP_PAYMENT route, this passes the prepared order sheet along with the
        // product to the payment fragment.
        FragmentNavigator.pushFragment(
            supportFragmentManager,
            R.id.fragment_full_container,
            InAppPaymentFragment.newInstance(
                productInfo,
                orderSheets,
            ),
            "InAppPaymentFragment",
            false,
        )
    }

    override fun getFragmentContainerResId(): Int {
        return 0
    }

    /**
     * Every handled target is pushed into fragment_full_container, and targets not listed fall
     * through to the empty else branch.
     */
    override fun onRequestFragmentContainer(target: FragmentTarget?, itemType: RecyclerItemTypeProvider?, bundle: Bundle) {
        super.onRequestFragmentContainer(target, itemType, bundle)
        when (target) {
            // 사업자 정보 상세 화면으로 이동
            FragmentTarget.SERViCE_COMPANY -> {
                FragmentNavigator.pushFragment(
                    supportFragmentManager, R.id.fragment_full_container,
                    Fragment.instantiate(applicationContext, SettingBizInfoDetailFragment::class.java.name),
                    "SettingBizInfoDetailFragment",
                    false
                )
            }

            // 결제 화면으로 이동
            FragmentTarget.IN_APP_PAYMENT -> {
                // The caller must put an ItemDto under this key; the cast fails on a missing or
                // different value.
                val dto: ItemDto = bundle.getSerializable("key.fragment.request.productInfo") as ItemDto

                FragmentNavigator.pushFragment(
                    supportFragmentManager,
                    R.id.fragment_full_container,
                    InAppPaymentFragment.newInstance(
                        dto
                    ),
                    "InAppPaymentFragment",
                    false
                )
            }

            // 결제 웹뷰
            FragmentTarget.PAYMENT_WEBVIEW_FRAGMENT -> {
                FragmentNavigator.pushFragment(
                    supportFragmentManager,
                    R.id.fragment_full_container,
                    Fragment.instantiate(
                        applicationContext,
                        BrowserFragment::class.java.name,
                        bundle
                    ),
                    "BrowserFragment",
                    false
                )
            }

            // 구매 (결제) 이용약관
            FragmentTarget.SERViCE_PAID_TERMS -> {
                app.navigation.FragmentNavigator.openIapWebviewFragment(
                    this,
                    "https://billing-web.example/kbill/terms/service",
                    getString(R.string.iap_paidTerms_Info),
                    true,
                )
            }

            // 문의 하기
            FragmentTarget.SERVICE_CS_MAIL -> {
                // Builds the inquiry page address from the CS base URL plus device model, country,
                // app version, OS release, language, access token and channel=1.
                var url = ApiUrls.WEB_KAKAO_CS_INQUERY

                var model: String = Build.MODEL

                try {
                    // Only the model is URL-encoded; if encoding throws, the raw model string is
                    // used.
                    model = URLEncoder.encode(model, "UTF-8")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }

                // Runs before the token is read below, so the query is built with whatever token
                // AccessTokenUtils returns afterwards.
                CommonUtils.checkAccessToken()

                val param = (
                    "/music/android/ask?model=" + model + "&country_iso=" + Locale.getDefault()
                        .country +
                        "&app_version=" + UserAgent.getInstance().packageVersionName +
                        "&os_version=" + Build.VERSION.RELEASE + "&locale=" + Locale.getDefault()
                        .language +
                        "&access_token=" + AccessTokenUtils.getAccessToken() + "&channel=1"
                    )

                // These values are written into the caller's bundle, which is then handed to
                // BrowserFragment.
                bundle.apply {
                    putString("key.fragment.request.linkUrl", url + param)
                    putString("key.fragment.request.pageName", "More_문의하기")
                    putString("key.fragment.request.linkTitle", "1:1문의하기")
                    putBoolean("key.fragment.request.fullmode", true)
                }

                FragmentNavigator.pushFragment(
                    supportFragmentManager,
                    R.id.fragment_full_container,
                    Fragment.instantiate(applicationContext, BrowserFragment::class.java.name, bundle),
                    "BrowserFragment",
                    false
                )
            }

            else -> {}
        }
    }

    /**
     * Any EmptyMarkerAlpha posted on the bus closes the purchase screen.
     */
    @Subscribe
    fun onSuccessTerms(marker: EmptyMarkerAlpha?) {
        onClose()
    }

    fun onClose() {
        finish()
    }

    // 결제 시작 API 호출
    fun requestStartPayment(mItemId: String, mIapType: String, extra: String?, orderSheet: OrderSheetDto?, mItemNm: String) {
        // 1. BillingClient 초기화 여부 검증
        if (!billingManager.billingClient.isReady()) {
            // Both early returns hide the progress dialog and show a toast; this method never
            // shows the dialog itself.
            Logger2.e("requestStartPayment :: billingClient is not ready")
            ProgressDialogFragment.getInstance().hide()
            ToastUtils.showInBottom(this, getString(R.string.iap_msg_billing_init_failed))
            return
        }

        // 2. ProductDetails 리스트 존재 검증
        if (billingManager.getProductsList().isEmpty()) {
            Logger2.e("requestStartPayment :: mProductDetailsList is empty")
            ProgressDialogFragment.getInstance().hide()
            ToastUtils.showInBottom(this, getString(R.string.iap_msg_productDetails_error))
            return
        }

        val accountId = PreferenceStore.getInstance().getAccountId()

        // Tracks the activity's own gift order sheet, while the orderSheet argument is what gets
        // sent to the server, null for a plain purchase.
        hasOrderSheet = this.orderSheet != null

        // Clearing the id first means requestCompletePayment can only succeed with an id stored by
        // this attempt's StartPaymentCallback.
        PreferenceStore.getInstance().dkpgPaymentId = ""

        // The fixed app-scheme URL is passed as the terms close target; the result is handled
        // asynchronously by StartPaymentCallback.
        ApiClient.API().getStartPayment(accountId, mItemId, "musicapp://app/purchaseterms/close", orderSheet)
            .enqueue(StartPaymentCallback(mItemId, mItemNm, this, mIapType, extra))
    }

    // 결제 완료 API 호출
    suspend fun requestCompletePayment(purchase: Purchase?, isGift: Boolean) {
        // The dialog stays up on success and is hidden on both validation failures below.
        ProgressDialogFragment.getInstance().show(supportFragmentManager, false)

        if (purchase == null) {
            ProgressDialogFragment.getInstance().hide()
            ToastUtils.showInBottom(this, getString(R.string.iap_error_purchaseInfo_empty))
            CrashReporter.getInstance()
                .recordException(
                    CrashReporter.BillingError("InAppPurchaseActivity::requestCompletePayment() purchase is null"),
                )
            return
        }

        // The id is stored by StartPaymentCallback.onSuccess; if it is still empty, the purchase
        // is not reported to the server.
        if (TextUtils.isEmpty(PreferenceStore.getInstance().dkpgPaymentId)) {
            ProgressDialogFragment.getInstance().hide()
            ToastUtils.showInBottom(this, getString(R.string.iap_error_dkpgPaymentId_empty))
            CrashReporter.getInstance()
                .recordException(
                    CrashReporter.BillingError("InAppPurchaseActivity::requestCompletePayment() dkpgPaymentId is empty"),
                )
            return
        }

        // Tags later crash reports with the payment id and order id of this purchase.
        CrashReporter.setIapDkpgPaymentId(PreferenceStore.getInstance().dkpgPaymentId)
        CrashReporter.setIapOrderId(purchase.orderId)

        // The request is built from the activity and the purchase, and PaymentCompleteCallback
        // receives isGift to handle the result.
        ApiClient.API().getCompletePayment(CompletePaymentReqDto(this, purchase))
            .enqueue(PaymentCompleteCallback(this, isGift))
    }

    // 선물하기 성공 이벤트 로그
    fun giftSuccessForKinsightLog() {
        // Logs one gift event per voucher, and each event carries the overall receiver count
        // label; for example, 3 vouchers give 3 events, all marked "여러 명".
        try {
            val sheet = orderSheet
            if (sheet != null) {
                for (voucher in sheet.purchase!!.voucherList) {
                    val map = HashMap<String, Any>()
                    map["유입"] = lastEventPage ?: ""
                    map["스타일"] = "상품권"
                    map["선물메시지 기입 여부"] = if (TextUtils.isEmpty(voucher.gift.message)) "N" else "Y"
                    map["친구 선택 유형"] = if (orderSheet?.purchase!!.voucherList.size > 1) "여러 명" else "한 명"
                    addEvent("선물 하기", map)
                }
            }
        } catch (e: Exception) {
            // Any exception, including a missing purchase in the sheet, is only logged, so a
            // logging failure never interrupts the caller.
            Logger2.e(e)
        }
    }

    // 구매 성공 이벤트 로그
    fun purchaseSuccessForKinsightLog() {
        // Sends a payment event and a product purchase event; the product name falls back to a
        // fixed label when none was stored by StartPaymentCallback.
        try {
            val paymentMap = HashMap<String, Any>()
            paymentMap["유료결제 약관 동의여부"] = "Y"
            paymentMap["결과"] = "성공"
            addEvent("결제", paymentMap)

            val itemMap = HashMap<String, Any>()
            itemMap["유입"] = lastEventPage ?: ""
            val iapItemNm = PreferenceStore.getInstance().getIapItemNm()
            itemMap["상품선택"] =
                if (!iapItemNm.isNullOrEmpty()) PreferenceStore.getInstance().getIapItemNm() else "뮤직룸 곡추가 1곡"
            itemMap["구매 타입"] = "이용권 구매"
            addEvent("상품구매", itemMap)
        } catch (e: Exception) {
            Logger2.e(e)
        }
    }

    /**
     * Feeds the two pager tabs, purchase and full-listen, each getting a fresh bundle with the
     * activity's flags and member.
     */
    class PurchasePagerAdapter(
        fragmentManager: FragmentManager,
        private val isPurchaseEnabled: Boolean,
        private val isGiftEnabled: Boolean,
        private val memberSimple: MemberSimple?,
    ) :
        FragmentPagerAdapter(fragmentManager) {
        private val tabTitles = arrayOf(
            "곡 구매",
            "전곡 듣기"
        )

        override fun getItem(position: Int): Fragment {
            val bundle = Bundle()
            bundle.apply {
                putBoolean("key.fragment.request.isPurchaseEnabled", isPurchaseEnabled)
                putBoolean("key.fragment.request.isGiftEnabled", isGiftEnabled)
                putSerializable("key.fragment.request.memberDto", memberSimple)
            }

            // Position 0 maps to InAppBgmFragment and 1 to InAppPeriodFragment; the else branch
            // creates a fragment without arguments.
            return when (position) {
                0 -> {
                    val fragment = InAppBgmFragment()
                    fragment.arguments = bundle

                    fragment
                }
                1 -> {
                    val fragment = InAppPeriodFragment()
                    fragment.arguments = bundle

                    fragment
                }

                else -> InAppPeriodFragment()
            }
        }

        /**
         * The count comes from the title array, so adding a tab means adding both a title and a
         * getItem branch.
         */
        override fun getCount(): Int {
            return tabTitles.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return tabTitles[position]
        }
    }

    /**
     * Handles the start-payment response, either routing to a payment web page or preparing and
     * launching the Play billing flow.
     */
    class StartPaymentCallback(
        private val itemId: String,
        private val itemNm: String,
        private val activity: InAppPurchaseActivity,
        private val iapType: String,
        private val extra: String?,
    ) : ApiCallback<StartPaymentResDto>() {
        override fun onError(errorMessage: ErrorMessage) {
            Logger2.e("requestStartPayment :: getStartPayment onError : " + errorMessage)

            ProgressDialogFragment.getInstance().hide()

            // An empty server message is replaced by a formatted message that includes the error
            // code.
            val message =
                if (TextUtils.isEmpty(
                        errorMessage.message,
                    )
                ) activity.getString(R.string.iap_msg_server_error_1, errorMessage.code)
                else errorMessage.message

            val dialog =
                AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok, DialogClickListener(3))
                    .create()
            dialog.show()

            // API 오류 로그
            if (errorMessage.code != 409) {
                CrashReporter.getInstance()
                    .recordException(
                        CrashReporter.BillingError(
                            "InAppPurchaseActivity::getStartPayment() API ErrorCode : " + errorMessage.code
                                + ", Message : " + errorMessage.message + ", StackTrace : " + errorMessage.stackTrace,
                        ),
                    )
            }
        }

        override fun onSuccess(resResult: StartPaymentResDto?) {
            if (resResult == null) {
                Logger2.e("requestStartPayment :: getStartPayment result is null")
                ProgressDialogFragment.getInstance().hide()
                return
            }

            Logger2.i("requestStartPayment :: getStartPayment success : " + resResult)

            // A non-empty payment_url sends the user to a web payment page, and no dkpgPaymentId
            // or item data are stored on that path.
            if (!TextUtils.isEmpty(resResult.payment_url)) {
                ProgressDialogFragment.getInstance().hide()

                app.navigation.FragmentNavigator.openIapWebviewFragment(
                    activity,
                    resResult.payment_url,
                    activity.getString(R.string.iap_title_billing), true,
                )
            } else {
                // The id is stored before it is checked, so an empty id is written too, which
                // makes requestCompletePayment's check fail later.
                PreferenceStore.getInstance().dkpgPaymentId = resResult.dkpg_payment_id

                // ItemId, ItemName PreferenceStore
                PreferenceStore.getInstance()
                    .setIapItemId(itemId)
                PreferenceStore.getInstance()
                    .setIapItemNm(itemNm)

                // Assigning the outer activity's private field works because this is a nested
                // class of that activity.
                activity.iapType = iapType

                // dkpgPaymentId 검증
                if (TextUtils.isEmpty(resResult.dkpg_payment_id)) {
                    Logger2.e("requestStartPayment :: mDkpgPaymentId is null")

                    ProgressDialogFragment.getInstance().hide()
                    ToastUtils.showInBottom(activity, activity.getString(R.string.iap_error_dkpgPaymentId_empty))

                    // dkpgPaymentId 누락 로그
                    CrashReporter.getInstance()
                        .recordException(
                            CrashReporter.BillingError(
                                "InAppPurchaseActivity::getStartPayment() API Response dkpgPaymentId is empty " + ", resResult : " + resResult,
                            ),
                        )
                    return
                }

                // Reached only with a stored, non-empty dkpgPaymentId, which
                // requestCompletePayment needs after the purchase finishes.
                activity.billingManager.purchase(iapType, extra)
            }
        }
    }

    companion object {
        /**
         * Index 0 selects the purchase tab when the screen opens.
         */
        const val INITIAL_INDEX: Int = 0
    }
}

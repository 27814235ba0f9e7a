/*
 * Shows a payment web page inside a WebView and connects that page to the rest of the app. The
 * page calls into the fragment through JavascriptBridge, which records the item id, gift mode,
 * completion flag and bt id list in fields; closeFragment and completeGiftPayment later read those
 * fields to post bus events. Results from other screens arrive as bus events and are passed back
 * to the page by loading javascript: calls or result URLs into the same view. Back presses go
 * through the static canGoBack, which relies on the static currentUrl and reloadOnBack shared by
 * all instances. The view, bus registration and drawer lock are set up in onViewCreated and undone
 * in onDestroyView.
 */
package com.kakao.music.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.kakao.auth.Session;
import com.kakao.music.BaseFragment;
import com.kakao.music.MusicActivity;
import com.kakao.music.R;
import com.kakao.music.bus.BusProvider;
import com.kakao.music.bus.event.BrowserCloseEvent;
import com.kakao.music.bus.event.BtIdListEvent;
import com.kakao.music.bus.event.GiftCompleteEvent;
import com.kakao.music.bus.event.GiftVoucherTargetEvent;
import com.kakao.music.bus.event.PaymentBrowserCardResultEvent;
import com.kakao.music.bus.event.PaymentBrowserCommonResultEvent;
import com.kakao.music.common.EventLogger;
import com.kakao.music.common.ScreenHistory;
import com.kakao.music.common.layout.ActionBarLayout;
import com.kakao.music.dialog.LoadingDialog;
import com.kakao.music.model.dto.ApiErrorDto;
import com.kakao.music.model.dto.GiftDto;
import com.kakao.music.model.dto.ItemDto;
import com.kakao.music.model.dto.MemberSimple;
import com.kakao.music.model.dto.MemberSimpleDto;
import com.kakao.music.model.dto.OrderSheetDto;
import com.kakao.music.model.dto.PaymentDto;
import com.kakao.music.model.dto.PurchaseDto;
import com.kakao.music.model.dto.VoucherDto;
import com.kakao.music.network.ServerUrls;
import com.kakao.music.network.api.call.PaymentApi;
import com.kakao.music.payment.GiftMessageFragment;
import com.kakao.music.payment.GiftTargetFragment;
import com.kakao.music.payment.PaymentSongDialogFragment;
import com.kakao.music.setting.AccountSettings;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.FragmentNavigator;
import com.squareup.otto.Subscribe;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

public class PaymentBrowserFragment extends BaseFragment {

    /**
     * canGoBack finds the fragment by this tag, so back-key history handling only works when the
     * fragment was added under it.
     */
    public static final String TAG = "PaymentBrowserFragment";

    @InjectView(R.id.webview_container) RelativeLayout webviewContainer;
    @InjectView(R.id.actionbar_layout) ActionBarLayout actionBarLayout;
    /**
     * Created in onViewCreated; onResume, onPause, onLowMemory and onDestroy use it without a null
     * check, so they depend on that having run first.
     */
    BrowserView browserView;
    private String linkTitle;
    /**
     * Static, so it is shared across instances; it is set from the arguments and is the page
     * canGoBack reloads.
     */
    static String currentUrl;
    /**
     * When true, the next back key reloads currentUrl instead of stepping back, and canGoBack
     * clears it after that single use.
     */
    private static boolean reloadOnBack;
    MemberSimple memberSimple;
    /**
     * Zero means no item is known yet; completePayment skips its purchase event in that case.
     */
    long itemId;
    boolean giftMode;
    /**
     * Set by completePayment or setBtIdList; closeFragment posts btIdList only once this is true.
     */
    boolean paymentCompleted;
    String btIdList;
    String giftMessage;
    /**
     * Turned true by the first progress report in 0–10 or at 95 and above, and never reset in this
     * class.
     */
    boolean isAttached;

    public PaymentBrowserFragment() {
    }

    /**
     * The argument keys must match the ones read in onViewCreated. A null memberSimple later makes
     * pushGiftFragment open the recipient picker.
     */
    public static PaymentBrowserFragment newInstance(String linkUrl, String linkTitle, MemberSimple memberSimple) {
        PaymentBrowserFragment fragment = new PaymentBrowserFragment();

        Bundle args = new Bundle();
        args.putString("key.fragment.request.linkUrl", linkUrl);
        args.putString("key.fragment.request.linkTitle", linkTitle);
        args.putSerializable("memberSimple", memberSimple);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getScreenName() {
        return "결제웹뷰_메인";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_payment_browser;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Applied to the host activity's window, before super.onCreate, and only from Honeycomb
        // on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getActivity().getWindow().setFlags(16777216, 16777216);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        browserView = new BrowserView(getActivity());

        // Existing cookies are cleared before the access token cookie is set, asynchronously on
        // Lollipop and later and synchronously before that.
        if(CommonUtils.isOverLollipop()) {
            CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean aBoolean) {
                }
            });
        } else {
            CookieManager.getInstance().removeAllCookie();
        }

        reloadOnBack = false;

        // set cookie
        CommonUtils.checkAccessToken();
        // The session token is sent as a cookie on the shown domain so the payment pages receive
        // it with their requests.
        CookieManager.getInstance().setCookie(".kakao.com", "accessToken=" + Session.getCurrentSession().getAccessToken());

        // init WebView
        if (getArguments() != null) {
            // Without arguments no URL is loaded and the title stays null.
            currentUrl = getArguments().getString("key.fragment.request.linkUrl");
            linkTitle  = getArguments().getString("key.fragment.request.linkTitle");
            memberSimple = (MemberSimple) getArguments().getSerializable("memberSimple");
            browserView.loadUrl(currentUrl);
        }

        webviewContainer.addView(browserView);

        // init ActionbarLayout
        actionBarLayout.setTitle(linkTitle);
        // The action bar back button uses the same closeFragment as the back-press handler, so a
        // recorded bt id list is posted on either path.
        actionBarLayout.setOnClickBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeFragment();
            }
        });

        // init JavaScriptInterface
        JavascriptBridge javascriptBridge = new JavascriptBridge(getActivity());
        // 웹브러우저가 자바스크립트를 처리할 수있도록 설정
        browserView.getWebView().getSettings().setJavaScriptEnabled(true);
        // 자바스크립트가 window.JSInterface 로 접근할 수 있도록 설정
        browserView.getWebView().addJavascriptInterface(javascriptBridge, "JSInterface");
        // URLs starting with "intent:" are handed to startExternalIntent, whose return value
        // decides whether the WebView skips loading them. Any other URL, for example an https
        // page, returns false and loads inside the WebView.
        browserView.getWebView().setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // WebView 내 URL 그대로 보여주길 원하면 return false ,   외부앱 사용하려면 return true
                if(url != null && url.startsWith("intent:")) {
                    return startExternalIntent(url);
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Each finished page is mapped to an analytics screen name from its URL.
                tagScreenForUrl(url);
            }
        });

        browserView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // For example, a first report of 5 or 100 sets the flag, while a page that only
                // reports 50 leaves it false.
                if(newProgress >= 0 && newProgress <= 10 && !isAttached) {
                    isAttached = true;
                }
                if(newProgress >= 95 && !isAttached) {
                    isAttached = true;
                }
            }
        });
        browserView.getWebView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // On back key down, canGoBack either reloads or steps back in the WebView history
                // and consumes the key. Otherwise false lets the key event go on to other
                // handlers.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (canGoBack(getFragmentManager())) {
                            return true;
                        }
                    }
                }
                return false;
            }
        });


        ((MusicActivity) getActivity()).setDrawerLockMode(true);

        // Paired with unregister in onDestroyView, so the @Subscribe methods below receive events
        // only while this view exists.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The back-press interceptor is registered again on every resume.
        browserView.onResume();

        registerBackPressHandler();
    }

    @Override
    public void onPause() {
        super.onPause();
        browserView.onPause();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        // Pauses or resumes the WebView as this fragment's menu visibility changes. The null
        // checks are needed because this can be called before onViewCreated has created the view.
        if(menuVisible) {
            if (browserView != null) {
                browserView.onResume();
            }
        } else {
            if (browserView != null) {
                browserView.onPause();
            }
        }

        super.setMenuVisibility(menuVisible);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        browserView.freeMemory();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((MusicActivity) getActivity()).setDrawerLockMode(false);
        // BrowserCloseEvent is posted before unregistering, while this fragment is still
        // subscribed.
        BusProvider.getInstance().post(new BrowserCloseEvent());
        BusProvider.getInstance().unregister(this);

        // The child views are dropped with the fragment's view, while destroy waits for onDestroy.
        browserView.removeAllViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        browserView.destroy();
    }

    /**
     * Stores the item id that onGiftVoucherTarget later fetches. With a known recipient it goes
     * straight to the message screen; otherwise it opens the target picker with no recipient.
     */
    private void pushGiftFragment(long itemId) {
        this.itemId = itemId;
        if(memberSimple != null) {
            FragmentNavigator.pushFragment(getFragmentManager(), R.id.fragment_full_container, GiftMessageFragment.newInstance(memberSimple, this.itemId), "GiftMessageFragment", false);
        } else {
            FragmentNavigator.pushFragment(getFragmentManager(), R.id.fragment_full_container, GiftTargetFragment.newInstance(null, this.itemId), "GiftTargetFragment", false);
        }
    }

    @Subscribe
    public void onGiftVoucherTarget(GiftVoucherTargetEvent event) {
        this.memberSimple = event.memberSimple;
        this.giftMessage = event.message;
        LoadingDialog.getInstance().show(getFragmentManager());
        PaymentApi.getItem(getActivity(), itemId, 6005, new PaymentApi.OnMusicCallListener() {

            @Override
            public void onSuccess(Object obj) {
                LoadingDialog.getInstance().dismiss(getFragmentManager());
                ItemDto item = (ItemDto) obj;
                sendGiftVoucherOrder(item);
            }

            @Override
            public void onError(ApiErrorDto errorDto) {
                LoadingDialog.getInstance().dismiss(getFragmentManager());
            }

            @Override
            public void onException(Exception exception) {
                LoadingDialog.getInstance().dismiss(getFragmentManager());
            }
        });
    }

    @Subscribe
    public void onPaymentBrowserCardResult(PaymentBrowserCardResultEvent event) {
        // On success it asks the page's script to fetch auth info; on failure it tells the page to
        // close its dialog. Both calls depend on the current page defining that script object.
        if(event.isSuccess) {
            browserView.loadUrl("javascript:kakaopayDlp.getAuthInfo()");
        } else {
            browserView.loadUrl("javascript:kakaopayDlp.closeServerDlp()");
        }
    }

    @Subscribe
    public void onPaymentBrowserCommonResult(PaymentBrowserCommonResultEvent event) {
        // The param is appended after "?" unchanged, so "a=1&b=2" gives the OK URL followed by
        // "?a=1&b=2". A null param appends the text "null".
        if(event.isSuccess) {
            browserView.loadUrl(ServerUrls.PAYMENT_COMMON_OK + "?" + event.param);
        } else {
            browserView.loadUrl(ServerUrls.PAYMENT_COMMON_CANCEL + "?" + event.param);
        }
    }

    /**
     * Returns false only when the URL fails to parse, which lets the WebView try to load it; every
     * other path returns true, so the WebView stays on its current page.
     */
    private boolean startExternalIntent(String url) {
        Intent intent = null;
        try {
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            return false;
        }
        // An intent without a data URI launches nothing but is still reported as handled.
        if (intent.getDataString() == null) {
            return true;
        }
        Uri uri = Uri.parse(intent.getDataString());
        // Rebuilt as a plain VIEW intent carrying only the data URI, so the package, extras and
        // flags of the parsed intent are not passed on.
        intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if(url.startsWith("ispmobile://")) {
                AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
                        .setMessage("모바일 ISP 어플리케이션이 설치되어 있지 않습니다.\n설치를 눌러 진행해 주십시오.\n취소를 누르면 결제가 취소됩니다.")
                        .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setNegativeButton("취소", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create();
                // The dialog closes only through one of its buttons, not by a touch outside it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } else if(url.startsWith("intent://")) {
                try {
                    Intent excepIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    String packageName = excepIntent.getPackage();
                    Intent intentTmp = new Intent(Intent.ACTION_VIEW);
                    intentTmp.setData(Uri.parse("market://details?id=" + packageName));
                    startActivity(intentTmp);
                } catch (Exception e1) {
                }
            }
        }
        return true;
    }

    /**
     * Needs memberSimple to be set, which onGiftVoucherTarget does just before calling this. Each
     * recipient gets one voucher for the same item and message.
     */
    private void sendGiftVoucherOrder(ItemDto item) {
        OrderSheetDto orderSheet = new OrderSheetDto();

        PurchaseDto purchase = new PurchaseDto();
        for(MemberSimpleDto memberSimpleDto : memberSimple.getMemberSimpleDtoList()) {
            VoucherDto voucher = new VoucherDto();
            voucher.setItemId(itemId);
            GiftDto gift = new GiftDto();
            gift.setMessage(giftMessage);
            gift.setReceiverIdType(memberSimpleDto.getFriendType());
            // KAKAO_MUSIC friends are addressed by member id; any other friend type uses the talk
            // user id.
            gift.setReceiverId(String.valueOf(TextUtils.equals(memberSimpleDto.getFriendType(), "KAKAO_MUSIC") ? memberSimpleDto.getMemberId() : memberSimpleDto.getTalkUserId()));
            voucher.setGift(gift);
            purchase.getVoucherList().add(voucher);
        }

        PaymentDto payment = new PaymentDto();
        payment.setCurrency(item.getCurrency());
        // Total equals recipient count times the per-item price with tax; for example, 3
        // recipients at "1100" give "3300". A non-numeric price throws NumberFormatException.
        payment.setAmount(String.valueOf(memberSimple.getMemberSimpleDtoList().size() * Long.valueOf(item.getPriceWithTax())));
        purchase.setPayment(payment);

        orderSheet.setPurchase(purchase);

        logger.error("giftVoucherBuy orderSheet : " + orderSheet);

        // The order sheet is sent as its Gson JSON form.
        PaymentApi.postOrder(getActivity(), 6002, new com.google.gson.Gson().toJson(orderSheet), new PaymentApi.OnMusicCallListener() {
            @Override
            public void onSuccess(Object obj) {
                LoadingDialog.getInstance().dismiss(getFragmentManager());

                logger.error("sendGiftVoucherOrder : " + obj);
            }

            @Override
            public void onError(ApiErrorDto errorDto) {
                LoadingDialog.getInstance().dismiss(getFragmentManager());
            }

            @Override
            public void onException(Exception exception) {
                LoadingDialog.getInstance().dismiss(getFragmentManager());
            }
        });
    }

    public BrowserView getBrowserView() {
        return browserView;
    }

    /**
     * Static so the key listener can call it with only a FragmentManager. A pending reloadOnBack
     * is handled first: the start URL is reloaded and history cleared. Otherwise it steps back one
     * page if the WebView has history. It returns false when the fragment is not found or neither
     * case applies.
     */
    public static boolean canGoBack(FragmentManager fragmentManager) {
        Fragment BrowserFragment = FragmentNavigator.findFragmentByTag(fragmentManager, PaymentBrowserFragment.TAG);
        if (BrowserFragment != null) {
            BrowserView browserView = ((PaymentBrowserFragment) BrowserFragment).getBrowserView();
            if(reloadOnBack) {
                reloadOnBack = false;
                browserView.getWebView().loadUrl(currentUrl);
                browserView.getWebView().clearHistory();
                return true;
            } else if (browserView != null && browserView.getWebView().canGoBack()) {
                browserView.getWebView().goBack();
                return true;
            }
        }
        return false;
    }

    /**
     * A completed payment posts btIdList before the pop, and it can still be null when only
     * completePayment ran.
     */
    final void closeFragment() {
        if(paymentCompleted) {
            BusProvider.getInstance().post(new BtIdListEvent(btIdList));
        }
        FragmentNavigator.popBackStack(getFragmentManager());
    }

    private void registerBackPressHandler() {
        // The handler always closes the fragment and reports the back press as handled.
        FragmentNavigator.interceptBackPressed(this, new FragmentNavigator.OnBackPressed() {
            @Override
            public boolean onBack() {
                closeFragment();
                return true;
            }
        });
    }

    /**
     * url 에 대한 스크린 태깅
     */
    private void tagScreenForUrl(String url) {
        String screenName = "";
        if (url.contains("/payment_intro")) {
            screenName = "결제수단_선택";
        } else if (url.contains("/payment/card_lgcns_easy")) {
            screenName = "결제수단_페이_카드";
        } else if (url.contains("/payment/easybank_kakao")) {
            screenName = "결제수단_페이_머니";
        } else if (url.contains("/payment/carrier_danal_easy")) {
            screenName = "결제수단_페이_휴대폰";
        } else if (url.contains("/payment/carrier_mobilians")) {
            screenName = "결제수단_휴대폰";
        } else if (url.contains("/payment/card_inicis")) {
            screenName = "결제수단_신용카드";
        } else if (url.contains("/payment/culture_danal")) {
            screenName = "결제수단_문화상품권";
        } else if (url.contains("/payment/")) {
            screenName = "결제수단_알수없음";
        }
        if (screenTracker != null && !TextUtils.isEmpty(screenName)) {
            screenTracker.tagScreen(screenName);
        }
    }

    public class JavascriptBridge {

        Context context = null;

        JavascriptBridge(Context ctx) {
            context = ctx;
        }

        @JavascriptInterface
        public void close() {
            logger.error("JavascriptInterface close");
            closeFragment();
        }

        @JavascriptInterface
        public void completePayment() {
            logger.error("JavascriptInterface completePayment");
            // The purchase analytics event is sent only for a non-gift payment with a known item
            // id; the success screen is tagged in both cases.
            paymentCompleted = true;
            if(!giftMode && itemId != 0) {
                // 구매 이벤트 세팅
                Map<String, Object> params = new HashMap<>();
                params.put("account_id", AccountSettings.getInstance().getAccountId());
                params.put("item_id", itemId);
                params.put("prev_page", ScreenHistory.getInstance().getLatestEventScreen());
                EventLogger.getInstance().addEvent("이용권_구매하기", params);
            }
            if(screenTracker != null) {
                screenTracker.tagScreen("결제성공");
            }
        }

        @JavascriptInterface
        public void setBtIdList(String btIdList) {
            logger.error("JavascriptInterface setBtIdList : " + btIdList);
            // Setting the list also marks the payment complete, so closing the fragment afterwards
            // posts the list.
            paymentCompleted = true;
            PaymentBrowserFragment.this.btIdList = btIdList;
        }

        @JavascriptInterface
        public void completeGiftPayment() {
            logger.error("JavascriptInterface completeGiftPayment");
            // isAssignableFrom is true when the parent's class is PaymentSongDialogFragment or one
            // of its superclasses. That branch posts the bt id list; otherwise a gift-complete
            // event and a gift analytics event are sent. The back stack is popped in both cases.
            if(getParentFragment() != null && getParentFragment().getClass().isAssignableFrom(PaymentSongDialogFragment.class)) {
                BusProvider.getInstance().post(new BtIdListEvent(btIdList));
            } else {
                BusProvider.getInstance().post(new GiftCompleteEvent());
                // 구매 이벤트 세팅
                Map<String, Object> params = new HashMap<>();
                params.put("account_id", AccountSettings.getInstance().getAccountId());
                params.put("item_id", itemId);
                params.put("prev_page", ScreenHistory.getInstance().getLatestEventScreen());
                EventLogger.getInstance().addEvent("이용권_선물하기", params);
            }

            if(screenTracker != null) {
                screenTracker.tagScreen("결제성공");
            }
            FragmentNavigator.popBackStack(getFragmentManager());
        }

        @JavascriptInterface
        public void setPossessionItemId(String itemId) {
            logger.error("setPossessionItemId : " + itemId);
            // "42" becomes 42, and a non-numeric string throws NumberFormatException. Clearing
            // giftMode lets completePayment log the purchase event.
            PaymentBrowserFragment.this.itemId = Long.valueOf(itemId);
            PaymentBrowserFragment.this.giftMode = false;
        }

        @JavascriptInterface
        public void setGiftItemId(String itemId) {
            logger.error("setGiftItemId : " + itemId);
            // The gift screen is pushed before giftMode is set, with the parsed id stored by
            // pushGiftFragment.
            pushGiftFragment(Long.valueOf(itemId));
            PaymentBrowserFragment.this.giftMode = true;
        }
    }
}

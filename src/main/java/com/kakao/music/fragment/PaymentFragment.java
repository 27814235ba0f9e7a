/*
 * Shows what buying one or more tracks will cost, lets the user drop tracks, and opens a web
 * checkout for the rest. onCreate reads the arguments packed by newInstance. findViews adds the
 * summary header and starts a buy-check request, whose result fills the counters, the header and a
 * new list adapter. Removing a track re-splits coupons and cash locally through updateTrackList.
 * The pay button builds a checkout URL from the adapter's items and couponCount and opens it with
 * request code 100; when it returns, a rights request runs and the activity closes, while the
 * cash-info page (code 300) triggers a fresh buy check instead.
 */
package com.kakao.music.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.kakao.music.R;
import com.kakao.music.activity.WebViewActivity;
import com.kakao.music.adapter.PaymentAdapter;
import com.kakao.music.api.KakaoApi;
import com.kakao.music.api.KakaoPreference;
import com.kakao.music.api.LoginInfo;
import com.kakao.music.fragment.base.BaseActionBarFragment;
import com.kakao.music.fragment.base.BaseActionBarListFragment;
import com.kakao.music.fragment.base.IDelayCommand;
import com.kakao.music.task.BuyCheckTask;
import com.kakao.music.task.RightsTask;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.MiscUtils;
import com.kakao.music.view.PaymentSummaryHead;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaymentFragment extends BaseActionBarListFragment {

    /**
     * Packs the four values under the keys onCreate reads back. The track value can carry several
     * ids, because updateTrackList later rewrites trackId as ids joined by '|'.
     */
    public static PaymentFragment newInstance(final String track, final String userId, final String thema, final String msg) {
        final PaymentFragment fragment = new PaymentFragment();
        final Bundle args = new Bundle();
        args.putString("track", track);
        args.putString("userid", userId);
        args.putString("thema_album_id", thema);
        args.putString("msg", msg);
        fragment.setArguments(args);
        return fragment;
    }

    PaymentSummaryHead summaryHead;
    private LinearLayout footerView;

    PaymentAdapter adapter;
    private String trackId;
    private String message;

    private String userId;
    private String themaAlbumId;
    /**
     * Set only in onCreate. It picks the checkout title, the gift display in header and adapter,
     * and the recipient or story parameters of the checkout URL.
     */
    boolean isGift = false;

    private BuyCheckTask buyCheckTask;
    private RightsTask rightsTask;

    /**
     * Coupon-covered track count, cash-paid track count and cash price, filled by applyStatistics
     * and recomputed by updateTrackList whenever a track is removed.
     */
    private int couponCount = 0;
    private int purchaseCount = 0;
    private int purchasePrice = 0;

    /**
     * Set when the checkout opens and not cleared in this class, so from then on cancel does
     * nothing and a second checkout cannot start.
     */
    boolean isPaying = false;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle bundle = getArguments();
        if (bundle != null) {
            trackId = bundle.getString("track");
            userId = bundle.getString("userid");
            themaAlbumId = bundle.getString("thema_album_id");
            message = bundle.getString("msg");

            // Any recipient other than the current user, compared as uid and stored hash id joined
            // by ':', makes this a gift; a null userId leaves isGift false.
            if (userId != null && !userId.equals(LoginInfo.userInfo.uid + ":" + KakaoPreference.getInstance(getAppContext()).getKakaoHashId())) {
                isGift =true;
            }
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            switch(v.getId()) {
                case R.id.btn_item_cancel:
                // Both ids close the screen, but only while no checkout is in progress.
                case 2131100125:
                    if (!isPaying) {
                        finishActivity();
                    }
                    break;
                case R.id.btn_item_payment: // 결제하기
                    // isPaying is checked inside the delayed command, when it runs after 300 ms,
                    // not at the moment of the tap.
                    postDelayedCommand(IDelayCommand.DEF_WHAT.OPEN, 300, new IDelayCommand() {
                        @Override
                        public void execute() {
                            if (!isPaying) {
                                // 버튼 비활성화
                                summaryHead.enableConfirmBtn(false);

                                Intent i = new Intent(getAppContext(), WebViewActivity.class);
                                if (isGift) {
                                    i.putExtra("title", getAppContext().getResources().getString(R.string.payment_title_gift));
                                } else {
                                    i.putExtra("title", getAppContext().getResources().getString(R.string.payment_title));
                                }
                                i.putExtra("url", getPaymentUrl());
                                // Set before the web view starts, so a tap arriving while it opens
                                // is already blocked.
                                isPaying = true;
                                showLoading();
                                // Request code 100 sends the return to reloadRights in
                                // onActivityResult.
                                startActivityForResult(i, 100);
                            }
                        }
                    });
                    break;
                case R.id.del_track_btn:
                    // the tag holds the index of the track to drop
                    String index = (String)v.getTag();
                    JSONArray list = adapter.getItems();
                    // Copies every item except the tagged index into a new array; with three items
                    // and tag "1", items 0 and 2 remain. A non-numeric tag makes Integer.parseInt
                    // throw.
                    JSONArray newTrackList = new JSONArray();
                    for(int i = 0; i < list.length(); i++) {
                        if (i != Integer.parseInt(index)) {
                            newTrackList.put(list.optJSONObject(i));
                        }
                    }

                    updateTrackList(newTrackList);
                    break;
            }
        }
    };

    public PaymentFragment() {
    }

    @Override
    protected BaseActionBarFragment.DEF_ACTIONBAR getActionBarType() {
        return BaseActionBarFragment.DEF_ACTIONBAR.NONE;
    }

    @Override
    protected void setupActionBar(final View view, final View.OnClickListener onActionBarTouchListener) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_payment;
    }

    @Override
    public void findViews(final View v) {
        super.findViews(v);

        // With no track id the screen shows a toast and closes without any request.
        if (TextUtils.isEmpty(trackId)) {
            showToast(R.string.cannot_get_info);
            finishActivity();
        } else {
            summaryHead = createSummaryHead();
            // The header is attached here, before applyStatistics calls setListAdapter.
            getListView().addHeaderView(summaryHead);

            requestBuyCheck();
        }
    }
    
    private PaymentSummaryHead createSummaryHead() {
        return new PaymentSummaryHead(getAppContext(), clickListener);
    }

    private LinearLayout createFooterView() {
        // add item footer
        footerView = (LinearLayout) LayoutInflater.from(getAppContext()).inflate(R.layout.item_payment_footer, null);
        Button btnCashInfo = (Button)footerView.findViewById(R.id.btn_cashinfo);
        btnCashInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 캐쉬정보 (웹뷰)
                Intent i = new Intent(getAppContext(), WebViewActivity.class);
                i.putExtra("title", getAppContext().getResources().getString(R.string.cash_info2));
                i.putExtra("url", KakaoApi.CASH_INFO_URL);
                startActivityForResult(i, 300);
            }
        });
        return footerView;
    }

    /**
     * The cash-info footer is shown only while some track is paid in cash; a non-null footerView
     * means it is attached, so it is never added twice.
     */
    private void updateFooterView() {
        if (purchaseCount > 0) {
            if (footerView == null) {
                getListView().addFooterView(createFooterView());
            }
        } else {
            if (footerView != null) {
                getListView().removeFooterView(footerView);
                footerView = null;
            }
        }
    }

    private void requestBuyCheck() {
        // An earlier check still marked as running is cancelled before a new one starts, so
        // repeated calls leave a single current task.
        if (buyCheckTask != null && !buyCheckTask.isCancelled()) {
            buyCheckTask.cancel(true);
        }

        buyCheckTask = new BuyCheckTask(getAppContext());
        buyCheckTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {
            @Override
            public void onPostExecute(Object response) {
                handleStatistics((JSONObject) response);
            }

            public void handleStatistics(JSONObject response) {
                // The result is ignored when getAppContext() returns null; a null response shows
                // the failure toast and closes the screen.
                if (getAppContext() != null) {
                    if (response != null) {
                        JSONObject result = response.optJSONObject("result");
                        JSONObject statistics = result.optJSONObject("buy_statistic");
                        JSONArray tracks = result.optJSONArray("tracks");
                        applyStatistics(statistics, tracks);
                    } else {
                        showToast(R.string.payment_failed);
                        finishActivity();
                    }
                }
            }
        });
        // Arguments go in the order recipient id, then track ids.
        buyCheckTask.execute(userId, trackId);
    }

    private void applyStatistics(JSONObject statistics, JSONArray tracks) {
        //fragment에 설정
        LoginInfo.remainCouponCount = statistics.optInt("coupon_count_remain");
        couponCount = statistics.optInt("coupon_count_buy");
        purchaseCount = statistics.optInt("purchase_count_track");
        purchasePrice = statistics.optInt("purchase_price");

        // 헤더뷰에 적용
        summaryHead.setDataAndRefresh(isGift, couponCount, purchasePrice, purchaseCount);

        adapter = new PaymentAdapter(getAppContext());
        // With no track array the adapter is still set, but without items or counts.
        if (tracks != null) {
            adapter.setSongCount(purchaseCount);
            adapter.setMode(couponCount);
            adapter.setShowGift(isGift);
            adapter.setClickListener(clickListener);
            adapter.setItems(tracks);
        }
        updateFooterView();

        setListAdapter(adapter);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 100 is the checkout return, 300 the cash-info page; any other request code closes the
        // screen.
        if (requestCode == 100) {
            reloadRights();
        } else if (requestCode == 300) {
            // 캐쉬정보 뷰
            requestBuyCheck();
        } else {
            finishActivity();
        }
    }

    /**
     * Splits tracks greedily in list order: a track whose recipient count still fits in the
     * remaining coupons uses coupons, otherwise it is paid in cash. With 3 coupons and recipient
     * counts 2, 2, 1: the first takes coupons (used 2), the second does not fit (1 left) and
     * becomes cash with moneyStartPosition 1, and the third fits (used 3). So cash rows need not
     * be contiguous; moneyStartPosition is only the first one.
     */
    private void updateTrackList(JSONArray list) {
        if (list.length() != 0) {
            couponCount = 0;
            purchaseCount = 0;
            purchasePrice = 0;
            StringBuilder sb = new StringBuilder();

            int moneyStartPosition = -1;
            for (int i = 0; i < list.length(); i++) {
                int uids = list.optJSONObject(i).optJSONArray("kakao_uids").length();
                // remaining coupons cover tracks first, the rest is paid in cash
                if ((LoginInfo.remainCouponCount-couponCount) >= uids) {
                    couponCount += uids;
                } else {
                    if (moneyStartPosition == -1) {
                        moneyStartPosition = i;
                    }
                    purchaseCount += uids;
                    purchasePrice += list.optJSONObject(i).optInt("total_price");
                }
                sb.append(list.optJSONObject(i).optJSONObject("track").optLong("track_id") + "|");
            }
            // Drops the trailing '|'. A later requestBuyCheck, for example after the cash-info
            // page, sends only the remaining ids.
            trackId = sb.substring(0, sb.length()-1);

            // 헤더뷰에 적용
            summaryHead.setDataAndRefresh(isGift, couponCount, purchasePrice, purchaseCount);
            adapter.setSongCount(purchaseCount);
            adapter.setMode(couponCount);
            adapter.setMoneyStartPosition(moneyStartPosition);
            adapter.setItems(list);
            adapter.notifyDataSetChanged();
            updateFooterView();
        } else {
            // 헤더뷰에 적용
            summaryHead.setDataAndRefresh(isGift, 0, 0, 0);
            adapter.setSongCount(0);
            adapter.setMode(0);
            adapter.setItems(list);
            adapter.notifyDataSetChanged();
            if (footerView != null) {
                getListView().removeFooterView(footerView);
                footerView = null;
            }
        }
    }

    /**
     * Repeats the greedy split of updateTrackList, but against couponCount instead of the
     * remaining coupons, producing comma-separated coupon and cash id lists.
     */
    final String getPaymentUrl() {
        JSONArray list = adapter.getItems();
        StringBuilder buyCashTrackIds = new StringBuilder();
        StringBuilder buyCouponTrackIds = new StringBuilder();

        int used = 0;
        for (int i = 0; i < list.length(); i++) {
            int uids = list.optJSONObject(i).optJSONArray("kakao_uids").length();
            if ((couponCount-used) >= uids) {
                used += uids;
                buyCouponTrackIds.append(list.optJSONObject(i).optJSONObject("track").optLong("track_id") + ",");
            } else {
                purchaseCount += uids;
                buyCashTrackIds.append(list.optJSONObject(i).optJSONObject("track").optLong("track_id") + ",");
            }
        }

        // Cuts the trailing comma; an empty list yields "", which buildPaymentUrl leaves out.
        String cashTrackIds = buyCashTrackIds.length() == 0 ? "" : buyCashTrackIds.substring(0, buyCashTrackIds.length()-1).toString();
        String couponTrackIds = buyCouponTrackIds.length() == 0 ? "" : buyCouponTrackIds.substring(0, buyCouponTrackIds.length()-1).toString(); 
        return buildPaymentUrl(userId, cashTrackIds, couponTrackIds);
    }

    /**
     * Only the gift message is URL-encoded; the ids, the theme album id and the recipient id are
     * appended as they are. Gifts add recipient, message and gift_yn=Y; otherwise a story flag
     * from the user info and gift_yn=N are added.
     */
    private String buildPaymentUrl(final String userId, final String cashTrackIds, final String couponTrackIds) {
        StringBuilder url = new StringBuilder(KakaoApi.PAYMENT_WEB_URL);
        url.append("?webtype=payment");
        if (!TextUtils.isEmpty(cashTrackIds)) {
            url.append("&cash_trackIds=" + cashTrackIds);
        }
        if (!TextUtils.isEmpty(couponTrackIds)) {
            url.append("&coupon_trackIds=" + couponTrackIds);
        }
        if (!TextUtils.isEmpty(themaAlbumId)) {
            url.append("&thema_albumId=" + themaAlbumId);
        }
        if (isGift) {
            url.append("&recv_ids=" + userId);
            url.append("&gift_msg=" + MiscUtils.urlEncode(message));
            url.append("&gift_yn=Y");
        } else {
            url.append("&storyType=" + (LoginInfo.userInfo.isStoryUser ? "Y" : "N"));
            url.append("&gift_yn=N");
        }
        return url.toString();
    }

    private void reloadRights() {
        requestRights();
    }

    /**
     * Any task still marked as running is cancelled first. The response is not inspected: the
     * activity closes whatever the result.
     */
    private void requestRights() {
        if (rightsTask != null && !rightsTask.isCancelled()) {
            rightsTask.cancel(true);
        }

        rightsTask = new RightsTask(getAppContext());
        rightsTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {
            @Override
            public void onPostExecute(Object response) {
                handleRightsResult((JSONObject) response);
            }

            public void handleRightsResult(JSONObject jsonObject) {
                finishActivity();
            }
        });
        rightsTask.execute();
    }


    @Override
    protected String getScreenName() {
        return "Payment";
    }
}

/*
 * Shows a full-screen dialog for buying songs, or gifting them to friends, from an order sheet.
 * Held vouchers cover tracks first, and cash covers any shortfall. showDialog packs the sheet into
 * the fragment arguments. onActivityCreated reorders cloned consumptions with free tracks first,
 * collects the distinct unblocked tracks and recipients, decides whether this is a gift, and asks
 * for the voucher count. updateSummary rebuilds counts, shortage and price from the working sheet
 * and redraws the summary views. onClickBuy sorts each consumption into voucher use or a cash
 * voucher and sends the order. onPaymentSuccess then logs analytics, posts bus events and opens
 * the next screen, with isBuying and isRequesting blocking overlapping orders and voucher
 * requests.
 */
package com.kakao.music.payment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.account.PreferenceStore;
import com.squareup.otto.Subscribe;
import app.dialog.AbstractDialogFragment;
import app.dialog.ProgressDialogFragment;
import app.event.BtIdListHolder;
import app.event.BtStatusEvent;
import app.event.EmptyMarkerPi;
import app.event.EmptyMarkerTheta;
import app.event.EmptyMarkerXi;
import app.event.EventBusHolder;
import app.gift.PaymentDismissTask;
import app.gift.VoucherCountCallback;
import app.image.ApiUrls;
import app.image.ImageLoader2;
import app.navigation.TorbeTroManager;
import app.navigation.Logger2;
import app.navigation.SessionState;

import com.kakao.music.MusicActivity;
import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.home.BgmEditFragment;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.CommonTrack;
import com.kakao.music.model.dto.CommonTrackDto;
import com.kakao.music.model.dto.ConsumptionDto;
import com.kakao.music.model.dto.ItemDto;
import com.kakao.music.model.dto.MemberSimpleDto;
import com.kakao.music.model.dto.OrderResultDto;
import com.kakao.music.model.dto.OrderSheetDto;
import com.kakao.music.model.dto.PaymentDto;
import com.kakao.music.model.dto.PurchaseDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.model.dto.TrackSimpleDto;
import com.kakao.music.model.dto.VoucherDto;
import com.kakao.music.util.ArrayAdapterUtils;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ToastUtils;
import com.kakao.music.webview.BrowserFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

import text.StringFormatter;

/**
 * The dialog's views are bound by ButterKnife in onCreateView, so every view field below is null
 * until that call and must not be touched earlier.
 */
public class PaymentSongDialogFragment extends AbstractDialogFragment {
	public static final String TAG = "MyAlbumAddDialogFragment";

	@BindView(R.id.header_layout)
	View headerLayout;

	@BindView(R.id.title)
	TextView title;

	@BindView(R.id.list_view)
	ListView listView;
	/**
	 * Created in onViewCreated and filled in onActivityCreated; the row delete button removes
	 * items from it and from trackList together.
	 */
	public TrackAdapter trackAdapter;

	@BindView(R.id.target_song_count)
	TextView targetSongCount;

	@BindView(R.id.ticket_layout)
	View ticketLayout;
	@BindView(R.id.ticket_layout_border)
	View ticketLayoutBorder;
	@BindView(R.id.ticket_total)
	TextView ticketTotal;
	@BindView(R.id.ticket_remain_text)
	TextView ticketRemainText;
	@BindView(R.id.ticket_remain)
	TextView ticketRemain;

	@BindView(R.id.amount_layout)
	View amountLayout;
	@BindView(R.id.amount_text)
	TextView amountText;

	@BindView(R.id.buy_ticket_layout)
	View buyTicketLayout;
	@BindView(R.id.buy_ticket_message)
	TextView buyTicketMessage;
	@BindView(R.id.buy_ticket)
	View buyTicket;
	@BindView(R.id.buy_ticket_close)
	View buyTicketClose;

	@BindView(R.id.buy_layout)
	View buyLayout;
	@BindView(R.id.amount)
	View amount;
	@BindView(R.id.buy)
	View buy;


	/**
	 * Working sheet built from clones of the argument's consumptions; updateSummary prunes it and
	 * onClickBuy mutates its consumptions, while originalOrderSheet is only read when the working
	 * sheet is built.
	 */
	public OrderSheetDto orderSheet;
	public OrderSheetDto originalOrderSheet;
	/**
	 * Neither item is assigned in this class, yet updateSummary reads ticketItem's prices and
	 * onClickBuy reads both item ids and ticketItem's currency without null checks, so they must
	 * be set before either runs.
	 */
	public ItemDto ticketItem;
	public ItemDto songItem;

	public CommonTrack purchasedTrack;
	public OrderResultDto orderResult;
	public ArrayList memberList;
	public ArrayList trackList;
	public String giftMessage;

	/**
	 * ticketCount is held vouchers (reset to 0 by requestVouchers), songCount counts every
	 * consumption, purchasableCount counts those needing a voucher, and the amounts are the cash
	 * price of the shortfall.
	 */
	public int amountWithTax, amountTotal, ticketCount, songCount, purchasableCount;
	/**
	 * isShortage means purchasableCount exceeds ticketCount; isGift means the first recipient is
	 * not the stored member; hasAdultTrack triggers the adult check in onClickBuy.
	 */
	public boolean isShortage, isGift, hasAdultTrack;
	/**
	 * When true, the next updateSummary call prunes blocked consumptions even without a deleted
	 * track, then clears the flag.
	 */
	public boolean needReload;
	/**
	 * requestVouchers returns early while this is true, so at most one voucher request is started
	 * from here at a time.
	 */
	public boolean isRequesting;
	
	
	/**
	 * Number of vouchers missing, assigned only in the shortage branch of updateSummary.
	 */
	public int cashBuyCount;


	/**
	 * Set when an order starts; cleared on every early return, on errors, after an immediate 200
	 * success and when the payment browser closes.
	 */
	public boolean isBuying;
	public int getCashBuyCount() {
		return cashBuyCount;
	}


	/**
	 * Shows the dialog without a gift message.
	 */
	public static void showDialog(final FragmentManager fm, final OrderSheetDto orderSheet) {
		showDialog(fm, orderSheet, null);
	}

	/**
	 * A null manager is ignored silently; the sheet and message travel through the arguments
	 * bundle so they survive fragment recreation.
	 */
	public static void showDialog(final FragmentManager fm, final OrderSheetDto orderSheet, final String message) {
		if (fm == null) {
			return;
		}
		PaymentSongDialogFragment fragment = new PaymentSongDialogFragment();
		Bundle bundle = new Bundle();
        bundle.putSerializable("key.orderSheetDto", orderSheet);
		bundle.putString("key.message", message);
        fragment.setArguments(bundle);
        fragment.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppCompatAlertDialogStyle);
        fragment.show(fm, null);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

		final Dialog dialog = getDialog();
		final Window window = dialog.getWindow();
		// Transparent background plus MATCH_PARENT layout makes the frameless dialog fill the
		// screen with the custom animation.
		window.getAttributes().windowAnimations = R.style.DialogAnimation;
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		memberList = new ArrayList();
		trackList = new ArrayList();

		if (getArguments() != null) {
			originalOrderSheet = (OrderSheetDto) getArguments().getSerializable("key.orderSheetDto");
			// Two passes put free tracks first and paid tracks after, each keeping its original
			// order; e.g. [paid A, free B, paid C] becomes [B, A, C], which is also the order
			// shown in the list.
			ArrayList<ConsumptionDto> consumptions = new ArrayList<ConsumptionDto>();
			for (ConsumptionDto consumption : originalOrderSheet.getConsumptionList()) {
				if (consumption.getTrackDto().isFree()) {
					consumptions.add((ConsumptionDto) consumption.clone());
				}
			}
			for (ConsumptionDto consumption : originalOrderSheet.getConsumptionList()) {
				if (!consumption.getTrackDto().isFree()) {
					consumptions.add((ConsumptionDto) consumption.clone());
				}
			}
			orderSheet = new OrderSheetDto();
			orderSheet.setConsumptionList(consumptions);
			giftMessage = getArguments().getString("key.message");

			// trackList keeps each unblocked track once (by equals), while memberList keeps each
			// gift recipient once; getGift() is dereferenced, so every consumption must carry a
			// gift here.
			for (ConsumptionDto consumption : orderSheet.getConsumptionList()) {
				if (!trackList.contains(consumption.getTrackDto())) {
					if (!consumption.getTrackDto().isNeedToBlock()) {
						trackList.add(consumption.getTrackDto());
					}
				}
				if (!memberList.contains(consumption.getGift().getMemberSimpleDto()))
					memberList.add(consumption.getGift().getMemberSimpleDto());
			}
			// Reached only when the sheet has no consumptions; the stored member is added so the
			// isGift test below sees the user themselves.
			if (memberList.isEmpty()) {
				MemberSimpleDto memberSimpleDto = new MemberSimpleDto();
				memberSimpleDto.setMemberId(PreferenceStore.getInstance().getMemberId());
				memberList.add(memberSimpleDto);
			}
		}

		if(trackList == null){
			ToastUtils.showInBottom(getActivity(), "구매요청에 문제가 있습니다.");
			dismissAllowingStateLoss();
			return;
		}

		// A null member id or an id different from the stored one makes this a gift.
		if (((MemberSimpleDto)memberList.get(0)).getMemberId() == null || !((MemberSimpleDto)memberList.get(0)).getMemberId().equals(PreferenceStore.getInstance().getMemberId())){
			isGift = true;
		} else {
			isGift = false;
		}

		requestVouchers();

		// onViewCreated runs before onActivityCreated, so the adapter already exists here.
		ArrayAdapterUtils.addAll(trackAdapter, trackList);
	}


	/**
	 * Entry page label, read in onViewCreated and sent with every analytics event from this
	 * dialog.
	 */
	public String eventPage = "";

	@Override
	public final String getPageName() {
		return "";
	}

	@Override
	public boolean onBackFragment() {
		HashMap<String, Object> map = new HashMap<>();
		map.put("유입", eventPage);
		map.put("결과", "이전");
		addEvent("곡 구매", map);
		return super.onBackFragment();
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		listView.setDividerHeight(0);

		trackAdapter = new TrackAdapter(getActivity());
		listView.setAdapter(trackAdapter);

		// Ensures the first summary refresh also removes blocked consumptions from the working
		// sheet.
		needReload = true;

		eventPage = SessionState.getInstance().getLastEventPagePayment();
		addPageView("Purchase_구매하기",false);

		// Bus registration lets onPaymentBrowserClose and onPaymentSuccess receive events;
		// onDestroyView unregisters and only logs a failure there.
		EventBusHolder.getInstance().register(this);
	}

	@Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_payment_song, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		try {
			EventBusHolder.getInstance().unregister(this);
		} catch (Exception e) {
			Logger2.error(e);
		}
	}

	@OnClick(R.id.close)
	public void onClickClose() {
		HashMap<String, Object> map = new HashMap<>();
		map.put("유입", eventPage);
		map.put("결과", "이전");
		addEvent("곡 구매", map);
		dismissAllowingStateLoss();
	}

	@OnClick(R.id.buy_ticket_close)
	public void onClickBuyTicketClose() {
		buyTicketLayout.setVisibility(View.GONE);
	}

	@OnClick(R.id.buy_ticket)
	public void onClickBuyTicket() {
		// Opens the voucher purchase web page inside this dialog's child container instead of
		// leaving the dialog.
		FragmentNavigator.pushFragment(getChildFragmentManager(), R.id.payment_webview_container, BrowserFragment.newInstance(ApiUrls.WEB_PURCHASE_ITEM + "?purposeType=POSSESSION", "상품 구매", null), "BrowserFragment", false);

	}

	@OnClick(R.id.buy)
	public void onClickBuy() {
		// Blocks double taps; every early return below resets the flag so the user can try again.
		if(isBuying){
			return;
		}
		isBuying = true;
		if (songCount <= 0) {
			ToastUtils.showInBottom(getActivity(), "구매할 곡이 없습니다.");
			isBuying = false;
			return;
		}
		// The adult check applies only to the user's own purchase, not to gifts; confirming starts
		// verification and the user must tap buy again.
		if(!isGift && hasAdultTrack && !TorbeTroManager.getInstance().isTorbeTro()){
			AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
							.setMessage("19세 이상 성인 인증이 필요한 곡이 포함되어 있습니다.\n성인 인증을 하시겠습니까?")
							.setPositiveButton("확인", new TorbeTroClickListener())
							.setNegativeButton("취소", new CancelClickListener())
							.create();
			alertDialog.setCanceledOnTouchOutside(false);
			alertDialog.show();
			isBuying = false;
			return;
		}
		ProgressDialogFragment.getInstance().show(getFragmentManager(), false);

		// Example with ticketCount 2 and [free F, paid A, paid B, paid C]: F becomes a voucher of
		// songItem, A and B are direct consumptions (remainTicket 2→0), and C becomes a voucher of
		// ticketItem (remainTicket −1).
		int remainTicket = ticketCount;
		consumptions = new ArrayList<>();
		OrderSheetDto orderSheetDto = new OrderSheetDto();
		for (ConsumptionDto consumption : orderSheet.getConsumptionList()) {
			// These are the consumption objects held by orderSheet, so clearing the gift or
			// setting the message changes the working sheet as well.
			if (!isGift) { // 선물이 아닌 경우 gift정보 삭제(곡 구매)
				consumption.setGift(null);
			} else{
				consumption.getGift().setMessage(giftMessage);
			}

			if (remainTicket > 0 || consumption.getTrackDto().isFree()) { // 곡권을 참여
				if(consumption.getTrackDto().isFree()){
					// The purchase and its payment are created once, on the first consumption that
					// needs it, with the whole shortfall amountWithTax and ticketItem's currency.
					if(orderSheetDto.getPurchase() == null){
						orderSheetDto.setPurchase(new PurchaseDto());
						PaymentDto payment = new PaymentDto();
						payment.setAmount(String.valueOf(amountWithTax));
						payment.setCurrency(ticketItem.getCurrency());
						orderSheetDto.getPurchase().setPayment(payment);
					}
					VoucherDto voucher = new VoucherDto();
					voucher.setItemId(songItem.getItemId());
					voucher.getConsumptionList().add(consumption);
					orderSheetDto.getPurchase().getVoucherList().add(voucher);
				}else {
					remainTicket -= 1;
					orderSheetDto.getConsumptionList().add(consumption);
				}
			} else { // 결제
				if (orderSheetDto.getPurchase() == null) {
					orderSheetDto.setPurchase(new PurchaseDto());
					PaymentDto payment = new PaymentDto();
					payment.setAmount(String.valueOf(amountWithTax));
					payment.setCurrency(ticketItem.getCurrency());
					orderSheetDto.getPurchase().setPayment(payment);
				}
				VoucherDto voucher = new VoucherDto();
				voucher.setItemId(ticketItem.getItemId());
				voucher.getConsumptionList().add(consumption);
				orderSheetDto.getPurchase().getVoucherList().add(voucher);
				remainTicket -= 1;
			}
			consumptions.add(consumption);
		}
		// Kept only for gifts so onPaymentSuccess can log gift analytics from the sent sheet.
		if(isGift) {
			giftOrderSheet = orderSheetDto;
		} else {
			giftOrderSheet = null;
		}

		purchasedTrack = new CommonTrack();
		orderResult = new OrderResultDto();

		// Own purchases collect the bought tracks once each (by CommonTrackDto equality) for
		// BgmEditFragment; for gifts the list stays empty.
		final CommonTrack commonTrack = new CommonTrack();
		if(!isGift) {
			ArrayList<CommonTrackDto> arrayList = new ArrayList<>();
			for (ConsumptionDto consumption : orderSheet.getConsumptionList()) {
				CommonTrackDto commonTrackDto = new CommonTrackDto();
				commonTrackDto.setTrack(consumption.getTrackDto());
				if (!arrayList.contains(commonTrackDto))
					arrayList.add(commonTrackDto);
			}
			commonTrack.setCommonTrackDtoList(arrayList);
		}

		// The KakaoTalk version name is URL-encoded before it is sent with the order.
		String talkVersion = CommonUtils.getKakaotalkVersionName(MusicApplication.getInstance());
		talkVersion = Uri.encode(talkVersion);

		ApiClient.API().orderV3(orderSheetDto, talkVersion)
			.enqueue(new ApiCallback<OrderResultDto>(this) {
				@Override
				public void onSuccess(OrderResultDto orderResultDto) {
					Logger2.error("postOrder onLoadFinished " + orderResultDto);
					PaymentSongDialogFragment.this.purchasedTrack = commonTrack;
					PaymentSongDialogFragment.this.orderResult = orderResultDto;

					// 200 means the order finished at once: onPaymentSuccess runs while isBuying
					// is still true. 202 carries a URL in getMessage() that is opened in the
					// payment browser, and isBuying stays true until a browser close or success
					// event arrives.
					switch (orderResultDto.getPaymentRequestCode()) {
						case 200:
							onPaymentSuccess(null);
							isBuying = false;
							break;
						case 202:
							FragmentNavigator.pushFragment(getChildFragmentManager(), R.id.payment_webview_container, BrowserFragment.newInstance(orderResultDto.getMessage(), isGift ? "곡 선물하기" : "곡 구매하기", null), "BrowserFragment", false);
							break;
					}
					ProgressDialogFragment.getInstance().hide();
				}

				@Override
				public void onError(ErrorMessage errorMessage) {
					Logger2.error(StringFormatter.format("postOrder onError ", errorMessage));
					// 409 shows the server's check message; 400 and 500 show fixed text. All three
					// dismiss the dialog on OK, while 402 keeps it open and refetches vouchers so
					// the summary can be refreshed.
					switch (errorMessage.getCode()) {
						case 409:
							String s = errorMessage.getCheckOrderSheetDto().getMessage();
							AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
									.setTitle(isGift ? "선물 불가 알림" : "구매 불가 알림")
									.setMessage(s)
									.setPositiveButton("확인", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(final DialogInterface dialog, final int which) {
											dismissAllowingStateLoss();
										}
									})
									.create();
							alertDialog.setCanceledOnTouchOutside(false);
							alertDialog.show();
							logFailure();
							break;
						case 400:
							AlertDialog alertDialog2 = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
									.setMessage("입력값에 오류가있어 구매가 실패했습니다.\n잠시후 다시 시도해 주시기 바랍니다.")
									.setPositiveButton("확인", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(final DialogInterface dialog, final int which) {
											dismissAllowingStateLoss();
										}
									})
									.create();
							alertDialog2.setCanceledOnTouchOutside(false);
							alertDialog2.show();
							logFailure();
							break;
						case 402:
							AlertDialog alertDialog3 = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
									.setMessage("잔여이용권 갯수가 변경되어 구매가 실패했습니다.\n결제금액을 확인하시고 다시 시도해 주시기 바랍니다.")
									.setPositiveButton("확인", new PaymentSongDialogFragment.OrderFailOkListener())
									.create();
							alertDialog3.setCanceledOnTouchOutside(false);
							alertDialog3.show();
							requestVouchers();
							logFailure();
							break;
						case 500:
							AlertDialog alertDialog4 = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
									.setMessage("서버 오류로 인해 구매가 실패했습니다.\n잠시후 다시 시도해 주시기 바랍니다.")
									.setPositiveButton("확인", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(final DialogInterface dialog, final int which) {
											dismissAllowingStateLoss();
										}
									})
									.create();
							alertDialog4.setCanceledOnTouchOutside(false);
							alertDialog4.show();
							logFailure();
							break;
						default:
							break;
					}
					isBuying = false;
					ProgressDialogFragment.getInstance().hide();
				}
			});
	}

	/**
	 * Consumptions of the most recent order, read by onPaymentSuccess and logGiftEvents; untyped,
	 * so readers cast elements to ConsumptionDto.
	 */
	public ArrayList consumptions;
	public OrderSheetDto giftOrderSheet;

	/**
	 * Records a failed purchase for the current entry page.
	 */
	public final void logFailure() {
		HashMap<String, Object> map = new HashMap<>();
		map.put("유입", eventPage);
		map.put("결과", "실패");
		addEvent("곡 구매", map);
	}

	/**
	 * Sends one gift event per voucher or consumption, using the recipient and track counts
	 * recorded by updateSummary.
	 */
	public final void logGiftEvents(int count, String giftMessage) {
		for (int i = 0; i < count; i++) {
			HashMap<String, Object> map = new HashMap<>();
			map.put("유입", eventPage);
			map.put("스타일", giftTrackCount > 1 ? "복수곡" : "단곡");
			map.put("선물메시지 기입 여부", TextUtils.isEmpty(giftMessage) ? "N" : "Y");
			map.put("친구 선택 유형", giftRecipientCount > 1 ? "여러 명" : "한 명");

			// The friend-owned-song check counts only for a single recipient whose confirmed track
			// id matches the first consumption; the id is then reset to -1, so at most one event
			// in the loop carries it unless that first object id is itself -1.
			if(giftRecipientCount == 1 && SessionState.getInstance().getConfirmGiftSongTrackId() == ((ConsumptionDto) consumptions.get(0)).getObjectId().longValue()){
				map.put("친구 보유곡 확인", "완료");
				SessionState.getInstance().setConfirmGiftSongTrackId(-1L);
			}
			addEvent("선물 하기", map);
		}
	}

	@Subscribe
	public void onPaymentBrowserClose(EmptyMarkerTheta emptyMarkerTheta){
		isBuying = false;
	}
	@Subscribe
	public void onPaymentSuccess(BtIdListHolder btIdListHolder){
		if(!isBuying){
			requestVouchers();
			return;
		}
		// The no-argument Handler posts to the current thread's looper, so these runnables run
		// after this method returns, in posting order: dismiss task, bus events, then navigation.
		Handler handler = new Handler();
		handler.post(new PaymentDismissTask(this));
		if(btIdListHolder != null && !TextUtils.isEmpty(btIdListHolder.btIdList)) {
			ArrayList<Long> arrayList = new ArrayList<>();
			// A comma-separated id list such as "12,34" becomes [12, 34]; a non-numeric entry
			// throws here, outside the try block below.
			String[] split = btIdListHolder.btIdList.split(",");
			for(String s : split){
				arrayList.add(Long.valueOf(s));
			}
			orderResult.setBtIdList(arrayList);
		}
		try {
			for (ConsumptionDto consumption : (ArrayList<ConsumptionDto>) consumptions) {
				HashMap<String, Object> map = new HashMap<>();
				map.put("유입", eventPage);
				map.put("곡 구매 스타일", consumptions.size() > 1 ? "복수곡" : "단곡");
				map.put("결과", "성공");
				if (!TextUtils.isEmpty(consumption.getWishRegAt())) {
					map.put("위시 곡 구매 스타일", consumptions.size() > 1 ? "복수곡" : "단곡");
					// Buckets the days since the wish was registered: 0 gives 1일, 5 gives 2일 ~ 7일,
					// 30 gives 31일 ~ 90일, 120 gives 91일 이상.
					int regDay = DateUtils.isOverDays(consumption.getWishRegAt());
					String term = "";
					if (regDay < 1) {
						term = "1일";
					} else if (regDay < 7) {
						term = "2일 ~ 7일";
					} else if (regDay < 30) {
						term = "8일 ~ 30일";
					} else if (regDay < 90) {
						term = "31일 ~ 90일";
					} else {
						term = "91일 이상";
					}
					map.put("위시 곡 구매 전환 기간", term);
					map.put("위시 곡 구매 방법", isGift ? "선물" : "직접 구매");
				}
				map.put("선물", isGift ? "Y" : "N");
				addEvent("곡 구매", map);
			}
			// Gift analytics are logged separately for cash-bought vouchers and for directly
			// consumed held vouchers, each taking the message from its first entry.
			if (isGift && giftOrderSheet != null) {
				Logger2.error("kinsightLog giftOrderSheet : " + giftOrderSheet);
				if (giftOrderSheet.getPurchase() != null) {
					if (giftOrderSheet.getPurchase().getVoucherList() != null && !giftOrderSheet.getPurchase().getVoucherList().isEmpty()) {
						logGiftEvents(giftOrderSheet.getPurchase().getVoucherList().size(), giftOrderSheet.getPurchase().getVoucherList().get(0).getConsumptionList().get(0).getGift().getMessage());
					}
				}
				if (giftOrderSheet.getConsumptionList() != null && !giftOrderSheet.getConsumptionList().isEmpty()) {
					logGiftEvents(giftOrderSheet.getConsumptionList().size(), giftOrderSheet.getConsumptionList().get(0).getGift().getMessage());
				}
			}
		} catch (Exception e){
			Logger2.error(e);
		}
		Handler handler2 = new Handler();
		handler2.post(new PostEventsRunnable());
		((MusicActivity)getActivity()).collapsePlayerFragment();
		Handler handler3 = new Handler();
		handler3.post(new Runnable(){

			@Override
			public void run() {
				// Gifts show the gift confirmation dialog; own purchases open BgmEditFragment with
				// the tracks and result stored by the order callback.
				if(isGift){
					GiftSuccessDialogFragment.showDialog(getFragmentManager());
				} else {
					FragmentNavigator.pushFragment(getActivity(), BgmEditFragment.newInstance(purchasedTrack, orderResult), "BgmEditFragment", false);
				}
				dismissAllowingStateLoss();
			}
		});
	}


	/**
	 * Shows one row per track in trackList with image, name, artists, length, badges and a delete
	 * button.
	 */
	public class TrackAdapter extends ArrayAdapter<TrackDto> {

		public TrackAdapter(Context context) {
			super(context, 0);
		}

		@Override
		public int getCount() {
			return super.getCount();
		}

		@Override
		public long getItemId(final int position) {
			return super.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		// findViewById 실패 시 null 반환
		private View findView(View parent, int id) {
			try {
				return parent.findViewById(id);
			} catch (Exception e) {
				return null;
			}
		}

		@Override
		public View getView(final int position, View convertView, final ViewGroup parent) {

			// Rows are inflated once and their child views cached in a ViewHolder tag, so recycled
			// rows skip the lookups.
			if (convertView == null) {
				LayoutInflater mInflater = (LayoutInflater) MusicApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = mInflater.inflate(R.layout.item_song_payment, parent, false);

				ViewHolder vh = new ViewHolder();
				vh.songContent = findView(convertView, R.id.song_content);
				vh.trackName = (TextView) findView(convertView, R.id.track_name);
				vh.artistName = (TextView) findView(convertView, R.id.artist_name);
				vh.playTime = (TextView) findView(convertView, R.id.play_time);
				vh.freeBadge = findView(convertView, R.id.free);
				vh.albumImage = (ImageView) findView(convertView, R.id.album_image);
				vh.trackDelete = (ImageView) findView(convertView, R.id.track_delete);
				vh.badge19 = (ImageView) findView(convertView, R.id.badge_19);

				convertView.setTag(vh);
			}

			ViewHolder holder = (ViewHolder) convertView.getTag();

			final TrackDto track = getItem(position);

			// Requests a 150-pixel-wide album image by adding the "R150x0" size spec to the CDN
			// URL.
			int image_size = 150;
			String url = TextFormatUtils.getCdnImageUrl(track.getAlbum().getImageUrl(), "R" + image_size + "x0");
			ImageLoader2.requestUrlWithImageView(url, holder.albumImage);

			holder.trackName.setText(track.getName());

			holder.artistName.setText(TextFormatUtils.getDisplayNameListString(track.getArtistList()));

			holder.playTime.setText(TextFormatUtils.secondToTime(track.getLength()));

			holder.trackDelete.setTag(position);
            holder.trackDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The summary removes every consumption whose track id matches, so a song
                    // gifted to three friends loses all three entries.
                    trackAdapter.remove(track);
					trackList.remove(track);
                    updateSummary(PaymentSongDialogFragment.this, track);
                }
            });


			// Only the adult badge is null-checked; the other holder views must exist in the row
			// layout.
			if(holder.badge19 != null) {
				holder.badge19.setVisibility(TextUtils.equals("Y", track.getAdultYn()) ? View.VISIBLE : View.GONE);
			}
            holder.freeBadge.setVisibility(track.isFree() ? View.VISIBLE : View.GONE);

			return convertView;
		}
	}

	public final class ViewHolder {
		public View songContent;
		public View freeBadge;
		public TextView trackName;
		public TextView artistName;
		public TextView playTime;
		public ImageView albumImage;
		public ImageView trackDelete;
		public ImageView badge19;
	}


	/**
	 * Static and synchronized on the fragment; it resets the totals, optionally prunes the working
	 * sheet, then recounts and redraws every summary view.
	 */
	public static void updateSummary(PaymentSongDialogFragment fragment, TrackDto deletedTrack) {
		synchronized (fragment) {
			// song 갯수, 금액 초기화
			fragment.amountTotal = 0;
			fragment.amountWithTax = 0;
			fragment.songCount = 0;
			fragment.purchasableCount = 0;
			fragment.hasAdultTrack = false;
			fragment.ticketTotal.setText(TextFormatUtils.formatComma(fragment.ticketCount));

			// 차단된 곡과 삭제된 곡을 주문서에서 제거
			if (deletedTrack != null || fragment.needReload) {
				fragment.needReload = false;

				// Indexes are collected first and removed from the highest down so earlier indexes
				// do not shift; e.g. [1, 3] removes 3 then 1. The int loop variable selects remove
				// by index, not by object.
				ArrayList<Integer> deleteIndex = new ArrayList<>();
				int index = 0;
				for (ConsumptionDto consumption : fragment.orderSheet.getConsumptionList()) {
					if (consumption.getTrackDto().isNeedToBlock()) {
						deleteIndex.add(index);
					} else if (deletedTrack != null && (consumption.getTrackDto().getTrackId().equals(deletedTrack.getTrackId()))) {
						deleteIndex.add(index);
					}
					index++;
				}
				Collections.reverse(deleteIndex);
				for (int i : deleteIndex) {
					fragment.orderSheet.getConsumptionList().remove(i);
				}
			}

			// Counts distinct recipients by combined id among consumptions whose track is still in
			// trackList.
			HashSet idHashSet = new HashSet();
			for (ConsumptionDto consumption : fragment.orderSheet.getConsumptionList()) {
				TrackSimpleDto track = consumption.getTrackDto();

				fragment.songCount += 1;

				if(track.getAdultYn().equals("Y")){
					fragment.hasAdultTrack = true;
				}

				// A blocked consumption left in the sheet, which is possible when pruning was
				// skipped, logs a failure and closes the dialog.
				if (track.isNeedToBlock()) {
					fragment.logFailure();
					ToastUtils.showInBottom(fragment.getActivity(), "라이센스 정보가 없어\n구매가 불가능합니다.");
					fragment.dismissAllowingStateLoss();
					return;
				}

				// Only BGM tracks that are not free need a voucher.
				if (track.isBgmYn() && !track.isFree()) { // 구매 가능한 곡
					fragment.purchasableCount += 1;
				}

				if(fragment.trackList == null){
					fragment.logFailure();
					ToastUtils.showInBottom(fragment.getActivity(), "구매요청에 문제가 있습니다.");
					fragment.dismissAllowingStateLoss();
					return;
				}
				if(fragment.trackList.contains(track)) {	// 주문한 곡
					if (consumption.getGift() != null && !idHashSet.contains(consumption.getGift().getMemberSimpleDto().getCombindId())) {
						idHashSet.add(consumption.getGift().getMemberSimpleDto().getCombindId());
					}
				}
			}
			// Example: ticketCount 3 and purchasableCount 5 give -2, so the shortage is 2 and
			// price "1000" yields amountTotal 2000. Prices are parsed with Integer.valueOf, so a
			// non-integer string throws.
			int estimateTicket = fragment.ticketCount - fragment.purchasableCount;
			if (estimateTicket < 0) {
				fragment.isShortage = true;
				int shortage = estimateTicket * -1;
				fragment.amountTotal = shortage * Integer.valueOf(fragment.ticketItem.getPrice());
				fragment.amountWithTax = shortage * Integer.valueOf(fragment.ticketItem.getPriceWithTax());
				fragment.cashBuyCount = shortage;
			} else {
				fragment.isShortage = false;
				fragment.amountTotal = 0;
				fragment.amountWithTax = 0;
			}

			// Gift counts are stored here for logGiftEvents; own purchases title the dialog by
			// song count.
			if (fragment.isGift) {
				fragment.title.setText(TextFormatUtils.formatComma(idHashSet.size()) + "명에게 선물");
				fragment.giftRecipientCount = idHashSet.size();
				fragment.giftTrackCount = fragment.songCount;
			} else {
				fragment.title.setText(TextFormatUtils.formatComma(fragment.songCount) + "곡 구매");
			}

			fragment.targetSongCount.setText(TextFormatUtils.formatComma(fragment.purchasableCount)); // 구매 가능한 곡 갯수
			// The magnitude is shown in both cases, and the label and colours below tell whether
			// it is a remainder or a shortfall.
			fragment.ticketRemain.setText(TextFormatUtils.formatComma(estimateTicket < 0 ? estimateTicket * -1 : estimateTicket)); // 잔여 또는 부족한 이용권 수

			if (estimateTicket < 0) {
				fragment.ticketRemainText.setText("부족한 상품권");
				fragment.ticketRemainText.setTextColor(ResourceUtils.getColor(R.color.color_primary));
				fragment.ticketRemain.setTextColor(ResourceUtils.getColor(R.color.color_primary));
			} else {
				fragment.ticketRemainText.setText("잔여 상품권");
				fragment.ticketRemainText.setTextColor(ResourceUtils.getColor(R.color.music_font_light_gray));
				fragment.ticketRemain.setTextColor(ResourceUtils.getColor(R.color.music_font_strong));
			}

			fragment.amountText.setText(TextFormatUtils.formatOnlyComma(fragment.amountTotal));

			// The cash amount and the buy-voucher prompt appear only when vouchers fall short.
			if (fragment.isShortage) {
				fragment.amountLayout.setVisibility(View.VISIBLE);
				fragment.buyTicketLayout.setVisibility(View.VISIBLE);
			} else {
				fragment.amountLayout.setVisibility(View.GONE);
				fragment.buyTicketLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Resets the voucher count to zero and fetches the BGM possession vouchers, with
	 * VoucherCountCallback receiving the response.
	 */
	public final void requestVouchers() {

		if(isRequesting){
			return;
		}
		isRequesting = true;

		ProgressDialogFragment.getInstance().show(getFragmentManager(), false);
		ticketCount = 0;

		ApiClient.API()
			.vouchers("BGM_POSSESSION")
			.enqueue(new VoucherCountCallback(this));
	}


	public int giftTrackCount;
	public int giftRecipientCount;

	/**
	 * Does nothing, so OK after a 402 only closes the alert and keeps the payment dialog open.
	 */
	public static final class OrderFailOkListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
		}
	}

	/**
	 * Cancelling the adult prompt only closes the alert.
	 */
	public static final class CancelClickListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
		}
	}

	/**
	 * Starts adult verification; the purchase is not resumed automatically.
	 */
	public static final class TorbeTroClickListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			TorbeTroManager.getInstance().requestCheckTorbeTro();
		}
	}

	/**
	 * Posts three bus events in this fixed order once a purchase succeeds.
	 */
	public static final class PostEventsRunnable implements Runnable {
		@Override
		public void run() {
			EventBusHolder.getInstance().post(new BtStatusEvent());
			EventBusHolder.getInstance().post(new EmptyMarkerXi());
			EventBusHolder.getInstance().post(new EmptyMarkerPi());
		}
	}
}

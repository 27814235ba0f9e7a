/*
 * Shows the screen where the sender types an optional gift message before paying, or a success
 * view after the gift is done. Arguments choose the mode: an order sheet (song gift), a member
 * plus item (voucher gift), or an order sheet with the success flag. onViewCreated reads them,
 * fills the album or voucher image, title and recipient from either the order sheet's consumptions
 * or a voucher API call, and attaches a 100-character limit to the message box. The right header
 * button hands the message on to the payment dialog, posts it on the event bus, or closes the
 * screen. The event bus subscription lives from the end of onViewCreated until onDestroyView.
 */
package com.kakao.music.payment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.billing.InAppPaymentSongDialogFragment;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.ConsumptionDto;
import com.kakao.music.model.dto.ItemDto;
import com.kakao.music.model.dto.MemberSimple;
import com.kakao.music.model.dto.MemberSimpleDto;
import com.kakao.music.model.dto.OrderSheetDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.model.dto.TrackSimpleDto;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.SpannableUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment;
import app.event.ClosePaymentEvent;
import app.event.EventBusHolder;
import app.event.HideInputMethodEvent;
import app.event.MemberItemMessage;
import app.image.ImageLoader2;

public class GiftMessageFragment extends BaseFragment {

	public static final String TAG = "GiftMessageFragment";

	public View rightButton;

	public OrderSheetDto orderSheet;
	public MemberSimple member;
	public boolean giftSuccess;
	public ItemDto item;
	public long itemId;

	@BindView(R.id.header) ActionBarCustomLayout header;
	@BindView(R.id.desc) EditText desc;
	@BindView(R.id.target_name) TextView targetName;
	@BindView(R.id.track_name) TextView trackName;
	@BindView(R.id.track_more) TextView trackMore;
	@BindView(R.id.gift_success_message) TextView giftSuccessMessage;

	@BindView(R.id.album_image) ImageView albumImage;
	@BindView(R.id.member_image) RoundedImageView memberImage;

	/**
	 * Capped so the message never stays longer than 100 characters; the two empty callbacks exist
	 * only because TextWatcher requires them.
	 */
	public final TextWatcher descWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Calling setText here fires this watcher again, but the text is then exactly 100
			// long, so the check stops the loop. Example: pasting 130 characters keeps the first
			// 100 and puts the cursor at position 100.
			if (desc.getText().toString().length() > 100) {

				String sub100 = desc.getText().toString().substring(0, 100);
				desc.setText(sub100);
				desc.setSelection(sub100.length());
				// Dropping any pending message before sending a new one delayed by 300 ms means a
				// burst of truncations shows a single toast instead of one per edit.
				limitHandler.removeMessages(1);
				Message message = limitHandler.obtainMessage();
				message.what = 1;
				limitHandler.sendMessageDelayed(message, 300L);
			}
		}
	};

	public final Handler limitHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
				case 1:

					// The limit text is formatted with 100, the same cap the watcher enforces, so
					// both must change together.
					ToastUtils.showInBottom(getContext(), ResourceUtils.getString(R.string.gift_limit_message, 100));
					break;
			}
		}
	};

	@Override
	public final int getLayoutResId() {
		return R.layout.fragment_gift_message;
	}

	@Override
	public final String getPageName() {
		return "";
	}

	public static GiftMessageFragment newInstance(OrderSheetDto orderSheetDto) {

		// Song-gift entry point before payment; giftSuccess false keeps the message box and the
		// next button visible.
		return newInstance(orderSheetDto, false);
	}

	public static GiftMessageFragment newInstance(MemberSimple memberSimple, ItemDto item) {

		// Voucher-gift entry point: no order sheet is stored, so onViewCreated takes the branch
		// that loads the item from the API.
		GiftMessageFragment fragment = new GiftMessageFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("key.memberSimple", memberSimple);
		bundle.putSerializable("key.fragment.request.productInfo", item);
		fragment.setArguments(bundle);
		return fragment;
	}

	public static GiftMessageFragment newInstance(OrderSheetDto orderSheetDto, boolean giftSuccess) {

		// Passing true opens the success view, where the next button is hidden and the back stack
		// is popped instead of paying.
		GiftMessageFragment fragment = new GiftMessageFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("key.orderSheetDto", orderSheetDto);
		bundle.putBoolean("key.isGiftSuccess", giftSuccess);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the register call at the end of onViewCreated, so bus events reach this
		// fragment only while its view exists.
		EventBusHolder.getInstance().unregister(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);

		setWindowSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		// getSerializable yields null for an absent key and getBoolean yields false, so any key
		// not set by the chosen factory comes back empty. The orderSheet null check below depends
		// on this.
		if(getArguments() != null) {
			orderSheet = (OrderSheetDto) getArguments().getSerializable("key.orderSheetDto");
			giftSuccess = getArguments().getBoolean("key.isGiftSuccess");
			member = (MemberSimple) getArguments().getSerializable("key.memberSimple");

			// Only the voucher factory stores an item; the guard keeps item.getItemId() from
			// running for song gifts.
			if (getArguments().containsKey("key.fragment.request.productInfo")) {
				item = (ItemDto) getArguments().getSerializable("key.fragment.request.productInfo");
				itemId = item.getItemId();
			}
		}

		header.setTitle("선물 메시지");
		// Success mode clears the title, hides the editable message and shows the fixed success
		// text instead.
		if (giftSuccess) {
			header.setTitle("");
			desc.setVisibility(View.GONE);
			giftSuccessMessage.setVisibility(View.VISIBLE);
		}

		header.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
			@Override
			public void onBackPress() {
				onClickBack();
			}
		});

		rightButton = header.addRightBtn("다음",
			new ActionBarCustomLayout.OnItemClickListener() {
				@Override
				public void onClick() {
					onClickSave();
				}
			});

		// The right button only exists once it has been added above
		if (giftSuccess) {
			rightButton.setVisibility(View.GONE);
		}

		/* 앨범 이미지 & 첫번째 트랙 제목 */

		List<TrackDto> tracks = new ArrayList<>();
		List<MemberSimpleDto> members = new ArrayList<>();

		if (orderSheet != null) {
			// Several consumptions can share a track or a recipient; contains keeps only the first
			// of each, in first-seen order. Example: three consumptions covering two tracks for
			// one friend give tracks of size 2 and members of size 1.
			for (ConsumptionDto consumptionDto : orderSheet.getConsumptionList()) {
				if (!tracks.contains(consumptionDto.getTrackDto())) {
					tracks.add(consumptionDto.getTrackDto());
				}
				if (!members.contains(consumptionDto.getGift().getMemberSimpleDto())) {
					members.add(consumptionDto.getGift().getMemberSimpleDto());
				}
			}

			// Only the first track's album art is shown, requested at the 150x150 size with a
			// placeholder drawable.
			if (tracks.get(0) != null) {
				String url = TextFormatUtils.getCdnImageUrl(tracks.get(0).getAlbum().getImageUrl(), "C150x150t");
				ImageLoader2.requestUrlWithImageView(url, albumImage, R.drawable.common_null);
			}

			DisplayMetrics metrics = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

			TrackSimpleDto title = tracks.get(0);
			// A null first track gets a fixed fallback label, and the adult check below also
			// guards against null.
			SpannableStringBuilder name = SpannableStringBuilder.valueOf(title == null ? "알수없음" : title.getName());

			// Adult tracks get an icon drawn to the left of the name with a 4dp gap.
			if (title != null && title.isAdult()) {
				name = SpannableUtils.createImageSpanLeft(getContext(), name, R.drawable.icon_pa, ResourceUtils.getDimensionPixelSize(R.dimen.dp4));
			}

			trackName.setText(name);
			// The extra label counts the other tracks. Example: 3 distinct tracks show the first
			// name and an extra count of 2.
			if (tracks.size() > 1) {
				trackMore.setText(String.format("외 %d곡", tracks.size() - 1));
				trackMore.setVisibility(View.VISIBLE);
			}
		} else {
			//음악방 바우처
			members = member.getMemberSimpleDtoList();

			// Voucher flow: the image and title come from the item fetched by itemId, with a
			// different voucher drawable for the "BGM_POSSESSION" type. On error the placeholders
			// stay as they are.
			ApiClient.API().voucherItem(itemId).enqueue(new ApiCallback<ItemDto>(this) {
				@Override
				public void onSuccess(ItemDto item) {
					if (item.getItemType().equals("BGM_POSSESSION")) {
						albumImage.setImageDrawable(ResourceUtils.getDrawable(R.drawable.voucher_add));
					} else {
						albumImage.setImageDrawable(ResourceUtils.getDrawable(R.drawable.voucher_steam));
					}
					trackName.setText(item.getDisplayName());
				}

				@Override
				public void onError(ErrorMessage errorMessage) {

				}
			});
		}

		// Both flows end with a members list; the first recipient supplies the photo and name, and
		// a count of the others is added. Example: 4 recipients show the first nickname and a
		// count of 3.
		String memberUrl = TextFormatUtils.getCdnImageUrl(members.get(0).getImageUrl(), "C150x150");
		ImageLoader2.requestUrlWithImageView(memberUrl, memberImage, R.drawable.common_noprofile);


		targetName.setText(members.get(0).getNickName() +
			(members.size() > 1 ? String.format(" 외 %d 명", members.size() - 1) : ""));

		// Attached only after setup, so the length limit applies to what the user types from now
		// on.
		desc.addTextChangedListener(descWatcher);

		addPageView("Purchase_선물_선물메시지", false);

		EventBusHolder.getInstance().register(this);
	}

	public void onClickBack() {

		// The keyboard is hidden before leaving so it does not stay open over the previous screen.
		CommonUtils.hideKeyboard(getActivity(), desc);

		getActivity().onBackPressed();
	}

	public void onClickSave() {

		CommonUtils.hideKeyboard(getActivity(), desc);

		// In success mode the button only closes this screen. Otherwise the typed text goes to the
		// payment dialog along with the order sheet, or is posted on the bus with the member and
		// item for the voucher flow.
		if (giftSuccess) {
			FragmentNavigator.popBackStack(getFragmentManager());
		} else {
			String msg = desc.getText().toString();
			if (orderSheet != null) {
				InAppPaymentSongDialogFragment.showDialog(getFragmentManager(), orderSheet, msg);
			} else {
				EventBusHolder.getInstance().post(new MemberItemMessage(member, msg, item));
			}
		}
	}

	// 구매 종료인경우
	@com.squareup.otto.Subscribe public void onClosePaymentFragment(ClosePaymentEvent event) {

		// Closing the whole payment flow also takes this screen off the back stack.
		FragmentNavigator.popBackStack(getFragmentManager());
	}

	@com.squareup.otto.Subscribe public void hideInputMethod(HideInputMethodEvent event) {

		// Lets other screens close this fragment's keyboard by posting the event.
		CommonUtils.hideKeyboard(getActivity(), desc);
	}

}

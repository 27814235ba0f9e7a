/*
 * Shows a full-screen dialog that lists the songs of an order sheet, for buying them yourself or
 * gifting them, and pays for paid BGM songs with owned tickets plus any tickets bought with cash.
 * onActivityCreated copies the order sheet, chooses gift mode and calls requestVouchers, which
 * sums owned tickets and then hands off to Item1BgmCallback. refreshSongs recounts orderSheet into
 * the counters, shortage and price, and updates the views. onClickBuy splits the items between
 * owned tickets and new vouchers and sends them to getNonePayment. On success it posts a
 * BtIdListEvent, which this fragment receives in onPaymentSuccess to log events and move on.
 */
package com.kakao.music.billing;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import crash.CrashReporter;

import app.account.PreferenceStore;
import com.squareup.otto.Subscribe;
import app.dialog.AbstractDialogFragment;
import app.dialog.ProgressDialogFragment;
import crash.CrashReporter.BillingError;
import app.event.BtIdListEvent;
import app.event.EmptyMarkerTheta;
import app.event.EventBusHolder;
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
import com.kakao.music.model.dto.MyVoucherDto;
import com.kakao.music.model.dto.OrderResultDto;
import com.kakao.music.model.dto.OrderSheetDto;
import com.kakao.music.model.dto.PaymentDto;
import com.kakao.music.model.dto.PurchaseDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.model.dto.TrackSimpleDto;
import com.kakao.music.model.dto.VoucherDto;
import com.kakao.music.payment.GiftSuccessDialogFragment;
import com.kakao.music.util.ActivityLauncher;
import com.kakao.music.util.ArrayAdapterUtils;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import purchase.FragmentRunnable;
import purchase.Item1BgmCallback;

/**
 * 곡 구매 다이얼로그 프래그먼트
 */
public class InAppPaymentSongDialogFragment extends AbstractDialogFragment {
    public static final String TAG = "MyAlbumAddDialogFragment";

    /**
     * Working copy of the order, built in onActivityCreated with free tracks first; refreshSongs
     * removes entries from it and onClickBuy reads and edits its entries.
     */
    public OrderSheetDto orderSheet;
    /**
     * Order sheet as received in the arguments; this class reads it only to build orderSheet from
     * clones of its entries.
     */
    public OrderSheetDto originalOrderSheet;

    @BindView(R.id.header_layout)
    View headerLayout;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.target_song_count)
    TextView targetSongCount;
    @BindView(R.id.ticket_remain_text)
    TextView ticketRemainText;
    @BindView(R.id.ticket_remain)
    TextView ticketRemain;

    @BindView(R.id.list_view)
    ListView listView;

    @BindView(R.id.ticket_layout_border)
    View ticketLayoutBorder;
    @BindView(R.id.ticket_layout)
    View ticketLayout;
    @BindView(R.id.ticket_total)
    TextView ticketTotal;

    @BindView(R.id.buy_layout)
    View buyLayout;
    @BindView(R.id.buy)
    TextView buy;

    @BindView(R.id.buy_ticket_layout)
    View buyTicketLayout;
    @BindView(R.id.buy_ticket_message)
    TextView buyTicketMessage;
    @BindView(R.id.buy_ticket)
    View buyTicket;
    @BindView(R.id.buy_ticket_close)
    View buyTicketClose;

    /**
     * Set in onActivityCreated: true when the first recipient has no member id or is not the
     * signed-in member.
     */
    public boolean isGift;

    /**
     * Distinct recipients taken from the order entries; when there are none it holds only the
     * signed-in member.
     */
    public ArrayList<MemberSimpleDto> giftMembers;
    /**
     * Distinct unblocked tracks shown in the list; refreshSongs ends the dialog if it is null and
     * counts recipients only for tracks it contains.
     */
    public ArrayList<TrackDto> trackList;

    /**
     * 보유 이용권
     */
    public int ownedTicketCount;

    /**
     * 현재 표시되는 곡
     */
    public int songCount;

    /**
     * 구매할 BGM 개수
     */
    public int bgmCount;

    /**
     * 19세 이상 여부
     */
    public boolean hasAdultTrack;

    /**
     * 구매 처리 중인지 여부. 혹시 중복 호출을 막는 용도.
     */
    public boolean isPurchasing;

    /**
     * Number of distinct recipients, set by refreshSongs in gift mode; sendGiftEvents uses it for
     * the one-friend or many-friends value.
     */
    public int giftTrackCount;

    /**
     * Song count copied by refreshSongs in gift mode, for the single-song or multiple-song value
     * of the gift events.
     */
    public int giftSongCount;

    /**
     * Replaced with an empty result at each buy and with the server result in onSuccess;
     * onPaymentSuccess adds the bt ids to it.
     */
    public OrderResultDto orderResult;

    /**
     * voucher 조회를 요청한 상태인지 여부
     */
    public boolean isVoucherRequested;

    /**
     * ticketItem gives the price, currency and item id for paid vouchers, and bgmItem gives the
     * item id for free tracks. ticketItem must be set before refreshSongs finds a shortage, and
     * both must be set before onClickBuy builds vouchers.
     */
    public ItemDto ticketItem, bgmItem;

    /**
     * ticket을 돈 주고 구매하기 위한 개수
     */
    public int cashBuyCount;

    /**
     * 유입 페이지
     */
    public String inflowPage = "";

    /**
     * Cash cost of the missing tickets: shortage times the ticket price with tax, or 0 when owned
     * tickets are enough.
     */
    public int totalPrice;

    /**
     * List 갱신 필요 flag
     */
    public boolean needReload;

    public SongAdapter songAdapter;

    /**
     * Message read from the arguments; onClickBuy copies it into every gift entry.
     */
    public String giftMessage;

    /**
     * Entries sent in the last order, in list order; onPaymentSuccess logs one event per entry and
     * sendGiftEvents reads the first one.
     */
    public ArrayList<ConsumptionDto> consumptionItems;

    /**
     * 선물인 경우, 선물 액션시 purchase 이벤트용
     */
    public OrderSheetDto giftOrderSheet;

    /**
     * 구매한 곡 목록. BgmEditFragment로 전달한다.
     */
    public CommonTrack giftTrack;

    /**
     * Recomputes every counter and the price from orderSheet, then redraws the header, the totals
     * and the buy controls. The method is synchronized on the fragment, so the counter resets and
     * recount of one call can't interleave with another call.
     */
    public static void refreshSongs(InAppPaymentSongDialogFragment that, TrackDto removedItem) {
        synchronized (that) {
            that.totalPrice = 0;
            that.songCount = 0;
            that.bgmCount = 0;
            that.hasAdultTrack = false;
            that.ticketTotal.setText(TextFormatUtils.formatComma(that.ownedTicketCount));
            // Entries are pruned only when a track was just deleted or a reload is pending, which
            // onViewCreated sets for the first call; otherwise the list is recounted as it is.
            if(removedItem != null || that.needReload) {
                // remove blocked and deleted items

                that.needReload = false;
                // Positions are collected first and removed afterwards, because removing inside
                // the for-each loop would break the iteration.
                ArrayList<Integer> removeIds = new ArrayList<>();
                int i = 0;
                for (ConsumptionDto item : that.orderSheet.getConsumptionList()) {
                    if (item.getTrackDto().isNeedToBlock()) {
                        removeIds.add(i);
                    } else if(removedItem != null && item.getTrackDto().getTrackId().equals(removedItem.getTrackId())) {
                        removeIds.add(i);
                    }
                    i++;
                }
                // Removing from the highest position down keeps the lower positions valid. For
                // example, positions 1 and 3 are removed as 3 and then 1. removeId is an int, so
                // remove(int) removes by position, not by value.
                Collections.reverse(removeIds);
                for (int removeId : removeIds) {
                    that.orderSheet.getConsumptionList().remove(removeId);
                }
            }
            // Distinct recipient ids; only the gift title and giftTrackCount use them.
            HashSet<String> memberIds = new HashSet<>();
            for (ConsumptionDto item : that.orderSheet.getConsumptionList()) {
                TrackSimpleDto track = item.getTrackDto();
                that.songCount++;
                if (track.getAdultYn().equals("Y")) {
                    that.hasAdultTrack = true;
                }
                // A blocked track can still be here only when no pruning ran; it ends the dialog
                // with a failure event and a toast.
                if (track.isNeedToBlock()) {
                    that.sendFailEvent();
                    ToastUtils.showInBottom(that.getActivity(), "라이센스 정보가 없어\n구매가 불가능합니다.");
                    that.dismissAllowingStateLoss();
                    return;
                }

                // Only paid BGM tracks use up a ticket; free tracks and non-BGM tracks add nothing
                // to bgmCount.
                if(track.isBgmYn() && !track.isFree()) {
                    that.bgmCount++;
                }

                if (that.trackList == null) {
                    that.sendFailEvent();
                    ToastUtils.showInBottom(that.getActivity(), "구매요청에 문제가 있습니다.");
                    that.dismissAllowingStateLoss();
                    return;
                }

                // Recipients are counted only for tracks still present in the displayed list.
                if (that.trackList.contains(track)) {
                    if (item.getGift() != null) {
                        if (!memberIds.contains(item.getGift().getMemberSimpleDto().getCombindId())) {
                            memberIds.add(item.getGift().getMemberSimpleDto().getCombindId());
                        }
                    }
                }
            }

            // Example: 3 owned tickets and 5 paid BGM tracks give remainTicket -2, so shortage is
            // 2, cashBuyCount is 2 and totalPrice is twice the ticket price with tax. With 5 owned
            // tickets, remainTicket is 2 and totalPrice is 0.
            int remainTicket = that.ownedTicketCount - that.bgmCount;
            if(remainTicket < 0) {
                int shortage = remainTicket * -1;
                // The ticket price is parsed from text, so it must be a plain integer string.
                that.totalPrice = Integer.valueOf(that.ticketItem.getPriceWithTax()) * shortage;
                that.cashBuyCount = shortage;
            } else {
                that.totalPrice = 0;
            }

            if(that.isGift) {
                that.title.setText(TextFormatUtils.formatComma(memberIds.size()) + "명에게 선물");
                that.giftTrackCount = memberIds.size();
                that.giftSongCount = that.songCount;
            } else {
                that.title.setText(TextFormatUtils.formatComma(that.songCount) + "곡 구매");
            }

            that.targetSongCount.setText(TextFormatUtils.formatComma(that.bgmCount));
            // Shows the absolute value; the label set below tells whether it is a remainder or a
            // shortage.
            that.ticketRemain.setText(TextFormatUtils.formatComma(remainTicket >= 0 ? remainTicket : remainTicket * -1));

            // With enough tickets, buying is enabled and the buy-ticket prompt is hidden; when
            // tickets are short, buy is disabled and the prompt is shown.
            if (remainTicket >= 0) {
                that.ticketRemainText.setText("잔여 상품권");
                that.ticketRemainText.setTextColor(ResourceUtils.getColor(R.color.music_font_light_gray));
                that.ticketRemain.setTextColor(ResourceUtils.getColor(R.color.music_font_strong));
                that.buyTicketLayout.setVisibility(View.GONE);
                that.buy.setEnabled(true);
            } else {
                that.ticketRemainText.setText("부족한 상품권");
                that.ticketRemainText.setTextColor(ResourceUtils.getColor(R.color.color_primary));
                that.ticketRemain.setTextColor(ResourceUtils.getColor(R.color.color_primary));
                that.buyTicketLayout.setVisibility(View.VISIBLE);
                that.buy.setEnabled(false);
            }
        }
    }

    /**
     * Adapter over trackList. Each row shows album art, name, artists, play time, badges and a
     * delete button that removes the track and recounts the order.
     */
    public class SongAdapter extends ArrayAdapter<TrackDto> {
        public SongAdapter(Context context) {
            super(context, 0);
        }

        @Override
        public int getCount() {
            return super.getCount();
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated only when no recycled view is given; later binds reuse the
            // ViewHolder kept in the view's tag.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) MusicApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.item_song_payment, parent, false);
                holder = new ViewHolder();
                holder.songContent = convertView.findViewById(R.id.song_content);
                holder.trackName = (TextView) convertView.findViewById(R.id.track_name);
                holder.artistName = (TextView) convertView.findViewById(R.id.artist_name);
                TextView albumName = (TextView) convertView.findViewById(R.id.album_name);

                holder.playTime = (TextView) convertView.findViewById(R.id.play_time);
                holder.freeBadge = convertView.findViewById(R.id.free);
                holder.albumImage = (ImageView) convertView.findViewById(R.id.album_image);
                holder.deleteButton = (ImageView) convertView.findViewById(R.id.track_delete);
                holder.adultBadge = convertView.findViewById(R.id.badge_19);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final TrackDto track = getItem(position);

            // Loads the album image through the CDN URL helper with the size value R150x0.
            ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(track.getAlbum().getImageUrl(), "R150x0"), holder.albumImage);

            holder.trackName.setText(track.getName());
            holder.artistName.setText(TextFormatUtils.getDisplayNameListString(track.getArtistList()));

            holder.playTime.setText(TextFormatUtils.secondToTime(track.getLength()));

            holder.deleteButton.setTag(position);
            // A new listener is set at each bind, so a recycled row always deletes the track it
            // currently shows. The track is dropped from the adapter and from trackList, then
            // refreshSongs prunes the entries with the same track id and recounts.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    songAdapter.remove(track);
                    trackList.remove(track);
                    refreshSongs(InAppPaymentSongDialogFragment.this, track);
                }
            });

            // The adult badge is looked up with a null check, so a row layout without it still
            // binds.
            if (holder.adultBadge != null) {
                holder.adultBadge.setVisibility(TextUtils.equals("Y", track.getAdultYn()) ? View.VISIBLE : View.GONE);
            }
            holder.freeBadge.setVisibility(track.isFree() ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }

    /**
     * Views of one row, cached in the row's tag so they are looked up only once.
     */
    public final class ViewHolder {
        public View songContent;
        public ImageView albumImage;
        public TextView trackName;
        public TextView artistName;
        public TextView playTime;
        public View freeBadge;
        public ImageView deleteButton;
        public ImageView adultBadge;
    }

    @Override
    public final String getPageName() {
        return "";
    }

    /**
     * Logs the 이전 result for the 곡 구매 event, then falls through to the normal back handling.
     */
    @Override
    public boolean onBackFragment() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("유입", inflowPage);
        params.put("결과", "이전");
        addEvent("곡 구매", params);

        return super.onBackFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView.setDividerHeight(0);
        songAdapter = new SongAdapter(getActivity());
        listView.setAdapter(songAdapter);

        // Makes the first refreshSongs prune blocked entries even though no track was deleted.
        needReload = true;

        // Entry page kept for the 유입 value of every analytics event this dialog sends.
        inflowPage = SessionState.getInstance().getLastEventPagePayment();
        addPageView("Purchase_구매하기", false);
        // Registration lets onPaymentSuccess and onPaymentBrowserClose receive posted events;
        // onDestroyView undoes it.
        EventBusHolder.getInstance().register(this);
    }

    /**
     * Runs for each BtIdListEvent on the bus while the fragment is registered, including the one
     * posted by onClickBuy's success callback.
     */
    @Subscribe
    public void onPaymentSuccess(BtIdListEvent btId) {
        // With no purchase in progress, the event only asks for a voucher recount, and
        // requestVouchers returns at once if a request was already made.
        if (!isPurchasing) {
            requestVouchers();
            return;
        }
        // Queues a FragmentRunnable for this fragment on the current thread's looper.
        new Handler().post(new FragmentRunnable(this));

        // orderResult must not be null here; onClickBuy creates it and onSuccess replaces it
        // before posting this event.
        orderResult.setBtIdList(btId.btIdList);

        // Errors in the event logging are caught and logged, so they can't stop the follow-up
        // posts and the navigation below.
        try {
            for (ConsumptionDto consumptionDto : consumptionItems) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("유입", inflowPage);
                // 복수곡 when more than one item was ordered, 단곡 for a single item.
                params.put("곡 구매 스타일", consumptionItems.size() > 1 ? "복수곡" : "단곡");
                params.put("결과", "성공");

                if(!TextUtils.isEmpty(consumptionDto.getWishRegAt())){
                    params.put("위시 곡 구매 스타일", consumptionItems.size() > 1 ? "복수곡" : "단곡");
                    // Wish-to-purchase time in days, put into buckets. Example: 0 days gives 1일, 5
                    // gives 2일 ~ 7일, 10 gives 8일 ~ 30일 and 120 gives 91일 이상.
                    int day=  DateUtils.isOverDays(consumptionDto.getWishRegAt());
                    String overDays;
                    if(day < 1){
                        overDays = "1일";
                    }else if(day < 7){
                        overDays = "2일 ~ 7일"; // 7일
                    }else if(day < 30){
                        overDays = "8일 ~ 30일"; // 1달
                    }else if(day < 90){
                        overDays = "31일 ~ 90일"; // 3개월
                    }else {
                        overDays = "91일 이상";
                    }
                    params.put("위시 곡 구매 전환 기간", overDays);
                    params.put("위시 곡 구매 방법", isGift ? "선물" : "직접 구매");
                }
                params.put("선물", isGift ? "Y" : "N");
                addEvent("곡 구매", params);
            }

            // In gift mode, sendGiftEvents sends one 선물 하기 event per cash-paid voucher and one per
            // item paid with owned tickets. Each group takes the message from its first entry.
            if (isGift && giftOrderSheet != null) {
                // 선물하기를 위한 purchase 이벤트 발생
                Logger2.error("kinsightLog giftOrderSheet : " + giftOrderSheet);
                if (giftOrderSheet.getPurchase() != null && giftOrderSheet.getPurchase().getVoucherList() != null && !giftOrderSheet.getPurchase().getVoucherList().isEmpty()) {
                    sendGiftEvents(giftOrderSheet.getPurchase().getVoucherList().size(), giftOrderSheet.getPurchase().getVoucherList().get(0).getConsumptionList().get(0).getGift().getMessage());
                }
                if (giftOrderSheet.getConsumptionList() != null && !giftOrderSheet.getConsumptionList().isEmpty()) {
                    sendGiftEvents(giftOrderSheet.getConsumptionList().size(), giftOrderSheet.getConsumptionList().get(0).getGift().getMessage());
                }
            }

        } catch (Exception e) {
            Logger2.error(e);
        }

        // Posts the follow-up bus events after the current work has finished.
        new Handler().post(new PostEventsRunnable());

        ((MusicActivity) getActivity()).collapsePlayerFragment();

        // Queued after the posts above. Gift mode shows the gift success dialog. Otherwise
        // BgmEditFragment opens with the bought tracks and the order result, and then this dialog
        // dismisses itself.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (isGift) {
                    GiftSuccessDialogFragment.showDialog(getFragmentManager());
                } else {
                    // With no bt ids, the progress dialog is hidden, a toast is shown and the
                    // method returns before the dismiss, so the dialog stays open.
                    if(orderResult == null || orderResult.getBtIdList().isEmpty()) {
                        ProgressDialogFragment.getInstance().hide();
                        ToastUtils.showInBottom(getActivity(), getString(R.string.purchase_btId_empty));
                        return;
                    }
                    FragmentNavigator.pushFragment(getActivity(), BgmEditFragment.newInstance(giftTrack, orderResult), "BgmEditFragment", false);
                }

                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * 선물하기 위한 선물 이벤트 발생
     */
    public final void sendGiftEvents(int vouchserFetchCount, String giftMessage) {
        // Sends vouchserFetchCount identical 선물 하기 events; a count of 0 sends none.
        for (int i = 0; i < vouchserFetchCount; i++) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("유입", inflowPage);
            params.put("스타일", giftSongCount > 1 ? "복수곡" : "단곡");
            params.put("선물메시지 기입 여부", TextUtils.isEmpty(giftMessage) ? "N" : "Y");
            params.put("친구 선택 유형", giftTrackCount > 1 ? "여러 명" : "한 명");

            // The friend-owned-song check counts only when there is one recipient and the
            // confirmed track id equals the first ordered item. The id is then reset to -1, so
            // only the first of the events sent gets the 완료 value.
            if (giftTrackCount == 1 && SessionState.getInstance().getConfirmGiftSongTrackId() == consumptionItems.get(0).getObjectId().longValue()) {
                // 친구보유곡 확인
                params.put("친구 보유곡 확인", "완료");
                SessionState.getInstance().setConfirmGiftSongTrackId(-1L);
            }
            addEvent("선물 하기", params);
        }
    }

    /**
     * Clears isPurchasing when the payment browser closes, so the buy button works again.
     */
    @Subscribe
    public void onPaymentBrowserClose(EmptyMarkerTheta close) {
        isPurchasing = false;
    }

    /**
     * Logs the 이전 result for the 곡 구매 event, then dismisses the dialog.
     */
    @OnClick(R.id.close)
    public void onClickClose() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("유입", inflowPage);
        params.put("결과", "이전");
        addEvent("곡 구매", params);


        dismissAllowingStateLoss();
    }

    @OnClick(R.id.buy)
    public void onClickBuy() {
        // Ignores taps while a purchase is running. Both early returns below clear the flag again.
        if (isPurchasing) {
            return;
        }
        isPurchasing = true;

        if (songCount <= 0) {
            ToastUtils.showInBottom(getActivity(), "구매할 곡이 없습니다.");
            isPurchasing = false;
            return;
        }

        // A purchase for yourself that contains adult tracks needs adult verification first; gifts
        // skip this check. The dialog's OK button asks TorbeTroManager to start the check, and the
        // buy is not sent.
        if (!isGift && hasAdultTrack && !TorbeTroManager.getInstance().isTorbeTro()) {
            Dialog dialog = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
                    .setMessage("19세 이상 성인 인증이 필요한 곡이 포함되어 있습니다.\n성인 인증을 하시겠습니까?")
                    .setPositiveButton("확인", new TorbeTroClickListener())
                    .setNegativeButton("취소", new CancelClickListener()).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            isPurchasing = false;
            return;
        }

        // Hidden again in both getNonePayment callbacks.
        ProgressDialogFragment.getInstance().show(getFragmentManager(), false);

        // Owned tickets still free to assign; each paid track takes one until none are left.
        int vouchserFetchCount = ownedTicketCount;
        consumptionItems = new ArrayList<>();

        OrderSheetDto orderSheet = new OrderSheetDto();

        // Example: with 2 owned tickets and paid tracks A, B and C, A and B go into the order's
        // consumption list and C gets its own ticket-item voucher. Each free track gets its own
        // BGM-item voucher. Every entry is also added to consumptionItems.
        for (ConsumptionDto consumptionDto : InAppPaymentSongDialogFragment.this.orderSheet.getConsumptionList()) {
            // Own purchases drop the gift data, and each gift entry gets the current gift message.
            // These edits act on the cloned entries of orderSheet.
            if (!isGift) {
                consumptionDto.setGift(null);
            } else {
                consumptionDto.getGift().setMessage(giftMessage);
            }

            if (consumptionDto.getTrackDto().isFree()) {
                // The purchase and its payment are created once, when the first voucher needs
                // them. The amount is totalPrice in the ticket item's currency, shared by all
                // vouchers.
                if (orderSheet.getPurchase() == null) {
                    orderSheet.setPurchase(new PurchaseDto());
                    PaymentDto paymentDto = new PaymentDto();
                    paymentDto.setAmount(String.valueOf(totalPrice));
                    paymentDto.setCurrency(ticketItem.getCurrency());
                    orderSheet.getPurchase().setPayment(paymentDto);
                }
                VoucherDto voucherDto = new VoucherDto();
                voucherDto.setItemId(bgmItem.getItemId());
                voucherDto.getConsumptionList().add(consumptionDto);
                orderSheet.getPurchase().getVoucherList().add(voucherDto);
            } else {
                if (vouchserFetchCount > 0) {
                    orderSheet.getConsumptionList().add(consumptionDto);
                    vouchserFetchCount--;
                } else {
                    if (orderSheet.getPurchase() == null) {
                        orderSheet.setPurchase(new PurchaseDto());
                        PaymentDto paymentDto = new PaymentDto();
                        paymentDto.setAmount(String.valueOf(totalPrice));
                        paymentDto.setCurrency(ticketItem.getCurrency());
                        orderSheet.getPurchase().setPayment(paymentDto);
                    }
                    VoucherDto voucherDto = new VoucherDto();
                    voucherDto.setItemId(ticketItem.getItemId());
                    voucherDto.getConsumptionList().add(consumptionDto);
                    orderSheet.getPurchase().getVoucherList().add(voucherDto);
                }
            }
            consumptionItems.add(consumptionDto);
        }

        // Kept only for gifts; onPaymentSuccess reads it for the gift purchase events.
        if(isGift) {
            giftOrderSheet = orderSheet;
        } else {
            giftOrderSheet = null;
        }

        // Reset before the request, so results left from an earlier attempt can't reach
        // BgmEditFragment.
        giftTrack = new CommonTrack();
        orderResult = new OrderResultDto();

        final CommonTrack commonTrack = new CommonTrack();
        // For your own purchase, wraps each ordered track once for BgmEditFragment and skips
        // tracks already in the list; in gift mode the list is not set.
        if(!isGift) {
            // 내부 구매 리스트,  id를 뽑음.
            ArrayList<CommonTrackDto> trackIds = new ArrayList<>();
            for(ConsumptionDto consumption : InAppPaymentSongDialogFragment.this.orderSheet.getConsumptionList()) {
                CommonTrackDto t = new CommonTrackDto();
                t.setTrack(consumption.getTrackDto());
                if(!trackIds.contains(t)) {
                    trackIds.add(t);
                }
            }
            commonTrack.setCommonTrackDtoList(trackIds);
        }


        String accountId = PreferenceStore.getInstance().getAccountId();
        // Sends the order sheet for the signed-in account and handles the reply through
        // ApiCallback created with this fragment.
        ApiClient.API().getNonePayment(accountId, orderSheet).enqueue(new ApiCallback<OrderResultDto>(this) {
            @Override
            public void onError(ErrorMessage errorMessage) {
                Logger2.error("Call getNonePayment onError : " + errorMessage.toString());
                ProgressDialogFragment.getInstance().hide();

                String msg;
                // Shows the server's message when it has one, otherwise a formatted error text
                // with the error code.
                if (!TextUtils.isEmpty(errorMessage.getMessage())) {
                    msg = errorMessage.getMessage();
                } else {
                    msg = getString(R.string.iap_msg_server_error_1, errorMessage.getCode());
                }
                Dialog dialog = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
                        .setMessage(msg)
                        .setPositiveButton("확인", new ErrorOkClickListener()).create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();

                // Records the error code and message in a BillingError report.
                BillingError pe = new BillingError("InAppPaymentSongDialogFragment::getNonePayment API ErrorCode : " + errorMessage.getCode() + ", Message : " + errorMessage.getMessage());
                CrashReporter.getInstance().recordException(pe);
            }

            @Override
            public void onSuccess(OrderResultDto result) {
                Logger2.info("Call getNonePayment onSuccess : " + result.toString());
                // The tracks and the result are kept only on success, and then the bt ids are
                // posted. isPurchasing is still true, so onPaymentSuccess takes the purchase path.
                giftTrack = commonTrack;
                orderResult = result;

                EventBusHolder.getInstance().post(new BtIdListEvent(result.getBtIdList()));

                ProgressDialogFragment.getInstance().hide();
            }
        });
    }

    /**
     * Logs the 실패 result for the 곡 구매 event.
     */
    public final void sendFailEvent() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("유입", inflowPage);
        params.put("결과", "실패");
        addEvent("곡 구매", params);
    }

    @OnClick(R.id.buy_ticket)
    public void onClickBuyTicket() {
        // Opens the in-app purchase screen, where more tickets can be bought.
        ActivityLauncher.launchInAppPurchaseActivity(getActivity(), true, false, null);
    }

    @OnClick(R.id.buy_ticket_close)
    public void onClickBuyTicketClose() {
        buyTicketLayout.setVisibility(View.GONE);
    }

    /**
     * Sums the BGM possession count of all vouchers, then requests the one-BGM item through
     * Item1BgmCallback. Only the first call per fragment sends a request, because
     * isVoucherRequested is only ever set to true in this class.
     */
    public final void requestVouchers() {
        if (isVoucherRequested) {
            return;
        }
        isVoucherRequested = true;

        ProgressDialogFragment.getInstance().show(getFragmentManager(), false);

        // Reset so the sum starts from zero.
        ownedTicketCount = 0;

        // Send time, kept for the error report.
        final String requestTime = DateUtils.getTime(System.currentTimeMillis(), DateUtils.DATE_FORMAT_MILLIS);
        ApiClient.API().vouchers("BGM_POSSESSION")
                .enqueue(new ApiCallback<List<MyVoucherDto>>() {
                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        // Failure logs the event, shows a billing error toast, reports the timing
                        // and closes the dialog.
                        sendFailEvent();
                        ToastUtils.showInBottom(getActivity(), getString(R.string.iap_msg_billing_error_6));
                        BillingError pe = new BillingError("Voucher API [ErrorCode : " + errorMessage.getCode() + "], [Message : " + errorMessage.getMessage() + "], [StackTrace : " + errorMessage.getStackTrace() + "], [API Sent Time : " + requestTime +"], [onError Received Time : " + DateUtils.getTime(System.currentTimeMillis(), DateUtils.DATE_FORMAT_MILLIS) + "]");
                        CrashReporter.getInstance().recordException(pe);
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onSuccess(List<MyVoucherDto> result) {
                        for (MyVoucherDto voucher : result) {
                            // Vouchers without a possession count are skipped.
                            if (voucher.getProperties().getBgmPossession() == null) {
                                continue;
                            }
                            ownedTicketCount += voucher.getProperties().getBgmPossession();
                        }
                        // Chained after the loop, so ownedTicketCount holds the full sum before
                        // the item callback starts.
                        ApiClient.API().item1BGM().enqueue(new Item1BgmCallback(InAppPaymentSongDialogFragment.this, InAppPaymentSongDialogFragment.this));
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and binds the annotated views, which later methods use.
        View view = inflater.inflate(R.layout.fragment_payment_song, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Makes the dialog window full screen and transparent, with the dialog animation.
        final Window window = getDialog().getWindow();
        window.getAttributes().windowAnimations = R.style.DialogAnimation;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Created fresh, so both lists are empty rather than null when no arguments are given.
        giftMembers = new ArrayList<>();
        trackList = new ArrayList<>();

        if (getArguments() != null) {
            originalOrderSheet = (OrderSheetDto) getArguments().getSerializable(ARG_ORDER_SHEET);
            // Puts free tracks before paid ones. Each entry is cloned, so removals and setGift or
            // setMessage calls act on the copies and not on originalOrderSheet's list.
            ArrayList<ConsumptionDto> orderedConsumptions = new ArrayList<>();
            for(ConsumptionDto consumptionDto: originalOrderSheet.getConsumptionList()) {
                if(consumptionDto.getTrackDto().isFree()) {
                    orderedConsumptions.add((ConsumptionDto) consumptionDto.clone());
                }
            }

            for(ConsumptionDto consumptionDto: originalOrderSheet.getConsumptionList()) {
                if(!consumptionDto.getTrackDto().isFree()) {
                    orderedConsumptions.add((ConsumptionDto) consumptionDto.clone());
                }
            }
            orderSheet = new OrderSheetDto();
            orderSheet.setConsumptionList(orderedConsumptions);
            giftMessage = getArguments().getString(ARG_MESSAGE);
            // Collects distinct unblocked tracks for the list and distinct recipients; every entry
            // must carry a gift with a member here.
            for (ConsumptionDto consumptionDto : orderSheet.getConsumptionList()) {
                if (!trackList.contains(consumptionDto.getTrackDto()) && !consumptionDto.getTrackDto().isNeedToBlock()) {
                    trackList.add(consumptionDto.getTrackDto());
                }
                if (!giftMembers.contains(consumptionDto.getGift().getMemberSimpleDto())) {
                    giftMembers.add(consumptionDto.getGift().getMemberSimpleDto());
                }
            }

            // No recipients means the purchase is for the signed-in member.
            if (giftMembers.isEmpty()) {
                MemberSimpleDto me = new MemberSimpleDto();
                me.setMemberId(PreferenceStore.getInstance().getMemberId());
                giftMembers.add(me);
            }
        }

        if (trackList == null) {
            ToastUtils.showInBottom(getActivity(), "구매요청에 문제가 있습니다.");
            dismissAllowingStateLoss();
            return;
        }

        // The first recipient decides the mode: a missing member id or another member's id means a
        // gift, and the buy button then reads 선물하기.
        if (giftMembers.get(0).getMemberId() == null || !giftMembers.get(0).getMemberId().equals(PreferenceStore.getInstance().getMemberId())) {
            isGift = true;
            buy.setText("선물하기");
        } else {
            isGift = false;
        }

        // Starts the ticket count, then fills the list with the collected tracks.
        requestVouchers();

        ArrayAdapterUtils.addAll(songAdapter, trackList);
    }

    /**
     * Argument keys for the order sheet and the gift message.
     */
    public static final String ARG_ORDER_SHEET = "key.orderSheetDto";
    public static final String ARG_MESSAGE = "key.message";

    /**
     * Same as the three-argument form with no gift message.
     */
    public static void showDialog(FragmentManager fragmentManager, OrderSheetDto orderSheetDto) {
        showDialog(fragmentManager, orderSheetDto, null);
    }

    /**
     * Does nothing without a fragment manager. Otherwise it shows a frameless dialog with the
     * order sheet and the message as arguments.
     */
    public static void showDialog(FragmentManager fragmentManager, OrderSheetDto orderSheetDto, String message) {
        if (fragmentManager == null) {
            return;
        }

        InAppPaymentSongDialogFragment dialog = new InAppPaymentSongDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(InAppPaymentSongDialogFragment.ARG_ORDER_SHEET, orderSheetDto);
        bundle.putString(InAppPaymentSongDialogFragment.ARG_MESSAGE, message);
        dialog.setArguments(bundle);
        dialog.setStyle(STYLE_NO_FRAME, R.style.AppCompatAlertDialogStyle);
        dialog.show(fragmentManager, null);
    }

    /**
     * Tickets to buy with cash, as set by the last refreshSongs call that found a shortage.
     */
    public int getCashBuyCount() {
        return cashBuyCount;
    }

    /**
     * Unregisters from the bus; an exception, for example when the fragment was never registered,
     * is only logged.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            EventBusHolder.getInstance().unregister(this);
        } catch (Exception e) {
            Logger2.error(e);
        }
    }
}

/*
 * Shows one gift record as a list row and handles its deletion. bindView fills the image, texts,
 * colours and delete-button visibility from the gift, and keeps the gift in a field that the click
 * handlers read later. Tapping the row opens the gift detail dialog. Tapping delete opens a
 * one-item menu whose handler depends on the gift's status and direction. Two of the handlers ask
 * for confirmation first; each handler then calls the API and, on success, posts the affected gift
 * on the event bus.
 */
package com.kakao.music.payment;

import android.app.Dialog;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import adapter2.ItemAdapter;
import app.event.EventBusHolder;
import app.event.MyGiftHolder;
import app.image.ApiUrls;
import app.image.ImageLoader2;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.dialog.SelectSlideDialogFragment;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MemberSimpleDto;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.model.dto.MyGiftDto;
import com.kakao.music.model.dto.TrackSimpleDto;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.SpannableUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ToastUtils;

import android.content.DialogInterface;

public class GiftListItemViewHolder extends ItemAdapter.BaseViewHolder<MyGiftDto> {

    @BindView(R.id.root)
    View root;
    @BindView(R.id.item_padding)
    View itemPadding;
    @BindView(R.id.gift_image)
    ImageView giftImage;
    @BindView(R.id.gift_date)
    TextView giftDate;
    @BindView(R.id.gift_item_name)
    TextView giftItemName;
    @BindView(R.id.gift_from)
    TextView giftFrom;
    @BindView(R.id.gift_delete)
    View giftDelete;

    /**
     * Last gift passed to bindView. The row and delete click handlers read it when clicked, not
     * when bound, so they always act on the gift currently shown by this recycled holder.
     */
    public MyGiftDto gift;

    @Override
    public void onClick(View view) {
        // Opens the detail dialog for the gift currently bound to this row.
        GiftDetailDialogFragment.showDialog(getParentFragment().getFragmentManager(), gift);
    }

    public GiftListItemViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int setContentView() {
        return R.layout.item_gift;
    }

    @Override
    public final void onInitialize() {
    }

    @Override
    public void bindView(final MyGiftDto item) {
        // Stored before the early return below, so the row click still has a gift even when the
        // record lacks a sender or receiver.
        gift = item;
        MemberSimpleDto receiver = item.getReceiver();
        MemberSimpleDto sender = item.getSender();
        // Without both members the texts and image are cleared, the delete button is hidden and
        // the padding follows the item.
        if (receiver == null || sender == null) {
            giftItemName.setText("");
            giftDate.setText("");
            giftFrom.setText("");
            giftImage.setImageDrawable(null);
            giftImage.setColorFilter(null);
            giftImage.setAlpha(255);
            giftDelete.setVisibility(View.GONE);
            itemPadding.setVisibility(item.isLastItem() ? View.GONE : View.VISIBLE);
            return;
        }

        // name stays empty unless there is no consumption and a voucher exists. fileName stays
        // null unless the consumed track has an album. For example, a consumption whose track has
        // no album leaves fileName null and name empty.
        String name = "";
        String fileName = null;
        TrackSimpleDto trackSimpleDto = null;
        if(item.getConsumption() != null){
            trackSimpleDto = item.getConsumption().getTrack();
            if(trackSimpleDto != null && trackSimpleDto.getAlbum() != null){
                fileName = trackSimpleDto.getAlbum().getImageUrl();
            }
        }else{
            if(item.getVoucher() != null){
                name = item.getVoucher().getItem().getDisplayName();
            }
        }

        // Voucher gifts use a local drawable chosen by item type. Other gifts load the album art
        // from the CDN.
        if(item.getVoucher() != null) {
            if(gift.getVoucher().getItem().getItemType().equals("BGM_POSSESSION")) {
                giftImage.setImageDrawable(ResourceUtils.getDrawable(R.drawable.voucher_add));

            }else{
                giftImage.setImageDrawable(ResourceUtils.getDrawable(R.drawable.voucher_steam));
            }
            // A gift with received status is greyed out: saturation 0 removes colour and alpha 192
            // of 255 dims it. The else branch resets both, because a recycled row may still carry
            // the filter from an earlier received gift.
            if(gift.getStatusType().equals(ApiUrls.PARAM_GIFT_LIST_STATUS_RECEIVE)) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                giftImage.setColorFilter(f);
                giftImage.setAlpha(192);
            }else{
                giftImage.setColorFilter(null);
                giftImage.setAlpha(255);
            }
        }else{
            // fileName may be null here when the track or album is missing. In that case the
            // loader is still called and albumart_null_big is its placeholder.
            String url = TextFormatUtils.getCdnImageUrl(fileName, "C250x250a");
            ImageLoader2.requestUrlWithImageView(url, giftImage, R.drawable.albumart_null_big);

            if(gift.getStatusType().equals(ApiUrls.PARAM_GIFT_LIST_STATUS_RECEIVE)) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                giftImage.setColorFilter(f);
                giftImage.setAlpha(192);
            }else{
                giftImage.setColorFilter(null);
                giftImage.setAlpha(255);
            }
        }

        // Each branch sets all three text colours, so a recycled row never keeps the grey of a
        // previously bound received gift.
        if(gift.getStatusType().equals(ApiUrls.PARAM_GIFT_LIST_STATUS_RECEIVE)) {
            giftDate.setTextColor(ResourceUtils.getColor(R.color.music_div_gray_4));
            giftItemName.setTextColor(ResourceUtils.getColor(R.color.music_div_gray_4));
            giftFrom.setTextColor(ResourceUtils.getColor(R.color.music_div_gray_4));
        }else{
            giftDate.setTextColor(ResourceUtils.getColor(R.color.music_font_light_gray));
            giftItemName.setTextColor(ResourceUtils.getColor(R.color.music_font_strong));
            giftFrom.setTextColor(ResourceUtils.getColor(R.color.music_font_light_gray));
        }

        giftDate.setText(DateUtils.getLatestActivityTimeAt(item.getSendAt()));
        if(trackSimpleDto != null){
            // The text is built as track name, " - ", then the artist list. Adult tracks get the
            // icon_pa image placed at the left with a 4dp size value.
            SpannableStringBuilder sb = SpannableStringBuilder.valueOf(trackSimpleDto.getName() + " - " + trackSimpleDto.getArtistNameListString());
            giftItemName.setText(trackSimpleDto.isAdult()
                    ? SpannableUtils.createImageSpanLeft(getContext(), sb, R.drawable.icon_pa, ResourceUtils.getDimensionPixelSize(R.dimen.dp4))
                    : sb);
        }else {
            giftItemName.setText(name);
        }

        // In the received list the row shows the sender's nickname. Otherwise it shows the
        // receiver's nickname plus one of two suffixes: one if the receiver left a reply message,
        // or another if the receiver has no member id.
        if(item.getSendOrReceive().equals(ApiUrls.PARAM_GIFT_LIST_RECEIVE)){
            giftFrom.setText(item.getSender().getNickName());
        }else{
            if(!TextUtils.isEmpty(item.getReceiverMessage())){
                giftFrom.setText(item.getReceiver().getNickName() + " · 답장이 있습니다.");
            }else {
                giftFrom.setText(item.getReceiver().getNickName() + (item.getReceiver().getMemberId() == null ? "(가입전 회원)":""));
            }
        }

        // A fresh listener is attached on every bind. It reads the gift field at click time.
        giftDelete.setOnClickListener(new DeleteClickListener());
        // The delete button shows for every non-voucher gift and for any gift in received status.
        // A voucher gift in any other status has no delete button.
        if(item.getVoucher() == null || gift.getStatusType().equals(ApiUrls.PARAM_GIFT_LIST_STATUS_RECEIVE)) {
            giftDelete.setVisibility(View.VISIBLE);
        }else{
            giftDelete.setVisibility(View.GONE);
        }

        // The padding under the row is hidden only for the last item in the list.
        itemPadding.setVisibility(gift.isLastItem() ? View.GONE : View.VISIBLE);
    }

    final class DeleteClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Received status is checked before direction, so such a gift always gets the
            // list-removal menu. After that, send-direction gifts get SentDeleteMenuListener and
            // every other direction gets VoucherDeleteMenuListener.
            if (gift.getStatusType().equals(ApiUrls.PARAM_GIFT_LIST_STATUS_RECEIVE)) {
                SelectSlideDialogFragment.showDialog(getParentFragment().getFragmentManager(), new String[]{"목록에서 삭제"}, -1, CommonUtils.getViewBackground(getParentFragment().getActivity()))
                        .addMenuClickCallback(new ReceivedDeleteMenuListener());
                return;
            }

            if (gift.getSendOrReceive().equals(ApiUrls.PARAM_GIFT_LIST_SEND)) {
                SelectSlideDialogFragment.showDialog(getParentFragment().getFragmentManager(), new String[]{"목록에서 삭제"}, -1, CommonUtils.getViewBackground(getParentFragment().getActivity()))
                        .addMenuClickCallback(new SentDeleteMenuListener());
            }else{
                SelectSlideDialogFragment.showDialog(getParentFragment().getFragmentManager(), new String[]{"삭제곡 보관함으로 이동"}, -1, CommonUtils.getViewBackground(getParentFragment().getActivity()))
                        .addMenuClickCallback(new VoucherDeleteMenuListener());
                return;
            }
        }

        final class ReceivedDeleteMenuListener implements SelectSlideDialogFragment.OnMenuClickListener {
            @Override
            public void onClick(int menu) {
                // The menu index is ignored because the menu has a single item. The confirm dialog
                // cannot be dismissed by touching outside, so the user must pick a button.
                Dialog dlg = new AlertDialog.Builder(getParentFragment().getActivity(), R.style.AppCompatAlertDialogStyle)
                        .setMessage("목록에서 삭제해도 선물받은 곡/이용권은\n삭제되지 않습니다.\n\n삭제 하시겠습니까?")
                        .setPositiveButton("확인", new ReceivedDeleteConfirmListener())
                        .setNegativeButton("취소", new ReceivedDeleteCancelListener()).create();
                dlg.setCanceledOnTouchOutside(false);
                dlg.show();
            }
            final class ReceivedDeleteConfirmListener implements DialogInterface.OnClickListener{
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // Sends a MessageDto built with "N" to hiddenReceiveGift for the current gift
                    // id. The callback is created here, so it captures the gift as of the confirm
                    // press.
                    MessageDto dto = new MessageDto("N");
                    ApiClient.API().hiddenReceiveGift(dto, gift.getGiftId()).enqueue(new HiddenReceiveGiftCallback());
                }
                final class HiddenReceiveGiftCallback extends ApiCallback<MessageDto> {
                    private final MyGiftDto target = gift;

                    @Override
                    public void onSuccess(MessageDto res) {
                        // Posts the gift on the event bus for whoever holds the list. The row
                        // itself is not changed here. Callbacks use the gift captured when the
                        // request was sent, not the holder's current gift field.
                        EventBusHolder.getInstance().post(new MyGiftHolder(target));
                    }

                    /**
                     * Failures are ignored: no event is posted, so the row stays in the list.
                     */
                    @Override
                    public void onError(ErrorMessage errorMessage) {
                    }
                }
            }
            /**
             * The cancel button has no action; the dialog closes itself.
             */
            final class ReceivedDeleteCancelListener implements DialogInterface.OnClickListener{
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }
        }

        final class SentDeleteMenuListener implements SelectSlideDialogFragment.OnMenuClickListener {
            @Override
            public void onClick(int menu) {
                Dialog dlg = new AlertDialog.Builder(getParentFragment().getActivity(), R.style.AppCompatAlertDialogStyle)
                        .setMessage("목록에서 삭제해도 선물 전송은\n취소되지 않습니다.\n\n삭제 하시겠습니까?")
                        .setPositiveButton("확인", new SentDeleteConfirmListener())
                        .setNegativeButton("취소", new SentDeleteCancelListener()).create();
                dlg.setCanceledOnTouchOutside(false);
                dlg.show();
            }
            final class SentDeleteConfirmListener implements DialogInterface.OnClickListener{
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // Same flow as the received case, but calls hiddenSendGift.
                    MessageDto dto = new MessageDto("N");
                    ApiClient.API().hiddenSendGift(dto, gift.getGiftId()).enqueue(new HiddenSendGiftCallback());
                }
                final class HiddenSendGiftCallback extends ApiCallback<MessageDto> {
                    private final MyGiftDto target = gift;

                    @Override
                    public void onSuccess(MessageDto res) {
                        EventBusHolder.getInstance().post(new MyGiftHolder(target));
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                    }
                }
            }
            final class SentDeleteCancelListener implements DialogInterface.OnClickListener{
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }
        }

        final class VoucherDeleteMenuListener implements SelectSlideDialogFragment.OnMenuClickListener {
            @Override
            public void onClick(int menu) {
                // Unlike the other two paths there is no confirmation dialog. Choosing the menu
                // item immediately calls deleteGift with an empty message.
                MessageDto dto = new MessageDto();
                dto.setMessage("");
                ApiClient.API().deleteGift(dto, gift.getGiftId()).enqueue(new DeleteGiftCallback());
            }
            final class DeleteGiftCallback extends ApiCallback<MessageDto> {
                private final MyGiftDto target = gift;

                @Override
                public void onError(ErrorMessage errorMessage) {
                    // This is the only path that reports failure to the user.
                    ToastUtils.showInBottom(getParentFragment().getActivity(), "삭제보관함으로 이동하기가 실패했습니다.");
                }

                @Override
                public void onSuccess(MessageDto res) {
                    // The event is posted before the toast, so list owners update regardless of
                    // the toast.
                    EventBusHolder.getInstance().post(new MyGiftHolder(target));
                    ToastUtils.showInBottom(getParentFragment().getActivity(), "삭제보관함으로 이동했습니다.");
                }
            }
        }

    }
}

/*
 * Receives the result of the validity check that paymentValidity sends, and keeps the state needed
 * for the next step. On success it hides the progress dialog, posts DismissDialogEvent and queues
 * a ValiditySuccessRunnable on the current looper. On error it shows fixed notices for 412 and 453
 * and a toast for 500. Other errors remove the server-rejected items from consumptions, then show
 * a rejection notice if nothing is left, or an exclusion notice. The exclusion notice's button
 * continues through ExcludeClickListener and ExcludeRetryRunnable.
 */
package com.kakao.music.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.CheckOrderSheetDto;
import com.kakao.music.model.dto.CommonTrack;
import com.kakao.music.model.dto.CommonTrackDto;
import com.kakao.music.model.dto.ConsumptionDto;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.model.dto.OrderSheetDto;

import java.util.ArrayList;
import java.util.Iterator;

import app.dialog.ProgressDialogFragment;
import app.event.DismissDialogEvent;
import app.event.EventBusHolder;

public final class ValidityCallback extends ApiCallback<MessageDto> {
    /**
     * True for a gift and false for a purchase; it picks the dialog titles and the next screen.
     */
    public final boolean isGift;
    /**
     * Gift recipients, or the single placeholder member holding the user's memberId for a
     * purchase.
     */
    public final ArrayList members;
    /**
     * Track list after duplicate removal; ValiditySuccessRunnable checks its size.
     */
    public final ArrayList commonTracks;
    public final FragmentActivity activity;
    public final CommonTrack track;
    public final OrderSheetDto orderSheet;
    /**
     * The list paymentValidity gave to orderSheet; onError removes rejected items from it.
     */
    public final ArrayList consumptions;

    public ValidityCallback(boolean isGift, ArrayList members, ArrayList commonTracks, FragmentActivity activity, CommonTrack track, OrderSheetDto orderSheet, ArrayList consumptions) {
        super();
        this.isGift = isGift;
        this.members = members;
        this.commonTracks = commonTracks;
        this.activity = activity;
        this.track = track;
        this.orderSheet = orderSheet;
        this.consumptions = consumptions;
    }

    @Override
    public void onError(ErrorMessage s) {
        Dialog dialog;
        ProgressDialogFragment.getInstance().hide();
        // 412 and 453 end the flow with a notice that an outside touch can't dismiss.
        if (s.getCode() == 412) {
            dialog = new AlertDialog.Builder(this.activity, R.style.AppCompatAlertDialogStyle).setMessage("권리사의 요청으로 구매가 불가능 합니다.").setPositiveButton("확인", new GuardianDenyClickListener()).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else if (s.getCode() == 453) {
            dialog = new AlertDialog.Builder(this.activity, R.style.AppCompatAlertDialogStyle).setMessage("한 번에 구매 가능한 곡은 100곡입니다.").setPositiveButton("확인", new PurchaseLimitClickListener()).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else if (s.getCode() == 500) {
            ToastUtils.showInBottom((Context) MusicApplication.getInstance(), ResourceUtils.getString(R.string.common_server_error));
        } else {
            // Other codes carry the server's order sheet of rejected items. Without it the method
            // returns silently, with the progress dialog already hidden.
            CheckOrderSheetDto checkOrderSheetDto = s.getCheckOrderSheetDto();
            String songName = "";
            if (checkOrderSheetDto == null) {
                return;
            }
            // Remove the rejected items from the requested consumptions
            Iterator iterator = checkOrderSheetDto.getOrderSheet().getConsumptionList().iterator();
            do {
                if (!iterator.hasNext()) break;
                Object object2 = iterator.next();
                for (ConsumptionDto consumptionDto : (ArrayList<ConsumptionDto>) this.consumptions) {
                    // A rejected item matches a requested one by objectId and, when it has a gift,
                    // also by receiverId and receiverIdType. Only the first match is removed. The
                    // break right after remove() keeps the for-each loop from throwing
                    // ConcurrentModificationException.
                    if (!((ConsumptionDto) object2).getObjectId().equals(consumptionDto.getObjectId()) || ((ConsumptionDto) object2).getGift() != null && (!((ConsumptionDto) object2).getGift().getReceiverId().equals(consumptionDto.getGift().getReceiverId()) || !((ConsumptionDto) object2).getGift().getReceiverIdType().equals(consumptionDto.getGift().getReceiverIdType())))
                        continue;
                    if (TextUtils.isEmpty(songName)) {
                        Long objectId = ((ConsumptionDto) object2).getObjectId();
                        Iterator iterator2 = this.track.getCommonTrackDtoList().iterator();
                        while (iterator2.hasNext()) {
                            CommonTrackDto commonTrackDto = (CommonTrackDto) iterator2.next();
                            if (!commonTrackDto.getTrack().getTrackId().equals(objectId)) continue;
                            songName = commonTrackDto.getTrack().getName() + " - " + TextFormatUtils.getDisplayNameListString(commonTrackDto.getTrack().getArtistList());
                            break;
                        }
                    }
                    this.consumptions.remove(consumptionDto);
                    break;
                }
            } while (true);
            // If nothing is left, the notice only reports the refusal. If items remain, the
            // confirm button continues with them.
            if (this.consumptions.isEmpty()) {
                dialog = new AlertDialog.Builder(this.activity, R.style.AppCompatAlertDialogStyle).setTitle(this.isGift ? "선물 불가 알림" : "구매 불가 알림").setMessage(checkOrderSheetDto.getMessage()).setPositiveButton("확인", new PurchaseRejectClickListener()).create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } else {
                dialog = new AlertDialog.Builder(this.activity, R.style.AppCompatAlertDialogStyle).setTitle(this.isGift ? "선물 제외 알림" : "구매 제외 알림").setMessage(checkOrderSheetDto.getMessage()).setPositiveButton("확인", new ExcludeClickListener(this)).create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        }
    }

    @Override
    public void onSuccess(MessageDto messageDto) {
        ProgressDialogFragment.getInstance().hide();
        EventBusHolder.getInstance().post(new DismissDialogEvent());
        // Posting puts the next step behind work already queued on this looper, instead of running
        // it inside the callback.
        new Handler().post(new ValiditySuccessRunnable(this));
    }
}

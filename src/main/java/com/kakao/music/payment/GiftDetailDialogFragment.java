/*
 * Shows one sent or received gift in a full-screen frameless dialog. showDialog passes the gift as
 * a serialized argument, onActivityCreated reads it back and fills the views, and the click
 * handlers start API calls whose callbacks in this package can close the dialog or open another
 * screen. The receive button either accepts a pending received gift with the typed reply, or
 * confirms and hides the gift from the list. The shared sending flag keeps a second accept from
 * going out while one is pending.
 */
package com.kakao.music.payment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kakao.music.R;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.model.dto.MyGiftDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ToastUtils;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.image.ApiUrls;
import app.image.ImageLoader2;
import app.event.EventBusHolder;
import app.event.BtStatusEvent;
import app.event.EmptyMarkerPhi;
import app.event.MyGiftWrapper;
import app.playlist.TrackListManager;
import app.dialog.AbstractDialogFragment;

public class GiftDetailDialogFragment extends AbstractDialogFragment {

    public static final String TAG = "GiftDetailDialogFragment";

    /**
     * Builds a new dialog for the gift and shows it; a null manager makes the call do nothing, so
     * callers need no check of their own.
     */
    public static void showDialog(FragmentManager fragmentManager, MyGiftDto gift) {
        if (fragmentManager == null) { return; }
        GiftDetailDialogFragment dialogFragment = new GiftDetailDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key.gift", gift);
        dialogFragment.setArguments(bundle);
        dialogFragment.setStyle(STYLE_NO_FRAME, 0);
        dialogFragment.show(fragmentManager, null);
    }

    /**
     * Static, yet called through an instance by ReceiveGiftCallback after a successful accept. It
     * releases the sending flag and posts three events, the first carrying the gift, so that other
     * screens are told the gift changed.
     */
    public static void notifyGiftChanged(GiftDetailDialogFragment fragment) {
        fragment.sending.set(false);
        EventBusHolder.getInstance().post(new MyGiftWrapper(fragment.gift));
        EventBusHolder.getInstance().post(new BtStatusEvent());
        EventBusHolder.getInstance().post(new EmptyMarkerPhi());
    }

    @Override
    public final String getPageName() {
        return "";
    }

    @BindView(R.id.musicroom_profile_image)
    RoundedImageView musicroomProfileImage;
    @BindView(R.id.gift_image)
    RoundedImageView giftImage;
    @BindView(R.id.img_play_btn)
    ImageView imgPlayBtn;
    @BindView(R.id.gift_item_name)
    TextView giftItemName;
    @BindView(R.id.to_name)
    TextView toName;
    @BindView(R.id.gift_message)
    TextView giftMessage;
    @BindView(R.id.answer)
    TextView answer;
    @BindView(R.id.receive)
    TextView receive;
    @BindView(R.id.edit_message)
    EditText editMessage;

    /**
     * Set only from the key.gift argument in onActivityCreated; the play, profile and receive
     * handlers and the accept and hide callbacks read it, so they rely on that step having run.
     */
    public MyGiftDto gift;

    /**
     * Guards onClickReceive through compareAndSet; ReceiveGiftCallback, notifyGiftChanged and the
     * hide callbacks set it back to false.
     */
    public final AtomicBoolean sending = new AtomicBoolean(false);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_gift_detail, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    public final TextWatcher messageWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Example: pasting 130 characters keeps the first 100. Setting the text fires this
            // watcher again, but the length is then exactly 100, so this branch is not entered a
            // second time.
            if (editMessage.getText().toString().length() > 100) {
                String msg = editMessage.getText().toString().substring(0, 100);
                editMessage.setText(msg);
                editMessage.setSelection(msg.length());

                // Removing any pending message before the 300 ms delayed send means a burst of
                // over-long edits shows one toast, about 300 ms after the last edit.
                limitHandler.removeMessages(1);
                Message message = limitHandler.obtainMessage();
                message.what = 1;
                limitHandler.sendMessageDelayed(message, 300);
            }
        }
    };

    public final Handler limitHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ToastUtils.showInBottom(getContext(),
                            ResourceUtils.getString(R.string.gift_limit_message, 100));
                    break;
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Window setup: the dialog animation style, a transparent background and a full-screen
        // size so the layout draws its own backdrop, and the soft keyboard kept hidden when the
        // dialog opens.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (getArguments() != null) {
            gift = (MyGiftDto)getArguments().getSerializable("key.gift");
        }
        String displayTrackName = "";
        String imgUrl = "";
        String trackName = "";
        editMessage.addTextChangedListener(messageWatcher);
        // A gift with a consumption is a track gift, labelled with the track name, a dash and the
        // artist text; for example Song and X give Song - X.
        if (gift.getConsumption() != null) {
            imgUrl = gift.getConsumption().getTrack().getAlbum().getImageUrl();
            trackName = gift.getConsumption().getTrack().getName();
            String isArtistName = TextFormatUtils.getDisplayNameListString(gift.getConsumption().getTrack().getArtistList());
            displayTrackName = trackName + " - " + isArtistName;
            ImageLoader2.requestBitmap(imgUrl, new ImageLoader2.SimpleLoadCallback() {
                @Override
                public void onLoad(Bitmap bitmap) {
                    giftImage.setImageBitmap(bitmap);
                    // This runs once the album art arrives, so the look is set after the bitmap:
                    // an accepted gift is desaturated at alpha 192 of 255, about three quarters
                    // opaque; otherwise the filter and alpha are reset.
                    if (gift.getStatusType().equals(ApiUrls.PARAM_GIFT_LIST_STATUS_RECEIVE)) {
                        ColorMatrix colorMatrix = new ColorMatrix();
                        colorMatrix.setSaturation(0.0f);
                        ColorMatrixColorFilter objColorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
                        giftImage.setColorFilter(objColorMatrixColorFilter);
                        giftImage.setAlpha(192);
                    } else {
                        giftImage.setColorFilter(null);
                        giftImage.setAlpha(255);
                    }
                }
            });
        } else {
            // Otherwise a voucher supplies the label and one of two built-in images, chosen by
            // whether its item type is BGM_POSSESSION; the same greying rule then applies at once.
            if (gift.getVoucher() != null) {
                displayTrackName = gift.getVoucher().getItem().getDisplayName();
                if (gift.getVoucher().getItem().getItemType().equals("BGM_POSSESSION"))
                {
                    giftImage.setImageDrawable(ResourceUtils.getDrawable(R.drawable.voucher_add_big));
                } else {
                    giftImage.setImageDrawable(ResourceUtils.getDrawable(R.drawable.voucher_streaming_big));
                }
            }
            if (gift.getStatusType().equals(ApiUrls.PARAM_GIFT_LIST_STATUS_RECEIVE)) {
                ColorMatrix colorMatrix = new ColorMatrix();
                colorMatrix.setSaturation(0.0f);
                ColorMatrixColorFilter objColorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
                giftImage.setColorFilter(objColorMatrixColorFilter);
                giftImage.setAlpha(192);
            } else {
                giftImage.setColorFilter(null);
                giftImage.setAlpha(255);
            }
        }

        giftMessage.setText(gift.getMessage());
        // Received side: the counterpart is the sender, shown with the C150x150 variant of their
        // image URL, or the no-profile drawable as a fallback.
        if (gift.getSendOrReceive().equals(ApiUrls.PARAM_GIFT_LIST_RECEIVE)) {
            ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(gift.getSender().getImageUrl(), "C150x150"), musicroomProfileImage, R.drawable.common_noprofile);
            String sendToName = gift.getSender().getNickName();
            toName.setText(sendToName);
            // Once the gift is accepted, the reply box gives way to the read-only answer, which
            // holds the receiver's reply or is empty; a pending gift keeps the box for typing a
            // reply.
            if (gift.getStatusType().equals(ApiUrls.PARAM_GIFT_LIST_STATUS_RECEIVE)) {
                editMessage.setVisibility(View.GONE);
                answer.setVisibility(View.VISIBLE);
                String ans = "";
                if (!TextUtils.isEmpty(gift.getReceiverMessage())) {
                    ans = gift.getReceiverMessage();
                }
                answer.setText(ans);
            }
        } else {
            ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(gift.getReceiver().getImageUrl(), "C150x150"), musicroomProfileImage, R.drawable.common_noprofile);
            String sendToName = gift.getReceiver().getNickName() + ((gift.getReceiver().getMemberId() == null) ? "(가입전 회원)" : "");
            toName.setText(sendToName);
            receive.setText("목록에서 삭제");
            editMessage.setVisibility(View.GONE);
            answer.setVisibility(View.VISIBLE);
            String ans = "";
            if (TextUtils.isEmpty(gift.getReceiverMessage())) {
                ans = "선물이 잘 전달되었습니다.";
            } else {
                ans = gift.getReceiverMessage();
            }
            answer.setText(ans);
        }

        // An accepted received gift also turns the receive button into delete; only a pending
        // received gift keeps its default label, which accepts the gift in onClickReceive.
        if (gift.getSendOrReceive().equals(ApiUrls.PARAM_GIFT_LIST_RECEIVE) && gift.getStatusType().equals(ApiUrls.PARAM_GIFT_LIST_STATUS_RECEIVE)) {
            receive.setText("목록에서 삭제");
        }

        if (gift.getVoucher() != null) {
            imgPlayBtn.setVisibility(View.GONE);
        }

        // The profile image stays visible only when the receiver's friend type equals this one
        // value; any other value, including null, hides it.
        if (!"KAKAO_MUSIC".equals(gift.getReceiver().getFriendType())) {
            musicroomProfileImage.setVisibility(View.GONE);
        }
        giftItemName.setText(displayTrackName);
    }

    /**
     * Being clickable, the content area takes touches that would otherwise fall through to
     * dialog_container, whose click closes the dialog.
     */
    @OnClick(R.id.detail_layout)
    public void onClickDetailLayout(View view) {
        // noop, 삼키기만 한다.
    }

    @OnClick({R.id.txt_btn_close, R.id.dialog_container})
    public void onClickClose(View view) {
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.img_play_btn)
    public void onClickImgPlayBtn(View view) {
        // The single gifted track is queued and played through the parent fragment; the button is
        // hidden for vouchers, so this handler expects a track gift.
        ArrayList<TrackDto> streamTrackDtoList = new ArrayList<TrackDto>();
        streamTrackDtoList.add(gift.getConsumption().getTrack());
        TrackListManager.insertTrackStreamingBulkWithPlay(getParentFragment(), streamTrackDtoList);
    }

    @OnClick(R.id.musicroom_profile_image)
    public void onClickMusicroomProfileImage(View view) {
        if (gift.getSendOrReceive().equals(ApiUrls.PARAM_GIFT_LIST_SEND) && gift.getReceiver().getMemberId() == null) {
            return;
        }
        // Asks for the profile of the other party, the receiver for a sent gift and the sender for
        // a received one; MusicroomProfileCallback opens the room on success.
        ApiClient.API().musicroomProfileFromMemberId((gift.getSendOrReceive().equals(ApiUrls.PARAM_GIFT_LIST_SEND)) ? gift.getReceiver().getMemberId() : gift
            .getSender().getMemberId(), "N").enqueue(new MusicroomProfileCallback(GiftDetailDialogFragment.this));
    }

    @OnClick(R.id.receive)
    public void onClickReceive(View view) {
        if (sending.compareAndSet(false, true)) {
            // Sent gifts and accepted received gifts go to a delete confirmation; only a pending
            // received gift falls through to the accept request below.
            if (gift.getSendOrReceive().equals(ApiUrls.PARAM_GIFT_LIST_SEND) || (gift.getSendOrReceive().equals(ApiUrls.PARAM_GIFT_LIST_RECEIVE) && gift.getStatusType()
                .equals(ApiUrls.PARAM_GIFT_LIST_STATUS_RECEIVE))) {
                String text = "";
                if (gift.getSendOrReceive().equals(ApiUrls.PARAM_GIFT_LIST_SEND)) {
                    text = "목록에서 삭제해도 선물 전송은\n취소되지 않습니다.\n\n삭제 하시겠습니까?";
                } else if (gift.getSendOrReceive().equals(ApiUrls.PARAM_GIFT_LIST_RECEIVE) && gift.getStatusType().equals(ApiUrls.PARAM_GIFT_LIST_STATUS_RECEIVE)) {
                    text = "목록에서 삭제해도 선물받은 곡/이용권은\n삭제되지 않습니다.\n\n삭제 하시겠습니까?";
                }
                Dialog dialog = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle)
                        .setMessage(text)
                        .setPositiveButton("확인", new DeleteClickListener(this))
                        .setNegativeButton("취소", new CancelClickListener())
                        .create();

                dialog.setCanceledOnTouchOutside(false);
                dialog.show();

                // The alert does not block, so the flag is released right after showing it; the
                // delete request itself is made by DeleteClickListener.
                sending.set(false);
                return;
            }

            // 받은선물
            MessageDto param = new MessageDto();
            // The reply typed in editMessage, at most 100 characters, goes with the accept
            // request; sending stays true until ReceiveGiftCallback answers.
            String receivetMessgae = editMessage.getText().toString();
            param.setMessage(receivetMessgae);
            ApiClient.API().receiveGift(param, gift.getGiftId()).enqueue(new ReceiveGiftCallback(this));
        }
    }
}

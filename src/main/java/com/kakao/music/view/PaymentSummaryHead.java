/*
 * Shows the summary header of a purchase screen: tickets held, tracks chosen, how they are paid
 * for and a confirmation message. The constructor inflates the layout and wires the confirm,
 * cancel and no-song confirm buttons to one caller-supplied listener. The caller then passes the
 * ticket and money purchase counts to setDataAndRefresh. When both counts sum to zero, it shows
 * only the no-selection panel. Otherwise it fills the three summary panels from those counts and
 * the remaining coupon count in LoginInfo.
 */
package com.kakao.music.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.api.LoginInfo;
import com.kakao.music.utils.MiscUtils;

public class PaymentSummaryHead extends LinearLayout {
    private int mTotalTrackCnt = 0;
    private Context mContext;
    /**
     * A single listener serves all three buttons; it receives the clicked view and can tell the
     * buttons apart by view id.
     */
    private View.OnClickListener mListener;
    private LinearLayout mContainerRemainTicket;
    private LinearLayout mContainerPurchaseSummary;
    private LinearLayout mContainerPurchaseConfirm;
    private LinearLayout mContainerNoSong;

    private TextView mTicketRemainCnt; // 총 보유 티켓
    private TextView mTotalChooseCnt; // 총 선택 곡수
    private TextView mConfirmCnt; // 구매를 확정할 곡 수
    private TextView mRemainTicket; // 구매 후 남는 티켓
    private TextView mPaidTicketCnt; // 지불 수단
    private TextView mPaidMoney;
    private Button mBtnConfirm;
    private Button mBtnCancel;
    private Button mBtnConfirmNoSong;

    public PaymentSummaryHead(Context context, View.OnClickListener listener) {
        super(context);
        mContext = context;
        mListener = listener;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.music_purchase_payment_summary, this);

        mContainerRemainTicket = (LinearLayout)findViewById(R.id.container_remain_ticket);
        mContainerPurchaseSummary = (LinearLayout)findViewById(R.id.container_purchase_summary);
        mContainerPurchaseConfirm = (LinearLayout)findViewById(R.id.container_purchase_confirm);
        mContainerNoSong = (LinearLayout)findViewById(R.id.container_no_song);

        mTicketRemainCnt = (TextView)findViewById(R.id.ticket_remain_cnt);
        mTotalChooseCnt = (TextView)findViewById(R.id.total_choose_cnt);
        mConfirmCnt = (TextView)findViewById(R.id.confirm_cnt);
        mRemainTicket = (TextView)findViewById(R.id.remain_ticket);
        mPaidTicketCnt = (TextView)findViewById(R.id.paid_ticket_cnt);
        mPaidMoney = (TextView)findViewById(R.id.paid_money);
        mBtnConfirm = (Button)findViewById(R.id.btn_confirm);
        mBtnCancel = (Button)findViewById(R.id.btn_cancel);
        mBtnConfirmNoSong = (Button)findViewById(R.id.btn_confirm_no_song);

        mBtnConfirm.setOnClickListener(mListener);
        mBtnCancel.setOnClickListener(mListener);
        mBtnConfirmNoSong.setOnClickListener(mListener);

    }

    /**
     * isAlbum only switches which label and no-selection strings are shown; the counts are used
     * the same way in both cases.
     */
    public void setDataAndRefresh(boolean isAlbum, int mTicketPurchCnt, int mTicketPurchPrice, int mMoneyPurchCnt) {

        if (isAlbum) {

            ((TextView )findViewById(R.id.total_song_cnt)).setText(mContext.getResources().getString(R.string.payment_header_choose_total_music_cnt));
        } else {
            ((TextView )findViewById(R.id.total_song_cnt)).setText(mContext.getResources().getString(R.string.payment_header_choose_total_album_cnt));
        }

        // Total chosen tracks: 3 paid by ticket plus 2 paid by money gives 5. A total of zero
        // switches to the no-selection panel.
        mTotalTrackCnt = mTicketPurchCnt + mMoneyPurchCnt;

        if(mTotalTrackCnt == 0) {
            mContainerNoSong.setVisibility(View.VISIBLE);
            mContainerRemainTicket.setVisibility(View.GONE);
            mContainerPurchaseSummary.setVisibility(View.GONE);
            mContainerPurchaseConfirm.setVisibility(View.GONE);
            if (isAlbum) {
                ((TextView) findViewById(R.id.msg_no_song)).setText(mContext.getResources().getString(R.string.payment_no_song_title));
            } else {
                ((TextView) findViewById(R.id.msg_no_song)).setText(mContext.getResources().getString(R.string.payment_no_album_title));
            }
        }else{
            mContainerRemainTicket.setVisibility(View.VISIBLE);
            mContainerPurchaseSummary.setVisibility(View.VISIBLE);
            mContainerPurchaseConfirm.setVisibility(View.VISIBLE);
            mTicketRemainCnt.setText(LoginInfo.remainCouponCount + "");
            // Tickets left after purchase are the held coupon count minus the tickets spent here:
            // 10 held and 3 spent shows 7.
            mRemainTicket.setText((LoginInfo.remainCouponCount - mTicketPurchCnt) + "");
            mContainerNoSong.setVisibility(View.GONE);
            mTotalChooseCnt.setText(mTotalTrackCnt + mContext.getResources().getString(R.string.ticket_purch_cnt_unit));
            mPaidTicketCnt.setText(mTicketPurchCnt + mContext.getResources().getString(R.string.ticket_purch_cnt_unit));
            // Joins the money-paid count and unit with " - ", then the price formatted by
            // MiscUtils.formatNumber and the currency string.
            mPaidMoney.setText(mMoneyPurchCnt + mContext.getResources().getString(R.string.ticket_purch_cnt_unit) + " - " + MiscUtils.formatNumber(mTicketPurchPrice) + mContext.getResources().getString(R.string.won));

            // The total is formatted into the confirm string, and its first occurrence is coloured
            // opaque red. For "Buy 12 tracks?", indexOf finds 4 and the span covers positions 4 to
            // 6.
            final String tmpStr = String.format(mContext.getApplicationContext().getResources().getString(R.string.confirm_content), mTotalTrackCnt + "");
            int startS = tmpStr.indexOf(mTotalTrackCnt + "");
            if (startS == -1) {
                startS = 1;
            } else {
                startS = tmpStr.indexOf(mTotalTrackCnt + "");
            }
            SpannableStringBuilder messageNum = new SpannableStringBuilder(
                    tmpStr);
            // The span is added only when the number appears in the text, so a template without
            // the count is shown uncoloured.
            if(tmpStr.indexOf(mTotalTrackCnt + "") >= 0) {
                messageNum.setSpan(new ForegroundColorSpan(0xffff0000),
                        startS, startS + (mTotalTrackCnt + "").length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            mConfirmCnt.setText(messageNum);

        }
    }

    /**
     * 확인 버튼 상태 변경
     */
    public void enableConfirmBtn(boolean enable) {
        // Affects only the main confirm button; cancel and the no-song confirm button keep their
        // current state.
        mBtnConfirm.setEnabled(enable);
    }
}

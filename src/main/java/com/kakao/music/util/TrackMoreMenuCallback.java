/*
 * Handles the owner's track menu from BgmUtils.bgmTrackMore: position 0 opens the edit screen, 1
 * toggles public or private through updateBgmState, and 2 asks for delete confirmation. The row
 * position is resolved at click time. A BgmDetailLayout holder supplies its own song-list
 * position; any other holder uses its adapter position. The edit screen, the status update and the
 * delete listener all receive that position.
 */
package com.kakao.music.util;

import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.kakao.music.R;
import com.kakao.music.dialog.SelectSlideDialogFragment;
import com.kakao.music.home.BgmDetailLayout;
import com.kakao.music.home.BgmEditFragment;
import com.kakao.music.model.dto.BgmTrackDto;

public final class TrackMoreMenuCallback implements SelectSlideDialogFragment.OnMenuClickListener {
    public final FragmentActivity activity;

    public final BgmTrackDto dto;

    public final RecyclerView.ViewHolder viewHolder;

    public TrackMoreMenuCallback(FragmentActivity activity, BgmTrackDto dto, RecyclerView.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
        this.activity = activity;
        this.dto = dto;
    }

    @Override
    public void onClick(int position) {
        final int bgmSongListAdapterPosition;

        // Resolved before the switch so that every action uses the position the row has at the
        // moment of the click.
        if (viewHolder instanceof BgmDetailLayout) {
            bgmSongListAdapterPosition = ((BgmDetailLayout) viewHolder).getBgmSongListAdapterPosition();
        } else {
            bgmSongListAdapterPosition = viewHolder.getAdapterPosition();
        }
        switch (position) {
            case 0:
                FragmentNavigator.pushFragment(activity,
                        BgmEditFragment.newInstance(dto, bgmSongListAdapterPosition), "BgmEditFragment", false);
                break;

            case 1:
                // Closed statuses (7, C, D) are sent 5. Every other status, including the open,
                // blinded and restrained ones, is sent 7.
                if (BgmUtils.isClose(dto.getStatus())) {
                    BgmUtils.updateBgmState(activity, "5", dto, bgmSongListAdapterPosition);
                } else {
                    BgmUtils.updateBgmState(activity, "7", dto, bgmSongListAdapterPosition);
                }
                break;

            case 2:
                Dialog dialog = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
                        .setTitle("곡 삭제")
                        .setMessage("곡을 삭제하면 해당곡이 포함된 뮤직룸 앨범에서도 모두 삭제됩니다." +
                                " 삭제된 곡은 [설정 > 삭제곡 보관함]에서 복원 가능합니다.\n삭제하시겠습니까?")
                        .setPositiveButton("확인", new ConfirmDeleteClickListener(this, bgmSongListAdapterPosition))
                        .setNegativeButton("취소", new CancelClickListener())
                        .create();
                // Touching outside the dialog does not dismiss it, so deletion needs an explicit
                // confirm or cancel. Confirm hands this callback's activity and dto to
                // ConfirmDeleteClickListener.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                break;
        }
    }
}

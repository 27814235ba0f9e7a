package callback;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.myalbum.MyAlbumAddDialogFragment;
import com.kakao.music.util.ToastUtils;

import app.dialog.AbstractDialogFragment;
import app.dialog.ProgressDialogFragment;
import app.image.ErrorToaster;

/**
 * Result of adding the selected tracks to one of my lists: the progress dialog goes, a toast tells
 * the outcome (with the tracks left out past the 1000-track limit) and, on success, the dialog
 * closes.
 */
public final class AddMyAlbumTrackCallback extends ApiCallback<MessageDto> {
    public final MyAlbumAddDialogFragment fragment;

    public AddMyAlbumTrackCallback(MyAlbumAddDialogFragment fragment, AbstractDialogFragment owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(MessageDto messageDto) {
        ProgressDialogFragment.getInstance().hide();
        ToastUtils.showInBottom(fragment.getActivity(), fragment.limitExceeded
                ? "1000곡을 초과한 곡은 제외하고 뮤직리스트에 담았습니다."
                : "뮤직리스트에 선택한 곡을 담았습니다.");
        fragment.dismissAllowingStateLoss();
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        ProgressDialogFragment.getInstance().hide();
        ErrorToaster.showToast(errorMessage.getMessage());
    }
}

/*
 * Shows a sliding dialog with edit, delete and close actions for one of the user's lists.
 * showDialog packs the list id and name into the fragment arguments, onViewCreated copies them
 * into albumId and title, and the click handlers read those fields. Edit opens the list editor and
 * closes the dialog. Delete calls the server and, on success, broadcasts the same update and
 * deleted events as the list screen before closing.
 */
package com.kakao.music.myalbum;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import app.dialog.SlideDialogFragment;
import app.event.EventBusHolder;
import app.event.MusicroomUpdateEvent;
import app.event.MyAlbumDeletedEvent;

import com.kakao.music.R;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ToastUtils;

public class MyAlbumMoreDialogFragment extends SlideDialogFragment {
    public static final String TAG = "MyAlbumMoreDialogFragment";

    @BindView(R.id.close)
    ImageView close;

    /**
     * Stay 0 and null when the dialog was created without arguments.
     */
    public long albumId;
    public String title;


    public static void showDialog(FragmentManager fragmentManager,
                                  long maId, String name) {
        showDialog(fragmentManager, maId, name, null);
    }

    public static void showDialog(FragmentManager fragmentManager,
                                  long maId, String name, Bitmap bitmap) {
        // With a null manager nothing is created or shown.
        if (fragmentManager == null) {
            return;
        }

        MyAlbumMoreDialogFragment fragment = new MyAlbumMoreDialogFragment();
        Bundle data = new Bundle();
        data.putLong("key.data", maId);
        data.putString("key.title", name);
        fragment.setArguments(data);

        fragment.setStyle(STYLE_NO_FRAME, 0);
        fragment.show(fragmentManager, null);
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.fragment_my_album_more_dialog;
    }

    @Override
    public final String getPageName() {
        return "";
    }

    /*버튼 클릭 리스너 */
    @OnClick(R.id.edit)
    public void onClickEdit() {
        FragmentNavigator.pushFragment(getActivity(), MyAlbumEditFragment.newInstance(albumId, title, null), "MyAlbumEditFragment", false);
        close();
    }

    @OnClick(R.id.close)
    public void onClickClose() {
        close();
    }

    @OnClick(R.id.delete)
    public void onClickDelete() {
        ApiClient.API().deleteMyAlbum(albumId)
                .enqueue(new ApiCallback<MessageDto>(MyAlbumMoreDialogFragment.this) {
                    @Override
                    public void onError(ErrorMessage error) {
                        ToastUtils.showInBottom(MyAlbumMoreDialogFragment.this.getActivity(), "리스트 삭제가 실패했습니다.");
                    }

                    @Override
                    public void onSuccess(MessageDto result) {
                        // The events and close() run in one posted runnable, so the dialog is
                        // dismissed only after both events have been posted to the bus.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                EventBusHolder.getInstance().post(new MusicroomUpdateEvent());
                                EventBusHolder.getInstance().post(new MyAlbumDeletedEvent());
                                MyAlbumMoreDialogFragment.this.close();
                            }

                        });
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments are read here rather than in showDialog, so the values come back when the
        // system recreates the dialog from its saved arguments.
        if (getArguments() != null) {
            albumId = getArguments().getLong("key.data");
            title = getArguments().getString("key.title");
        }
    }
}

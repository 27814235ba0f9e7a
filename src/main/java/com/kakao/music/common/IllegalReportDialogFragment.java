/*
 * Shows a full-screen, frameless dialog that turns a reported item into a report request.
 * showDialog packs an id, a type string and optional extra data into the arguments,
 * onActivityCreated reads them back, and a confirm tap maps the type to a content category, builds
 * an IllegalReportDto and posts it. When the server returns a non-empty URL, that page opens in a
 * browser fragment and the dialog closes; on error a toast shows the error code and the dialog
 * stays. Cancel only closes the dialog. The arguments have to be read in onActivityCreated before
 * confirm can run.
 */
package com.kakao.music.common;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.dialog.AbstractDialogFragment;
import app.image.ApiUrls;
import app.navigation.Logger2;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kakao.music.R;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.IllegalReportUrlDto;
import com.kakao.music.model.dto.IllegalReportDto;
import com.kakao.music.model.dto.IllegalReportSimpleDto;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ToastUtils;
import com.kakao.music.webview.BrowserFragment;

import java.util.ArrayList;

public class IllegalReportDialogFragment extends AbstractDialogFragment {

    /**
     * Log tag used by both API callbacks.
     */
    public static final String TAG = "IllegalReportDialogFragment";

    /**
     * Id of the reported item; sent as the comment id for every type outside the profile group.
     */
    public long reportId;
    /**
     * Must be non-null by the time confirm runs, since a switch on a null String throws
     * NullPointerException.
     */
    public String reportType;
    /**
     * Taken from the key.data argument when present, otherwise a new empty one; confirm fills in
     * its content type and ids before sending.
     */
    public IllegalReportSimpleDto illegalReportSimpleDto;


    @Override
    public final String getPageName() {
        return "";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The window exists only once the dialog does, so it is set up here: a custom animation, a
        // fully transparent background and match-parent size make the layout fill the screen.
        Window window = getDialog().getWindow();
        window.getAttributes().windowAnimations = R.style.DialogAnimation;
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Without arguments the fields keep their defaults: reportId 0, and reportType and
        // illegalReportSimpleDto null.
        if (getArguments() != null) {
            reportId = getArguments().getLong("key.id");
            reportType = getArguments().getString("key.type");
            // showDialog puts key.data only for a non-null dto, so its absence means starting from
            // a new empty dto.
            if (getArguments().containsKey("key.data")){
                illegalReportSimpleDto = (IllegalReportSimpleDto) getArguments().getSerializable("key.data");
            } else {
                illegalReportSimpleDto = new IllegalReportSimpleDto();
            }
        }
    }

    @OnClick(R.id.cancel)
    public void onClickCancel() {
        // Allowing state loss lets the dismiss go through after the activity has saved its state,
        // where a plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.confirm)
    public void onClickConfirm() {

        // Example: reportType "AlbumComment" with reportId 42 sets content type COMMENT, comment
        // id "42" and bbs id "AlbumComment"; the four profile-related types set only the content
        // type and leave the ids as the dto came in.
        switch (reportType) {
            case "Member.Image":
            case "Member.NickName":
            case "MusicRoom.BackgroundImage":
            case "MusicRoom.Message":
                illegalReportSimpleDto.setContentType("PROFILE_IMAGE");
                break;
            case "TrackComment":
            case "AlbumComment":
            case "MusicRoomComment":
            case "ArtistComment":
            case "PlayListComment":
            case "BgmTrackComment":
            case "MusicRoomAlbumComment":
                illegalReportSimpleDto.setContentType("COMMENT");
                illegalReportSimpleDto.setCommentId(String.valueOf(reportId));
                illegalReportSimpleDto.setBbsId(reportType);
                break;
            default:
                // Any other type is reported as a BGM track story
                illegalReportSimpleDto.setContentType("BGMTRACK_STORY");
                illegalReportSimpleDto.setCommentId(String.valueOf(reportId));
                illegalReportSimpleDto.setBbsId(reportType);
                break;
        }

        IllegalReportDto illegalReportDto = new IllegalReportDto();

        // The request carries a one-element list holding the filled dto.
        ArrayList<IllegalReportSimpleDto> list = new ArrayList<>();
        list.add(illegalReportSimpleDto);

        // Confirming and cancelling on the report page share the same return URL.
        illegalReportDto.setCancelReturnUrl("app://music/close");
        illegalReportDto.setConfirmReturnUrl("app://music/close");
        illegalReportDto.setContents(list);

        // enqueue returns at once; the dialog stays open until one of the callbacks runs on its
        // result.
        ApiClient.API().getIllegalReportUrl(ApiUrls.API_ILLEGAL_REPORT, illegalReportDto).enqueue(new ApiCallback<IllegalReportUrlDto>() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                // The dialog may have been dismissed while the request ran; getString would throw
                // on a detached fragment, so the result is dropped instead.
                if (!isAdded()) return;
                Logger2.e(TAG, errorMessage.toString());
                ToastUtils.showInBottom(getActivity(), getString(R.string.declaration_err_failed, errorMessage.getCode()));
            }

            @Override
            public void onSuccess(IllegalReportUrlDto response) {
                if (!isAdded()) return;
                Logger2.d(TAG, response.getUrl());
                // A null or empty URL ends handling silently and leaves the dialog open.
                if (TextUtils.isEmpty(response.getUrl())){
                    return;
                }

                // The context is cast to FragmentActivity, so the host must be one; the browser
                // page is shown before the dialog is dismissed.
                FragmentNavigator.presentationFragment((FragmentActivity) getContext(), BrowserFragment.newInstance(response.getUrl(),
                        getString(R.string.declaration_illegal_title)), "BrowserFragment", false);
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Convenience overload that uses the activity's support fragment manager.
     */
    public static void showDialog(FragmentActivity activity, long reportId, String reportType, IllegalReportSimpleDto illegalReportSimpleDto) {
        FragmentManager fm = activity.getSupportFragmentManager();
        showDialog(fm, reportId, reportType, illegalReportSimpleDto);
    }

    /**
     * Overload without extra data; the dialog then starts from an empty dto.
     */
    public static void showDialog(FragmentManager fm, long reportId, String reportType) {
        showDialog(fm, reportId, reportType, null);
    }

    public static void showDialog(FragmentManager fm, long reportId, String reportType, IllegalReportSimpleDto illegalReportSimpleDto) {
        // A null manager is ignored and no dialog appears.
        if (null == fm) return;
        IllegalReportDialogFragment newDialog = new IllegalReportDialogFragment();

        Bundle arguments = new Bundle();
        arguments.putLong("key.id", reportId);
        arguments.putString("key.type", reportType);
        if (illegalReportSimpleDto != null){
            arguments.putSerializable("key.data", illegalReportSimpleDto);
        }

        newDialog.setArguments(arguments);

        // No frame and theme 0, the default; the window's size and background are set later in
        // onActivityCreated.
        newDialog.setStyle(DialogFragment.STYLE_NO_FRAME, 0);
        newDialog.show(fm, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dialog_illegal_report, container, false);
        // Binding connects the confirm and cancel taps to the methods annotated with OnClick
        // through the generated binding class.
        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}

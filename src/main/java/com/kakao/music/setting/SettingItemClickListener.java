/*
 * Routes each tap or switch change on a settings row to an action chosen by the row's request
 * code. onItemClick reads the owning SettingActivity and its switchHandler, then pushes a
 * sub-screen fragment, writes a preference, sends an API update whose callback gets the activity,
 * shows a single-choice dialog, or launches a system or store screen. Several branches first store
 * the clicked position in an activity field (deletedTrackPosition, floatingPosition,
 * mannerModePosition) or in SessionState, before another screen takes over. The 1003 to 1006
 * switches do not act directly but post a delayed message for switchHandler to handle.
 */
package com.kakao.music.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.account.AppStartPageListener;
import app.account.BlockUserFragment;
import app.account.HideDialogCallback;
import app.account.LogResponseCallback;
import app.account.PreferenceStore;
import app.account.SettingSelectionListener;
import app.account.TrackAppendListener;
import app.account.TrackAppendYnCallback;
import app.common.DispatchRunnable;
import app.dialog.ProgressDialogFragment;
import settingitem.SettingItem2;
import settingitem.SettingSwitchItem;
import app.navigation.Logger2;
import app.navigation.SessionState;
import app.playlist.PlaylistManager;
import app.player.task.PlaybackManager;
import app.voucher.DialogClickListener;
import app.voucher.DialogActionListener;

import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.player.PlayerService;
import com.kakao.music.util.ActivityLauncher;
import com.kakao.music.util.AlarmDialogs;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ToastUtils;

/**
 * Handles click events on setting items
 */
public final class SettingItemClickListener implements SettingAdapter.OnItemClickListener {
    /**
     * The activity whose fragment manager, handler, adapter and fields every branch uses; it is
     * final, so it stays fixed for the listener's life.
     */
    public final SettingActivity activity;

    public SettingItemClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position, int requestCode, boolean switchOn) {
        SettingActivity act = activity;
        Handler handler = act.switchHandler;

        switch (requestCode) {
            case SettingData.RequestCode.NONE:
                // NONE only logs; no screen or preference changes.
                Logger2.e("SettingData.RequestCode.NONE");
                break;
            case 10:
                // The account address goes to the account sub-screen in its arguments under this
                // key. Every pushFragment call in this method passes false as its last argument.
                Bundle bundle = new Bundle();
                bundle.putString("key.setting.email.addr", act.email);
                FragmentNavigator.pushFragment(act.getSupportFragmentManager(), act.getFragmentContainerResId(),
                        Fragment.instantiate(act.getApplicationContext(), SettingSubAccountFragment.class.getName(), bundle),
                        "SettingSubAccountFragment", false);
                break;
            case 1001:
                FragmentNavigator.pushFragment(act.getSupportFragmentManager(), act.getFragmentContainerResId(),
                        Fragment.instantiate(act.getApplicationContext(), BlockUserFragment.class.getName()),
                        "SettingSubBlockUserFragment", false);
                break;
            case 1002:
                // The row position is stored on the activity before the deleted-track screen is
                // pushed, so it is there once that screen is showing.
                act.deletedTrackPosition = position;

                FragmentNavigator.pushFragment(act.getSupportFragmentManager(), act.getFragmentContainerResId(),
                        Fragment.instantiate(act.getApplicationContext(), SettingSubDeletedTrackFragment.class.getName()),
                        "SettingSubDeletedTrackFragment", false);
                break;
            case 1003:
            case 1004:
            case 1005:
            case 1006:
                // Debounce: dropping the pending message for the same switch means only its last
                // toggle within 300 ms reaches switchHandler. Rapid flips of one of these four
                // switches therefore collapse into one update for that switch.
                String switchToken = String.valueOf(requestCode).intern();
                handler.removeMessages(0, switchToken);

                Message msg = handler.obtainMessage();
                Bundle args = new Bundle();
                args.putInt("POSITION", position);
                args.putInt("REQUESTCODE", requestCode);
                args.putBoolean("SWITCHON", switchOn);
                msg.what = 0;
                msg.obj = switchToken;
                msg.setData(args);
                // The bundle carries position, code and state, so the handler needs nothing else
                // from the row. For example, flips at 0, 100 and 200 ms send one message at 500 ms
                // with the last state.
                handler.sendMessageDelayed(msg, 300);
                break;
            case 6001:
                // The position is saved before the overlay-permission screen may be opened in its
                // place.
                act.floatingPosition = position;
                // From Marshmallow on, turning the option on needs overlay permission. If it is
                // missing, the preference is not written and the system permission screen for this
                // package opens with request code 11001. Turning it off, or running on an older
                // version, writes the preference at once.
                if (CommonUtils.isOverMarshmellow()) {
                    if (switchOn) {
                        if (Settings.canDrawOverlays(MusicApplication.getInstance())) {
                            PreferenceStore.getInstance().setUseHomeFloating(switchOn);
                        } else {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:" + act.getPackageName()));
                            act.startActivityForResult(intent, 11001);
                        }
                    } else {
                        PreferenceStore.getInstance().setUseHomeFloating(switchOn);
                    }
                } else {
                    PreferenceStore.getInstance().setUseHomeFloating(switchOn);
                }
                break;
            case 2006:
                Intent batteryIntent = new Intent();
                batteryIntent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                act.startActivity(batteryIntent);
                // The activity finishes right after starting the battery-optimization settings
                // screen, so it is gone when the user comes back.
                act.finish();
                break;
            case 1010:
                ProgressDialogFragment.getInstance().show(act);
                // The value sent is the inverse of the switch: on sends "N" and off sends "Y". The
                // progress dialog is shown before the request is queued, and the callback gets the
                // activity.
                ApiClient.API().putWriteOpenYn(new MessageDto(switchOn ? "N" : "Y"))
                        .enqueue(new HideDialogCallback(act));

                break;
            case 2005:
                ProgressDialogFragment.getInstance().show(act);
                ApiClient.API().putTrackAppendYn(new MessageDto(switchOn ? "N" : "Y"))
                        .enqueue(new TrackAppendYnCallback(act, !switchOn));
                break;
            case 4004:
                // Push sound is handled on the activity alone, with no network call.
                act.updatePushSoundSetting(switchOn);
                break;
            case 4001:
                // Unlike 1010 and 2005, the push toggles send the switch value as is, so on sends
                // "Y". The three push codes differ only in the type string, and 4003 uses
                // MarketingAgreeCallback, which also gets the switch state.
                ApiClient.API().settingPush(new MessageDto(switchOn ? "Y" : "N"), "myNoti")
                        .enqueue(new LogResponseCallback());
                break;
            case 4002:
                ApiClient.API().settingPush(new MessageDto(switchOn ? "Y" : "N"), "friendNoti")
                        .enqueue(new LogResponseCallback());
                break;
            case 4003:
                ApiClient.API().settingPush(new MessageDto(switchOn ? "Y" : "N"), "eventNoti")
                        .enqueue(new MarketingAgreeCallback(act, switchOn));
                break;
            case 1007:
                act.addPageView("More_앱시작화면");
                // tab is a one-element array so the selection listener can write the chosen index
                // and the positive-button listener can read it later. It starts at the index of
                // the saved main tab.
                final int[] tab = new int[1];
                String mainTab = PreferenceStore.getInstance().getMainTab();
                tab[0] = CommonUtils.tabCodeIndex(mainTab);

                // keys and values are parallel, so values[i] is the display name of keys[i]. The
                // checked item also comes from tabCodeIndex, so that index has to follow this same
                // order.
                final String[] keys = new String[]{"PICK", "FRIEND", "MUSICROOM", "STORE"};
                final String[] values = new String[]{CommonUtils.tabCodeToName("PICK"),
                        CommonUtils.tabCodeToName("FRIEND"), CommonUtils.tabCodeToName("MUSICROOM"), CommonUtils.tabCodeToName("STORE")};

                final AlertDialog dialog = new AlertDialog.Builder(act, R.style.AppCompatAlertDialogStyle)
                        .setTitle("앱 시작 화면")
                        .setNegativeButton(act.getString(R.string.cancel), new DialogClickListener(4))
                        .setPositiveButton(act.getString(R.string.ok), new AppStartPageListener(act, tab, keys, values, position))
                        .setSingleChoiceItems(values, CommonUtils.tabCodeIndex(mainTab), new SettingSelectionListener(tab, 1)).create();
                // A touch outside the dialog does not dismiss it; only the two buttons close it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                break;
            case 1008:
                // Result code 101 is set before finish so the calling screen receives it.
                act.setResult(101);
                act.finish();
                break;
            case 2001:
                act.addPageView("More_재생목록곡추가");

                // This uses the same one-element holder. The stored insert position is used
                // directly as the checked index into the three labels, so it must be 0, 1 or 2.
                final int[] appendTrackAt = new int[]{PreferenceStore.getInstance().getInsertTrackAt()};

                String[] array = new String[]{"목록 맨 위", "재생 중인 곡 다음", "목록 맨 아래"};

                final AlertDialog alertDialog = new AlertDialog.Builder(act, R.style.AppCompatAlertDialogStyle)
                        .setTitle("재생목록에 곡 추가")
                        .setNegativeButton(act.getString(R.string.cancel), new DialogClickListener(4))
                        .setPositiveButton(act.getString(R.string.ok), new TrackAppendListener(act, appendTrackAt, position))
                        .setSingleChoiceItems(array, appendTrackAt[0], new SettingSelectionListener(appendTrackAt, 0)).create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
                break;
            case SettingData.RequestCode.PLAYLIST_SHUFFLE:
                // Shuffle is applied to the playlist at once with the switch state.
                PlaylistManager.getInstance().shuffleList(switchOn);
                Logger2.e("SettingData.RequestCode.PLAYLIST_SHUFFLE switchOn : " + switchOn);
                break;
            case 2003:

                // Nothing is deleted here; the OK button hands action 3 to DialogActionListener.
                final AlertDialog cleanAlertDialog = new AlertDialog.Builder(act, R.style.AppCompatAlertDialogStyle)
                        .setTitle("캐싱한 음원을 삭제하시겠습니까?")
                        .setNegativeButton(act.getString(R.string.cancel), new DialogClickListener(4))
                        .setPositiveButton(act.getString(R.string.ok), new DialogActionListener(act, 3)).create();
                cleanAlertDialog.setCanceledOnTouchOutside(false);
                cleanAlertDialog.show();
                break;
            case 2004:
                // This flips the stored value instead of reading switchOn.
                PreferenceStore.getInstance().setUseCache(!PreferenceStore.getInstance().isUseCache());
                break;
            case 2008:
                act.addPageView("More_재생종료타이머");
                // The timer dialog gets the row position and the adapter as well as the activity.
                AlarmDialogs.createTimerDialog(position, act, act.adapter).show();
                break;
            case 2010:
                PreferenceStore.getInstance().setAlarmVolumeDownIgnore(switchOn);
                break;
            case 2009:
                CommonUtils.deleteImageCache();

                // The toast is shown right after deleteImageCache returns.
                ToastUtils.showInBottom(act.getApplicationContext(), "캐시된 이미지가 모두 삭제되었습니다.");
                break;

            case 2011:
                // When external storage is usable, the stored flag is flipped and playback is
                // stopped before the restart action goes to PlayerService, so the new value is in
                // place when the service restarts. Otherwise the row is disabled and a redraw is
                // posted to recyclerContainer, so it runs after this click. The null check covers
                // a list with no 2011 row.
                if (CommonUtils.canUseExternalSDCache()) {
                    PreferenceStore.getInstance().setUseExternalStreamingSDCache(!PreferenceStore.getInstance().getUseExternalStreamingSDCache());
                    PlaybackManager.getInstance().stopPlayingByUser();
                    Intent serverRestartIntent = new Intent(MusicApplication.getInstance(), PlayerService.class);
                    serverRestartIntent.setAction("com.kakao.music.player.PlayerService.ACTION_SERVER_RESTART");
                    act.startService(serverRestartIntent);
                } else {
                    SettingSwitchItem switchItem = (SettingSwitchItem) act.findItemByRequestCode(2011);
                    if (switchItem != null) {
                        switchItem.setIsEnabled(false);
                        act.recyclerContainer.post(new DispatchRunnable(act, 24));
                    }
                    ToastUtils.showInBottom(MusicApplication.getInstance(), "사용 가능한 외부 저장소(SD Card)가 없습니다.");
                }
                break;
            case 5000:
                // Unlike other branches, this position goes to SessionState rather than the
                // activity, and an empty bundle is passed as the arguments.
                SessionState.getInstance().setBitrateSettingPosition(position);
                Bundle qualityBundle = new Bundle();
                FragmentNavigator.pushFragment(act.getSupportFragmentManager(), act.getFragmentContainerResId(),
                        Fragment.instantiate(act.getApplicationContext(), SettingSoundQualityFragment.class.getName(), qualityBundle),
                        "SettingSoundQualityFragment", false);
                break;
            case 4005:
                // The position is kept on the activity before the manner-mode screen is pushed.
                act.mannerModePosition = position;
                FragmentNavigator.pushFragment(act.getSupportFragmentManager(), act.getFragmentContainerResId(),
                        Fragment.instantiate(act.getApplicationContext(), SettingSubMannerModeFragment.class.getName()),
                        "SettingSubMannerModeFragment", false);
                break;
            case 3004:
                // The cast assumes the row at this position is a SettingItem2. Google
                // Play opens only when its text contains "업데이트" ("update").
                SettingItem2 item = (SettingItem2) act.adapter.getItem(position);
                if (item.getDescription().contains("업데이트")) {
                    ActivityLauncher.launchGooglePlay(act);
                }
                break;
            case 3001:
                FragmentNavigator.pushFragment(act.getSupportFragmentManager(), act.getFragmentContainerResId(),
                        Fragment.instantiate(act.getApplicationContext(), SettingSubCSFragment.class.getName()),
                        "SettingSubCSFragment", false);
                break;
            case 3002:
                FragmentNavigator.pushFragment(act.getSupportFragmentManager(), act.getFragmentContainerResId(),
                        Fragment.instantiate(act.getApplicationContext(), SettingSubPolicyFragment.class.getName()),
                        "SettingSubPolicyFragment", false);
                break;
            case 3003:
                // Unlike the other sub-screens, this one uses the fixed container
                // R.id.fragment_setting_container and the activity itself as the context.
                FragmentNavigator.pushFragment(act.getSupportFragmentManager(), R.id.fragment_setting_container,
                        Fragment.instantiate(act, SettingBizInfoDetailFragment.class.getName()),
                        "SettingBizInfoDetailFragment", false);
                break;
            case 4010:
                // A market URI opens the store page for Google Play services. This is the last
                // case, so it needs no break.
                Uri uri = Uri.parse("market://details?id=com.google.android.gms");
                ActivityLauncher.launchUri(act, uri);
        }
    }
}

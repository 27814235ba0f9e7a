/*
 * Builds the do-not-disturb settings screen: an on/off switch, start and end time rows, and a push
 * test row in debug builds. The switch state and the times are read from PreferenceStore, and if
 * either time is 0 the times default to 23:00–08:00 and are written back. Toggling the switch
 * saves the flag, dims or undims the time rows, and calls savePushForbidden, which rereads the
 * preferences into forbiddenDto and sends them to the server behind a progress dialog. The time
 * rows open a TimePickerDialog built by createTimePickerDialog. onDestroyView asks SettingActivity
 * to refresh its summary.
 */
package com.kakao.music.setting;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.fcm.KakaoMusicFcmListenerService;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.dto.PushForbiddenDto;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.ToastUtils;

import app.account.CancelListener;
import app.account.HideDialogCallback2;
import app.account.MannerModeTimeListener;
import app.account.PreferenceStore;
import app.base.BaseFragment;
import app.dialog.ProgressDialogFragment;
import app.event.EventBusHolder;
import app.navigation.BuildFlags;



import settingitem.DividerItem;
import settingitem.SettingItem;
import settingitem.SettingItem2;
import settingitem.SettingSwitchItem;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * @see 방해금지 모드
 */
public class SettingSubMannerModeFragment extends BaseFragment {

    public static final String TAG = SettingSubMannerModeFragment.class.getSimpleName();

    @BindView(R.id.layout_header_actionbar)
    ActionBarCustomLayout actionBarCustomLayout;

    @BindView(R.id.recyclerContainer)
    RecyclerContainer recyclerContainer;

    public SettingAdapter adapter;

    //방해금지모드 설정(서버)
    public PushForbiddenDto forbiddenDto;
    /**
     * Cached copies of the stored window bounds. They seed the time pickers and are reloaded from
     * PreferenceStore by savePushForbidden.
     */
    public long ignorePushStartMillis;
    public long ignorePushEndMillis;
    
    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_setting_mannermode;
    }

    @Override
    public final String getPageName() {
        return "More_방해금지모드";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        adapter = new SettingAdapter();
        // The list is fixed, so swipe-to-refresh and paging are turned off.
        recyclerContainer.setEnabledSwipeRefresh(false);
        recyclerContainer.setEnabledLoadMore(false);
        recyclerContainer.setAdapter(adapter);

        actionBarCustomLayout.setTitle("방해 금지 모드");
        actionBarCustomLayout.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
            @Override
            public void onBackPress() {
                getActivity().onBackPressed();
            }
        });

        adapter.setOnItemClickListener(new SettingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int requestCode, boolean isEnable) {
                switch (requestCode) {
                    // on/off switch
                    case 4006 : {
                        // Written before savePushForbidden runs, because that method reads the
                        // enabled flag from PreferenceStore rather than from isEnable.
                        PreferenceStore.getInstance().setIgnorePushEnabled(isEnable);

                        if (adapter != null && !adapter.getItem().isEmpty()) {
                            // count follows the adapter position, dividers included, so
                            // notifyItemChanged reaches the matching row. With divider 0, switch
                            // 1, divider 2, start 3 and end 4, rows 3 and 4 are refreshed.
                            int count = 0;
                            for (SettingItem item : adapter.getItem()) {
                                if (item instanceof SettingItem2) {
                                    if (item.getRequestCode() == 4007 || item.getRequestCode() == 4008) {
                                        ((SettingItem2) item).setDimd(!isEnable);//!enable
                                        adapter.notifyItemChanged(count);
                                    }
                                }
                                count++;
                            }
                        }

                        savePushForbidden(SettingSubMannerModeFragment.this);
                    }
                    break;
                    // start time
                    case 4007 : {
                        CommonUtils.isOverGingerBread();
                        // The picker opens at the cached start time, and position lets the
                        // listener update that same row.
                        createTimePickerDialog(SettingSubMannerModeFragment.this, position, requestCode, ignorePushStartMillis).show();
                    }
                    break;
                    // end time
                    case 4008 : {
                        CommonUtils.isOverGingerBread();
                        createTimePickerDialog(SettingSubMannerModeFragment.this, position, requestCode, ignorePushEndMillis).show();
                    }
                    break;
                    // push test, debug builds only
                    case 4009 : {
                        // Shows whether a push arriving now would be ignored, based on the enabled
                        // flag and isIgnorePush with the stored window.
                        if (PreferenceStore.getInstance().isIgnorePushEnabled() && KakaoMusicFcmListenerService.isIgnorePush(PreferenceStore.getInstance().getIgnorePushStartTimeMillis(), PreferenceStore.getInstance().getIgnorePushEndTimeMillis())) {
                            ToastUtils.showInBottom(getContext(), "푸시 무시");
                        } else {
                            ToastUtils.showInBottom(getContext(), "푸시 수신");
                        }
                    }
                    break;
                }
            }
        });

        //방해금지모드 설정(서버)
        final boolean enable = PreferenceStore.getInstance().isIgnorePushEnabled();
        ignorePushStartMillis = PreferenceStore.getInstance().getIgnorePushStartTimeMillis();
        ignorePushEndMillis = PreferenceStore.getInstance().getIgnorePushEndTimeMillis();

        forbiddenDto = new PushForbiddenDto();

        // A zero in either bound is treated as unset. The defaults are stored so that later reads
        // and savePushForbidden agree with what is shown here.
        if (ignorePushStartMillis == 0 || ignorePushEndMillis == 0) {
            //Illegal state : 기본값 설정
            final long defaultBeginTimeMillis = DateUtils.getTimeMillis(23, 0);//11:00PM
            final long defaultEndTimeMillis = DateUtils.getTimeMillis(8, 0);//08:00AM

            PreferenceStore.getInstance().setIgnorePushStartTimeMillis(defaultBeginTimeMillis);
            PreferenceStore.getInstance().setIgnorePushEndTimeMillis(defaultEndTimeMillis);

            ignorePushStartMillis = defaultBeginTimeMillis;
            ignorePushEndMillis = defaultEndTimeMillis;

            forbiddenDto.setBeginAt("23:00");
            forbiddenDto.setEndAt("08:00");
        } else {
            forbiddenDto.setBeginAt(DateUtils.getTimestampToHour(ignorePushStartMillis));
            forbiddenDto.setEndAt(DateUtils.getTimestampToHour(ignorePushEndMillis));
        }

        forbiddenDto.setYn(enable ? "Y" : "N");

        // "aa hh:mm" gives a 12-hour time with an am/pm marker, so 23:00 displays as 11:00 with
        // the pm marker.
        final String startTimeStr = DateUtils.getTime(ignorePushStartMillis, "aa hh:mm");
        final String endTimeStr = DateUtils.getTime(ignorePushEndMillis, "aa hh:mm");
    
        // Rows are added in order: divider, switch, divider, start, end, and then a divider and
        // the test row in debug builds.
        adapter.add(new DividerItem(getResources().getColor(R.color.tab_background), getResources().getDimensionPixelSize(R.dimen.setting_divider_height)));
    
        SettingSwitchItem item = new SettingSwitchItem();
        item.setTitle("설정 켜기");
        item.setDescription("설정한 시간대에 알림을 받지 않습니다.");
        item.setRequestCode(4006);
        item.setIsEnabled(enable);

        adapter.add(item);

        adapter.add(new DividerItem(getResources().getColor(R.color.tab_background), getResources().getDimensionPixelSize(R.dimen.setting_divider_height)));

        SettingItem2 startItem = new SettingItem2();
        startItem.setTimerView(true);
        // The time rows start dimmed when the mode is off, and the switch handler flips this
        // later.
        startItem.setDimd(!enable);
        startItem.setTitle("시작");
        startItem.setDescription(startTimeStr);
        startItem.setRequestCode(4007);

        adapter.add(startItem);

        SettingItem2 endItem = new SettingItem2();
        endItem.setTimerView(true);
        endItem.setDimd(!enable);
        endItem.setTitle("종료");
        endItem.setDescription(endTimeStr);
        endItem.setRequestCode(4008);

        adapter.add(endItem);

        if(BuildFlags.isDebug) {
            adapter.add(new DividerItem(getResources().getColor(R.color.tab_background), getResources().getDimensionPixelSize(R.dimen.setting_divider_height)));
    
            SettingItem2 pushItem = new SettingItem2();
            pushItem.setTitle("푸시수신테스트(디버그모드에서만 보여집니다)");
            pushItem.setRequestCode(4009);
            adapter.add(pushItem);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    
        //방해금지갱신
        if (getActivity() instanceof SettingActivity) {
            ((SettingActivity)getActivity()).updateMannerModeDescription();
        }
        
        // Unregisters here to pair with the registration in onViewCreated, so the subscription
        // follows the view lifecycle.
        EventBusHolder.getInstance().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    
        EventBusHolder.getInstance().register(this);
    }

    public static TimePickerDialog createTimePickerDialog(SettingSubMannerModeFragment fragment, int position, int requestCode, long timeMills) {
        final GregorianCalendar now = new GregorianCalendar();
        now.setTimeInMillis(timeMills);
        // Only the hour and minute of the stored millis are used, read in the default time zone.
        // Millis stored for 23:00 give hourOfDay 23 and minute 0.
        int hourOfDay = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);

        // The cast holds for the start and end rows, which are the only rows that open this
        // dialog.
        SettingItem2 item = (SettingItem2)fragment.adapter.getItem(position);
        final TimePickerDialog timePickerDialog = new TimePickerDialog(
                new android.view.ContextThemeWrapper(fragment.getActivity(), R.style.AppCompatAlertDialogStyle),
                new MannerModeTimeListener(fragment, requestCode, item, position),
                hourOfDay,
                minute,
                false);

        timePickerDialog.setOnCancelListener(new CancelListener());
        timePickerDialog.setTitle("");
        timePickerDialog.setCanceledOnTouchOutside(false);
        return timePickerDialog;
    }

    /**
     * @detail 방해금지모드 설정(서버)
     */
    public static void savePushForbidden(SettingSubMannerModeFragment fragment) {

        // Reads whatever was last written to PreferenceStore, so the DTO matches the switch and
        // the stored times rather than any earlier copy.
        final boolean enable = PreferenceStore.getInstance().isIgnorePushEnabled();
        fragment.ignorePushStartMillis = PreferenceStore.getInstance().getIgnorePushStartTimeMillis();
        fragment.ignorePushEndMillis = PreferenceStore.getInstance().getIgnorePushEndTimeMillis();

        fragment.forbiddenDto.setYn(enable ? "Y" : "N");
        fragment.forbiddenDto.setBeginAt(DateUtils.getTimestampToHour(fragment.ignorePushStartMillis));
        fragment.forbiddenDto.setEndAt(DateUtils.getTimestampToHour(fragment.ignorePushEndMillis));

        // The progress dialog is shown before the request is enqueued, and HideDialogCallback2
        // receives the fragment.
        ProgressDialogFragment.getInstance().show(fragment.getActivity());
        ApiClient.API().putPushForbidden(fragment.forbiddenDto).enqueue(new HideDialogCallback2(fragment));
    }
}

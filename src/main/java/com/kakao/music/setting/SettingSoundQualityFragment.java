/*
 * Screen for choosing the streaming bitrate separately for mobile networks and Wi-Fi, with four
 * choices each. Eight bound check boxes and their row layouts are grouped into a mobile set and a
 * Wi-Fi set. In both sets, index i lines up with bitrateCodes[i]. Initial selection comes from the
 * stored preferences, and a tap on a row saves the matching code, marks only that row and logs an
 * event. Destroying the view posts a closed event so other parts can react to the changed setting.
 */
package com.kakao.music.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.util.CommonUtils;

import app.account.NoOpClickListener;
import app.account.PreferenceStore;
import app.base.BaseFragment;
import app.event.SoundQualitySettingClosedEvent;
import app.event.EventBusHolder;

/**
 * 재생 음질설정 상세 페이지
 */
public class SettingSoundQualityFragment extends BaseFragment {

    public static final String TAG = "SettingSoundQualityFragment";

    @BindView(R.id.layout_header_actionbar)
    ActionBarCustomLayout actionBarCustomLayout;

    @BindView(R.id.check_0)
    CheckBox check0;
    @BindView(R.id.check_1)
    CheckBox check1;
    @BindView(R.id.check_2)
    CheckBox check2;
    @BindView(R.id.check_3)
    CheckBox check3;
    @BindView(R.id.check_4)
    CheckBox check4;
    @BindView(R.id.check_5)
    CheckBox check5;
    @BindView(R.id.check_6)
    CheckBox check6;
    @BindView(R.id.check_7)
    CheckBox check7;
    @BindView(R.id.check_layout_0)
    View checkLayout0;
    @BindView(R.id.check_layout_1)
    View checkLayout1;
    @BindView(R.id.check_layout_2)
    View checkLayout2;
    @BindView(R.id.check_layout_3)
    View checkLayout3;
    @BindView(R.id.check_layout_4)
    View checkLayout4;
    @BindView(R.id.check_layout_5)
    View checkLayout5;
    @BindView(R.id.check_layout_6)
    View checkLayout6;
    @BindView(R.id.check_layout_7)
    View checkLayout7;

    /**
     * Position in each of these four arrays is the index into bitrateCodes; mobile uses views 0 to
     * 3 and Wi-Fi uses views 4 to 7.
     */
    public CheckBox[] mobileCheckBoxes;
    public CheckBox[] wifiCheckBoxes;

    public View[] mobileCheckLayouts;
    public View[] wifiCheckLayouts;

    /**
     * Order matters: indexes 2 and 3 are the 320K codes that trigger the mobile data warning.
     */
    public final String[] bitrateCodes = {
            "AAC_96",
            "AAC_128",
            "MP3_320",
            "AAC_320",
    };

    @Override
	public final int getLayoutResId() {
		return R.layout.fragment_sound_quality_setting;
	}

	@Override
	public final String getPageName() {
		return "More_재생음질설정";
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		EventBusHolder.getInstance().register(this);

        // The arrays are built from the bound views, so they exist only after the view is created;
        // the click handlers depend on them.
        this.mobileCheckBoxes = new CheckBox[] { this.check0, this.check1, this.check2, this.check3 };
        this.mobileCheckLayouts = new View[] { this.checkLayout0, this.checkLayout1, this.checkLayout2, this.checkLayout3 };
        this.wifiCheckBoxes = new CheckBox[] { this.check4, this.check5, this.check6, this.check7 };
        this.wifiCheckLayouts = new View[] { this.checkLayout4, this.checkLayout5, this.checkLayout6, this.checkLayout7 };

        // set initial state
        int i = 0;
        // Each code is compared with the stored mobile and Wi-Fi values. A stored value that
        // matches no code leaves that group with no row selected.
        for (final String code : this.bitrateCodes) {
            if (TextUtils.equals(code, PreferenceStore.getInstance().getBitrateMobile())) {
                this.mobileCheckBoxes[i].setSelected(true);
            }
            if (TextUtils.equals(code, PreferenceStore.getInstance().getBitrateWifi())) {
                this.wifiCheckBoxes[i].setSelected(true);
            }
            i++;
        }
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

        actionBarCustomLayout.setTitle("재생 음질 설정");
        actionBarCustomLayout.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
            @Override
            public void onBackPress() {
                getActivity().onBackPressed();
            }
        });
	}

    /**
     * Delegates straight to onBackFragment.
     */
    public void onClickBackBtn() {
        onBackFragment();
    }

    @OnClick({R.id.check_layout_0, R.id.check_layout_1, R.id.check_layout_2, R.id.check_layout_3})
    public void onClickCheck1(final View v) {
		// All mobile boxes are cleared first, so exactly one stays selected after a matching row
		// is found, giving radio-button behaviour.
		for (final CheckBox checkBox : this.mobileCheckBoxes) {
			checkBox.setSelected(false);
		}

        // The index is found by matching view ids with the layouts; a tap on check_layout_2 gives
        // index 2, which saves "MP3_320" and, being 2 or more, shows the data charge warning.
        int clickedIndex = 0;
        for (final View layout : this.mobileCheckLayouts) {
            if (layout.getId() == v.getId()) {
                mobileCheckBoxes[clickedIndex].setSelected(true);
                PreferenceStore.getInstance().setBitrateMobile(bitrateCodes[clickedIndex]);
                addEvent("재생 음질 설정", "3G/LTE 설정", CommonUtils.bitrateCodeToString(bitrateCodes[clickedIndex]));
                if (clickedIndex >= 2) {
                    final Dialog d = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle)
                            .setTitle("안내")
                            .setMessage("320K 설정 시, 3G/LTE 환경에서 과다한 데이터 요금이 발생할 수 있습니다.")
                            .setPositiveButton("확인", new NoOpClickListener()).create();
                    // Tapping outside closes the warning; the saved setting is kept either way,
                    // because it was written before the dialog.
                    d.setCanceledOnTouchOutside(true);
                    d.show();
                }
                break;
            }
            clickedIndex++;
        }
    }

    @OnClick({R.id.check_layout_4, R.id.check_layout_5, R.id.check_layout_6, R.id.check_layout_7})
    public void onClickCheck2(final View v) {
        // Same select-one-and-save flow as the mobile handler, but for the Wi-Fi group and without
        // the data charge warning.
        for (final CheckBox checkBox : this.wifiCheckBoxes) {
            checkBox.setSelected(false);
        }

        int i = 0;
        for (final View layout : this.wifiCheckLayouts) {
            if (layout.getId() == v.getId()) {
                wifiCheckBoxes[i].setSelected(true);
                PreferenceStore.getInstance().setBitrateWifi(bitrateCodes[i]);
                addEvent("재생 음질 설정", "Wi-Fi 설정", CommonUtils.bitrateCodeToString(bitrateCodes[i]));
                break;
            }
            i++;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The closed event is posted each time the view is destroyed, before the fragment
        // unregisters from the bus.
        EventBusHolder.getInstance().post(new SoundQualitySettingClosedEvent());
        EventBusHolder.getInstance().unregister(this);
    }
}

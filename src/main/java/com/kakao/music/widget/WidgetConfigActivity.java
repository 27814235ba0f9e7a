/*
 * Lets the user choose a skin and a background opacity for a home-screen music widget while
 * previewing the result over the device wallpaper. onCreate reads the widget id and an optional
 * layout id from the launch intent and inflates that layout into an in-activity preview. It then
 * restores any settings saved under the widget id and wires the seek bar and the two skin rows.
 * applySkin repaints the preview from the shared skinId and transparency fields after every
 * change. onClickConfirm stores those two fields through MusicContentStore, asks
 * MusicWidgetProvider to refresh, and ends with a result that depends on whether a layout id was
 * passed.
 */
package com.kakao.music.widget;

import android.app.WallpaperManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kakao.music.AbstractActivity;
import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.database.MusicContentStore;
import com.kakao.music.model.WidgetConfigDto;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.PermissionUtils;
import com.kakao.music.util.ResourceUtils;

import app.navigation.Analytics;
import app.navigation.Logger2;
import app.navigation.SessionState;

public class WidgetConfigActivity extends AbstractActivity {
    @BindView(R.id.background) ImageView background;
    public RelativeLayout widgetBackground;
    @BindView(R.id.widget_preview) RelativeLayout widgetPreview;
    @BindView(R.id.seekbar_transparent) SeekBar seekBar;
    @BindView(R.id.check_layout_0) View checkLayout0;
    @BindView(R.id.check_layout_1) View checkLayout1;
    @BindView(R.id.check_0) CheckBox check0;
    @BindView(R.id.check_1) CheckBox check1;
    @BindView(R.id.seekbar_text) TextView seekbarText;

    /**
     * Looked up in the inflated preview in onCreate rather than bound, because the layout is
     * picked at run time; any of them is null if that layout lacks the id.
     */
    public TextView songTitleView;
    public ImageButton moreButton;
    public ImageButton randomButton;
    public ImageButton repeatButton;
    public ImageButton prevButton;
    public ImageButton nextButton;
    public ImageButton playPauseButton;
    /**
     * Parallel arrays: checkLayouts[i] is the tappable row, checkBoxes[i] shows it selected, and
     * the index i becomes the stored skinId.
     */
    public CheckBox[] checkBoxes;
    public View[] checkLayouts;
    public int skinId = 0; // 0: dark skin, 1: light skin
    /**
     * Alpha of the preview background, 0 to 255, with 0xFF fully opaque; 0x7A (122) stays only
     * when nothing is saved for this widget.
     */
    public int transparency = 0x7A;
    /**
     * Taken from EXTRA_APPWIDGET_ID, or INVALID_APPWIDGET_ID when the extras lack it; its decimal
     * string is the storage key.
     */
    public int widgetId = 0;
    /**
     * Layout resource to preview and push to the widget; 0 means none was passed, so the layout id
     * held in SessionState is used instead.
     */
    public int viewId = 0;

    /**
     * No fragment container is used; the activity sets its own layout in onCreate.
     */
    @Override
    public int getFragmentContainerResId() {
        return 0;
    }

    @Override
    public final String getDefaultPageName() {
        return "";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_widget_config);
        // Must follow setContentView, because the binding searches the window's decor view for
        // these ids.
        ButterKnife.bind(this);

        if (CommonUtils.isOverLollipop()) {
            setStatusBarColor(getResources().getColor(R.color.status_bar_default_color));
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            viewId = extras.getInt("viewId", 0);
        }

        // With neither a passed layout nor a remembered one there is nothing to preview, so an
        // entry of widget type 1 is stored without setting skin or transparency. The activity then
        // returns RESULT_OK carrying the widget id at once.
        if(viewId == 0 && SessionState.getInstance().getCurrentConfigWidgetLayoutId() == 0){
            WidgetConfigDto dto = new WidgetConfigDto();
            dto.setWidgetId(widgetId);
            dto.setWidgetType(1);
            MusicContentStore.getInstance().insertListStore(dto, String.valueOf(dto.getWidgetId()));
            MusicWidgetProvider.playerWidgetUpdate();

            Intent resultValue = new Intent();
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            setResult(RESULT_OK, resultValue);
            finish();
            return;
        }
        // 위젯 리모트뷰
        View view = LayoutInflater.from(MusicApplication.getInstance()).inflate((viewId == 0 ? SessionState.getInstance().getCurrentConfigWidgetLayoutId() : viewId), null, false);
        // The preview is an ordinary inflated View standing in for the widget's RemoteViews, so
        // its children can be restyled directly.
        widgetPreview.addView(view);
        widgetBackground = view.findViewById(R.id.widget_background);
        songTitleView = view.findViewById(R.id.notibar_song_title);
        TextView artistNameView = view.findViewById(R.id.notibar_artist_name);
        moreButton = view.findViewById(R.id.notibar_more);
        randomButton = view.findViewById(R.id.notibar_random);
        repeatButton = view.findViewById(R.id.notibar_repeat);
        prevButton = view.findViewById(R.id.notibar_prev);
        nextButton = view.findViewById(R.id.notibar_next);
        playPauseButton = view.findViewById(R.id.notibar_play_pause);

        // Restores earlier choices for this widget id; without a saved entry the field defaults
        // remain.
        WidgetConfigDto widgetConfigDto = MusicContentStore.getInstance().selectListStore(WidgetConfigDto.class, String.valueOf(this.widgetId));
        if(widgetConfigDto != null) {
            transparency = widgetConfigDto.getTransparency();
            skinId = widgetConfigDto.getSkinId();
        }

        // 투명도 설정
        seekBar.setMax(0xFF);
        // The bar shows how see-through the background is, the inverse of alpha. For alpha 0x7A
        // (122), progress is 255 - 122 = 133 and the label is ceil(100 * 133 / 255) = ceil(52.16)
        // = 53%. It is set before the listener is attached, so no change callback fires here.
        seekBar.setProgress(0xFF - transparency);
        seekbarText.setText((int)Math.ceil(100 * ((double)(0xFF - transparency) / (double)0xFF)) + "%");
        // Paints the dark-skin colour first; applySkin further down repaints it for the saved
        // skin.
        widgetBackground.setBackgroundColor(Color.argb(transparency, 0, 0, 0));

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Turns the bar position back into alpha: progress 255 gives alpha 0, a clear
                // background, and progress 0 gives a solid one.
                transparency = 0xFF - progress;
                seekbarText.setText((int)Math.ceil(100 * ((double)(0xFF - transparency) / (double)0xFF)) + "%");
                applySkin();
            }
        });

        // 배경색 설정
        checkBoxes = new CheckBox[2];
        checkBoxes[0] = check0;
        checkBoxes[1] = check1;
        checkLayouts = new View[2];
        checkLayouts[0] = checkLayout0;
        checkLayouts[1] = checkLayout1;
        // Marks the saved skin's row through the selected state, the same state onClickCheck later
        // toggles.
        if(skinId == 0){
            check0.setSelected(true);
            check1.setSelected(false);
        } else {
            check0.setSelected(false);
            check1.setSelected(true);
        }

        // First full paint, done only once skinId, transparency and every preview view are in
        // place.
        applySkin();

        /* 위젯 배경 로드 Android 8.0 부터 PERMISSION 처리 필요함 */
        if (CommonUtils.isOverOreo()) {
            // A non-empty array makes a request first and defers the wallpaper to
            // onRequestPermissionsResult; an empty one loads it now.
            String[] permissions = PermissionUtils.checkEssentialPermission(this.getApplicationContext());
            if(permissions.length > 0) {
                PermissionUtils.requestPermissions(this, permissions, 0);
            } else {
                loadWallpaper();
            }
        } else {
            loadWallpaper();
        }

        Analytics.getTracker()
                .trackEvent("위젯설정")
                .page(getCurrentPageName())
                .track();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 0 is the request sent from onCreate. The load is attempted whatever grantResults
        // holds, and loadWallpaper catches and logs any failure.
        switch (requestCode) {
            // request code used in onCreate
            case 0:
                loadWallpaper();
                break;
            default:
                break;
        }
    }

    /* 위젯 배경 로드 Android 8.0 부터 PERMISSION 처리 필요함 */
    public final void loadWallpaper() {
        // If reading the wallpaper throws or yields null, the background view keeps whatever it
        // already showed.
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        Drawable wallDrawable = null;
        try {
            wallDrawable = wallpaperManager.getDrawable();
        } catch (Exception ex) {
            Logger2.error(ex);
        }

        if(wallDrawable != null) {
            background.setImageDrawable(wallDrawable);
        }
    }

    @OnClick({R.id.check_layout_0, R.id.check_layout_1})
    public void onClickCheck(View v){
        // Clears both rows first so that at most one ends up selected.
        for(CheckBox checkBox : checkBoxes){
            checkBox.setSelected(false);
        }

        for(int i=0; i<checkLayouts.length; i++){
            // Matching by view id maps the tapped row to its index; a view matching neither leaves
            // both cleared and skinId unchanged.
            if(checkLayouts[i].getId() == v.getId()){
                checkBoxes[i].setSelected(true);
                // Index 0 is the dark skin and 1 the light one, as applySkin reads them.
                skinId = i;
                break;
            }
        }

        applySkin();
    }

    @OnClick(R.id.confirm)
    public void onClickConfirm(View v) {
        // 위젯 설정 화면에서 확인 버튼을 클릭한다.

        Context context = MusicApplication.getInstance();
        // Pushes a bare RemoteViews of the same layout the preview used; the MusicWidgetProvider
        // refresh comes only after the settings are stored.
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        RemoteViews views = new RemoteViews(MusicApplication.getInstance().getPackageName(), viewId == 0 ?
                SessionState.getInstance().getCurrentConfigWidgetLayoutId() : viewId);
        appWidgetManager.updateAppWidget(widgetId, views);

        WidgetConfigDto dto = new WidgetConfigDto();
        dto.setWidgetId(this.widgetId);
        dto.setSkinId(this.skinId);
        dto.setTransparency(this.transparency);
        dto.setWidgetType(1);
        // Stored under the widget id as a string, the same key onCreate reads, so reopening this
        // screen restores these values.
        MusicContentStore.getInstance().insertListStore(dto, String.valueOf(dto.getWidgetId()));

        MusicWidgetProvider.playerWidgetUpdate();

        // Without a viewId, the result follows the app-widget configuration convention of
        // RESULT_OK carrying the widget id. With one, it reports RESULT_CANCELED and
        // finishAffinity also closes the activities below it in this task.
        if (viewId == 0) {
            Intent resultValue = new Intent();
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            setResult(RESULT_OK, resultValue);
            finish();
        } else {
            setResult(RESULT_CANCELED);
            finishAffinity();
        }
    }

    /**
     * Closes without calling setResult, so the caller gets the default RESULT_CANCELED.
     */
    @OnClick(R.id.close)
    public void onClickClose(View v) {
        // 위젯 설정 닫기 버튼
        finishAffinity();
    }

    // Applies the selected skin and transparency to the widget preview
    public final void applySkin(){
        try {
            // Only skins 0 and 1 are handled; any other value leaves the preview untouched.
            if (skinId == 0) {
                // Dark skin: black background at the chosen alpha, white title and the w_ icon
                // set.
                widgetBackground.setBackgroundColor(Color.argb(transparency, 0, 0, 0));
                songTitleView.setTextColor(ResourceUtils.getColor(R.color.main_white));
                moreButton.setImageDrawable(ResourceUtils.getDrawable(R.drawable.w_widget_more));
                randomButton.setImageDrawable(ResourceUtils.getDrawable(R.drawable.w_widget_random_off));
                repeatButton.setImageDrawable(ResourceUtils.getDrawable(R.drawable.w_widget_repeat_off));
                prevButton.setImageDrawable(ResourceUtils.getDrawable(R.drawable.w_widget_previous));
                nextButton.setImageDrawable(ResourceUtils.getDrawable(R.drawable.w_widget_next));
                playPauseButton.setImageDrawable(ResourceUtils.getDrawable(R.drawable.w_widget_play));
            } else if (skinId == 1) {
                // Light skin: white background at the same alpha, music_font title colour and the
                // b_ icon set.
                widgetBackground.setBackgroundColor(Color.argb(transparency, 0xFF, 0xFF, 0xFF));
                songTitleView.setTextColor(ResourceUtils.getColor(R.color.music_font));
                moreButton.setImageDrawable(ResourceUtils.getDrawable(R.drawable.b_widget_more));
                randomButton.setImageDrawable(ResourceUtils.getDrawable(R.drawable.b_widget_random_off));
                repeatButton.setImageDrawable(ResourceUtils.getDrawable(R.drawable.b_widget_repeat_off));
                prevButton.setImageDrawable(ResourceUtils.getDrawable(R.drawable.b_widget_previous));
                nextButton.setImageDrawable(ResourceUtils.getDrawable(R.drawable.b_widget_next));
                playPauseButton.setImageDrawable(ResourceUtils.getDrawable(R.drawable.b_widget_play));
            }
        } catch(Exception ex) {
            // A preview layout missing one of these views leaves its field null; the
            // NullPointerException lands here and the views after it stay unstyled.
            Logger2.error(ex);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Ends the activity whenever it stops, so it never resumes from the background; the caller
        // keeps whatever result was set, RESULT_CANCELED if none.
        WidgetConfigActivity.this.finish();
    }
}

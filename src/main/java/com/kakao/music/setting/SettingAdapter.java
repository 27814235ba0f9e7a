/*
 * Renders a settings screen as a RecyclerView list of SettingItem subclasses. getItemViewType maps
 * each item's ItemType to an int, and onCreateViewHolder picks the matching holder: title, switch,
 * text, divider, editable field or key/value. onBindViewHolder then hands the item to that
 * holder's bind. Every user action ends in the one shared itemClickListener as (position,
 * requestCode, on). Attach and detach events are forwarded to the holders, so the text row with
 * request code 2008 can run a one-second countdown from the end time in PreferenceStore and stop
 * it when it leaves the screen.
 */
package com.kakao.music.setting;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import adapter2.BaseListAdapter;
import app.account.PreferenceStore;
import app.image.ImageLoader2;
import app.navigation.Logger2;
import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.player.PlayerControllerBroadcastReceiver;
import com.kakao.music.util.AlarmScheduler;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.PermissionUtils;
import com.kakao.music.util.TextFormatUtils;

import java.util.Timer;
import java.util.TimerTask;

import settingitem.CompanyInfoItem;
import settingitem.DebugLinkItem;
import settingitem.DividerItem;
import settingitem.SectionHeaderItem;
import settingitem.SettingItem;
import settingitem.SettingItem2;
import settingitem.SettingSwitchItem;

public class SettingAdapter extends BaseListAdapter<SettingItem> {

    @Override
    public int getItemViewType(int position) {
        // The returned int must equal one of the ItemType values tested in onCreateViewHolder; any
        // other value makes onCreateViewHolder return null.
        return getItem(position).getItemType().getTypeValue();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The raw cast lets the item reach the holder's typed bind. The bridge method generated
        // for each subclass casts it to that holder's item class, so an item/holder mismatch fails
        // there with a ClassCastException.
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).bind(getItem(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SettingItem.ItemType.TITLE_ITEM.getTypeValue()) {
            return new TitleViewHolder(inflate2(parent, R.layout.item_setting_title));
        } else if (viewType == SettingItem.ItemType.SWITCH_ITEM.getTypeValue()) {
            return new SwitchViewHolder(inflate2(parent, R.layout.item_setting_switch));
        } else if (viewType == SettingItem.ItemType.TEXT_ITEM.getTypeValue()) {
            return new TextViewHolder(inflate2(parent, R.layout.item_setting_text));
        } else if (viewType == SettingItem.ItemType.DIVIDER_ITEM.getTypeValue()) {
            // The divider row is built in code rather than inflated. Its px2 starting height is
            // overwritten in DividerViewHolder2.bind.
            View dividerView = new View(parent.getContext());
            dividerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, parent.getResources().getDimensionPixelSize(R.dimen.px2)));
            return new DividerViewHolder2(dividerView);
        } else if (viewType == SettingItem.ItemType.SCHEME_ITEM.getTypeValue()) {
            return new SchemeViewHolder(inflate2(parent, R.layout.item_setting_edittext));
        } else if (viewType == SettingItem.ItemType.KEY_VALUE_ITEM.getTypeValue()) {
            return new KeyValueViewHolder(inflate2(parent, R.layout.item_setting_keyvalue));
        }
        return null;
    }

    /**
     * attachToRoot is false, so RecyclerView attaches the row itself while parent still supplies
     * the layout params.
     */
    public static View inflate2(ViewGroup parent, int layout) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }


    public class DividerViewHolder2 extends BaseViewHolder<DividerItem> {


        public DividerViewHolder2(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(DividerItem item) {
            int dividerColor = item.getColor();

            // A color of 0 counts as unset and falls back to the tab_background resource color.
            if (item.getColor() == 0) {
                dividerColor = itemView.getResources().getColor(R.color.tab_background);
            }
            itemView.setBackgroundColor(dividerColor);

            int dividerHeight = item.getHeight();
            // Zero or negative heights fall back to the px1 dimension.
            if (item.getHeight() <= 0) dividerHeight = itemView.getResources().getDimensionPixelSize(R.dimen.px1);

            ViewGroup.LayoutParams params = itemView.getLayoutParams();

            // Changes the params object created in onCreateViewHolder in place rather than setting
            // a new one.
            params.height = dividerHeight;

        }
    }

    public class KeyValueViewHolder extends BaseViewHolder<CompanyInfoItem> {
        public final TextView keyText;
        public final TextView valueText;

        public KeyValueViewHolder(View itemView) {
            super(itemView);
            this.keyText = (TextView) itemView.findViewById(R.id.txt_key);
            this.valueText = (TextView) itemView.findViewById(R.id.txt_value);
        }

        @Override
        public void bind(CompanyInfoItem item) {
            // An empty value turns the row into a heading with a dark, bold 18sp key. Otherwise
            // the key is a grey 12sp label; both branches reset the full style because holders are
            // recycled between the two kinds.
            if(TextUtils.isEmpty(item.getValue())) {
                this.keyText.setTextColor(0xFF262626);
                this.keyText.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                this.keyText.setTypeface(null, Typeface.BOLD);

            } else {
                this.keyText.setTextColor(0xFF8C8C8C);
                this.keyText.setTextSize(TypedValue.COMPLEX_UNIT_SP ,12);
                this.keyText.setTypeface(Typeface.DEFAULT);
            }
            this.keyText.setText(item.getKey());
            this.valueText.setText(item.getValue());
        }
    }

    public class SchemeViewHolder extends BaseViewHolder<DebugLinkItem> {
        public final EditText editText;
        public final TextView titleText;
        public SchemeViewHolder(View itemView) {
            super(itemView);
            this.editText = (EditText) itemView.findViewById(R.id.edit_text);
            this.titleText = (TextView) itemView.findViewById(R.id.txt_title);
        }

        @Override
        public void bind(DebugLinkItem item) {

            // Falls back to a fixed hint when the item gives none.
            if (!TextUtils.isEmpty(item.getHintDescription())) {
                this.editText.setHint(item.getHintDescription());
            } else {
                this.editText.setHint("입력하세요");
            }
            this.titleText.setText(item.getTitle());

            // A new listener replaces the previous one on each bind, so the closure always acts on
            // the item currently bound to this holder.
            this.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                    // Only the Done action is consumed by returning true; other actions return
                    // false so default handling runs. With no listener, or with empty text, Done
                    // is consumed and nothing else happens.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        if (itemClickListener != null) {
                            if(!TextUtils.isEmpty(editText.getText().toString())){
                                if(itemView.getContext() instanceof FragmentActivity){
                                    CommonUtils.hideKeyboard(((FragmentActivity)itemView.getContext()), editText);
                                }
                                // 10008: scheme link, 10009: api host, 10014 / 10007: member id, others: object id
                                if (item.getRequestCode() == 10008) {
                                    item.setSchemeStr(editText.getText().toString());
                                    itemClickListener.onItemClick(getAdapterPosition(), item.getRequestCode(), false);
                                } else if (item.getRequestCode() == 10009){
                                    PreferenceStore.getInstance().setTempApiHost(editText.getText().toString());
                                    itemClickListener.onItemClick(getAdapterPosition(), item.getRequestCode(), false);
                                } else if(item.getRequestCode() == 10014 || item.getRequestCode() == 10007){
                                    try {
                                        item.setMemberId(Long.parseLong(editText.getText().toString()));
                                        itemClickListener.onItemClick(getAdapterPosition(), item.getRequestCode(), false);
                                    } catch (NumberFormatException e) {
                                        // invalid number input is ignored
                                    }
                                } else {
                                    try {
                                        // The text is passed to setObjectId as a string; the catch
                                        // keeps any NumberFormatException from it inside this
                                        // listener, and the callback is then skipped.
                                        item.setObjectId(editText.getText().toString());
                                        itemClickListener.onItemClick(getAdapterPosition(), item.getRequestCode(), false);
                                    } catch (NumberFormatException e) {
                                        // invalid number input is ignored
                                    }
                                }
                            }
                        }
                        return true;
                    }
                    return false;
                }
            });

            // Numeric input is the default. Only 10008 and 10009 switch to free text, matching the
            // branches above that store raw strings.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);

            if (item.getRequestCode() == 10008) {
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
            } else if (item.getRequestCode() == 10009){
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        }
    }

    public class TextViewHolder extends BaseViewHolder<SettingItem2> {
        public final ImageView profileImage;
        public final ImageView arrowImage;
        public final TextView titleText;
        public final TextView descriptionText;
        public final TextView rightDescriptionText;
        /**
         * Created on the thread that builds the holder, so ticks from the Timer's background
         * thread can be posted back to it.
         */
        public final Handler handler = new Handler();
        public SettingItem2 item;
        /**
         * Replaced each time a countdown starts, always after stopTimer has cancelled the previous
         * one.
         */
        public Timer timer;
        /**
         * Epoch milliseconds at which the alarm timer ends, as read from PreferenceStore.
         */
        public long alarmEndMillis = 0;

        public TextViewHolder(View itemView) {
            super(itemView);
            this.profileImage = (ImageView) itemView.findViewById(R.id.img_profile_circle);
            this.arrowImage = (ImageView) itemView.findViewById(R.id.img_arrow);
            this.titleText = (TextView) itemView.findViewById(R.id.txt_title);
            this.descriptionText = (TextView) itemView.findViewById(R.id.txt_description);
            this.rightDescriptionText = (TextView) itemView.findViewById(R.id.txt_description_right);
        }

        // Updates the remaining timer text and turns the timer off once it has run out
        public final Runnable tickRunnable = new Runnable() {
            @Override
            public void run() {
                // Splits the remaining time into h:m:s. For example, 3,725,000 ms gives 3725 s %
                // 60 = 5 s, 62 min % 60 = 2 min and 1 h, which is shown as "01:02:05".
                long diffInMillis = alarmEndMillis- System.currentTimeMillis();

                int diffInSeconds = (int) (diffInMillis / 1000L) % 60;

                int diffInMinutes = (int) ((diffInMillis / 60000L) % 60);

                int diffInHours = (int) (diffInMillis / 3600000L);

                String duration = String.format("%02d:%02d:%02d", diffInHours,diffInMinutes,diffInSeconds);

                String runTime = DateUtils.getTime(System.currentTimeMillis(), "HH:mm:ss");
                item.setDescription(duration);
                descriptionText.setText(item.getDescription());
                Logger2.error(duration + " , "+runTime+" ");

                // The countdown ends once the remaining time is negative or every part is zero. It
                // then stops the ticks, writes the fixed off text, cancels the scheduled alarm and
                // sends the kill-notification action explicitly to
                // PlayerControllerBroadcastReceiver.
                if( (diffInMillis < 0) || (diffInSeconds <= 0 && diffInMinutes <= 0 && diffInHours <= 0)){
                    stopTimer();
                    item.setDescription("끔");
                    descriptionText.setText(item.getDescription());
                    AlarmScheduler.cancelAlarm(itemView.getContext());
                    Intent newintent = new Intent("com.kakao.music.player.PlayerService.ACTION_KILL_NOTIFICATION");
                    newintent.setComponent(new ComponentName(itemView.getContext(), PlayerControllerBroadcastReceiver.class));
                    itemView.getContext().sendBroadcast(newintent);

                }else{
                    return;
                }
            }
        };

        /**
         * Runs on the Timer's own thread, so it only posts tickRunnable to the handler and leaves
         * every view update to the handler's thread.
         */
        public final class CountdownTask extends TimerTask {
            @Override
            public void run() {
                handler.post(tickRunnable);
            }
        }

        @Override
        public void onViewAttachedToWindow() {
            super.onViewAttachedToWindow();

            // 2008: timer setting item
            if (item.getRequestCode() == 2008) {

                Logger2.error("onViewAttachedToWindow");

                // The countdown restarts on attach only while the SettingActivity reports resumed
                // and the stored end time is still in the future. Calling stopTimer first keeps
                // two timers from posting ticks at once.
                if((Activity) itemView.getContext() instanceof SettingActivity){
                    if(((SettingActivity)itemView.getContext()).resumed ) {
                        alarmEndMillis = PreferenceStore.getInstance().getAlarmTimerMillis();

                        if(alarmEndMillis> 0 && alarmEndMillis> System.currentTimeMillis()) {

                            stopTimer();
                            TimerTask sendUpdatesToUI = new CountdownTask();
                            timer = new Timer();
                            // The first tick comes after 300 ms, then one every 1000 ms.
                            timer.schedule(sendUpdatesToUI, 300, 1000);

                        }
                    }else{
                        // When the activity is not resumed, any running countdown is stopped
                        // instead of restarted.
                        stopTimer();
                    }
                }
            }
        }
        @Override
        public void onViewDetachedFromWindow() {
            super.onViewDetachedFromWindow();
            // Stopping on detach means an off-screen timer row posts no further ticks.
            if (item.getRequestCode() == 2008) {

                Logger2.error("onViewDetachedFromWindow");
                stopTimer();
            }
        }

        /**
         * Removes any pending tick and cancels the timer, and works when no timer was ever
         * started. The cancelled Timer is left in the field, but it is never reused because each
         * start creates a new one.
         */
        public final void stopTimer(){
            handler.removeCallbacks(tickRunnable);
            if (timer != null) {
                timer.cancel();
            }
        }

        @Override
        public void bind(SettingItem2 item) {
            // Kept in the holder because tickRunnable and the attach/detach hooks read the bound
            // item's request code and description.
            this.item = item;

            int titleTextStyle = R.style.TextView_14_26;
            int descriptionTextStyle = R.style.TextView_12_99;

            // Timer rows swap emphasis between the lines: the title gets the small grey style and
            // the description the larger one. Dimmed items take the 99 variant of the larger
            // style.
            if (item.isTimerView()) {
                titleTextStyle = R.style.TextView_12_99;
            } else {
                if (item.isDimd()) titleTextStyle = R.style.TextView_14_99;
                else titleTextStyle = R.style.TextView_14_26;
            }

            if (item.isTimerView()) {
                if (item.isDimd()) descriptionTextStyle = R.style.TextView_14_99;
                else descriptionTextStyle = R.style.TextView_14_26;
            } else {
                descriptionTextStyle = R.style.TextView_12_99;
            }

            titleText.setTextAppearance(titleTextStyle);
            descriptionText.setTextAppearance(descriptionTextStyle);


            // Only clickable, non-dimmed rows get the selector background and a click listener.
            // Others get a plain background, and the listener is cleared so a recycled holder
            // cannot report the previous item's click.
            if (item.isClickable() && !item.isDimd()) {
                itemView.setBackgroundResource(R.drawable.selector_tab_item);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(getAdapterPosition(), item.getRequestCode(), false);
                        }
                    }
                });
            } else {
                itemView.setBackgroundColor(itemView.getResources().getColor(R.color.kakao_white));
                itemView.setOnClickListener(null);
            }

            if (!TextUtils.isEmpty(item.getProfileImageUrl())) {
                profileImage.setVisibility(View.VISIBLE);
                ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(item.getProfileImageUrl(), "C150x150"), profileImage, R.drawable.common_noprofile);
            } else {
                profileImage.setVisibility(View.GONE);
            }

            // For the timer row, an end time already past resets the stored latest alarm time
            // index to 0. The countdown starts only if that index is non-zero and the end time is
            // in the future; otherwise the description shows the fixed off text.
            if (this.item.getRequestCode() == 2008 ) {
                alarmEndMillis = PreferenceStore.getInstance().getAlarmTimerMillis();

                if(alarmEndMillis< System.currentTimeMillis()){
                    PreferenceStore.getInstance().setLatestAlarmTimeIndex(0);
                }

                if(PreferenceStore.getInstance().getLatestAlarmTimeIndex() == 0 || alarmEndMillis <= 0 || alarmEndMillis<= System.currentTimeMillis()) {
                    stopTimer();
                    item.setDescription("끔");
                    descriptionText.setText(item.getDescription());

                }else{

                    stopTimer();
                    TimerTask sendUpdatesToUI = new CountdownTask();
                    timer = new Timer();
                    timer.schedule(sendUpdatesToUI, 300, 1000);
                }

            }
            titleText.setText(item.getTitle());

            // Runs after the timer branch, so it shows whatever description the item holds now.
            // The first tick overwrites it with the remaining time.
            descriptionText.setText(item.getDescription());

            rightDescriptionText.setText(item.getRightDescription());

            final int arrowVisibility = item.isShowArrow() ? View.VISIBLE : View.GONE;
            arrowImage.setVisibility(arrowVisibility);

            titleText.setVisibility(!titleText.getText().toString().isEmpty() ? View.VISIBLE : View.GONE);

            // The timer row's description stays visible even when empty because each tick fills it
            // in.
            descriptionText.setVisibility( (item.getRequestCode() == 2008 || !descriptionText.getText().toString().isEmpty() ) ? View.VISIBLE : View.GONE);

            rightDescriptionText.setVisibility(!rightDescriptionText.getText().toString().isEmpty() ? View.VISIBLE : View.GONE);

            // Only a non-normal style is applied, on top of the text appearance set above.
            if (item.getTextStyle() != Typeface.NORMAL) {
                titleText.setTypeface(null, item.getTextStyle());
            }


        }
    }

    public class SwitchViewHolder extends BaseViewHolder<SettingSwitchItem> {
        public final TextView titleText;
        public final TextView descriptionText;
        public final SwitchCompat switchView;

        /**
         * True between a touch on the switch and the next checked change, so changes made in code
         * are not reported as user input.
         */
        public boolean userTouched = false;

        public SwitchViewHolder(View itemView) {
            super(itemView);
            this.titleText = (TextView) itemView.findViewById(R.id.txt_title);
            this.descriptionText = (TextView) itemView.findViewById(R.id.txt_description);
            this.switchView = (SwitchCompat) itemView.findViewById(R.id.material_drawer_switch);
        }

        @Override
        public void bind(SettingSwitchItem item) {
            titleText.setText(item.getTitle());
            descriptionText.setText(item.getDescription());
            // Reset before setChecked, so the state restored from the item reaches the previous
            // bind's listener with userTouched false and is not reported.
            userTouched = false;
            switchView.setChecked(item.isEnabled());
            switchView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    userTouched = true;

                    // notification switches are blocked while the notification permission is missing
                    switch (item.getRequestCode()) {
                        case 4001:
                        case 4002:
                        case 4003:
                        case 4004:
                            boolean result = PermissionUtils.checkNotiPermission(MusicApplication.getCurrentActivity());
                            // Returning true consumes the touch, so the switch does not toggle
                            // while checkNotiPermission returns false. Other request codes let the
                            // touch through.
                            return !result;
                    }
                    return false;
                }
            });

            switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // A user change is saved into the item even without a listener, then reported
                    // with the new checked state as the on argument.
                    if (userTouched) {
                        userTouched = false;

                        item.setIsEnabled(switchView.isChecked());

                        OnItemClickListener listener = itemClickListener;
                        if (listener != null) {
                            listener.onItemClick(getAdapterPosition(), item.getRequestCode(), switchView.isChecked());
                        }
                    }
                }
            });

            // Uses the title as the switch's accessibility label.
            switchView.setContentDescription(item.getTitle());

            titleText.setVisibility(!titleText.getText().toString().isEmpty() ? View.VISIBLE : View.GONE);
            descriptionText.setVisibility(!descriptionText.getText().toString().isEmpty() ? View.VISIBLE : View.GONE);

        }
    }

    public class TitleViewHolder extends BaseViewHolder<SectionHeaderItem> {
        public final TextView titleText;

        public TitleViewHolder(View itemView) {
            super(itemView);
            this.titleText = (TextView) itemView.findViewById(R.id.txt_setting_title);
        }

        @Override
        public void bind(SectionHeaderItem item) {
            titleText.setText(item.getTitle());
        }
    }

    /**
     * Base for every holder. bind receives the item already typed for the holder, and the
     * attach/detach hooks do nothing unless a subclass overrides them.
     */
    public abstract class BaseViewHolder<T extends SettingItem> extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
        public abstract void bind(T item);
        public void onViewAttachedToWindow() {
        }
        public void onViewDetachedFromWindow() {
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).onViewAttachedToWindow();
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Forwards the detach event, which TextViewHolder uses to stop its countdown.
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).onViewDetachedFromWindow();
        }
    }

    /**
     * position is the adapter position and requestCode identifies the setting row. on carries the
     * new switch state for switch rows; every other caller passes false.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, int requestCode, boolean on);
    }

    /**
     * One listener shared by all holders. When it is null, clicks and edits do nothing, and switch
     * changes still update the item but are not reported.
     */
    public SettingAdapter.OnItemClickListener itemClickListener;

    public void setOnItemClickListener(SettingAdapter.OnItemClickListener listener) {
        itemClickListener = listener;
    }
}

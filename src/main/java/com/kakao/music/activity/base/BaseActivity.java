/*
 * Shared base for the app's screens. On create it installs a crash-reporting default exception
 * handler, inflates the subclass layout, locks portrait mode, routes volume keys to music,
 * registers a receiver for the finish broadcast and, on first creation only, places the subclass's
 * content fragment. mIsStarting is set in onResume and cleared in onPause, so crashes are reported
 * to analytics only while the screen is in front; onDestroy removes the receiver and the handler.
 * Dialog button callbacks are forwarded to visible fragments, a static handler runs debounced
 * delayed commands, and the go* methods build intents that open other screens.
 */
package com.kakao.music.activity.base;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.analytics.tracking.android.StandardExceptionParser;
import com.kakao.music.R;
import com.kakao.music.activity.MainActivity;
import com.kakao.music.activity.MusicRoomActivity;
import com.kakao.music.activity.SearchActivity;
import com.kakao.music.activity.StoreActivity;
import com.kakao.music.activity.TrackAlbumDetailActivity;
import com.kakao.music.activity.VisitBoardActivity;
import com.kakao.music.api.LoginInfo;
import com.kakao.music.api.Track;
import com.kakao.music.api.UserInfo;
import com.kakao.music.fragment.base.BaseFragment;
import com.kakao.music.fragment.base.IDelayCommand;
import com.kakao.music.receiver.KakaoMediaButtonIntentReceiver;
import com.kakao.music.utils.Log;
import com.tortara.android.framework.dialog.IListDialogListener;
import com.tortara.android.framework.dialog.ISimpleDialogListener;
import com.tortara.android.framework.fragment.NeoFragment;
import com.tortara.android.library.eatracker.EASetting;
import com.tortara.android.library.eatracker.EATracker;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

public abstract class BaseActivity extends FragmentActivity implements IListDialogListener, ISimpleDialogListener {
    /**
     * Analytics tracker created in onCreate; gaSendView and gaSendEvent recreate it if it is null,
     * so they can be called at any point.
     */
    public EATracker mEATracker;
    /**
     * The default handler that was in place before this activity installed its own; the reporting
     * handler forwards to it, and onDestroy puts it back.
     */
    Thread.UncaughtExceptionHandler mUncaughtExceptionHandler;
    Thread.UncaughtExceptionHandler mReportingExceptionHandler;
    /**
     * True only between onResume and onPause; the reporting handler reads it to decide whether a
     * crash is sent to analytics.
     */
    boolean mIsStarting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setOnStartingAnimation();
        //google analytics
        mEATracker = EATracker.getInstance(getApplicationContext(), new EASetting("UA-XXXXXXXX-X"));
        try {
            // Each activity captures whatever default is current, which may be another activity's
            // reporting handler, so several live activities form a chain of handlers.
            mUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            mReportingExceptionHandler = new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable throwable) {
                    // Reporting is skipped when the screen is not in front, but the crash is still
                    // passed to the previous handler below, so normal crash handling always runs.
                    if (mIsStarting && getApplicationContext() != null) {
                        String exceptionAsString = getStackTrace(throwable);
                        Log.e("AndroidRuntime", exceptionAsString);
                        StandardExceptionParser parser = new StandardExceptionParser(getApplicationContext(), null);
                        String parsedException = parser.getDescription(Thread.currentThread().getName(), throwable);
                        Log.d("Google Analytics StandardExceptionParser", parsedException);
                        if (mEATracker != null) {
                            mEATracker.getGa().sendException(parsedException);
                        }
                    }

                    // Without this forward, the exception would stop here and the usual crash
                    // handling would not run.
                    if (mUncaughtExceptionHandler != null) {
                        mUncaughtExceptionHandler.uncaughtException(thread, throwable);
                    }
                }
            };
            // Any failure while installing the handler is swallowed, so activity creation goes on
            // without crash reporting.
            Thread.setDefaultUncaughtExceptionHandler(mReportingExceptionHandler);
        }catch (Exception e){

        }

        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout id comes from the subclass, and it must contain R.id.baseContent for
        // startContentFragment to work.
        setContentView(getContentActivity());
        ButterKnife.a(this);

        // Hardware volume keys then change the music stream rather than the ringer.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The receiver is registered here and removed in onDestroy, so it lives for the whole life
        // of the activity.
        registerFinishReceiver();
        // On re-creation the fragment manager restores the earlier fragments, so adding the
        // content fragment again would create a duplicate.
        if (savedInstanceState == null) {
            startContentFragment();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag here stops crash reporting as soon as the screen leaves the
        // foreground.
        mIsStarting = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            if (mEATracker != null) {
                Intent intent = getIntent();
                if (intent!=null) {
                    Uri data = intent.getData();
                    // Sends the launching intent's URI as campaign data on every start; any
                    // failure is swallowed so analytics can never break startup.
                    mEATracker.getGa().sendCampaign(data);
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * Prints the throwable and then each cause in turn. Since printStackTrace already prints the
     * "Caused by" sections, an exception A wrapped around B gives A's trace including B, followed
     * by B's trace again.
     */
    final String getStackTrace(final Throwable throwable) {
        final StringWriter sw = new StringWriter();
        final PrintWriter pw = new PrintWriter(sw);
        Throwable cause = throwable;
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        final String stacktraceAsString = sw.toString();
        // The writer is closed only after toString, so the text is taken before closing.
        pw.close();

        return stacktraceAsString;
    }

    /**
     * 지연된 IDelayCommand 메시지를 실행하는 모든 액티비티 공용 static 핸들러.
     */
    private static Handler mDelayHandler = new Handler() {
        // Runs on the Looper of the thread that first loads this class. Because the handler is
        // static, message keys are shared by every activity, and a command queued by one screen
        // can replace one queued by another. Any exception, including a msg.obj that is not an
        // IDelayCommand, is swallowed.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                ((IDelayCommand) msg.obj).execute();
            } catch (Exception e) {
            }
        }
    };


    /**
     * Layout resource id given to setContentView in onCreate.
     */
    protected abstract int getContentActivity();

    /**
     * Fragment placed into R.id.baseContent on first creation; returning null leaves the container
     * empty.
     */
    protected abstract Fragment getContentFragment();

    public void gaSendView(final String title) {
        try {
            if (mEATracker == null) {
                mEATracker = EATracker.getInstance(getApplicationContext(), new EASetting("UA-XXXXXXXX-X"));
            }
            mEATracker.getGa().sendView(title);
        }catch (Exception e){

        }

    }

    public void gaSendEvent(final String category, final String action, final String label) {
        try {
            if (mEATracker == null) {
                mEATracker = EATracker.getInstance(getApplicationContext(), new EASetting("UA-XXXXXXXX-X"));
            }
            // The event is sent with a value of -1; any failure, including tracker creation, is
            // swallowed.
            mEATracker.getGa().sendEvent(category, action, label, -1L);
        }catch (Exception e){

        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            // Id 0 is the managed progress dialog that showDialog() and dismissDialog() use; all
            // other ids go to the platform default.
            case 0:
                return getProgressDialog();
            default:
                return super.onCreateDialog(id);
        }
    }

    public Dialog getProgressDialog() {
        Dialog dialog = new Dialog(this, R.style.Dialog_Normal);
        dialog.setContentView(R.layout.popup_progress);
        // Touches outside the dialog are ignored, but the back key still cancels it, which goes
        // through onCancel below.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
                // The dialog is dismissed first and then the activity is told, so a fragment
                // reacting to the cancel finds the dialog already gone.
                onProgressDialogCancel();
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Search and menu are consumed so they do nothing while the dialog shows; every
                // other key, back included, gets the default handling.
                if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_MENU) {
                    return true;
                }
                return false;
            }
        });
        return dialog;
    }

    /**
     * ProgressDialog가 Cancel되었을 때 Activity에서 onProgressDialogCancel을 callback 한다.
     */
    protected void onProgressDialogCancel() {
        final FragmentManager manager = getSupportFragmentManager();
        // Only the most recently added fragment is told about the cancel. The list may hold null
        // slots, which the check below handles. With no fragments at all, nothing is told.
        final List<Fragment> fragments = manager.getFragments();
        if (fragments == null || fragments.isEmpty()) {
            return;
        }
        // Only a BaseFragment in the last slot is notified; fragments of any other type are
        // ignored.
        final Fragment fragment = fragments.get(fragments.size() - 1);
        if (fragment == null || !(fragment instanceof BaseFragment)) {
            return;
        }
        final BaseFragment baseFragment = (BaseFragment) fragment;
        baseFragment.callProgressDialogCancel();
    }

    public void showDialog() {
        try {
            // Shows the managed dialog with id 0; any exception is swallowed.
            showDialog(0);
        } catch (Exception e) {
        }
    }

    public void dismissDialog() {
        try {
            // The platform throws IllegalArgumentException when id 0 was never shown; that case is
            // swallowed here, so calling this without a matching showDialog does no harm.
            dismissDialog(0);
        } catch (Exception e) {
        }
    }

    protected void startContentFragment() {
        final Fragment fragment = getContentFragment();
        if (fragment == null) {
            return;
        }
        // A plain commit is used because this runs from onCreate, before any state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.baseContent, fragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The media button receiver is registered again on every resume, and crash reporting is
        // switched on.
        KakaoMediaButtonIntentReceiver.register(getApplicationContext());
        mIsStarting = true;
    }

    @Override
    protected void onDestroy() {
        // The handler is restored only if this activity's handler is still the default. If a later
        // activity has replaced it, that activity's handler is left in place so it stays in the
        // chain.
        unregisterFinishReceiver();
        if (mReportingExceptionHandler != null && Thread.getDefaultUncaughtExceptionHandler() == mReportingExceptionHandler) {
            Thread.setDefaultUncaughtExceptionHandler(mUncaughtExceptionHandler);
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        // The ending transition is set just after finish so that it applies to this close.
        super.finish();
        setOnEndingAnimation();
    }

    protected void setOnStartingAnimation() {
        overridePendingTransition(R.anim.slide_up, R.anim.fade_out);
    }

    protected void setOnEndingAnimation() {
        overridePendingTransition(R.anim.fade_in, R.anim.slide_down);
    }

    private void registerFinishReceiver() {
        // Every live BaseActivity registers for this action, so one broadcast with it finishes all
        // of them.
        final IntentFilter filter = new IntentFilter("com.kakao.music.finish");
        registerReceiver(mFinishReceiver, filter);
    }

    private void unregisterFinishReceiver() {
        try {
            // Unregistering a receiver that was never registered throws; the exception is
            // swallowed.
            unregisterReceiver(mFinishReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * Finish 리시버
     */
    private BroadcastReceiver mFinishReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            finish();
        }
    };

    protected void startFragment(final int contentId, final Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(contentId, fragment);
        // Unlike startContentFragment, this commit works even after state has been saved, but the
        // change may be lost if the activity is later restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onPositiveButtonClicked(int index) {
        final List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Every visible NeoFragment gets the callback, so two visible fragments would both react
        // to one button click; the two methods below follow the same rule.
        for(final Fragment fragment : fragments) {
            if(fragment != null && fragment.isVisible() && fragment instanceof NeoFragment) {
                ((NeoFragment) fragment).callPositiveButtonClicked(index);
            }
        }
    }

    @Override
    public void onNegativeButtonClicked(int index) {
        final List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for(final Fragment fragment : fragments) {
            if(fragment != null && fragment.isVisible() && fragment instanceof NeoFragment) {
                ((NeoFragment) fragment).callNegativeButtonClicked(index);
            }
        }
    }

    @Override
    public void onListDialogItemClicked(int index, int position) {
        final List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for(final Fragment fragment : fragments) {
            if(fragment != null && fragment.isVisible() && fragment instanceof NeoFragment) {
                ((NeoFragment) fragment).callListDialogItemClicked(index, position);
            }
        }
	}
    /**
     * 이 액티비티가 태스크에 혼자 남아 있으면 MainActivity를 띄운다.
     */
    public void checkPlayerTask() {
        final ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at up to 5 recent tasks. A task whose bottom and top activities have the same
        // class as this one triggers a launch of MainActivity, and the loop stops at the first
        // such task. This activity is not finished.
        List<ActivityManager.RunningTaskInfo> task = manager.getRunningTasks(5);
        for (ActivityManager.RunningTaskInfo aTask : task) {
            if (aTask.baseActivity.getClassName().equals(aTask.topActivity.getClassName())) {
                if (aTask.topActivity.getClassName().equals(this.getComponentName().getClassName())) {
                    final Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    // NEW_TASK is needed because the intent uses the application context;
                    // CLEAR_TOP together with SINGLE_TOP reuses an existing MainActivity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    return;
                }
            }
        }
    }

    public void updateHandlerMsg(IDelayCommand.DEF_WHAT key, IDelayCommand value) {
        // Debounces by key: the pending message with the same key is removed first. For example,
        // calls at 0, 100 and 150 ms run only the last command, once, at 350 ms.
        mDelayHandler.removeMessages(key.ordinal());
        mDelayHandler.sendMessageDelayed(mDelayHandler.obtainMessage(key.ordinal(), value), 200);
    }

    public void updateHandlerMsg(IDelayCommand.DEF_WHAT key, int delay, IDelayCommand value) {
        mDelayHandler.removeMessages(key.ordinal());
        // Same as above, but the caller chooses the delay in milliseconds.
        mDelayHandler.sendMessageDelayed(mDelayHandler.obtainMessage(key.ordinal(), value), delay);
    }

    /**
     * 뮤직룸으로 이동(스킴으로 뮤직룸 접근)
     *
     * @param userInfo
     * @param command
     * @param extraData
     */
    public void goMusicRoomForScheme(UserInfo userInfo, int command, String afterCommand, Bundle extraData) {
        // With a null userInfo nothing happens. The command goes in the "section" extra, and the
        // follow-up command is added along with optional data.
        if (userInfo != null) {
            final Intent intent = new Intent(getApplicationContext(), MusicRoomActivity.class);
            intent.putExtra("userInfo", userInfo);
            intent.putExtra("section", command);
            intent.putExtra("com.kakao.music.room.after.command", afterCommand);
            if (extraData != null) {
                intent.putExtra("com.kakao.music.room.after.command_data", extraData);
            }

            startActivity(intent);
        }
    }

    /**
     * 뮤직룸으로 이동(스킴으로 뮤직룸 접근)
     *
     * @param userInfo
     * @param command
     */
    public void goMusicRoomForScheme(UserInfo userInfo, int command) {
        // Same as the overload above, without a follow-up command.
        if (userInfo != null) {
            final Intent intent = new Intent(getApplicationContext(), MusicRoomActivity.class);
            intent.putExtra("userInfo", userInfo);
            intent.putExtra("section", command);

            startActivity(intent);
        }
    }

    /**
     * 뮤직룸으로 이동(main scheme으로 music room 접근)
     *
     * @param userInfo
     * @param command
     */
    public void goMusicRoomForScheme(UserInfo userInfo, int command, boolean schemeStart) {
        if (userInfo != null) {
            final Intent intent = new Intent(getApplicationContext(), MusicRoomActivity.class);
            intent.putExtra("userInfo", userInfo);
            intent.putExtra("section", command);
            // Also passes the schemeStart flag to MusicRoomActivity.
            intent.putExtra("com.kakao.music.room.schemestart", schemeStart);
            startActivity(intent);
        }
    }

    public void goMusicRoom(UserInfo userInfo) {
        if (userInfo != null) {
            // For an inactive user a short toast is shown and no screen opens.
            if (!userInfo.active) {
                Toast.makeText(getApplicationContext(), "\ud0c8\ud1f4\ud55c \uc0ac\uc6a9\uc790 \uc785\ub2c8\ub2e4.", Toast.LENGTH_SHORT).show();
                return;
            }

            final Intent intent = new Intent(getApplicationContext(), MusicRoomActivity.class);
            intent.putExtra("userInfo", userInfo);

            startActivity(intent);
        }
    }

    public void goTrackDetail(final View view, final UserInfo userInfo, final long trackId) {
        // The id is wrapped in a Track whose other fields are empty strings and zeros, so the
        // detail screen gets only the id.
        goTrackDetail(view, userInfo, new Track(trackId, "", 0, "", 0, "", 0, "", "", 0, 0, 0, "", ""));
    }

    public void goTrackDetail(final View view, final UserInfo userInfo, final Track track) {
        final int[] l = new int[2];
        // The view's on-screen left and top, plus its width and height, are passed as extras, and
        // the default window transition is set to none.
        view.getLocationOnScreen(l);
        final Intent intent = new Intent(getApplicationContext(), TrackAlbumDetailActivity.class)
                .putExtra("left", l[0])
                .putExtra("top", l[1])
                .putExtra("width", view.getWidth())
                .putExtra("height", view.getHeight())
                .putExtra("track", track)
                .putExtra("userInfo", userInfo);
        super.overridePendingTransition( 0, 0);
        startActivity(intent);
    }

    public void goAlbumDetail(final View view, final UserInfo userInfo, final long albumId) {
        final int[] l = new int[2];
        // Same as goTrackDetail, but it passes an album id under "album" instead of a track.
        view.getLocationOnScreen(l);
        final Intent intent = new Intent(getApplicationContext(), TrackAlbumDetailActivity.class)
                .putExtra("left", l[0])
                .putExtra("top", l[1])
                .putExtra("width", view.getWidth())
                .putExtra("height", view.getHeight())
                .putExtra("album", albumId)
                .putExtra("userInfo", userInfo);
        super.overridePendingTransition( 0, 0);
        startActivity(intent);
    }

    public void goStore(final UserInfo userInfo) {
        final Intent intent = new Intent(getApplicationContext(), StoreActivity.class);
        // If a StoreActivity is already in the task, CLEAR_TOP closes the activities above it and
        // opens that one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("user", userInfo);
        startActivity(intent);
    }

    /**
     * Also passes a starting position to the store.
     */
    public void goStore(final UserInfo userInfo, final int position) {
        final Intent intent = new Intent(getApplicationContext(), StoreActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("user", userInfo);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    public void goVisitBoard(final View view, final UserInfo userInfo) {
        final int[] l = new int[2];
        view.getLocationOnScreen(l);

        Intent intent = new Intent(getApplicationContext(), VisitBoardActivity.class)
                .putExtra("left", l[0])
                .putExtra("top", l[1])
                .putExtra("width", view.getWidth())
                .putExtra("height", view.getHeight())
                .putExtra("userInfo", userInfo);

        super.overridePendingTransition(0, 0);
        // Opened for a result with request code 200, so a subclass that handles the result must
        // check for that code.
        startActivityForResult(intent, 200);
    }

    public void goSearch(final UserInfo user) {
        final Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("user", user);
        startActivity(intent);
    }

    public void goMain() {
        final Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void goMyMusicRoom() {
        final Intent intent = new Intent(getApplicationContext(), MusicRoomActivity.class);
        // Opens the music room of the logged-in user, taken from the static LoginInfo.userInfo.
        intent.putExtra("userInfo", LoginInfo.userInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}

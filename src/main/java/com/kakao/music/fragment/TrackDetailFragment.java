/*
 * Shows one track's detail page inside a draggable dialog: a header with the track, its story,
 * like, play and listen counts and friends who listened, over a paged list of comments. After the
 * activity is created, loadSocialInfo fetches the track and its add_info, binds the header, then
 * starts loadComments. Likes, comment writes and deletes, the public/private toggle and removal
 * all run as tasks whose callbacks update the shared addInfo and isOpen state, redraw the header
 * and record changes in resultIntent for the calling activity. Dialog results return through
 * request codes 1004, 1007, 1201 and 109, and the edit screen through 3002.
 */
package com.kakao.music.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.activity.StartFragmentActivity;
import com.kakao.music.activity.base.BaseDragDialogActivity;
import com.kakao.music.adapter.CommentAdapter;
import com.kakao.music.animation.DragHeaderTransformer;
import com.kakao.music.animation.DragHeaderTransformer.FinishListener;
import com.kakao.music.api.LoginInfo;
import com.kakao.music.api.PlayList;
import com.kakao.music.api.Track;
import com.kakao.music.api.UserInfo;
import com.kakao.music.fragment.base.BaseAlbumTrackDetailFragment;
import com.kakao.music.fragment.base.IDelayCommand;
import com.kakao.music.task.TrackCommentDeleteTask;
import com.kakao.music.task.TrackCommentListTask;
import com.kakao.music.task.TrackCommentWriteTask;
import com.kakao.music.task.TrackRemoveFromPurchasedTracksTask;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.task.base.BaseAsyncTask.OnPostExecuteListener;
import com.kakao.music.task.musicroom.TrackSocialTask;
import com.kakao.music.utils.DisplayHelper;
import com.kakao.music.utils.MiscUtils;
import com.kakao.music.utils.ViewUtils;
import com.kakao.music.view.EmotionActionHelper;
import com.kakao.music.view.EmotionProfileDynamicGridView;
import com.kakao.music.view.HeaderLoadMoreView;
import com.kakao.music.view.NewIconTextViewHelper;
import com.kakao.music.view.ProfileImageView;
import com.tortara.android.framework.dialog.ListDialogFragment;
import com.tortara.android.framework.dialog.SimpleDialogFragment;
import com.tortara.android.framework.imageloader.NewMonet;
import com.tortara.android.framework.view.layout.PullToRefreshLayout;
import com.tortara.android.framework.view.listview.NeoListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own text watcher for the comment box and as the click listener for most header and
 * toolbar controls, so onClick dispatches on view id.
 */
public class TrackDetailFragment extends BaseAlbumTrackDetailFragment implements TextWatcher
, OnClickListener {

    /**
     * Social add_info block from the last loadSocialInfo response; a null value marks the user as
     * not logged in for the like button, and the like callback edits it in place.
     */
    JSONObject addInfo;
    /**
     * Starts as public and is overwritten from add_info's is_open on each load; toggleTrackOpen
     * flips it only after the server answers.
     */
    boolean isOpen = true;

    public static TrackDetailFragment newInstance() {
        TrackDetailFragment fragment = new TrackDetailFragment();
        return fragment;
    }

    public int getLayoutResId() {
        return R.layout.activity_musiccomment;
    }

    /**
     * While dragging, the progress view takes the like button's place; the getAppContext check
     * skips the swap once the fragment is detached.
     */
    public void setDragEnabled(boolean enable) {
        super.setDragEnabled(enable);
        if (getAppContext() != null) {
            if (enable) {
                this.contentProgressView.setVisibility(View.VISIBLE);
                this.likeButton.setVisibility(View.GONE);
                return;
            }
            this.contentProgressView.setVisibility(View.GONE);
            this.likeButton.setVisibility(View.VISIBLE);
        }
    }

    View headerView;
    View adultBadgeView;
    private View clearButton;
    private TextView submitButton;
    private View publicToggleView;
    CheckBox secretCheckBox;
    private View contentProgressView;
    EditText commentInput;
    TextView trackTitleView;
    private TextView artistNameView;
    private TextView albumNameView;
    private TextView playCountView;
    private ImageView albumImageView;
    TextView commentCountView;
    private TextView likeCountView;

    private ImageView likeButton;
    private TextView listenCountView;

    View listenFriendsContainer;
    TextView storyView;
    TextView lastStoryDateView;

    DragHeaderTransformer headerTransformer;
    private PullToRefreshLayout refreshLayout;
    EmotionProfileDynamicGridView listenFriendsGrid;

    /**
     * Measured once in onActivityCreated and reused for the social request and the friends grid
     * sizing.
     */
    int displayWidth;
    /**
     * Accumulates track_id, like_type and is_open extras across actions, so the result returned to
     * the caller reflects every change made on this page.
     */
    Intent resultIntent;
    /**
     * Holds the track chosen from the popup so the later list-dialog callback for request 1007 can
     * act on it.
     */
    Track pendingTrack;
    /**
     * Comment row remembered from a long press until the copy item is picked; cleared after a
     * successful copy.
     */
    private JSONObject copiedComment;

    public TrackDetailFragment() {
    }

    /**
     * Wires the fixed layout views; the list header views are built later in initHeaderViews, so
     * fields such as storyView stay null until onActivityCreated.
     */
    public void findViews(View view) {
        this.headerView = view.findViewById(R.id.header);
        // The root content view is the pull-to-refresh layout that the drag header transformer
        // moves.
        this.refreshLayout = (PullToRefreshLayout) view.findViewById(android.R.id.content);
        this.headerTransformer = new DragHeaderTransformer(this.refreshLayout, this.headerView);
        // When a drag finishes, the host dialog activity is closed; any other host type is left
        // open.
        this.headerTransformer.setFinishListener(new FinishListener() {
            public void onFinish() {
                if ((getActivity() != null) && (getActivity() instanceof BaseDragDialogActivity)) {
                    ((BaseDragDialogActivity) getActivity()).close();
                }
            }
        });
        // Header height is not known until layout, so drag distance is set from layoutListener
        // after the first layout pass.
        this.headerView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        ProfileImageView profileImage = (ProfileImageView) view.findViewById(R.id.profile_image);
        profileImage.setDefaultImage();
        // The profile image shows the owner of the music room being viewed, not necessarily the
        // logged-in user.
        profileImage.setRemoteImageView(getUserInfo().profileImageUrl);

        view.findViewById(R.id.action_options).setOnClickListener(this);

        this.likeButton = (ImageView) view.findViewById(R.id.action_like);
        this.likeButton.setOnClickListener(this);
        this.submitButton = (TextView) view.findViewById(R.id.write_comment);
        this.submitButton.setOnClickListener(this);

        this.secretCheckBox = (CheckBox) view.findViewById(R.id.secret);
        this.secretCheckBox.setOnClickListener(this);
        this.clearButton = view.findViewById(R.id.cmt_clear);
        this.clearButton.setOnClickListener(this);
        this.commentInput = (EditText) view.findViewById(R.id.comment_input);
        this.commentInput.addTextChangedListener(this);
        view.findViewById(R.id.action_story_view).setOnClickListener(this);
        this.contentProgressView = view.findViewById(R.id.progress);
        // With more than one fragment in the manager a back button is shown; otherwise the drag
        // handle gets 11dp of left padding instead.
        if (hasBackStack()) {
            view.findViewById(R.id.action_back).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.action_drag).setPadding(MiscUtils.dpToPx(getAppContext(), 11), 0, 0, 0);
        }

        view.findViewById(R.id.action_drag_close).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

    }

    /**
     * Returns true when the activity's support fragment manager holds more than one fragment; a
     * detached fragment counts as having no back stack.
     */
    private boolean hasBackStack() {
        if (getActivity() != null) {
            if (getActivity().getSupportFragmentManager().getFragments().size() > 1) {
                return true;
            }
        }
        return false;
    }


    /**
     * Order matters: resultIntent and displayWidth must exist before loadSocialInfo runs, and
     * initHeaderViews must create the header fields the social callback writes to.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.resultIntent = new Intent();
        this.displayWidth = DisplayHelper.getDisplayWidth(getAppContext());
        initPullToHeader(this.refreshLayout, this.headerTransformer, false);
        initHeaderViews();
        loadSocialInfo();
    }

    /**
     * Request 3002 comes from the edit-track-info popup item; a successful edit is passed on to
     * this activity's own caller as RESULT_OK.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 3002:
                    getActivity().setResult(Activity.RESULT_OK);
                    return;
                default:
                    return;
            }
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cmt_clear /*2131100000*/:
                // Clearing the text also fires onTextChanged, which hides the clear button,
                // disables submit and drops any selected reply target.
                this.commentInput.setText("");
                break;
            case R.id.write_comment /*2131100001*/:
                submitComment();
                break;
            // These three header controls only get this listener for the track owner, and the
            // isOwnTrack check repeats that guard.
            case R.id.like_icon /*2131100180*/:
            case R.id.story_write_img /*2131100182*/:
            case R.id.story_text /*2131099893*/:
                String tag;
                if (!isOwnTrack()) {
                    break;
                }
                // The story tag is only set when a real story was loaded, so a placeholder text is
                // never passed on as the current story.
                if (this.storyView.getTag() == null || !(this.storyView.getTag() instanceof String)) {
                    tag = "";
                } else {
                    tag = (String) this.storyView.getTag();
                }
                // Opens the story editor prefilled with the existing story or an empty string.
                CommentWriteFragment f = CommentWriteFragment.newTrackMessageInstance(getTrack(), tag);
                openFragment(f);
                break;
            case R.id.action_like /*2131099998*/:
                // add_info missing means the social load failed or has not finished; the user gets
                // a login prompt toast instead of the emotion picker.
                if (this.addInfo != null) {
                    // Current reaction type, empty when not liked, tells the picker which emotion
                    // is already chosen.
                    String likeType = this.addInfo.optString("like_type");
                    EmotionActionHelper.showView(getAppContext(), v, likeType, String.valueOf(getTrack().trackId), getUserInfo().userId,
                            new OnPostExecuteListener<String>() {
                                public void onPostExecute(String result) {
                                    handleLikeResult(result);
                                }

                                // A null result means the request failed and nothing changes; an
                                // empty string means the like was removed and any other string is
                                // the new reaction type.
                                public void handleLikeResult(String result) {
                                    if (getAppContext() != null) {
                                        dismissProgressDialog();
                                        if (result != null) {
                                            try {
                                                // The count is read before the keys are removed,
                                                // because remove would make optInt return 0.
                                                int totalLike = addInfo.optInt("total_like");
                                                addInfo.remove("is_like");
                                                addInfo.remove("total_like");
                                                addInfo.remove("like_type");
                                                if (TextUtils.isEmpty(result)) {
                                                    // Removing a like decrements with a floor of zero,
                                                    // e.g. 5 becomes 4 while 0 stays 0; is_like and
                                                    // like_type stay removed, so updateLikeAndCounts
                                                    // shows the off heart.
                                                    addInfo.put("total_like", totalLike - 1 > 0 ? totalLike - 1 : 0);
                                                } else {
                                                    // Adding a like increments, e.g. 5 becomes 6, and
                                                    // stores the reaction so the heart shows as on.
                                                    addInfo.put("total_like", totalLike + 1);
                                                    addInfo.put("is_like", true);
                                                    addInfo.put("like_type", result);
                                                }
                                            } catch (JSONException e) {
                                            }
                                            // If the grid does not contain the current user's
                                            // entry the whole social block is reloaded; otherwise
                                            // the grid is patched locally from addInfo.
                                            if (listenFriendsGrid != null) {
                                                if (!listenFriendsGrid.isThingMyKakaoInfo()) {
                                                    loadSocialInfo();
                                                } else {
                                                    listenFriendsGrid.syncAddinfoV1(getUserInfo().userId, addInfo);
                                                }
                                            }

                                            updateLikeAndCounts();
                                            // The caller receives the track id and the new
                                            // reaction, or an empty string when the like was
                                            // removed.
                                            resultIntent.putExtra("track_id", String.valueOf(getTrack().trackId));
                                            resultIntent.putExtra("like_type", result);
                                            getActivity().setResult(Activity.RESULT_OK, resultIntent);
                                        }
                                    }
                                }
                            }, new OnPostExecuteListener<String>() {
                                public void onPostExecute(String result) {
                                    handleLikeDone(result);
                                }

                                // This second listener only shows the progress dialog; the first
                                // listener dismisses it when the result arrives.
                                public void handleLikeDone(String result) {
                                    showProgressDialog();
                                }
                            });
                    return;
                }
                // Reached when addInfo is null.
                showToastById(R.string.login_answer_profile);
                break;
            case R.id.action_story_view /*2131099798*/:
                // Opens the music room of the user whose track this is.
                goMusicRoom2(getUserInfo());
                break;
            case R.id.action_options /*2131099767*/:
                boolean isOwnerTrack = isOwnTrack();
                PopupMenu popupMenu = new PopupMenu(getActivity(), v);
                // The owner gets a different menu resource plus two items added in code: a
                // public/private toggle labelled from the current isOpen and a delete item.
                popupMenu.inflate(isOwnerTrack ? R.menu.popup_track_detail_owner : R.menu.popup_track_detail);
                if (isOwnerTrack) {
                    popupMenu.getMenu().add(Menu.NONE, R.id.popup_menu_toggle_track_open, Menu.NONE, this.isOpen ? "비공개" : "공개");
                    popupMenu.getMenu().add(Menu.NONE, R.id.popup_menu_remove_purchased, Menu.NONE, "삭제");
                }
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        Track track = getTrack();
                        if (track != null) {
                            // The track object is updated with the current visibility before any
                            // branch passes it on, so send or share paths see the latest state.
                            track.isOpen = isOpen;
                            switch (item.getItemId()) {
                                case R.id.popup_menu_set_for_message /*2131100342*/:
                                    sendTrackIfAllowed(track);
                                    break;
                                case R.id.popup_menu_send_to_friend /*2131100343*/:
                                    // Sends to a friend picker with no preselected user and a
                                    // one-item list.
                                    sendTrackToUser(null, wrapTrackInList(track));
                                    break;
                                case R.id.popup_menu_set_for_my_music /*2131100344*/:
                                    openStartFragmentTrack(track, null);
                                    break;
                                case R.id.popup_menu_edit_track_info /*2131100345*/:
                                    // Edit screen is launched with key 1300 and request 3002,
                                    // which onActivityResult handles.
                                    Intent i = new Intent(getActivity(), StartFragmentActivity.class);
                                    i.putExtra("track", String.valueOf(track.trackId));
                                    i.putExtra("key_fragment", 1300);
                                    startActivityForResult(i, 3002);
                                    break;
                                case R.id.popup_menu_change_profile /*2131100346*/:
                                    // The list dialog answers asynchronously through
                                    // callListDialogItemClicked with request 1007, which reads
                                    // pendingTrack.
                                    pendingTrack = track;
                                    ListDialogFragment.createBuilder(getAppContext(), getActivity().getSupportFragmentManager())
                                            .setTitle(getResString(R.string.mr_change_profile2)).setItems(getStringArray(R.array.change_profile_items))
                                            .setRequestCode(1007).setTag(String.valueOf(1007)).setCancelable(true).show();
                                    break;
                                case R.id.popup_menu_save_my_stuff /*2131100349*/:
                                    // Adds the track to the wish list with no completion listener.
                                    addWishList(String.valueOf(track.trackId), (OnPostExecuteListener) null);
                                    break;
                                case R.id.popup_menu_remove_purchased /*2131099725*/:
                                    // Deletion needs confirmation; the positive button arrives in
                                    // onPositiveButtonClicked with request 1004.
                                    SimpleDialogFragment.createBuilder(getActivity(), getActivity().getSupportFragmentManager()).setTitle("곡 삭제")
                                            .setMessage(getResString(R.string.delete_confirm_track_desc))
                                            .setPositiveButtonText(R.string.dialog_ok).setNegativeButtonText(R.string.dialog_cancel)
                                            .setRequestCode(1004).setTag(String.valueOf(1004)).setCancelable(false).show();
                                    break;
                                case R.id.popup_menu_toggle_track_open /*2131099726*/:
                                    toggleTrackOpen(track);
                                    break;
                            }
                        }
                        // Returning false leaves the click unconsumed by this listener.
                        return false;
                    }
                });
                popupMenu.show();
                break;

            default:
                break;
        }

    }

    /**
     * Routes confirmed dialogs: 1004 from the delete-track popup, 1201 from the comment delete
     * button in profileClickListener.
     */
    public void onPositiveButtonClicked(int requestCode) {
        super.onPositiveButtonClicked(requestCode);
        switch (requestCode) {
            case 1004:
                removeFromPurchased();
                break;
            case 1201:
                deleteComment(this.pendingDeleteCommentId);
                break;
        }

    }

    /**
     * Shows progress, asks the server to change the track's status, and on a non-null result flips
     * isOpen locally, redraws the private badge and reports track_id and is_open to the caller; a
     * null result leaves the state untouched.
     */
    private void toggleTrackOpen(Track track) {
        showProgressDialog();
        checkUserAlbumTrackStatus(getUserInfo(), track, new OnPostExecuteListener<JSONObject>() {
            public void onPostExecute(JSONObject result) {
                handleToggleResult(result);
            }

            public void handleToggleResult(JSONObject result) {
                if (getAppContext() != null) {
                    dismissProgressDialog();
                    if (result != null) {
                        // isOpen is flipped from its current value, so the toast and the caller's
                        // is_open extra describe the new state.
                        isOpen = !isOpen;
                        updatePublicState();
                        resultIntent.putExtra("track_id", String.valueOf(getTrack().trackId));
                        resultIntent.putExtra("is_open", isOpen);
                        getActivity().setResult(Activity.RESULT_OK, resultIntent);
                        showToast("곡이 " + (isOpen ? "공개" : "비공개") + " 되었습니다.");
                    }
                }
            }
        });
    }

    /**
     * Kept in a field so a repeat request cancels the earlier one and the callback can read its
     * return code.
     */
    TrackRemoveFromPurchasedTracksTask removeFromPurchasedTask;

    /**
     * Removes this track from the user's purchased tracks and, when the server returns code 0,
     * closes the page with RESULT_OK and the accumulated resultIntent.
     */
    private void removeFromPurchased() {
        // Cancelling first keeps two removal requests from both finishing and both calling
        // onBackPressed.
        cancelTasks(new BaseAsyncTask[]{this.removeFromPurchasedTask});
        this.removeFromPurchasedTask = new TrackRemoveFromPurchasedTracksTask(getAppContext());
        this.removeFromPurchasedTask.setOnPostExecuteListener(new OnPostExecuteListener<JSONObject>() {
            public void onPostExecute(JSONObject result) {
                handleRemoveResult(result);
            }

            public void handleRemoveResult(JSONObject result) {
                if (getAppContext() != null) {
                    dismissProgressDialog();
                    // A non-null response with a non-zero return code counts as failure: progress
                    // is dismissed but the page stays open with no message.
                    if ((result != null) && (removeFromPurchasedTask.getRetCode() == 0)) {
                        showToast("곡이 삭제 되었습니다.");
                        getActivity().setResult(Activity.RESULT_OK, resultIntent);
                        getActivity().onBackPressed();
                    }
                }
            }
        });
        showProgressDialog();
        this.removeFromPurchasedTask.execute(new String[]{String.valueOf(getTrack().trackId)});
    }

    /**
     * Dropping the adapter makes the next comment load build a fresh adapter for the new view.
     */
    public void onDestroyView() {
        this.commentAdapter = null;
        super.onDestroyView();
    }


    /**
     * One-shot listener: it removes itself on the first layout so the drag distance is taken once
     * from the measured header height.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @SuppressLint("NewApi")
        public void onGlobalLayout() {
            // removeOnGlobalLayoutListener exists only from API 16; older devices use the
            // deprecated removeGlobalOnLayoutListener.
            if (Build.VERSION.SDK_INT >= 16) {
                headerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                headerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
            headerTransformer.setDragDistance(headerView.getMeasuredHeight());
        }
    };

    /**
     * Tapping a comment row that carries kakao_info makes that commenter the reply target and,
     * unless it is the logged-in user, puts their name badge in the input and opens the keyboard.
     */
    public void onListItemClick(NeoListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        if (this.commentAdapter != null) {
            JSONObject jsonObject = this.commentAdapter.getJsonObject(position);
            if (jsonObject != null) {
                if (jsonObject.optJSONObject("kakao_info") != null) {
                    this.selectedUser = UserInfo.fromJson(jsonObject);
                    // Selecting yourself keeps selectedUser set but leaves the input untouched.
                    if (!this.selectedUser.equals(LoginInfo.userInfo)) {
                        setLoginUser(this.selectedUser);
                        ((InputMethodManager) getActivity().getSystemService("input_method")).showSoftInput(this.commentInput, 1);
                    }
                } else {
                    // Rows without kakao_info clear the reply target.
                    this.selectedUser = null;
                }
            }
        }
    }

    /**
     * Replaces the input's text with an image span rendered from a styled TextView holding the
     * user's display name.
     */
    private void setLoginUser(UserInfo user) {
        // The watcher is detached while clearing, because onTextChanged on empty text would null
        // the selectedUser just set by onListItemClick.
        this.commentInput.removeTextChangedListener(this);
        this.commentInput.setText("");
        this.commentInput.addTextChangedListener(this);
        // The badge is drawn from a throwaway TextView: bold style 1, white text (-1), and a pixel
        // size (unit 0) matching the input.
        TextView uTv = new TextView(getAppContext());
        uTv.setText(user.getDisplayName(getAppContext()));
        uTv.setBackgroundColor(-47104);
        uTv.setPadding(10, -2, 10, 0);
        uTv.setTextColor(-1);
        uTv.setTypeface(null, 1);
        uTv.setTextSize(0, this.commentInput.getTextSize());
        // The rendered view becomes a bitmap, which drawableToText turns into text for the input;
        // that text is non-empty, so the reattached watcher enables submit.
        BitmapDrawable drawable = (BitmapDrawable) ViewUtils.createDrawableFromView(uTv);
        this.commentInput.setText(ViewUtils.drawableToText(drawable));
        // Places the cursor after the badge so typing continues behind it.
        this.commentInput.setSelection(this.commentInput.getText().toString().length());
    }

    /**
     * Comment item click: opens another user's music room through a delayed command; taps on the
     * viewed room owner, unknown rows or with no adapter do nothing.
     */
    OnClickListener userClickListener = new OnClickListener() {
        public void onClick(View v) {
            if (commentAdapter != null) {
                final UserInfo userInfo = commentAdapter.getUserInfo(v);
                if (userInfo != null && !getUserInfo().equals(userInfo)) {
                    // The PREOPEN delay defers the navigation; a later command of the same kind is
                    // managed by the base class.
                    postDelayedCommand(IDelayCommand.DEF_WHAT.PREOPEN, new IDelayCommand() {
                        public void execute() {
                            goMusicRoom2(userInfo);
                        }
                    });
                    return;
                }
                return;
            }
        }
    };
    /**
     * Held in a field so a reload cancels an unfinished request and the callback can read its
     * return code and message.
     */
    TrackSocialTask socialTask;

    /**
     * Loads track, add_info and listening friends, then drives the whole page: on success it
     * refreshes the detail, reloads comments from the start and rebinds every header section; on
     * failure it leaves the page.
     */
    final void loadSocialInfo() {
        // Cancelling first keeps an older response from overwriting the state of a newer one, for
        // example after a like triggers a reload.
        cancelTasks(new BaseAsyncTask[]{this.socialTask});
        this.socialTask = new TrackSocialTask(getAppContext());
        this.socialTask.setOnPostExecuteListener(new OnPostExecuteListener<JSONObject>() {
            public void onPostExecute(JSONObject result) {
                handleSocialResult(result);
            }

            public void handleSocialResult(JSONObject result) {
                if (getAppContext() != null) {
                    // Return code 909 is checked first, and the server's own message is shown
                    // before leaving.
                    if (socialTask.getRetCode() == 909) {
                        showToast(socialTask.getRetMessage());
                        getActivity().onBackPressed();
                    } else if (result == null) {
                        showToast("네트워크 연결을 확인 해주세요.");
                        getActivity().onBackPressed();
                    } else {
                        JSONObject obj = result.optJSONObject("result");
                        // A response without a result object closes the page with a user-left
                        // message.
                        if (obj == null) {
                            showToast("탈퇴한 사용자입니다.");
                            getActivity().onBackPressed();
                            return;
                        }
                        // Comments reload from id 0, which replaces the list rather than
                        // appending.
                        refreshDetail();
                        loadComments(0, false);

                        // The track block is optional; without it the previously bound track stays
                        // on screen.
                        JSONObject trackObj = obj.optJSONObject("track");
                        if (trackObj != null) {
                            // The whole result object is handed to the parser, not only the track
                            // block.
                            setTrack(PlayList.parseTrack(obj));
                            bindTrack();
                            NewIconTextViewHelper.setNewIcon(trackTitleView, trackObj.optLong("crt_dt"));
                            // This adult_yn check runs after bindTrack, so it decides the final
                            // visibility of the adult badge.
                            if (trackObj.optString("adult_yn").equals("Y")) {
                                adultBadgeView.setVisibility(View.VISIBLE);
                            } else {
                                adultBadgeView.setVisibility(View.GONE);
                            }
                        }
                        // 곡정보 시작
                        addInfo = obj.optJSONObject("add_info");
                        // Without add_info the story, badges and counts keep their previous
                        // values.
                        if (addInfo != null) {
                            isOpen = addInfo.optBoolean("is_open");

                            // A private track seen by anyone but its owner closes the page.
                            if (!isOpen && !isOwnTrack()) {
                                showToast(getResString(R.string.no_open_track));
                                getActivity().onBackPressed();
                                return;
                            }

                            String strStory = addInfo.optString("story");
                            // Both an empty value and a literal "null" string count as no story;
                            // the owner and visitors get different grey prompts.
                            if (TextUtils.isEmpty(strStory) || strStory.equals("null")) {
                                if (isOwnTrack()) {
                                    storyView.setText(getResString(R.string.add_story_for_track1));
                                } else {
                                    storyView.setText(getResString(R.string.add_story_for_track2));
                                }
                                storyView.setTextColor(Color.LTGRAY);
                            } else {
                                // The tag keeps the raw story so the owner's edit click can
                                // prefill the editor.
                                storyView.setTag(strStory);
                                storyView.setText(strStory);
                                storyView.setTextColor(Color.BLACK);
                            }

                            // Seconds or millis are not converted here; any value above zero is
                            // passed to the relative-time formatter, and zero or missing hides the
                            // date.
                            long unixtime = addInfo.optLong("last_story_dt");
                            if (unixtime > 0) {
                                lastStoryDateView.setVisibility(View.VISIBLE);
                                lastStoryDateView.setText(MiscUtils.formatRelativeTime(unixtime));
                            } else {
                                lastStoryDateView.setVisibility(View.GONE);
                            }

                            updatePublicState();
                            updateLikeAndCounts();
                        }

                        // 함께들은 친구가 있다면
                        JSONArray likeFriends = obj.optJSONArray("listen_friends");
                        // A missing or empty listen_friends array hides the whole friends section.
                        if (likeFriends == null || likeFriends.length() <= 0) {
                            listenFriendsContainer.setVisibility(View.GONE);
                        } else {
                            // The grid is rebuilt on every load with the display width, and taps
                            // on its cells go to profileClickListener.
                            listenFriendsGrid.create(getAppContext(), displayWidth, true, 35);
                            listenFriendsGrid.setOnClickListener(profileClickListener);
                            listenFriendsGrid.setArray(likeFriends, 2);
                            listenFriendsContainer.setVisibility(View.VISIBLE);
                        }

                    }
                }
            }
        });

        // Request arguments in order: track id, room owner id, display width, a flag that is "N"
        // when detail is enabled and "Y" otherwise, and a fixed "333".
        this.socialTask.execute(new String[]{String.valueOf(getTrack().trackId), getUserInfo().userId, String.valueOf(displayWidth), isDetailEnabled() ? "N" : "Y", "333"});
    }


    /**
     * Redraws the heart and four counters from addInfo; missing numbers read as 0 and a null
     * addInfo leaves the views unchanged.
     */
    final void updateLikeAndCounts() {
        if (this.addInfo != null) {
            if (this.addInfo.optBoolean("is_like")) {
                this.likeButton.setImageResource(R.drawable.bt_heart_on_selector);
            } else {
                this.likeButton.setImageResource(R.drawable.bt_heart_off_selector);
            }

            // This comment total can later be replaced by the pager's total_count from
            // loadComments.
            int totalComments = addInfo.optInt("total_comment");

            int totalLikes = addInfo.optInt("total_like");

            int totalPlays = addInfo.optInt("total_play");
            int totalListens = addInfo.optInt("total_listen");

            this.commentCountView.setText(MiscUtils.formatNumber(totalComments));
            this.likeCountView.setText(MiscUtils.formatNumber(totalLikes));
            this.playCountView.setText(MiscUtils.formatNumber(totalPlays));
            this.listenCountView.setText(MiscUtils.formatCount(totalListens));
        }
    }

    /**
     * The private badge shows exactly when isOpen is false.
     */
    final void updatePublicState() {
        if (this.isOpen) {
            this.publicToggleView.setVisibility(View.GONE);
        } else {
            this.publicToggleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the header from the current track: album art, adult badge, private badge from
     * track.isOpen, and the title, artist and album texts.
     */
    final void bindTrack() {
        Track track = getTrack();
        NewMonet.with(getAppContext()).load(track.albumImageUrl).into(this.albumImageView);

        // The badge is hidden when isAdult equals 1 and shown for any other value.
        if (track.isAdult == 1) {
            this.adultBadgeView.setVisibility(View.GONE);
        } else {
            this.adultBadgeView.setVisibility(View.VISIBLE);
        }

        // This reads the Track object, while updatePublicState reads the fragment's isOpen;
        // whichever runs last sets the badge.
        if (track.isOpen) {
            this.publicToggleView.setVisibility(View.GONE);
        } else {
            this.publicToggleView.setVisibility(View.VISIBLE);
        }
        this.trackTitleView.setText(track.trackTitle);
        this.artistNameView.setText(track.artistName);
        this.albumNameView.setText(track.albumTitle);
    }

    /**
     * Shared by comment rows and the friends grid, so it dispatches on view id and falls back to
     * grid cells.
     */
    OnClickListener profileClickListener = new OnClickListener() {
        public void onClick(View v) {
            UserInfo user;
            switch (v.getId()) {
                // Profile images in comment rows open that user's music room unless it is the
                // viewed room owner.
                case R.id.profile_image /*2131099764*/:
                    if (commentAdapter != null) {
                        user = commentAdapter.getUserInfo(v);
                        if ((user != null) && (!getUserInfo().equals(user))) {
                            goMusicRoom2(user);
                            return;
                        }
                        return;
                    }
                    return;
                // The delete button carries the comment id as an Integer tag; it is stored until
                // the confirm dialog answers with 1201.
                case R.id.cmt_clear /*2131100000*/:
                    if ((v.getTag() != null) && (v.getTag() instanceof Integer)) {
                        pendingDeleteCommentId = ((Integer) v.getTag());
                        SimpleDialogFragment.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
                                .setTitle(R.string.delete_comment_title).setMessage(R.string.delete_comment_desc)
                                .setPositiveButtonText(R.string.dialog_confirm).setNegativeButtonText(R.string.dialog_cancel)
                                .setRequestCode(1201).setTag(String.valueOf(1201)).setCancelable(false).show();
                        return;
                    }
                    return;
                default:
                    // Grid cells are identified by a ViewHolder tag whose position indexes into
                    // the grid's items.
                    if ((listenFriendsGrid != null) && ((v.getTag() instanceof EmotionProfileDynamicGridView.ViewHolder))) {
                        int position = ((EmotionProfileDynamicGridView.ViewHolder) v.getTag()).mPosition;
                        JSONObject jObj = listenFriendsGrid.getItem(position);
                        if (jObj != null) {
                            // The user is parsed from the item's kakao_info block; a null result
                            // stops the navigation.
                            user = UserInfo.fromJson(jObj.optJSONObject("kakao_info"));
                            if (user != null) {
                                goMusicRoom2(user);
                                return;
                            }
                            return;
                        }
                        return;
                    }
            }

        }
    };
    /**
     * Kept so submitComment and callProgressDialogCancel can cancel an unfinished write.
     */
    private TrackCommentWriteTask commentWriteTask;
    /**
     * Reply target; set from a tapped comment, cleared when the input becomes blank, and read by
     * submitComment.
     */
    private UserInfo selectedUser;

    /**
     * Builds the list header from header_track, binds its views to fields, and adds it plus a
     * load-more row as the list's two header views; loadComments relies on that count of two.
     */
    private void initHeaderViews() {
        // This local headerView shadows the field of the same name; the field stays the layout
        // header used for dragging.
        View headerView = ((LayoutInflater) getActivity().getSystemService("layout_inflater")).inflate(R.layout.header_track, null);
        this.albumImageView = (ImageView) headerView.findViewById(R.id.album_image);
        this.trackTitleView = (TextView) headerView.findViewById(R.id.track_title);
        this.artistNameView = (TextView) headerView.findViewById(R.id.artist_name);
        this.albumNameView = (TextView) headerView.findViewById(R.id.album_name);
        this.commentCountView = (TextView) headerView.findViewById(R.id.comment_count);
        this.playCountView = (TextView) headerView.findViewById(R.id.play_count);
        this.likeCountView = (TextView) headerView.findViewById(R.id.like_count);

        this.storyView = (TextView) headerView.findViewById(R.id.story_text);
        this.lastStoryDateView = (TextView) headerView.findViewById(R.id.story_date);

        headerView.findViewById(R.id.album_image_layout).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                openTrackInfo(getUserInfo(), getTrack());
            }
        });
        this.adultBadgeView = headerView.findViewById(R.id.adult_badge);
        this.publicToggleView = headerView.findViewById(R.id.private_badge);

        this.listenFriendsGrid = (EmotionProfileDynamicGridView) headerView.findViewById(R.id.friends_grid);
        this.listenFriendsContainer = headerView.findViewById(R.id.rec_friend_container);
        this.listenCountView = (TextView) headerView.findViewById(R.id.listen_count);
        View writeImg = headerView.findViewById(R.id.story_write_img);

        // Only the owner can edit the story, so only then do the pen icon, the story text and the
        // like icon route to onClick.
        if (isOwnTrack()) {
            writeImg.setVisibility(View.VISIBLE);
            writeImg.setOnClickListener(this);
            this.storyView.setOnClickListener(this);
            headerView.findViewById(R.id.like_icon).setOnClickListener(this);
        } else {
            writeImg.setVisibility(View.GONE);
        }

        // The listen count opens the list of friends who listened in a drag dialog.
        this.listenCountView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                showDragDialog(WithFriendsListFragment.newInstance(true));
            }
        });
        // The track header is not selectable, so list clicks and positions start after it.
        getListView().addHeaderView(headerView, null, false);
        this.loadMoreView = new HeaderLoadMoreView(getAppContext());
        this.loadMoreView.setHeaderLoadMoreListener(new OnClickListener() {
            public void onClick(View v) {
                if (commentAdapter != null) {
                    // Paging is keyed on the first row's comment id, so the next request asks for
                    // comments older than what is loaded.
                    loadComments(commentAdapter.getJsonObject(0).optInt("track_comment_id"), false);
                }

            }
        });
        getListView().addHeaderView(loadMoreView);
    }

    /**
     * Second list header; shows progress while comments load and, from the pager, whether more can
     * be loaded.
     */
    HeaderLoadMoreView loadMoreView;
    private TrackCommentListTask commentListTask;
    CommentAdapter commentAdapter;
    TrackCommentDeleteTask commentDeleteTask;
    /**
     * Set when the delete button is tapped; stays 0 until then, and deleteComment ignores ids of 0
     * or less.
     */
    int pendingDeleteCommentId;

    /**
     * Deletes a comment for this track and, on return code 0, reloads the comment list from the
     * start.
     */
    private void deleteComment(int commentId) {
        if (commentId > 0) {
            cancelTasks(new BaseAsyncTask[]{this.commentDeleteTask});
            this.commentDeleteTask = new TrackCommentDeleteTask(getAppContext());
            this.commentDeleteTask.setOnPostExecuteListener(new OnPostExecuteListener<JSONObject>() {
                public void onPostExecute(JSONObject result) {
                    handleDeleteResult(result);
                }

                public void handleDeleteResult(JSONObject result) {
                    if (getAppContext() != null) {
                        dismissProgressDialog();
                        // A failed delete only dismisses progress and keeps the current list.
                        if (result != null && commentDeleteTask.getRetCode() == 0) {
                            loadComments(0, false);
                        }
                    }
                }
            });
            showProgressDialog();
            // Arguments in order: room owner id, track id, comment id.
            this.commentDeleteTask.execute(new String[]{getUserInfo().userId, String.valueOf(getTrack().trackId), String.valueOf(commentId)});
        }
    }

    /**
     * Fetches up to 20 comments: lastCommentId 0 (or no adapter yet) replaces the list, a positive
     * id appends the next page; isLastComment scrolls to the end after a replace.
     */
    private void loadComments(final int lastCommentId, final boolean isLastComment) {
        // A new request cancels the previous one so pages cannot arrive out of order.
        cancelTasks(new BaseAsyncTask[]{this.commentListTask});
        this.commentListTask = new TrackCommentListTask(getAppContext());
        this.commentListTask.setOnPostExecuteListener(new OnPostExecuteListener<JSONObject>() {
            public void onPostExecute(JSONObject result) {
                handleCommentList(result);
            }

            public void handleCommentList(JSONObject result) {
                if (getAppContext() != null) {
                    loadMoreView.setProgressVisibility(View.GONE);
                    if (result != null) {
                        JSONArray jsonArray = result.optJSONArray("list");
                        // With no adapter every response is treated as a first page, even when
                        // lastCommentId is positive.
                        if ((commentAdapter == null) || (lastCommentId <= 0)) {
                            if (commentAdapter == null) {
                                commentAdapter = new CommentAdapter(getAppContext(), jsonArray);
                            } else {
                                commentAdapter.setComments(jsonArray);
                            }
                            commentAdapter.setCommentType(1);
                            commentAdapter.setEditable(isOwnTrack());
                            commentAdapter.setItemClickListener(userClickListener);
                            commentAdapter.setActionClickListener(profileClickListener);
                            setListAdapter(commentAdapter);
                            if (isLastComment) {
                                getListView().setSelection(commentAdapter.getCount());
                            }
                        } else if (lastCommentId > 0) {
                            int position = 0;
                            if (jsonArray != null) {
                                // A missing list leaves position 0, so the selection is not moved.
                                position = jsonArray.length() + 2;
                            }
                            commentAdapter.appendComments(jsonArray);
                            if (position > 0) {
                                getListView().setSelection(position);
                            }
                        }
                        // The pager's total_count replaces the comment count from add_info, and
                        // the load-more row compares it with the rows loaded against the page size
                        // of 20.
                        JSONObject pager = result.optJSONObject("pager");
                        if (pager != null) {
                            commentCountView.setText(MiscUtils.formatNumber(pager.optInt("total_count")));
                            loadMoreView.setPager(pager, commentAdapter.getCount(), 20);
                        }
                    }
                }
            }
        });
        this.loadMoreView.setProgressVisibility(View.VISIBLE);
        // The page size 20 sent here matches the one given to setPager.
        this.commentListTask.execute(new String[]{getUserInfo().userId, String.valueOf(getTrack().trackId), String.valueOf(lastCommentId), String.valueOf(20)});
    }

    /**
     * Cancelling the progress dialog cancels writes and deletes; list and social loads keep
     * running.
     */
    public void callProgressDialogCancel() {
        super.callProgressDialogCancel();
        cancelTasks(new BaseAsyncTask[]{this.commentWriteTask, this.commentDeleteTask});
    }

    /**
     * Request 1007 comes from the change-profile popup: index 0 sets the track as talk profile
     * cover and index 1 as story intro music.
     */
    public void callListDialogItemClicked(int requestCode, int index) {
        super.callListDialogItemClicked(requestCode, index);
        switch (requestCode) {
            case 1007:
                // pendingTrack is set right before the dialog is shown, so a null here means no
                // popup choice preceded it.
                if (this.pendingTrack != null) {
                    switch (index) {
                        case 0:
                            setTalkProfileCover(this.pendingTrack);
                            break;
                        case 1:
                            setStoryIntroMusic(this.pendingTrack);
                            break;
                    }
                }
        }
    }


    /**
     * Sends the input as a new comment, optionally addressed to the selected user and marked by
     * the checkbox, then reloads and scrolls to the end.
     */
    private void submitComment() {
        // Cancels an earlier write before the empty check, so even an empty submit stops a write
        // in flight.
        cancelTasks(new BaseAsyncTask[]{this.commentWriteTask});
        String cmt = this.commentInput.getText().toString();
        if (TextUtils.isEmpty(cmt)) {
            showToastById(R.string.login_answer_empty);
            return;
        }
        // The receiver is set only when the marker string is still in the text and a user is
        // selected; the marker is removed from the text before sending.
        String receiverId = (cmt.contains("n1i9c8k6n0a2m0e9") && this.selectedUser != null) ? this.selectedUser.userId : "";
        cmt = cmt.replace("n1i9c8k6n0a2m0e9", "");
        String userId = getUserInfo().userId;
        String trackId = String.valueOf(getTrack().trackId);
        // The checkbox maps to "Y" when checked and "N" otherwise; this local shadows the isOpen
        // field.
        String isOpen = this.secretCheckBox.isChecked() ? "Y" : "N";

        this.commentWriteTask = new TrackCommentWriteTask(getAppContext());
        this.commentWriteTask.setOnPostExecuteListener(new OnPostExecuteListener<JSONObject>() {
            public void onPostExecute(JSONObject result) {
                handleWriteResult(result);
            }

            public void handleWriteResult(JSONObject result) {
                if (getAppContext() != null) {
                    dismissProgressDialog();
                    if (result != null) {
                        getActivity().setResult(Activity.RESULT_OK);
                        commentInput.setText("");
                        // Dropping the adapter makes loadComments build a new one, and
                        // isLastComment true then scrolls to the newest rows.
                        commentAdapter = null;
                        secretCheckBox.setChecked(false);
                        loadComments(0, true);
                        ((InputMethodManager) getAppContext().getSystemService("input_method")).
                                hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
                    }
                }
            }
        });
        showProgressDialog();
        this.commentWriteTask.execute(new String[]{userId, receiverId, trackId, cmt, isOpen});
    }

    /**
     * True when the logged-in user equals the owner of the music room being viewed; false when
     * nobody is logged in.
     */
    final boolean isOwnTrack() {
        return (LoginInfo.userInfo != null) && (LoginInfo.userInfo.equals(getUserInfo()));
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Keeps the clear and submit buttons in step with the input; only spaces are stripped for the
     * blank test.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String str = s.toString();

        // Only space characters are removed, so "   " counts as blank while text of only tabs or
        // newlines does not.
        boolean isBlank = str.replaceAll(" ", "").length() <= 0;
        boolean isEmpty = str.length() <= 0;
        if (isEmpty) {
            this.clearButton.setVisibility(View.GONE);
        } else {
            this.clearButton.setVisibility(View.VISIBLE);
        }

        // Blank text clears the reply target, so deleting the name badge also cancels the reply.
        if (isBlank || isEmpty) {
            this.selectedUser = null;
            this.submitButton.setEnabled(false);
        } else {
            this.submitButton.setEnabled(true);
        }
    }

    public void afterTextChanged(Editable s) {
    }

    /**
     * On API 11 and above a long press offers a one-item edit dialog whose copy choice comes back
     * with request 109.
     */
    public boolean onListItemLongClick(NeoListView l, View v, int position, int id, long adapterId) {
        if (Build.VERSION.SDK_INT >= 11) {
            // The row is looked up by the id argument, and the result is kept until the copy item
            // is chosen.
            this.copiedComment = this.commentAdapter.getJsonObject(id);
            String[] items = new String[]{"복사"};
            ListDialogFragment.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
                    .setTitle("편집").setRequestCode(109).setTag(String.valueOf(109)).setItems(items).show();
        }
        return super.onListItemLongClick(l, v, position, id, adapterId);
    }

    /**
     * Request 109 copies the remembered comment's text to the clipboard as plain text labelled
     * comment.
     */
    protected void onListDialogItemClicked(int requestCode, int index) {
        super.onListDialogItemClicked(requestCode, index);
        switch (requestCode) {
            case 109:
                if (index == 0) {
                    // Without a remembered row, or if the clipboard call throws, the same failure
                    // toast is shown.
                    if (this.copiedComment == null) {
                        showToast("클립보드에 복사에 실패 했습니다.");
                        return;
                    }
                    String comment = this.copiedComment.optString("comment");
                    try {
                        ((ClipboardManager) getAppContext().getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("comment", comment));
                        showToast("클립보드에 복사하였습니다.");
                        // The row is forgotten only after a successful copy; a failed copy leaves
                        // it set.
                        this.copiedComment = null;
                        return;
                    } catch (Exception e) {
                        showToast("클립보드에 복사에 실패 했습니다.");
                        return;
                    }
                }
                return;
        }
    }

    /**
     * Fixed screen name reported to the base class.
     */
    protected String getScreenName() {
        return "TrackDetail";
    }
}

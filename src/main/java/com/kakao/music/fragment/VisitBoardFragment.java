/*
 * Shows a user's guest book as a draggable dialog: a header with the owner's latest message and
 * the comment count, a paged comment list and a box for writing new comments. onActivityCreated
 * starts two server tasks, one for the owner's profile and one for the first page of comments.
 * Each task callback fills in views only while the fragment still has a context. Writing or
 * deleting a comment reloads the list from the first page. The owner, read from the hosting
 * VisitBoardActivity, decides who may edit the header message and delete comments. The selected
 * user is shared between list clicks, the text watcher and writeComment to build a mention.
 */
package com.kakao.music.fragment;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.activity.VisitBoardActivity;
import com.kakao.music.activity.base.BaseDragDialogActivity;
import com.kakao.music.adapter.CommentAdapter;
import com.kakao.music.animation.DragHeaderTransformer;
import com.kakao.music.api.LoginInfo;
import com.kakao.music.api.UserInfo;
import com.kakao.music.fragment.base.BaseDragDialogFragment;
import com.kakao.music.fragment.base.IDelayCommand;
import com.kakao.music.fragment.base.IDelayCommand.DEF_WHAT;
import com.kakao.music.task.VisitBoardCommentDeleteTask;
import com.kakao.music.task.base.BaseAsyncTask.OnPostExecuteListener;
import com.kakao.music.task.musicroom.ProfileTask;
import com.kakao.music.task.musicroom.VisitBoardListTask;
import com.kakao.music.task.musicroom.VisitBoardWriteTask;
import com.kakao.music.utils.MiscUtils;
import com.kakao.music.utils.ViewUtils;
import com.kakao.music.view.HeaderLoadMoreView;
import com.kakao.music.view.ProfileImageView;
import com.tortara.android.framework.dialog.ListDialogFragment;
import com.tortara.android.framework.dialog.SimpleDialogFragment;
import com.tortara.android.framework.view.layout.PullToRefreshLayout;
import com.tortara.android.framework.view.listview.NeoListView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fragment is its own text watcher for the input box and its own click listener for the write,
 * secret, clear and close buttons.
 */
public class VisitBoardFragment extends BaseDragDialogFragment implements TextWatcher, OnClickListener {

    TextView titleText;
    TextView latestMessageText;
    TextView dateText;
    TextView countText;
    private TextView submitButton;
    EditText commentInput;
    CheckBox secretCheckBox;
    private View clearButton;
    /**
     * The comment author picked by tapping a list row; its id is sent as the mention target.
     * Cleared whenever the input becomes empty or blank.
     */
    private UserInfo selectedUser;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    View dragHeader;
    private PullToRefreshLayout refreshLayout;
    DragHeaderTransformer headerTransformer;
    private View loadingView;
    private ImageView writeIcon;
    private ProfileTask profileTask;
    private VisitBoardListTask listTask;
    CommentAdapter commentAdapter;
    private VisitBoardWriteTask writeTask;
    HeaderLoadMoreView loadMoreView;
    VisitBoardCommentDeleteTask deleteTask;
    /**
     * Id of the comment waiting for the delete confirmation dialog; it stays 0 until a delete icon
     * is tapped, and deleteComment ignores 0.
     */
    int pendingDeleteId;
    /**
     * Comment held between a long press and the choice in the copy dialog.
     */
    private JSONObject copiedComment;

    public static VisitBoardFragment newInstance() {
        VisitBoardFragment fragment = new VisitBoardFragment();
        return fragment;
    }

    /**
     * The layout listener is built here so findViews can register it and it can later remove
     * itself.
     */
    public VisitBoardFragment() {
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                // Removes itself on the first layout pass so the drag distance is set only once.
                // Below API 16 only the older removal method exists.
                if(Build.VERSION.SDK_INT >= 16)
                    dragHeader.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                else
                    dragHeader.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                // The measured height is known only after layout; before that it is 0, so setting
                // it any earlier would give the transformer no drag distance.
                headerTransformer.setDragDistance(dragHeader.getMeasuredHeight());
            }
        };
    }

    @Override
    public int getLayoutResId() {
        return R.layout.visit_board;
    }

    /**
     * Shows the loading view while dragging is enabled and hides it otherwise. The view is touched
     * only while the fragment has a context, so a call made after detaching does nothing.
     */
    @Override
    public void setDragEnabled(boolean enabled) {
        super.setDragEnabled(enabled);

        if(getAppContext() != null) {
            if(enabled) {
                loadingView.setVisibility(View.VISIBLE);
            }
            else {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void findViews(View parent) {
        dragHeader = parent.findViewById(R.id.drag_header);
        refreshLayout = (PullToRefreshLayout)parent.findViewById(android.R.id.content);
        headerTransformer = new DragHeaderTransformer(refreshLayout, dragHeader);
        // When the drag-to-dismiss animation ends, the hosting drag dialog activity is closed.
        headerTransformer.setFinishListener(new DragHeaderTransformer.FinishListener() {
            @Override
            public void onFinish() {
                if(getActivity() instanceof BaseDragDialogActivity)
                    ((BaseDragDialogActivity)getActivity()).close();
            }
        });

        dragHeader.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        ProfileImageView profileImage = (ProfileImageView)parent.findViewById(R.id.profile_image);
        profileImage.setDefaultImage();
        // getOwnerInfo returns null outside VisitBoardActivity, so this fragment has to be hosted
        // there.
        profileImage.setRemoteImageView(getOwnerInfo().profileImageUrl);

        loadingView = parent.findViewById(R.id.loading_view);

        submitButton = (TextView)parent.findViewById(R.id.action_write);
        submitButton.setOnClickListener(this);
        secretCheckBox = (CheckBox)parent.findViewById(R.id.check_secret);
        secretCheckBox.setOnClickListener(this);

        clearButton = parent.findViewById(R.id.action_clear);
        clearButton.setOnClickListener(this);

        commentInput = (EditText)parent.findViewById(R.id.edit_body);
        commentInput.addTextChangedListener(this);

        loadingView = parent.findViewById(R.id.loading_view);

        titleText = (TextView)parent.findViewById(R.id.text_session_title);
        titleText.setText("방명록");

        // With another fragment beneath, the back arrow is shown. Otherwise the title gets an 11dp
        // left padding so it does not sit against the edge.
        if(hasBackStack())
            parent.findViewById(R.id.image_back).setVisibility(View.VISIBLE);
        else
            titleText.setPadding(MiscUtils.dpToPx(getAppContext(), 11), 0, 0, 0);

        parent.findViewById(R.id.button_back).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        parent.findViewById(R.id.image_close).setOnClickListener(this);
    }

    /**
     * Counts the fragments held by the activity's support fragment manager. More than one means
     * this fragment sits on top of another. Returns false when not attached.
     */
    private boolean hasBackStack() {
        if(getActivity() != null) {
            int backStackEntryCount = getActivity().getSupportFragmentManager().getFragments().size();
            return backStackEntryCount > 1 ? true : false;
        }

        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The header views are built here rather than in findViews because they need the list view
        // and the activity.
        initPullToHeader(refreshLayout, headerTransformer, false);
        initHeaderView();

        loadProfile();
        loadComments(0, false);
    }

    /**
     * Dispatches clicks from the fragment's own buttons and from the owner-only header views wired
     * in initHeaderView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_clear:
                // Clearing the text also fires onTextChanged, which hides the clear button and
                // disables submit.
                commentInput.setText("");
                selectedUser = null;
                break;
            case R.id.action_write:
                writeComment();
                break;
            case R.id.image_close:
                // The close image opens the owner's profile; it does not close the screen.
                showUserProfile(getOwnerInfo());
                break;
            case R.id.latest_message:
            case R.id.action_write_details:
            case R.id.write_icon:
                // Only the owner may edit the header message. The tag holds the real message and
                // is set only when the message is non-empty, so the placeholder text is never
                // passed to the editor.
                if(isOwner()) {
                    String currentText;
                    if(latestMessageText.getTag() != null && latestMessageText.getTag() instanceof String)
                        currentText = (String)latestMessageText.getTag();
                    else
                        currentText = "";
                    pushFragment(CommentWriteFragment.newMessageInstance(currentText));
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the profile and list requests so their callbacks do not fire into destroyed views.
        cancelTasks(profileTask, listTask);
        super.onDestroyView();
    }

    /**
     * Tapping a comment whose JSON has a kakao_info object selects its author as the mention
     * target. Tapping one without it clears the target.
     */
    @Override
    public void onListItemClick(NeoListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        if(commentAdapter != null) {
            final JSONObject comment = commentAdapter.getJsonObject(position);
            if(comment != null) {
                if(comment.optJSONObject("kakao_info") != null) {
                    selectedUser = UserInfo.fromJson(comment);

                    // A user cannot mention themself, so the input and keyboard change only for
                    // other authors.
                    if(!selectedUser.equals(LoginInfo.userInfo)) {
                        insertMention(selectedUser);
                        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(commentInput, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
                else {
                    selectedUser = null;
                }
            }
        }
    }

    /**
     * Replaces the whole input with one image span that shows the user's name.
     */
    private void insertMention(UserInfo info) {
        // The watcher is detached while the input is cleared. Otherwise onTextChanged would see
        // empty text and null selectedUser, which the caller has just set.
        commentInput.removeTextChangedListener(this);

        commentInput.setText("");

        // The watcher is reattached before the span is set, so that change enables submit and
        // shows the clear button.
        commentInput.addTextChangedListener(this);

        // The name is drawn as an off-screen TextView: white bold text on an orange fill, at the
        // input's pixel text size so it lines up with typed text. It is then turned into a bitmap
        // drawable.
        TextView mentionView = new TextView(getAppContext());
        mentionView.setText(info.getDisplayName(getAppContext()));
        mentionView.setBackgroundColor(0xffff4800);
        mentionView.setPadding(10, -2, 10, 0);
        mentionView.setTextColor(Color.WHITE);
        mentionView.setTypeface(null, Typeface.BOLD);
        mentionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, commentInput.getTextSize());
        Drawable d = ViewUtils.viewToDrawable(mentionView);
        commentInput.setText(ViewUtils.createMentionSpan((BitmapDrawable)d));
        // Puts the cursor after the span so typing continues behind the mention.
        commentInput.setSelection(commentInput.getText().toString().length());
    }

    /**
     * Adds two list headers, the owner message block and then the load-more row. List positions
     * therefore start 2 rows before the first comment.
     */
    private void initHeaderView() {
        LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View header = inflater.inflate(R.layout.message_board_list_header, null);

        latestMessageText = (TextView)header.findViewById(R.id.latest_message);
        dateText = (TextView)header.findViewById(R.id.date);
        countText = (TextView)header.findViewById(R.id.comment_count);

        writeIcon = (ImageView)header.findViewById(R.id.write_icon);
        if(isOwner()) {
            writeIcon.setVisibility(View.VISIBLE);
            writeIcon.setOnClickListener(this);
            latestMessageText.setOnClickListener(this);
            header.findViewById(R.id.action_write_details).setOnClickListener(this);
        }

        getListView().addHeaderView(header);

        loadMoreView = new HeaderLoadMoreView(getAppContext());
        // Load-more requests the page relative to the guestbook_id of the adapter's first comment;
        // any id above 0 puts loadComments into append mode.
        loadMoreView.setHeaderLoadMoreListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(commentAdapter != null) {
                    int targetId = commentAdapter.getJsonObject(0).optInt("guestbook_id");
                    loadComments(targetId, false);
                }
            }
        });
        getListView().addHeaderView(loadMoreView);
    }

    /**
     * Fetches the owner's profile for the header. Any earlier profile request is cancelled first
     * so only the latest result updates the views.
     */
    private void loadProfile() {
        cancelTasks(profileTask);
        profileTask = new ProfileTask(getAppContext());
        profileTask.setOnPostExecuteListener(new OnPostExecuteListener() {
            @Override
            public void onPostExecute(Object result) {
                JSONObject resultInfo = (JSONObject)result;
                // Results that arrive after detaching, or failed ones (null), are ignored.
                if(getAppContext() == null || resultInfo == null)
                    return;

                String message = resultInfo.optString("jukebox_message");
                long writeDate = resultInfo.optLong("last_message_dt");

                JSONObject ownerJson = resultInfo.optJSONObject("jukebox_user_info");
                if(ownerJson != null) {
                    // The owner's kakao_info becomes the activity's user info, so later
                    // getOwnerInfo calls return this fresher data.
                    UserInfo info = UserInfo.fromJson(ownerJson.optJSONObject("kakao_info"));
                    VisitBoardFragment.this.setLoginUser(info);
                }

                titleText.setText(getOwnerInfo().getDisplayName(getAppContext()) + "의 방명록");

                // A write time of 0 or less, which is also what optLong gives when the field is
                // missing, hides the date line.
                if(writeDate > 0) {
                    dateText.setText(MiscUtils.formatRelativeTime(writeDate));
                    dateText.setVisibility(View.VISIBLE);
                }
                else {
                    dateText.setVisibility(View.GONE);
                }

                // With no message, a gray placeholder is shown. The owner sees a prompt to write
                // one, and visitors see a different text. The tag is left unset.
                if(TextUtils.isEmpty(message)) {
                    if(isOwner())
                        latestMessageText.setText(getString3(R.string.guestbook_no_message));
                    else
                        latestMessageText.setText(getString3(R.string.guestbook_not_allow_no_message));

                    latestMessageText.setTextColor(Color.LTGRAY);
                }
                else {
                    latestMessageText.setTag(message);
                    latestMessageText.setText(message);
                    latestMessageText.setTextColor(Color.BLACK);
                }
            }
        });

        profileTask.execute(getOwnerInfo().userId, "N");
    }

    /**
     * Deletes one comment after confirmation. Ids of 0 or less, including the default
     * pendingDeleteId, are ignored.
     */
    private void deleteComment(int commentId) {
        if(commentId > 0) {
            cancelTasks(deleteTask);

            deleteTask = new VisitBoardCommentDeleteTask(getAppContext());
            deleteTask.setOnPostExecuteListener(new OnPostExecuteListener() {
                @Override
                public void onPostExecute(Object result) {
                    JSONObject resultInfo = (JSONObject)result;
                    if(getAppContext() == null)
                        return;

                    dismissProgressDialog();
                    // The list is reloaded from the first page only when the server returns a
                    // result with code 0. A progress dialog stays up until the callback runs.
                    if(resultInfo != null && deleteTask.getRetCode() == 0) {
                        loadComments(0, false);
                    }
                }
            });

            showProgressDialog();
            deleteTask.execute(getOwnerInfo().userId, String.valueOf(commentId));
        }
    }

    /**
     * targetId 0 loads the first page and replaces the list. A positive targetId loads the page
     * relative to that comment id and adds it to the adapter. hasWrite scrolls to the end after a
     * fresh load.
     */
    private void loadComments(final int targetId, final boolean hasWrite) {
        cancelTasks(listTask);

        listTask = new VisitBoardListTask(getAppContext());
        listTask.setOnPostExecuteListener(new OnPostExecuteListener() {
            @Override
            public void onPostExecute(Object result) {
                JSONObject resultInfo = (JSONObject)result;
                if(getAppContext() == null)
                    return;

                loadMoreView.setProgressVisibility(View.GONE);

                if(resultInfo != null) {
                    JSONArray commentList = resultInfo.optJSONArray("list");

                    // A missing adapter (also forced by writeComment) or a first-page load
                    // rebuilds the list. Comments are editable only when the logged-in user owns
                    // the board.
                    if(commentAdapter == null || targetId <= 0) {
                        if(commentAdapter == null)
                            commentAdapter = new CommentAdapter(getAppContext(), commentList);
                        else
                            commentAdapter.setComments(commentList);

                        commentAdapter.setCommentType(2);
                        commentAdapter.setEditable(LoginInfo.userInfo.equals(getOwnerInfo()));
                        commentAdapter.setItemClickListener(userClickListener);
                        commentAdapter.setActionClickListener(commentActionListener);
                        setListAdapter(commentAdapter);

                        if(hasWrite)
                            getListView().setSelection(commentAdapter.getCount());
                    }
                    else if(targetId > 0) {
                        int shiftPosition = 0;

                        if(targetId > 0) {
                            // Keeps the view near the rows seen before loading. For example, 20
                            // returned comments plus the 2 header rows gives selection 22. A null
                            // list gives 0 and no jump.
                            shiftPosition = commentList != null ? commentList.length() + 2 : 0;
                        }

                        commentAdapter.appendComments(commentList);

                        if(shiftPosition > 0)
                            getListView().setSelection(shiftPosition);
                    }

                    JSONObject pagerJson = resultInfo.optJSONObject("pager");
                    if(pagerJson != null) {
                        countText.setText(MiscUtils.formatNumber(pagerJson.optInt("total_count")));
                        // The load-more row gets the pager, the number of loaded comments and the
                        // page size of 20, matching the size requested below.
                        loadMoreView.setPager(pagerJson, commentAdapter.getCount(), 20);
                    }
                }
            }
        });

        // The load-more spinner shows until the callback hides it, whether the request succeeded
        // or not.
        loadMoreView.setProgressVisibility(View.VISIBLE);

        listTask.execute(getOwnerInfo().userId, String.valueOf(targetId), String.valueOf(20), "333");
    }

    /**
     * Sends the input as a new comment. An empty input only shows a help toast.
     */
    private void writeComment() {
        cancelTasks(writeTask);

        String commentMsg = commentInput.getText().toString();
        if(TextUtils.isEmpty(commentMsg)) {
            showToastById(R.string.guestbook_message_write_bodyhelp);
            return;
        }

        String mentionId = "";
        // A mention id is sent only when the text contains this literal marker and a user is still
        // selected. The marker is then stripped from the body sent to the server.
        if(commentMsg.contains("n1i9c8k6n0a2m0e9") && selectedUser != null)
            mentionId = selectedUser.userId;

        String commentBody = commentMsg.replace("n1i9c8k6n0a2m0e9", "");

        String targetId = getOwnerInfo().userId;
        // The secret checkbox maps to the "Y"/"N" flag the write task expects.
        String isSecret = secretCheckBox.isChecked() ? "Y" : "N";

        writeTask = new VisitBoardWriteTask(getAppContext());
        writeTask.setOnPostExecuteListener(new OnPostExecuteListener() {
            @Override
            public void onPostExecute(Object result) {
                JSONObject resultInfo = (JSONObject)result;
                if(getAppContext() == null)
                    return;

                dismissProgressDialog();
                // On success, the input and secret box are reset and the keyboard is hidden.
                // Dropping the adapter makes loadComments rebuild it and scroll to the end. A null
                // result leaves the text for retry.
                if(resultInfo != null) {
                    commentInput.setText("");
                    commentAdapter = null;
                    loadComments(0, true);
                    secretCheckBox.setChecked(false);

                    InputMethodManager imm = (InputMethodManager)getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
                }
            }
        });

        showProgressDialog();
        writeTask.execute(targetId, mentionId, commentBody, isSecret);
    }

    /**
     * Compares the logged-in user with the board owner. It needs LoginInfo.userInfo to be set.
     */
    final boolean isOwner() {
        return LoginInfo.userInfo.equals(getOwnerInfo());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Shows the clear button whenever there is any text. Submit is enabled only when something
     * other than spaces is present. For example, "  " shows clear but disables submit and drops
     * the mention target. Only the space character counts as blank.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String str = s.toString();
        String strT = str.replaceAll(" ", "");
        boolean blank = strT.length() <= 0;
        boolean empty = str.length() <= 0;
        if(empty)
            clearButton.setVisibility(View.GONE);
        else
            clearButton.setVisibility(View.VISIBLE);

        if(blank || empty) {
            selectedUser = null;
            submitButton.setEnabled(false);
        }
        else
            submitButton.setEnabled(true);
    }

    /**
     * Tapping a commenter opens their profile through a delayed PREOPEN command. The owner's own
     * entries are skipped.
     */
    OnClickListener userClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if(commentAdapter != null) {
                final UserInfo info = commentAdapter.getUserInfo(v);
                if(info != null && !getOwnerInfo().equals(info))
                    if(info != null && !getOwnerInfo().equals(info))
                        postDelayedCommand(DEF_WHAT.PREOPEN, new IDelayCommand() {
                            @Override
                            public void execute() {
                                showUserProfile(info);
                            }
                        });
            }
        }
    };

    /**
     * Handles the per-row action views from the adapter: the profile image opens a profile at
     * once, and the delete icon asks for confirmation.
     */
    OnClickListener commentActionListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.profile_image:
                    if(commentAdapter != null) {
                        final UserInfo info = commentAdapter.getUserInfo(v);
                        if(info != null && !getOwnerInfo().equals(info))
                            showUserProfile(info);
                    }
                    break;
                case R.id.action_clear:
                    // The comment id comes from the view's Integer tag. Request code 1202 ties the
                    // dialog's OK button to onPositiveButtonClicked.
                    if(v.getTag() != null && v.getTag() instanceof Integer) {
                        pendingDeleteId = (Integer)v.getTag();

                        SimpleDialogFragment.createBuilder(getActivity(), getActivity().getSupportFragmentManager()).setTitle(R.string.alert)
                                .setMessage(R.string.ask_deletion_comment).setPositiveButtonText(R.string.OK)
                                .setNegativeButtonText(R.string.cancel).setRequestCode(1202)
                                .setTag(String.valueOf(1202)).setCancelable(true).show();
                    }
            }
        }
    };

    /**
     * The board owner is held by the hosting VisitBoardActivity. Any other host, or no activity,
     * gives null.
     */
    public UserInfo getOwnerInfo() {
        if(getActivity() != null && getActivity() instanceof VisitBoardActivity)
            return ((VisitBoardActivity)getActivity()).getUserInfo();
        return null;
    }

    /**
     * Writes the given user back into the hosting VisitBoardActivity; it does nothing under any
     * other host.
     */
    public void setLoginUser(UserInfo info) {
        if(getActivity() != null && getActivity() instanceof VisitBoardActivity)
            ((VisitBoardActivity)getActivity()).setUserInfo(info);
    }

    /**
     * OK on the 1202 dialog deletes the comment stored in pendingDeleteId.
     */
    @Override
    protected void onPositiveButtonClicked(int requestCode) {
        super.onPositiveButtonClicked(requestCode);

        switch (requestCode) {
            case 1202:
                deleteComment(pendingDeleteId);
                break;
        }
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onListItemLongClick(NeoListView l, View v, int groupPosition, int position, long id) {
        // The copy menu is offered only from API 11, where android.content.ClipboardManager and
        // ClipData are available. The base class's result is returned either way.
        if(Build.VERSION.SDK_INT >= 11) {
            copiedComment = commentAdapter != null ? commentAdapter.getJsonObject(position) : null;

            String[] items = new String[] {
                    "복사"
            };
            ListDialogFragment.createBuilder(getActivity(), getActivity().getSupportFragmentManager()).setTitle("편집")
                    .setRequestCode(109).setTag(String.valueOf(109)).setItems(items).show();
        }

        return super.onListItemLongClick(l, v, groupPosition, position, id);
    }

    /**
     * Handles the 109 copy dialog. Item 0 puts the stored comment's "comment" field on the
     * clipboard as plain text.
     */
    @Override
    protected void onListDialogItemClicked(int requestCode, int itemPosition) {
        super.onListDialogItemClicked(requestCode, itemPosition);

        switch (requestCode) {
            case 109:
                switch (itemPosition) {
                    case 0:
                        if(copiedComment == null) {
                            showToast("클립보드에 복사에 실패 했습니다.");
                            break;
                        }

                        String copiedText = copiedComment.optString("comment");

                        try {
                            ClipboardManager clipboard = (ClipboardManager)getAppContext().getSystemService(
                                    Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("comment", copiedText);
                            clipboard.setPrimaryClip(clip);

                            showToast("클립보드에 복사하였습니다.");
                            // The stored comment is cleared only after a successful copy; on
                            // failure it stays for another try.
                            copiedComment = null;
                        }
                        catch(Exception e) {
                            showToast("클립보드에 복사에 실패 했습니다.");
                        }

                        break;
                }
                break;
        }
    }

    /**
     * Gives the base class "VisitBoard" as this screen's name.
     */
    @Override
    protected String getScreenName() {
        return "VisitBoard";
    }
}

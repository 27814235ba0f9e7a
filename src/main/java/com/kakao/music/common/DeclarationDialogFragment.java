package com.kakao.music.common;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.dialog.AbstractDialogFragment;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kakao.music.R;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.ContentComplaintAddDto;
import com.kakao.music.model.dto.IllegalReportSimpleDto;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.ToastUtils;

import java.util.HashMap;

public class DeclarationDialogFragment extends AbstractDialogFragment {

    public static final String TAG = "DeclarationDialogFragment";

    /**
     * Read from the arguments in onActivityCreated and sent with the complaint, or forwarded to
     * the illegal report dialog.
     */
    public long targetId;
    public String targetType;

    public String inputText;
    /**
     * Null until a row is tapped; confirm refuses to submit while it is empty.
     */
    public String selectedCode;
    public String selectedName;
    /**
     * Index i in categoryCodes, categoryNames, checkBoxes and checkLayouts describes the same row,
     * so the four arrays must keep one order.
     */
    public String[] categoryCodes;
    public String[] categoryNames;

    public CheckBox[] checkBoxes;
    public View[] checkLayouts;

    /**
     * Page name captured when the view is created and sent with the success event.
     */
    public String pageName3;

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
    @BindView(R.id.check_8)
    CheckBox check8;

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
    @BindView(R.id.check_layout_8)
    View checkLayout8;

    @BindView(R.id.edit_search)
    EditText editSearch;

    /**
     * Only present when showDialog was given one; it is passed on untouched for code I.
     */
    public IllegalReportSimpleDto illegalReportSimpleDto = null;

    public static void showDialog(FragmentActivity activity, long targetId, String targetType) {
        showDialog(activity.getSupportFragmentManager(), targetId, targetType);
    }

    public static void showDialog(FragmentManager manager, long targetId, String targetType) {
        showDialog(manager, targetId, targetType, null);
    }

    /**
     * The content entry is written only when non-null, so onActivityCreated tests for the key
     * before reading it.
     */
    public static void showDialog(FragmentManager manager, long targetId, String targetType, IllegalReportSimpleDto illegalReportSimpleDto) {
        if (manager == null) return;

        DeclarationDialogFragment fragment = new DeclarationDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("key.id", targetId);
        bundle.putString("key.type", targetType);
        if (illegalReportSimpleDto != null)
            bundle.putSerializable("key.content", illegalReportSimpleDto);

        fragment.setArguments(bundle);
        fragment.setStyle(STYLE_NO_FRAME, 0);
        fragment.show(manager, null);
    }

    @Override
    public final String getPageName() {
        return "";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The window fills the screen over a transparent background and uses the DialogAnimation
        // style.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.DialogAnimation;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Arguments are read here, after onViewCreated, so the target fields are still unset while
        // the view is being built.
        if (getArguments() != null) {
            targetId = getArguments().getLong("key.id");
            targetType = getArguments().getString("key.type");
            if (getArguments().containsKey("key.content")) {
                illegalReportSimpleDto = (IllegalReportSimpleDto)getArguments().getSerializable("key.content");
            }
        }

        // Tapping or focusing the text field selects row 6, so a typed reason goes with the
        // free-text category.
        editSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickCheck(checkLayout6);
            }
        });
        editSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    onClickCheck(checkLayout6);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_declartion, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the soft keyboard that row 6 may have opened.
        CommonUtils.hideKeyboard(getActivity(), editSearch);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built here because ButterKnife.bind in onCreateView has set the bound fields by now;
        // onClickCheck depends on these arrays.
        checkBoxes = new CheckBox[]{check0, check1, check2, check3, check4, check5, check6, check7, check8};
        checkLayouts = new View[]{checkLayout0, checkLayout1, checkLayout2, checkLayout3, checkLayout4, checkLayout5, checkLayout6, checkLayout7, checkLayout8};

        categoryCodes = new String[]{"A", "U", "O", "C", "P", "E", "G", "R", "I"};
        categoryNames = new String[]{"영리목적/홍보성", "불법정보", "음란성/선정성", "욕설/인신공격", "개인정보노출", "같은내용도배", "기타", "권리침해신고", "불법촬영신고물"};

        // Lets the keyboard's Done action submit the form.
        editSearch.setOnEditorActionListener(editorActionListener);

        pageName3 = getCurrentPageName();
    }

    @OnClick(R.id.cancel)
    public void onClickCancel() {
        dismissAllowingStateLoss();
    }

    /**
     * Clears every check box, then selects the one whose row id matches the tapped view and stores
     * its code and name. For example, tapping check_layout_3 selects checkBoxes[3] and sets
     * selectedCode to C.
     */
    @OnClick({R.id.check_layout_0, R.id.check_layout_1, R.id.check_layout_2, R.id.check_layout_3, R.id.check_layout_4, R.id.check_layout_5, R.id.check_layout_6, R.id.check_layout_7, R.id.check_layout_8})
    public void onClickCheck(View view) {
        for (CheckBox checkBox : checkBoxes) {
            checkBox.setSelected(false);
        }
        for (int i = 0; i < checkLayouts.length; i++) {
            if (checkLayouts[i].getId() == view.getId()) {
                checkBoxes[i].setSelected(true);
                selectedCode = categoryCodes[i];
                selectedName = categoryNames[i];
                // Index 6 is the free-text category
                if (i == 6) {
                    // Requesting focus here also fires the focus listener, which calls back into
                    // this method for row 6 and ends with the same selection.
                    editSearch.requestFocus();
                    CommonUtils.showKeyboard(getActivity(), editSearch);
                }
                else {
                    // Any other row discards typed text and drops focus, so the next tap into the
                    // field fires the focus listener again and switches back to row 6.
                    editSearch.setText("");
                    editSearch.clearFocus();
                    CommonUtils.hideKeyboard(getActivity(), editSearch);
                }
                break;
            }
        }
    }

    @OnClick(R.id.confirm)
    public void onClickConfirm() {
        // The text is read and sent for every category, not only G.
        inputText = editSearch.getText().toString();

        if (TextUtils.isEmpty(selectedCode)) {
            ToastUtils.showInBottom(getActivity(), getString(R.string.declaration_input_empty));
            return;
        }

        // Code G also needs non-blank text; whitespace alone counts as empty.
        if ("G".equals(selectedCode) && TextUtils.isEmpty(inputText.trim())) {
            ToastUtils.showInBottom(getActivity(), getString(R.string.declaration_input_empty));
            return;
        }

        if ("I".equals(selectedCode)) {
            IllegalReportDialogFragment.showDialog(getFragmentManager(), targetId, targetType, illegalReportSimpleDto);
            dismissAllowingStateLoss();
            return;
        }

        // The complaint carries the target type and id, the selected code and the typed text.
        ApiClient.API().postComplaint(new ContentComplaintAddDto(targetType, targetId, selectedCode, inputText)).enqueue(new ApiCallback<MessageDto>(this) {
            @Override
            public void onSuccess(MessageDto result) {
                // On success addEvent records the entry page and the selected category name before
                // the success toast and the dismissal.
                HashMap<String, Object> map = new HashMap<>();
                map.put("유입", pageName3);
                map.put("유형", selectedName);
                DeclarationDialogFragment.this.addEvent("신고하기", map);

                ToastUtils.showInBottom(DeclarationDialogFragment.this.getActivity(), DeclarationDialogFragment.this.getString(R.string.declaration_success));
                DeclarationDialogFragment.this.dismissAllowingStateLoss();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                // 409 is shown as already reported, 412 as missing input, and any other code is
                // formatted into the generic failure message.
                if (errorMessage.getCode() == 409) {
                    ToastUtils.showInBottom(DeclarationDialogFragment.this.getActivity(), DeclarationDialogFragment.this.getString(R.string.declaration_err_already));
                }
                else if (errorMessage.getCode() == 412) {
                    ToastUtils.showInBottom(DeclarationDialogFragment.this.getActivity(), DeclarationDialogFragment.this.getString(R.string.declaration_err_input_empty));
                }
                else {
                    ToastUtils.showInBottom(DeclarationDialogFragment.this.getActivity(), DeclarationDialogFragment.this.getString(R.string.declaration_err_failed, errorMessage.getCode()));
                }
            }
        });
    }

    public final EditorActionHandler editorActionListener = new EditorActionHandler();

    private class EditorActionHandler implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Done runs the same validation and submission as the confirm button and consumes the
            // event; other actions return false so the default handling runs.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onClickConfirm();
                return true;
            }
            return false;
        }
    }
}

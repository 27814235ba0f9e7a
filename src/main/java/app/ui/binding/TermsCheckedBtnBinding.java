/*
 * Binds the view_terms_checked_btn layout, a LinearLayout root with a check ImageView and a
 * TextView. Both inflate overloads end in bind, which finds the two children by id and throws a
 * NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.music.R;

/**
 * view_terms_checked_btn.xml -> ViewBinding 클래스
 *
 * 역할:
 * - 약관 동의 버튼 레이아웃 (체크 이미지 + 텍스트)
 */
public final class TermsCheckedBtnBinding implements ViewBinding {

    /** 루트 레이아웃 */
    @NonNull
    public final LinearLayout rootView;

    /** 체크 이미지 */
    @NonNull
    public final ImageView ivCheck;

    /** 약관 텍스트 */
    @NonNull
    public final TextView tvContents;

    /**
     * Stores the three references as given; bind is what makes them non-null and part of one view
     * tree.
     */
    public TermsCheckedBtnBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView ivCheck,
            @NonNull TextView tvContents) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.tvContents = tvContents;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TermsCheckedBtnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TermsCheckedBtnBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so bind gets the LinearLayout root rather than the parent; when
        // attachToParent is true, parent must not be null because addView is called on it.
        View root = inflater.inflate(R.layout.view_terms_checked_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TermsCheckedBtnBinding bind(@NonNull View view) {
        int id;

        // iv_check is checked before tv_contents, so when both are missing only iv_check is named
        // in the exception.
        id = R.id.iv_check;
        ImageView ivCheck = ViewBindings.findChildViewById(view, id);
        if (ivCheck == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        id = R.id.tv_contents;
        TextView tvContents = ViewBindings.findChildViewById(view, id);
        if (tvContents == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        // The LinearLayout cast is last; any other root type throws ClassCastException after both
        // children were found.
        return new TermsCheckedBtnBinding((LinearLayout) view, ivCheck, tvContents);
    }
}

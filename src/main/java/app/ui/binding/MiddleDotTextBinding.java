/*
 * Binds the view_middle_dot_text layout: a LinearLayout root holding two TextViews, found by id in
 * bind and stored in final fields. Both inflate overloads end in bind, which throws a
 * NullPointerException naming the first missing id, so a returned binding always has both text
 * views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.music.R;

/**
 * view_middle_dot_text.xml -> ViewBinding 클래스
 *
 * 역할:
 * - 중간 점(·) 구분자를 가진 텍스트 뷰 레이아웃
 * - tv_contents와 tv_dot으로 구성된 복합 뷰
 *
 * 사용 예:
 * MiddleDotTextBinding binding = MiddleDotTextBinding.inflate(inflater, parent, false);
 */
public final class MiddleDotTextBinding implements ViewBinding {

    /** 루트 레이아웃 (LinearLayout) */
    @NonNull
    public final LinearLayout rootView;

    /** 실제 텍스트 내용 */
    @NonNull
    public final TextView tvContents;

    /** 점(·) 구분자 */
    @NonNull
    public final TextView tvDot;

    /**
     * 생성자
     */
    public MiddleDotTextBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView tvContents,
            @NonNull TextView tvDot) {
        this.rootView = rootView;
        this.tvContents = tvContents;
        this.tvDot = tvDot;
    }

    /**
     * 루트 뷰 반환
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * LayoutInflater로부터 바인딩 생성
     */
    @NonNull
    public static MiddleDotTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * LayoutInflater로부터 바인딩 생성 (ViewGroup 지정)
     */
    @NonNull
    public static MiddleDotTextBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the layout root, not the
        // parent; attaching is done by hand below and needs a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.view_middle_dot_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * View로부터 바인딩 생성 (핵심 로직)
     */
    @NonNull
    public static MiddleDotTextBinding bind(@NonNull View view) {
        int id;

        // tv_contents is checked before tv_dot, so if both are missing only tv_contents is named,
        // as in "Missing required view with ID: <package>:id/tv_contents".
        id = R.id.tv_contents;
        TextView tvContents = ViewBindings.findChildViewById(view, id);
        if (tvContents == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        id = R.id.tv_dot;
        TextView tvDot = ViewBindings.findChildViewById(view, id);
        if (tvDot == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        // The cast to LinearLayout happens last, after both children were found; a root of another
        // type throws ClassCastException here.
        return new MiddleDotTextBinding((LinearLayout) view, tvContents, tvDot);
    }
}

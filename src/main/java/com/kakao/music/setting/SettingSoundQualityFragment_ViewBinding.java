/*
 * Connects a SettingSoundQualityFragment to its inflated layout: the constructor looks up the
 * header, eight check boxes and eight clickable rows by id and writes them into the fragment's
 * fields, and unbind reverses this. Rows 0 to 3 get listeners that call onClickCheck1 and rows 4
 * to 7 get listeners that call onClickCheck2, so the rows form two groups of four. The row views
 * are also kept in this object's own fields, so unbind can still detach their listeners after the
 * fragment's fields are nulled. The constructor runs first; unbind may then run once, and a second
 * call throws.
 */
package com.kakao.music.setting;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;

public class SettingSoundQualityFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value here marks the bindings as already released.
     */
    public SettingSoundQualityFragment target;

    /**
     * Each row is kept here as well as in the fragment, so unbind can still reach it to remove its
     * click listener after the fragment field is cleared.
     */
    public View viewCheckLayout0;

    public View viewCheckLayout1;

    public View viewCheckLayout2;

    public View viewCheckLayout3;

    public View viewCheckLayout4;

    public View viewCheckLayout5;

    public View viewCheckLayout6;

    public View viewCheckLayout7;

    public SettingSoundQualityFragment_ViewBinding(final SettingSoundQualityFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // text names the field in that error, so the layout must contain every one of these ids.
        target.actionBarCustomLayout = Utils.findRequiredViewAsType(source, R.id.layout_header_actionbar, "field 'actionBarCustomLayout'", ActionBarCustomLayout.class);
        target.check0 = Utils.findRequiredViewAsType(source, R.id.check_0, "field 'check0'", CheckBox.class);
        target.check1 = Utils.findRequiredViewAsType(source, R.id.check_1, "field 'check1'", CheckBox.class);
        target.check2 = Utils.findRequiredViewAsType(source, R.id.check_2, "field 'check2'", CheckBox.class);
        target.check3 = Utils.findRequiredViewAsType(source, R.id.check_3, "field 'check3'", CheckBox.class);
        target.check4 = Utils.findRequiredViewAsType(source, R.id.check_4, "field 'check4'", CheckBox.class);
        target.check5 = Utils.findRequiredViewAsType(source, R.id.check_5, "field 'check5'", CheckBox.class);
        target.check6 = Utils.findRequiredViewAsType(source, R.id.check_6, "field 'check6'", CheckBox.class);
        target.check7 = Utils.findRequiredViewAsType(source, R.id.check_7, "field 'check7'", CheckBox.class);
        // One view goes to three places: the fragment field, this object's field for unbind, and a
        // listener; the description names both the field and the click method because this view
        // serves both bindings.
        view = Utils.findRequiredView(source, R.id.check_layout_0, "field 'checkLayout0' and method 'onClickCheck1'");
        target.checkLayout0 = view;
        viewCheckLayout0 = view;
        view.setOnClickListener(new CheckClickListener1(target));
        view = Utils.findRequiredView(source, R.id.check_layout_1, "field 'checkLayout1' and method 'onClickCheck1'");
        target.checkLayout1 = view;
        viewCheckLayout1 = view;
        view.setOnClickListener(new CheckClickListener2(target));
        view = Utils.findRequiredView(source, R.id.check_layout_2, "field 'checkLayout2' and method 'onClickCheck1'");
        target.checkLayout2 = view;
        viewCheckLayout2 = view;
        view.setOnClickListener(new CheckClickListener3(target));
        view = Utils.findRequiredView(source, R.id.check_layout_3, "field 'checkLayout3' and method 'onClickCheck1'");
        target.checkLayout3 = view;
        viewCheckLayout3 = view;
        view.setOnClickListener(new CheckClickListener4(target));
        // From row 4 on, the listeners call onClickCheck2 instead of onClickCheck1, splitting the
        // eight rows into two groups of four.
        view = Utils.findRequiredView(source, R.id.check_layout_4, "field 'checkLayout4' and method 'onClickCheck2'");
        target.checkLayout4 = view;
        viewCheckLayout4 = view;
        view.setOnClickListener(new CheckClickListener5(target));
        view = Utils.findRequiredView(source, R.id.check_layout_5, "field 'checkLayout5' and method 'onClickCheck2'");
        target.checkLayout5 = view;
        viewCheckLayout5 = view;
        view.setOnClickListener(new CheckClickListener6(target));
        view = Utils.findRequiredView(source, R.id.check_layout_6, "field 'checkLayout6' and method 'onClickCheck2'");
        target.checkLayout6 = view;
        viewCheckLayout6 = view;
        view.setOnClickListener(new CheckClickListener7(target));
        view = Utils.findRequiredView(source, R.id.check_layout_7, "field 'checkLayout7' and method 'onClickCheck2'");
        target.checkLayout7 = view;
        viewCheckLayout7 = view;
        view.setOnClickListener(new CheckClickListener8(target));
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is nulled so the fragment's views can
        // still be cleared; a second call finds null and throws.
        SettingSoundQualityFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBarCustomLayout = null;
        target.check0 = null;
        target.check1 = null;
        target.check2 = null;
        target.check3 = null;
        target.check4 = null;
        target.check5 = null;
        target.check6 = null;
        target.check7 = null;
        target.checkLayout0 = null;
        target.checkLayout1 = null;
        target.checkLayout2 = null;
        target.checkLayout3 = null;
        target.checkLayout4 = null;
        target.checkLayout5 = null;
        target.checkLayout6 = null;
        target.checkLayout7 = null;

        // Listeners are reached through this object's own copies of the rows, so this works even
        // though the fragment fields are already null; removing them drops each view's listener
        // reference to the fragment.
        viewCheckLayout0.setOnClickListener(null);
        viewCheckLayout0 = null;
        viewCheckLayout1.setOnClickListener(null);
        viewCheckLayout1 = null;
        viewCheckLayout2.setOnClickListener(null);
        viewCheckLayout2 = null;
        viewCheckLayout3.setOnClickListener(null);
        viewCheckLayout3 = null;
        viewCheckLayout4.setOnClickListener(null);
        viewCheckLayout4 = null;
        viewCheckLayout5.setOnClickListener(null);
        viewCheckLayout5 = null;
        viewCheckLayout6.setOnClickListener(null);
        viewCheckLayout6 = null;
        viewCheckLayout7.setOnClickListener(null);
        viewCheckLayout7 = null;
    }
}

/*
 * A LinearLayout that acts as a radio group for RadioButtons nested at any depth, limited to the
 * ids in checkableIds. When a child is added, the pass-through hierarchy listener finds the
 * checkable buttons inside it and writes internalCheckListener into each one's private
 * mOnCheckedChangeWidgetListener by reflection, clearing it on removal. A check then runs through
 * InternalCheckedChangeListener, which unchecks the previous button with ignoringChanges raised,
 * records the new id and notifies checkedChangeListener. Both constructors call initListeners so
 * the wiring is in place before children arrive.
 */
package com.kwai.library.widget.deprecated;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import collection.ArrayUtil;

import java.util.ArrayList;
import java.util.List;

import app.reflect.ReflectUtils;

import widget.WidgetStyleable;

public class KwaiDeepLevelRadioGroup extends LinearLayout {
    // holds the checked id; the selection is empty by default
    public int checkedId = View.NO_ID;
    // tracks children radio buttons checked state
    public CompoundButton.OnCheckedChangeListener internalCheckListener;
    public OnCheckedChangeListener checkedChangeListener;
    // when true, internalCheckListener discards events
    public boolean ignoringChanges = false;

    /**
     * Ids of the only buttons the group tracks; the two-argument constructor fills it from a
     * string array of id names and setIds replaces it, and every lookup below reads it.
     */
    public List<Integer> checkableIds;

    public KwaiDeepLevelRadioGroup(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        initListeners();
    }

    public KwaiDeepLevelRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, WidgetStyleable.DEEP_LEVEL_RADIO_GROUP);
        int resId = typedArray.getResourceId(WidgetStyleable.DEEP_LEVEL_RADIO_GROUP_IDS, 0);
        String[] ids = context.getResources().getStringArray(resId);
        checkableIds = new ArrayList<>();
        for (String res : ids) {
            // Each name is resolved against the application package; Resources.getIdentifier
            // yields 0 for a name it cannot find, and that 0 is added as is.
            int id = getResources().getIdentifier(res, "id", context.getApplicationContext().getPackageName());
            checkableIds.add(id);
        }
        typedArray.recycle();
        initListeners();
    }

    /**
     * An inner class, not static, so it reads and writes the group's checkedId and ignoringChanges
     * directly.
     */
    public class InternalCheckedChangeListener implements CompoundButton.OnCheckedChangeListener{
        public InternalCheckedChangeListener() {
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked) {
            if (PatchProxy.isSupport(InternalCheckedChangeListener.class) && PatchProxy.applyVoidTwoRefs(buttonView,
                    isChecked, this, InternalCheckedChangeListener.class, "1")) {
                return;
            }
            // prevents from infinite recursion
            if (ignoringChanges) {
                return;
            }
            // Raised while the previous button is unchecked, because that setChecked(false) calls
            // back into this same listener; lowered again so the next real change is heard.
            ignoringChanges = true;
            if (checkedId != -1) {
                updateButtonChecked(checkedId, false);
            }
            ignoringChanges = false;
            // Runs whether isChecked is true or false; ids outside checkableIds are dropped by
            // setCheckedId.
            setCheckedId(buttonView.getId());
        }
    }

    public final void initListeners() {
        if (PatchProxy.applyVoid(null, this, KwaiDeepLevelRadioGroup.class, "1")) {
            return;
        }
        internalCheckListener = new InternalCheckedChangeListener();
        // Installed on super, so the group's own setOnHierarchyChangeListener override cannot
        // displace it.
        passThroughListener = new PassThroughHierarchyChangeListener();
        super.setOnHierarchyChangeListener(passThroughListener);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (PatchProxy.isSupport(KwaiDeepLevelRadioGroup.class)) {
            if (PatchProxy.applyVoidThreeRefs(child, index, params, this, KwaiDeepLevelRadioGroup.class, "5")) {
                return;
            }
        }
        // Runs before super.addView, so a button already checked inside the new child becomes the
        // selection and the earlier one is unchecked; with several checked, the id that comes last
        // in checkableIds ends up in checkedId.
        List<RadioButton> radioButtons = findRadioButtons(child);
        for (RadioButton button : radioButtons) {
            if (button.isChecked()) {
                ignoringChanges = true;
                if (checkedId != -1) {
                    updateButtonChecked(checkedId, false);
                }
                ignoringChanges = false;
                setCheckedId(button.getId());
            }
        }
        super.addView(child, index, params);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        Object result = PatchProxy.apply(null, this, KwaiDeepLevelRadioGroup.class, "12");
        if (result != PatchProxyResult.class) {
            return (CharSequence) result;
        }
        return KwaiDeepLevelRadioGroup.class.getName();
    }

    public final void updateButtonChecked(int buttonId, boolean checked) {
        if (PatchProxy.isSupport(KwaiDeepLevelRadioGroup.class)) {
            if (PatchProxy.applyVoidTwoRefs(buttonId, checked, this, KwaiDeepLevelRadioGroup.class, "9")) {
                return;
            }
        }
        // Ids outside checkableIds are ignored; the lookup searches this group's whole subtree and
        // leaves any non-RadioButton untouched.
        if(!checkableIds.contains(buttonId)){
            return;
        }
        View radioButton = findViewById(buttonId);
        if (radioButton != null && radioButton instanceof RadioButton) {
            ((RadioButton) radioButton).setChecked(checked);
        }
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.applyVoid(null, this, KwaiDeepLevelRadioGroup.class, "4")) {
            return;
        }
        super.onFinishInflate();
        // checks the appropriate radio button as requested in the XML file
        if (checkedId != -1) {
            // checkedId is set here only if addView saw a checked button during inflation; the
            // state is re-applied with changes ignored, then the listener is told once.
            ignoringChanges = true;
            updateButtonChecked(checkedId, true);
            ignoringChanges = false;
            setCheckedId(checkedId);
        }
    }

    public final void setCheckedId(@IdRes int id) {
        if(PatchProxy.isSupport(KwaiDeepLevelRadioGroup.class)){
            if(PatchProxy.applyVoidOneRefs(id, this, KwaiDeepLevelRadioGroup.class, "8")){
                return;
            }
        }
        // Example: with checkableIds [a, b], setCheckedId(c) changes nothing and fires no
        // callback, while setCheckedId(a) fires even when a is already checked.
        if (!checkableIds.contains(id)) {
            return;
        }
        checkedId = id;
        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged(this, checkedId);
        }
    }

    /**
     * Set the ids of children views that could be checkable
     */
    public void setIds(@IdRes int[] ids) {
        if (PatchProxy.applyVoidOneRefs(ids, this, KwaiDeepLevelRadioGroup.class, "2")) {
            return;
        }
        // Only later lookups see the new list; buttons wired earlier keep internalCheckListener.
        checkableIds = ArrayUtil.toList(ids);
    }

    @IdRes
    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        checkedChangeListener = listener;
    }

    public interface OnCheckedChangeListener {
        /**
         * <p>Called when the checked radio button has changed.</p>
         *
         * @param group     the group in which the checked radio button has changed
         * @param checkedId the unique identifier of the newly checked radio button
         */
        public void onCheckedChanged(KwaiDeepLevelRadioGroup group, @IdRes int checkedId);
    }

    public PassThroughHierarchyChangeListener passThroughListener;

    @Override
    public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, KwaiDeepLevelRadioGroup.class, "3")) {
            return;
        }
        // the user listener is delegated to our pass-through listener
        passThroughListener.mOnHierarchyChangeListener = listener;
    }

    @Override
    public LinearLayout.LayoutParams generateDefaultLayoutParams() {
        Object result = PatchProxy.apply(null, this, KwaiDeepLevelRadioGroup.class, "11");
        if (result != PatchProxyResult.class) {
            return (LinearLayout.LayoutParams) result;
        }
        // RadioGroup.LayoutParams extends LinearLayout.LayoutParams, so the return type holds;
        // children default to wrap_content both ways.
        return new RadioGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }


    public final List<RadioButton> findRadioButtons(View root) {
        Object patched = PatchProxy.applyOneRefs(root, this, KwaiDeepLevelRadioGroup.class, "6");
        if (patched != PatchProxyResult.class) {
            return (List<RadioButton>) patched;
        }
        // Searches root and its descendants for each checkable id in list order, skipping ids not
        // found, so no match gives an empty list; a found view that is not a RadioButton makes the
        // cast throw.
        List<RadioButton> result = new ArrayList<>(checkableIds.size());
        for (Integer id : checkableIds) {
            RadioButton button = (RadioButton) root.findViewById(id);
            if (button != null) {
                result.add(button);
            }
        }
        return result;
    }

    public class PassThroughHierarchyChangeListener implements ViewGroup.OnHierarchyChangeListener {
        public ViewGroup.OnHierarchyChangeListener mOnHierarchyChangeListener;

        public PassThroughHierarchyChangeListener() {
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onChildViewAdded(View parent, View child) {
            if (PatchProxy.applyVoidTwoRefs(parent, child, this, PassThroughHierarchyChangeListener.class, "1")) {
                return;
            }
            List<RadioButton> radioButtons = findRadioButtons(child);
            for (RadioButton button : radioButtons) {
                // CompoundButton calls this private field on each check change, the hook the
                // platform RadioGroup uses, so the button's public OnCheckedChangeListener stays
                // free for app code.
                ReflectUtils.setFieldValue(button, "mOnCheckedChangeWidgetListener", internalCheckListener);
            }

            if (mOnHierarchyChangeListener != null) {
                mOnHierarchyChangeListener.onChildViewAdded(parent, child);
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onChildViewRemoved(View parent, View child) {
            if (PatchProxy.applyVoidTwoRefs(parent, child, this, PassThroughHierarchyChangeListener.class, "2")) {
                return;
            }
            List<RadioButton> radioButtons = findRadioButtons(child);
            for (RadioButton button : radioButtons) {
                // Unhooks the removed buttons so they no longer report to this group.
                ReflectUtils.setFieldValue(button, "mOnCheckedChangeWidgetListener", null);
            }

            if (mOnHierarchyChangeListener != null) {
                mOnHierarchyChangeListener.onChildViewRemoved(parent, child);
            }
        }
    }
}

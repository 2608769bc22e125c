/*
 * Shows the stored ID-card info in editable fields and wires up the confirm button. The
 * constructor reads the card info from IDCardInfoHolder. If there is none, it finishes the
 * activity and returns before any view lookup or binder registration, which leaves every field
 * except activity and info null. Otherwise init fills the fields, and a ViewClickBinder attaches
 * the confirm handler to tvConfirm.
 */
package com.pingan.pabrlib.binder;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pingan.pabrlib.R;
import com.pingan.pabrlib.helper.IDCardInfoHolder;
import com.pingan.pabrlib.model.IDCardInfo;

public class UserInfoBinder extends CompositeBinder {
    public final static String TAG = "UserInfoBinder";

    public Activity activity;
    public EditText  etName;
    public EditText  etNo;
    public EditText  etAddress;
    public EditText  etBirthDay;
    public EditText  etGender;
    public EditText  etNation;
    public EditText  etIssue;
    public EditText  etValid;
    public TextView   tvConfirm;

    public IDCardInfo info;
    /**
     * Accepts either exactly 15 digits, or 17 digits followed by one digit or an uppercase X. For
     * example, an 18-character number ending in X matches, but the same number ending in a
     * lowercase x does not.
     */
    public final static String REGEX_ID_CARD = "(^\\d{15}$)|(^\\d{17}([0-9]|X)$)"; // 身份证验证正则表达式

    public UserInfoBinder(Activity activity) {
        this.activity = activity;
        this.info = IDCardInfoHolder.getInstance().getIdCardInfo();
        if (info == null) {
            this.activity.finish();
            return;
        }
        init();
        add(new ViewClickBinder(tvConfirm, new View.OnClickListener() {
            @Override
            public native void onClick(View v);
        }));
    }

    /**
     * No findViewById result is checked for null, so the layout must contain every one of these
     * ids or the setText calls below throw.
     */
    public final void init() {
        etName = (EditText) activity.findViewById(R.id.et_name);
        etNo = (EditText) activity.findViewById(R.id.et_id_num);
        etAddress = (EditText) activity.findViewById(R.id.et_address);
        etBirthDay = (EditText) activity.findViewById(R.id.et_birthday);
        etGender = (EditText) activity.findViewById(R.id.et_gender);
        etNation = (EditText) activity.findViewById(R.id.et_nation);
        etIssue = (EditText) activity.findViewById(R.id.et_issuing_authority);
        etValid = (EditText) activity.findViewById(R.id.et_validity_period);
        tvConfirm = (TextView) activity.findViewById(R.id.tv_confirm);

        etName.setText(info.getName());
        etNo.setText(info.getIdNo());
        etAddress.setText(info.getAddress());
        etBirthDay.setText(info.getBirthdate());
        etNation.setText(info.getEthnic());
        etGender.setText(info.getSex());
        etIssue.setText(info.getIssuedBy());
        etValid.setText(info.getValidityPeriod());
    }

    public final native boolean isUserInfoValidate();

    /**
     * Removes only ASCII spaces, not tabs or full-width spaces. For example, " a b c " becomes
     * "abc".
     */
    public final String getInfo(EditText editText) {
        return editText.getText().toString().replace(" ", "");
    }

}

/*
 * Single-fragment activity built from the multiple user infos of a login. intendTo converts the
 * LoginInfo's multi-user list into SelectShopBean items and puts them with the chain key into the
 * intent. It then starts the activity from the last created activity. createFragment reads both
 * extras back and passes them to AccountSelectTargetShopFragment.newInstance.
 */
package com.kuaishou.biz_account.loginv2.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.kuaishou.biz_account.loginv2.model.SelectShopBean;
import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.base.MerchantSingleFragmentActvity;
import com.kwai.middleware.login.model.LoginInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import util.IntentUtils2;

import java.util.ArrayList;

public class MutiShopListActivity extends MerchantSingleFragmentActvity {

    @Override
    public String getPageName() {
        return "MutiShopListActivity";
    }


    public static void intendTo(LoginInfo loginInfo, String chainKey) {
        if (PatchProxy.applyVoidTwoRefs(loginInfo, chainKey, null, MutiShopListActivity.class, "1")) {
            return;
        }
        // The intent is built with the application context, but it is started from the last
        // created activity, so an activity must already exist to launch from.
        Intent intent = new Intent(App.Companion.requireInstance().getApplication(),
                MutiShopListActivity.class);
        // createFragment casts this extra back to ArrayList<SelectShopBean>, so both sides must
        // agree on the key and the list type.
        intent.putExtra("userInfos",
                SelectShopBean.transform(loginInfo.getMultiUserInfos()));
        intent.putExtra("chainKey", chainKey);
        App.Companion.requireInstance()
                .getLastCreatedActivity()
                .startActivity(intent);
    }

    @Override
    public Fragment createFragment(Intent intent) {
        Object obj = PatchProxy.applyOneRefs(intent, this, MutiShopListActivity.class, "3");
        if (obj != PatchProxyResult.class) {
            return (Fragment) obj;
        }
        ArrayList<SelectShopBean> userInfos = (ArrayList<SelectShopBean>) IntentUtils2.getExtra(intent, "userInfos");
        // A missing list becomes an empty one, so the fragment never receives a null list.
        return AccountSelectTargetShopFragment.newInstance(userInfos != null ? userInfos : new ArrayList(),
                IntentUtils2.getStringExtra(intent,
                        "chainKey"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, MutiShopListActivity.class, "2")) {
            return;
        }
        super.onCreate(savedInstanceState);
    }
}

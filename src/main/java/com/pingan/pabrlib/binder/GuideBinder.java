/*
 * Binds the guide page shown before face detection. It looks up the page's views, shows the
 * agreement and an optional self-service tip from FaceParam, and routes clicks. Tapping the
 * agreement text hands FaceParam to the OnGuidePageListener, and the back icon finishes the
 * activity. In this class the start button only shows the authorization reminder tip.
 */
package com.pingan.pabrlib.binder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pingan.pabrlib.R;
import com.pingan.pabrlib.interf.OnGuidePageListener;
import com.pingan.pabrlib.model.FaceParam;

public class GuideBinder extends CompositeBinder implements View.OnClickListener {

    public Activity activity;
    public View rootView;
    public TextView tvOperatedTip /*自助免密授权*/, tvStart, tvTip;
    public Button btnCheckAuth;
    public TextView tvSeeAgreement;
    public LinearLayout llAgreement;
    public ImageView ivBack;
    public FaceParam faceParam;
    public OnGuidePageListener listener;

    public GuideBinder(Activity activity, View rootView, FaceParam faceParam, OnGuidePageListener l) {
        this.activity = activity;
        this.rootView = rootView;
        this.faceParam = faceParam;
        this.listener = l;
        // All views are looked up in the constructor, so rootView must already hold the inflated
        // guide layout.
        initView();
    }

    public final void initView() {
        llAgreement = rootView.findViewById(R.id.ll_agreement);
        tvTip = rootView.findViewById(R.id.tv_check_tip);
        tvOperatedTip = rootView.findViewById(R.id.tv_operated_tip);
        btnCheckAuth = rootView.findViewById(R.id.btn_check_auth);
        tvSeeAgreement = rootView.findViewById(R.id.tv_auth_agreement);
        tvStart = rootView.findViewById(R.id.btn_start_face);
        ivBack = rootView.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);

        // This is the same view as tvSeeAgreement, so both calls register this binder on one view.
        rootView.findViewById(R.id.tv_auth_agreement).setOnClickListener(this);
        tvSeeAgreement.setOnClickListener(this);
        tvStart.setOnClickListener(this);

        setAgreement();
        setSelfOperatedTip();
    }

    /**
     * 设置自主免密授权说明
     */
    public final void setSelfOperatedTip() {
        // The tip view stays at its layout visibility unless an agreement model exists and its tip
        // text is non-empty.
        if (faceParam.getAgreementModel() == null) {
            return;
        }
        if (TextUtils.isEmpty(faceParam.getAgreementModel().tip)) {
            return;
        }
        tvOperatedTip.setVisibility(View.VISIBLE);
        tvOperatedTip.setText(faceParam.getAgreementModel().tip);
    }

    /**
     * 设置协议
     */
    public final native void setAgreement();

    public final native void setAgreementTvColor();

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks from views with other ids fall through and do nothing.
        if (id == R.id.tv_auth_agreement) {
            if (listener != null) {
                listener.onAuthCheck(faceParam);
            }
        } else if (id == R.id.iv_back) {
            if (activity != null) {
                activity.finish();
            }
        } else if (id == R.id.btn_start_face) {
            showCheckAuthTip();
        }
    }

    /**
     * 显示授权提示，5秒内淡出
     */
    public final void showCheckAuthTip() {

        // While the tip is visible a tap is ignored, so a running fade is not restarted. The end
        // listener sets the tip back to GONE, after which the next tap shows it again.
        if (View.VISIBLE == tvTip.getVisibility()) {
            return;
        }
        tvTip.setVisibility(View.VISIBLE);
        // Fades from fully opaque to transparent over 5000 ms.
        Animation animation = new AlphaAnimation(1.f, 0.f);
        animation.setDuration(5000);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tvTip.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        tvTip.setAnimation(animation);
        animation.start();
    }


}

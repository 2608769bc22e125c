/*
 * Holds a Gson-parsed shop reopening response with an error message, a shop ID under "res" and a
 * status code under "result". The code is kept as a string, so callers compare text such as "1"
 * rather than ints.
 */
package com.kuaishou.merchant.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReOpenKwaiShopResonse implements Serializable {

    public static final long serialVersionUID = 2184132191405988446L;
    /**
     * 错误信息
     */
    @SerializedName("error_msg")
    public String mErrorMsg;

    /**
     * 店铺ID
     */
    @SerializedName("res")
    public String mRes;

    /**
     * 2 无效添加店铺的信息
     * 1 开业成功
     * 0 开业失败
     * 3 抱歉，您的商户正在改版中，暂停重开服务，开通时间另行通知
     * 4 商户已重启开业功能
     * 5 商户或店铺在黑名单中禁止重开
     * 6 商户下1个或1个以上店铺开业失败，只有开业成功后才能设置支付密码
     * 7 抱歉，撤店暂停中
     * 8 店铺实名认证失败/正在人工审核
     * 9 店铺未进入决策流程
     * 10 店铺已封禁
     */
    @SerializedName("result")
    public String mResult;
}

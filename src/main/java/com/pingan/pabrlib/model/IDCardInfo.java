/*
 * Holds the text fields of an identity card plus a self photo, all as strings: number, name,
 * birthdate, sex, ethnic group, address, issuing authority, validity period and three photo
 * fields. None of the fields has a default, so an unset field stays null. There is one native
 * getter and setter pair for each of the eleven fields. FaceParam.setIDCardAttr places an instance
 * in IDCardInfoHolder so later steps can read it.
 */
package com.pingan.pabrlib.model;

/**
 * 身份证
 */

public class IDCardInfo {

    /**
     * 身份证号
     */
    public String idNo;

    /**
     * 身份证头像照片
     */
    public String photo1;

    /**
     * 身份证国徽照片
     */
    public String photo2;

    /**
     * 用户自拍照片
     */
    public String selfImg;

    /**
     * 姓名
     */
    public String name;

    /**
     * 生日
     */
    public String birthdate;

    /**
     * 性别
     */
    public String sex;

    /**
     * 民族
     */
    public String ethnic;

    /**
     * 地址
     */
    public String address;

    /**
     * 签发机关
     */
    public String issuedBy;

    /**
     * 有效期
     */
    public String validityPeriod;

    public native String getIdNo();

    public native void setIdNo(String idNo);

    public native String getPhoto1();

    public native void setPhoto1(String photo1);

    public native String getPhoto2();

    public native void setPhoto2(String photo2);

    public native String getSelfImg();

    public native void setSelfImg(String selfImg);

    public native String getName();

    public native void setName(String name);

    public native String getBirthdate();

    public native void setBirthdate(String birthdate);

    public native String getSex();

    public native void setSex(String sex);

    public native String getEthnic();

    public native void setEthnic(String ethnic);

    public native String getAddress();

    public native void setAddress(String address);

    public native String getIssuedBy();

    public native void setIssuedBy(String issuedBy);

    public native String getValidityPeriod();

    public native void setValidityPeriod(String validityPeriod);
}

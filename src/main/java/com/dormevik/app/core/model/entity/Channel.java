package com.dormevik.app.core.model.entity;

/**
 * Channel entry. forwardTyp says how jumpAddr is opened.
 */
public class Channel {
    public String chanId; //渠道编号
    public String chanDesc;    //渠道描述
    public String chanPicUrl;  //渠道图片地址
    public String forwardTyp;  // 跳转类型
    public String jumpAddr;   //跳转地址
}

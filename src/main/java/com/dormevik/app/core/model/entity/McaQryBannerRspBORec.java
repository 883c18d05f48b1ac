/*
 * Banner record: picture id, address, link URL and jump type.
 */
package com.dormevik.app.core.model.entity;

public class McaQryBannerRspBORec {
    public String picId;
    public String picAdress;
    public String picUrl;
    public String forwardTyp;	//跳转类型
}

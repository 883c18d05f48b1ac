package com.dormevik.app.core.model.entity;

/**
 * Reward activity card. forwardTyp 1 opens activeAddress as internal H5, 2 as external H5.
 */
public class McaQryRewardRspBORec {
    public String activeId;	//活动ID
    public String activePic;	//活动图片
    public String activeTitle	;//标题
    public String activeDesc;	//活动说明
    public String forwardTyp;//跳转方式 1内部H5  2外部H5
    public String activeAddress	;//跳转地址
}

/*
 * Plain data holder pairing a reward id with its description text.
 */
package com.dormevik.app.core.model.entity;

public class ActivityBo {
    public String rewardId;
    public String rewardDesc;  //活动描述：
}

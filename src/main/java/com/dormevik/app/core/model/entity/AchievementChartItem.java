/*
 * Holds one chart point: a month label and its trade amount.
 */
package com.dormevik.app.core.model.entity;

public class AchievementChartItem {
    public String dateTab; // 月份（10，11，12,1，2）
    public float tradeAmt; // 交易金额 (72232)
}

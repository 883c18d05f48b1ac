/*
 * Constants for web pages and native jumps. ADDRESS joins the configured web URL, a page name and
 * the configured suffix. The "direct_way=N" strings tag requests from web pages for a native
 * action. The rest are masking placeholders and timer values.
 */
package com.dormevik.app.core.constant;

import com.dormevik.app.config.Config;

/**
 * 激活相关常量类
 */
public interface ActivityConstant {
	// 手机设备常量
	public static final String	ADDRESS 			= Config.CONFIG_WEB_URL	+ "V9MachineApply" + Config.CONFIG_WEB_URL_VUE_SUFFIX;
	
	// vue 跳转原生so  常量
	public static final String VUE_DIRECT_WAY_0  = "direct_way=0";//返回
	public static final String VUE_DIRECT_WAY_1  = "direct_way=1";//手机设备
	public static final String VUE_DIRECT_WAY_2  = "direct_way=2";//创建二维码，选项卡
	public static final String VUE_DIRECT_WAY_3  = "direct_way=3";//创建二维码定额
	public static final String VUE_DIRECT_WAY_4  = "direct_way=4";//创建二维码不定额
	public static final String VUE_DIRECT_WAY_5  = "direct_way=5";//创建二维码顶部广告轮播
	public static final String VUE_DIRECT_WAY_8  = "direct_way=8";//商家第三方授权分享，自定义分享
	public static final String VUE_DIRECT_WAY_9  = "direct_way=9";//商家第三方授权分享，直接分享
	public static final String VUE_DIRECT_WAY_10 = "direct_way=10";//商家第三方授权分享，关闭页面
	public static final String VUE_DIRECT_WAY_11 = "direct_way=11";//所有刷新操作，刷新
	public static final String VUE_DIRECT_WAY_12 = "direct_way=12";//所有帮助中心
	public static final String VUE_DIRECT_WAY_13  = "direct_way=13";//商家第三方授权分享，进入编辑信息
    public static final String VUE_DIRECT_WAY_14  = "direct_way=14";//刷脸二维码商家heade广告
    public static final String VUE_DIRECT_WAY_15  = "direct_way=15";//打开订单管理
    public static final String VUE_DIRECT_WAY_16  = "direct_way=16";//打开订单详情
    public static final String VUE_DIRECT_WAY_17  = "direct_way=17";//打开我要活动
    public static final String VUE_DIRECT_WAY_18  = "direct_way=18";//打开个人账户


	/**
	 * Placeholders shown in place of hidden text and hidden amounts.
	 */
	public static final String hidenStr      			    = "*****";
	public static final String hidenAmtStr    		    	= "--.--";
	/**
	 * 1000 * 60 is 60 000 ms, one minute; stepped by countDownInterval of 1000 ms, that is 60
	 * one-second steps.
	 */
	public static final int    millisInFuture    	        = 1000 * 60;
	public static final int    countDownInterval    	    = 1000;
	/**
	 * 1000 ms, the same one-second value as countDownInterval.
	 */
	public static final int    refreshPinnedTime    	    = 1000;
	
}

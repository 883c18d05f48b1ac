/*
 * App-wide codes: home menu item numbers, service and authentication statuses, message read flags,
 * third-party SDK keys, paging defaults, permission request codes, the scan key and organization
 * codes. All fields are final except SHOW_QRCODE_RECODE.
 */
package com.dormevik.app.core.constant;

public class AppConstant {
    // 首页菜单编号
    public static final String HOME_MERC_REGIST 	= "1001";   // 商户注册
    public static final String HOME_SHARE_INVITE 	= "1002";   // 分享邀请
    
    public static final String HOME_MECHINE_APPLY 	= "1003";   // 商户申请
    public static final String HOME_RECOMM_CARD 	= "1005";   // 推荐办卡
    public static final String HOME_MERC_DOWNLOAD 	= "1007";   // 手机下载

    public static final String HOME_TERMINAL_MANAGE = "1009";   // 终端管理
	/**
	 * Menu numbers are strings, so they are compared as text, not as numbers.
	 */
	public static final String HOME_NAME_AUTH 		= "1010";   // 实名认证

	public static final String HOME_QRCODE			= "1011";   // 二维码
	public static final String HOME_FACE_PAY		= "1013";   //刷脸支付
	public static final String SERVICES_ACCOUNT_MANAGER	= "1015";   //账户管理


	public static final String HOME_WITHDRAW		= "1014";   //提现

    //服务状态
	public static final String SERVICE_TYPE_REGISTED 		= "00";    //  商户已注册
	/**
	 * Service status codes run "00", "01", "02" for registered, waiting for activation and
	 * activated.
	 */
	public static final String SERVICE_TYPE_ACTIVITING 		= "01";    //  商户待激活
	public static final String SERVICE_TYPE_ACTIVITED 		= "02";    //  商户已激活

	// 消息未读已读
	public static final String MSG_READ_TYPE_YES = "Y"; 	//已读
	public static final String MSG_READ_TYPE_NO  = "N"; 	//未读
	
	/**
	 * The authentication codes reuse "01" and "00", the same strings as two service statuses, so a
	 * code alone does not say which set it belongs to.
	 */
	public static final String TYPE_NAME_AUTH_YES = "01";    //已认证 
	public static final String TYPE_NAME_AUTH_NO  = "00";    //未认证
	
	// 微信appkid appkey
	public static final String WECHAT_APPKID = "YOUR_WECHAT_APP_ID";
	public static final String WECHAT_APPKEY = "YOUR_WECHAT_APP_KEY";
	
	/**
	 * Not final, so any code can change this shared flag while the app runs.
	 */
	public static boolean SHOW_QRCODE_RECODE = false;
	public static final String BUGLY_APPID        = "YOUR_BUGLY_APP_ID";  //腾讯bugly
	
	//友盟分享
	public static final String UM_SHARE_APPKEY    = "YOUR_UMENG_APP_KEY";  //友盟分享
    public static final String UM_PLATFORM_NAME   = "FJCLM_ANDROID";  //友盟后台的平台名称

    //默认第一页，默认查询20条
	public static final String DEFAULT_FIRST_PAGE_NO = "1";
	/**
	 * With 20 items per page, page "1" holds items 1 to 20 and page 2 holds items 21 to 40.
	 */
	public static final String DEFAULT_LIST_NUM      = "20";
	
	// 权限
    public static final int    REQUEST_PERMISSION_TYPE_CALL_PHONE = 0x11;
    /**
     * The permission request codes are 17, 18 and 19 in decimal; they must stay distinct so a
     * permission result can be matched to its request.
     */
    public static final int    REQUEST_PERMISSION_TYPE_WRITE_EXTERNAL_STORAGE = 0x12;
    public static final int    REQUEST_PERMISSION_TYPE_UM_SHARE  = 0x13;
    
    //刷脸上级商户号
	public static final String FACE_PARENT_MERCHANT_NO =  "1049857919";
	/**
	 * 原生扫码关键字
	 */
	public static final String MERC_SCAN_SN_KEY = "d";
	/**
	 * Evaluates to "d=", the key followed by an equals sign.
	 */
	public static final String MERC_SCAN_SN_CONTAIN = MERC_SCAN_SN_KEY + "=";


	/**
	 * Organization codes reuse strings that are also menu numbers, such as "1001", so the two sets
	 * must not be mixed in one comparison.
	 */
	public static final String ORG_CD_LISHUA ="1001";//立刷机构号
	public static final String ORG_CD_DINGSHUA ="1002";//鼎刷机构号
	public static final String ORG_CD_HUIFU ="1003";//汇付机构号
	public static final String ORG_CD_HAIKE ="1005";//海科金机构号
}

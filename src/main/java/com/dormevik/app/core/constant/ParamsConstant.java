/*
 * String keys for passing values in intent bundles, and keys for saving values in
 * SharedPreferences. Fields in an interface are public, static and final by default, so each
 * constant can be used without an instance. Each value here is the same as its constant's name.
 */
package com.dormevik.app.core.constant;

public interface ParamsConstant {
	// intent bundle 传参
	public static final String SERVICE_TYPE 				 = "SERVICE_TYPE";
	/**
	 * Sender and receiver must use the same key string; a value put under one key cannot be read
	 * under another.
	 */
	public static final String SOURCE       				 = "SOURCE";
	public static final String SERVICE_TYPE_REAL_NAME        = "SERVICE_TYPE_REAL_NAME"; //已实名认证
	public static final String SERVICE_TYPE_NOT_REAL_NAME    = "SERVICE_TYPE_NOT_REAL_NAME"; //未实名认证
	public static final String SERVICE_TYPE_ACTIVATED        = "SERVICE_TYPE_ACTIVATED"; //已激活
	public static final String SERVICE_TYPE_WAIT_ACTIVATED   = "SERVICE_TYPE_WAIT_ACTIVATED"; //未激活
		
    /**
     * Value strings stored under the bundle keys above; both spellings must match exactly when
     * compared.
     */
    public static final String PERSION 		            = "PERSION";
    public static final String MANAGER	                = "MANAGER";
    
    //SP 数据保存key
    public static final String EYE_KEY	            				= "EYE_KEY";
    /**
     * Stored preference keys; changing one of these strings means values saved under the old key
     * are no longer found.
     */
    public static final String EYE_HOME_DAY							= "EYE_HOME_DAY";
    public static final String EYE_HOME_MONTH						= "EYE_HOME_MONTH";
    public static final String EYE_MARKETING_TOP					= "EYE_MARKETING_TOP";
    public static final String EYE_ACHIEVEMENT_TOP		            = "EYE_ACHIEVEMENT_TOP";
    public static final String EYE_ACHIEVEMENT_P	                = "EYE_ACHIEVEMENT_P";
    public static final String EYE_ACHIEVEMENT_QRCODE	            = "EYE_ACHIEVEMENT_QRCODE";
    public static final String EYE_ACHIEVEMENT_FACE		            = "EYE_ACHIEVEMENT_FACE";
    public static final String EYE_ACHIEVEMENT_AM		            = "EYE_ACHIEVEMENT_AM";
}

/*
 * Request and result codes for starting screens and reading back their results.
 */
package com.dormevik.app.core.constant;

public class JumpCode {
	public static final int    REQ_FOR_FORWARD   	 	= 0x0000;
	/**
	 * 0x03e7 is 999 in decimal; REQ_FOR_FORWARD is 0.
	 */
	public static final int    RSP_FOR_RETURN   	 	= 0x03e7;
	public static final int    RSP_MERC_SCAN_RESULT     = 5;
	public static final int    RSP_REGIST_SCAN_RESULT     = 6;
	public static final int    RSP_SCAN_RESULT     = 7;
	public static final int    RSP_ADD_QRCODE_PHONE  = 8;
	public static final int    RSP_SCAN_TERMINAL_RESULT  = 9;
	
	/**
	 * The camera and album codes, 701 and 702, sit apart from the smaller result codes, so one
	 * result handler can tell them apart.
	 */
	public static final int    CAMERA_RESULT_CODE = 701;
	public static final int    ALBUM_RESULT_CODE  = 702;
	//增加刷脸手机号码
	public static final int    RSP_ADD_FACE_PHONE  = 81;
	
	// bank
	public static final int RSP_BANK = 100;
	/**
	 * Every code must stay unique within the handler that reads it; for example,
	 * RSP_ADD_FACE_PHONE is 81 while RSP_ADD_QRCODE_PHONE is 8.
	 */
	public static final int RSP_INVITATION_SHARE = 101;
	// bank
	public static final int RSP_CITY = 102;
	public static final int RSP_MERCHANT_REGISTRATION = 103;
	// bank
	public static final int RSP_BRANCH = 104;
	
	public static final int RSP_QR_OPEN_ACCOUNT = 105;
	//注册结束
	public static final int RSP_REGISTER_FINISH = 107;
}

package com.dormevik.app.core.model.entity;

public class Personal {
    public String  snNo	; //sn_no	char(15)	sn号
    public String vipFlg	;//vip_flg	char(1)	达标商户标识 0非 1是
    public String  merchantNm	;//merchant_nm	char(64)	商户名称
    public String  photoUrl	;//photo_url	char(128)	头像地址
    public String  merchantMbl	;//merchant_mbl	char(64)	商户手机
    public String  merchantMblCipher	;//merchant_mbl_cipher	char(64)	商户手机号密文
    public String  merRegDt	;//mer_reg_dt	char(8)	商户注册时间
    /**
     * Amounts are in fen. 12345 means 123.45 yuan.
     */
    public String  totTradeAmt	;//merTotTranAmt	char(16)	累计交易金额(分)
    public String  totAmt	;//mer_disc_amt	char(16)	累计分润金额(分)

}

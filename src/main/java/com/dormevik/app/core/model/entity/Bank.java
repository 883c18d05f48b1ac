package com.dormevik.app.core.model.entity;

/**
 * 开户行
 */
public class Bank {
    /**
     * Code and display name of one opening bank.
     */
    public String bnkCode;  //开户行行别代码
    public String bnkNm;    //开户行行别名称
}

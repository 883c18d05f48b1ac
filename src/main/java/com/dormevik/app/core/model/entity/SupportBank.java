package com.dormevik.app.core.model.entity;

/**
 * 联行号
 *
 *
 */
public class SupportBank {
    /**
     * Bank branch entry: display name with its code.
     */
    public String lbnkNm;  //联行号名称
    public String lbnkNo;  //联行号代码
}

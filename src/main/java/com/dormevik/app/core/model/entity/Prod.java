/*
 * Plain data holder pairing a product code with its description.
 */
package com.dormevik.app.core.model.entity;

public class Prod {
    public String prodCode; //产品编码
    public String prodDesc;    //产品描述
}

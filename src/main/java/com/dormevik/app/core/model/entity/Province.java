/*
 * Plain data holder for a province code and its display name.
 */
package com.dormevik.app.core.model.entity;

public class Province {
    public String provCd;
    public String provNm;
}

/*
 * Plain data holder for a city's code and its display name.
 */
package com.dormevik.app.core.model.entity;

/**
 * 城市
 */
public class City {
    public String cityCd;
    public String cityNm;
}

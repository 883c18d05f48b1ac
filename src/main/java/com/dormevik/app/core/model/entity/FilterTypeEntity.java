/*
 * Code and display name pair for a single filter option.
 */
package com.dormevik.app.core.model.entity;

public class FilterTypeEntity {
    public String code;
    public String name;
}

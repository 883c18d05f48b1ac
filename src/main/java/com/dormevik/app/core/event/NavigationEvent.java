/*
 * Event object carrying one public boolean flag, set by its constructor and read directly.
 */
package com.dormevik.app.core.event;

/**
 * 导航栏显示隐藏事件类
 *
 */

public class NavigationEvent {
    public boolean isHind;


    public NavigationEvent(boolean isHind) {
        this.isHind = isHind;
    }
}

/*
 * Field-less event class; an instance carries meaning through its type alone.
 */
package com.dormevik.app.core.event;

public class WebBackEvent {
}

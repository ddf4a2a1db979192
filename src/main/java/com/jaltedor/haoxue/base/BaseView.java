package com.jaltedor.haoxue.base;

/**
 * Marker for the views that presenters report to.
 */
public interface BaseView {
}

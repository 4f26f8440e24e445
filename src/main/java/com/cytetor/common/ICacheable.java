package com.cytetor.common;

/**
 * 可重载的缓存组件
 */
public interface ICacheable {
    /**
     * 从数据源重新加载缓存
     */
    void refresh();
}

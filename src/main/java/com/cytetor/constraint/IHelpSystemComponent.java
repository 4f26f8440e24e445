package com.cytetor.constraint;

/**
 * 系统组件
 */
public interface IHelpSystemComponent {
    /**
     * @return 组件名称
     */
    String getName();
}

package com.cytetor.common;

/**
 * 实现参数获取类
 *
 */
public interface IParamReader {
    /**
     * 根据参数名获取参数,如果未找到返回null
     * @param key 参数名
     * @return 参数值
     */
    String getParam(String key);
}

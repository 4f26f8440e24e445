/*
 * Plain mutable holder for one parameter row. Both fields start null, and the mapper tests rely on
 * null fields for selective writes.
 */
package com.cytetor.domain;

/**
 * 系统参数表 p_param 的一行
 */
public class PParam {
    private String paramKey;
    private String paramValue;

    public String getParamKey() {
        return paramKey;
    }

    public void setParamKey(String paramKey) {
        this.paramKey = paramKey;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }
}

/*
 * Implements IParamReader by looking each key up by primary key through the mapper on every call,
 * with no caching; a missing row yields null.
 */
package com.cytetor.dao;

import com.cytetor.common.IParamReader;
import com.cytetor.domain.PParam;

public class DefaultParamReader implements IParamReader {
    private PParamMapper pParamMapper;

    public DefaultParamReader(PParamMapper pParamMapper) {
        this.pParamMapper = pParamMapper;
    }

    @Override
    public String getParam(String key) {
        PParam param = pParamMapper.selectByPrimaryKey(key);
        if (param != null) {
            return param.getParamValue();
        }
        return null;
    }
}

/*
 * MyBatis mapper for the parameter table, keyed by paramKey. The readers here use only
 * selectByExample, called with a null example for a full load, and selectByPrimaryKey; the other
 * methods cover counting, inserting, updating and deleting by key or by example, plus variants
 * that take a varargs list of fields.
 */
package com.cytetor.dao;

import com.cytetor.domain.PParam;
import com.cytetor.domain.PParamExample;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PParamMapper {
    long countByExample(PParamExample example);

    int deleteByExample(PParamExample example);

    int deleteByPrimaryKey(String paramKey);

    int insert(PParam record);

    int insertSelective(PParam record);

    List<PParam> selectByExample(PParamExample example);

    PParam selectByPrimaryKey(String paramKey);

    int updateByExampleSelective(@Param("record") PParam record, @Param("example") PParamExample example);

    int updateByExample(@Param("record") PParam record, @Param("example") PParamExample example);

    int updateByPrimaryKeySelective(PParam record);

    int updateByPrimaryKey(PParam record);

    List<PParam> selectColumnsByExample(@Param("example") PParamExample example, @Param("fields") String... fields);

    PParam selectColumnsByPrimaryKey(@Param("paramKey") String paramKey, @Param("fields") String... fields);

    int updateColumnsByPrimaryKey(@Param("record") PParam record, @Param("fields") String... fields);

    int updateColumnsByExample(@Param("record") PParam record, @Param("example") PParamExample example, @Param("fields") String... fields);

    PParam selectByPrimaryKeyForUpdate(@Param("paramKey") String paramKey);
}

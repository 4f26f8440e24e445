package com.cytetor.domain;

/**
 * PParamMapper 的查询条件, 不含条件: null 或空条件表示整张表
 */
public class PParamExample {
}

package com.cytetor.autoconfig;

import org.mybatis.spring.annotation.MapperScan;
import org.mybatis.spring.boot.autoconfigure.MybatisAutoConfiguration;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;

/**
 * 系统参数模块的持久层配置: 数据源由应用提供, 在 MyBatis 自动配置之后注册 com.cytetor.dao 下的 Mapper
 */
@AutoConfigureAfter(MybatisAutoConfiguration.class)
@MapperScan("com.cytetor.dao")
public class HelpDataSourceAutoConfiguration {
}

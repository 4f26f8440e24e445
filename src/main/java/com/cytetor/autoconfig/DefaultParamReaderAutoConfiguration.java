/*
 * Registers a DefaultParamReader, which queries the table on every call, as the IParamReader when
 * a DataSource bean exists, IParamReader and PParamMapper are on the classpath, and no other
 * IParamReader bean is defined. It runs after the data-source configuration so the DataSource
 * condition can see that bean, and after the Redisson configuration, whose reader therefore takes
 * precedence.
 */
package com.cytetor.autoconfig;

import com.cytetor.common.IParamReader;
import com.cytetor.dao.DefaultParamReader;
import com.cytetor.dao.PParamMapper;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;

@AutoConfigureAfter(HelpDataSourceAutoConfiguration.class)
@ConditionalOnBean({DataSource.class})
@ConditionalOnClass({IParamReader.class, PParamMapper.class})
public class DefaultParamReaderAutoConfiguration {
    Logger logger = LoggerFactory.getLogger(DefaultParamReaderAutoConfiguration.class);

    @Bean
    @ConditionalOnMissingBean(IParamReader.class)
    public DefaultParamReader defaultParamReader(PParamMapper mapper) {
        DefaultParamReader reader = new DefaultParamReader(mapper);
        logger.info("检测到[系统参数模块],自动配置[默认系统参数读取器]");
        return reader;
    }
}

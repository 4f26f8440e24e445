/*
 * Registers a RedissonCachedParamReader as the IParamReader when Redisson is on the classpath, a
 * RedissonClient bean exists and no IParamReader is defined yet. Ordering it before the
 * default-reader configuration lets its bean satisfy that configuration's missing-bean check
 * first, so the database-only reader is created only when this one is not.
 */
package com.cytetor.autoconfig;

import com.cytetor.RedissonCachedParamReader;
import com.cytetor.common.IParamReader;
import com.cytetor.dao.PParamMapper;

import org.redisson.api.RedissonClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.AutoConfigureBefore;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;

@ConditionalOnClass(RedissonClient.class)
@AutoConfigureBefore(DefaultParamReaderAutoConfiguration.class)
public class RedissonCachedParamAutoConfiguration {
    Logger logger = LoggerFactory.getLogger(RedissonCachedParamAutoConfiguration.class);

    @Bean
    @ConditionalOnBean(RedissonClient.class)
    @ConditionalOnMissingBean(IParamReader.class)
    public RedissonCachedParamReader redissonCachedParamReader(RedissonClient redissonClient, PParamMapper mapper) {
        RedissonCachedParamReader reader = new RedissonCachedParamReader(redissonClient, mapper);
        logger.info("检测到Redisson连接与[系统参数模块],自动配置[Redisson分布式参数读取器]");
        return reader;
    }
}

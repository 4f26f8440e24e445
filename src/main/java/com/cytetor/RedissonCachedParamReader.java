/*
 * Serves system parameters from a Redis-backed map named after the application, filling it from
 * the parameter table on demand. reload reads every row the mapper returns and writes them, plus
 * one placeholder entry, into the shared map after clearing it, then sets a 60-minute expiry;
 * refresh just delegates to reload. getParam reads the same map and, when it finds it empty on
 * first use or after expiry, reloads and then repeats the lookup.
 */
package com.cytetor;

import com.cytetor.common.ICacheable;
import com.cytetor.common.IParamReader;
import com.cytetor.constraint.IHelpSystemComponent;
import com.cytetor.dao.PParamMapper;
import com.cytetor.domain.PParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.redisson.api.RMap;
import org.redisson.api.RedissonClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;

/**
 * 采用 redisson 缓存系统参数,提供重载系统参数的接口
 *
 * <p>参数缓存在名为 {应用名}_PARAM_MAP 的分布式 Map 中,60 分钟后过期,过期后首次读取时自动重载
 */
public class RedissonCachedParamReader implements IParamReader, ICacheable, IHelpSystemComponent {
    private static Logger logger = LoggerFactory.getLogger(RedissonCachedParamReader.class);
    private static final String PARAM_MAP_NAME = "PARAM_MAP";
    private RedissonClient redissonClient;
    /**
     * Defaults to HELP when spring.application.name is unset, giving the map name HELP_PARAM_MAP;
     * every instance with the same name reads and writes the same Redis map.
     */
    @Value("${spring.application.name:HELP}")
    private String appName;
    private PParamMapper pParamMapper;

    public RedissonCachedParamReader(RedissonClient redissonClient, PParamMapper pParamMapper) {
        this.redissonClient = redissonClient;
        this.pParamMapper = pParamMapper;
    }

    public void reload() {
        Map<String, String> params = new HashMap<>();
        List<PParam> ps = pParamMapper.selectByExample(null);

        for (PParam p : ps) {
            // With duplicate keys the last row wins, and a row keyed PARAM_EMPTY is overwritten by
            // the placeholder below.
            params.put(p.getParamKey(), p.getParamValue());
        }

        // 占位参数保证重载后缓存非空,避免 getParam 无限重载
        params.put("PARAM_EMPTY","参数占位");
        RMap<String, String> map = redissonClient.getMap(appName+"_"+PARAM_MAP_NAME);
        // Clearing before putAll drops keys that were deleted from the table since the previous
        // load.
        map.clear();
        map.putAll(params);

        // The expiry covers the whole map, so once it lapses the map reads as empty and the next
        // getParam reloads everything.
        map.expire(60L, TimeUnit.MINUTES);
        logger.info("系统参数重载成功,超时时间:[3600s]");
    }

    @Override
    public void refresh() {
        this.reload();
    }

    @Override
    public String getParam(String key) {
        RMap<String, String> map = redissonClient.getMap(appName+"_"+PARAM_MAP_NAME);

        if (map == null || map.size() == 0) {
            this.reload();
            // The retry reads the reloaded map, which holds at least the placeholder.
            return this.getParam(key);
        } else {
            return map.get(key);
        }
    }

    @Override
    public String getName() {
        return "系统参数服务-Redisson";
    }
}

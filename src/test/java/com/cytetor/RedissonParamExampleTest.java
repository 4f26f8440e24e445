/*
 * These tests run the same application with redis.address set, so a RedissonClient exists and the
 * Redisson reader replaces the default one. Each test first deletes the Redis map HELP_PARAM_MAP
 * and resets the table to a=1 and b=2. The tests check that the first read loads every row into an
 * expiring map, that a deleted map is rebuilt on the next read, and that refresh picks up table
 * changes.
 */
package com.cytetor;

import static org.junit.jupiter.api.Assertions.*;

import com.cytetor.common.IParamReader;
import com.cytetor.dao.DefaultParamReader;
import example.ParamExample;

import java.time.Duration;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.redisson.api.RMap;
import org.redisson.api.RedissonClient;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 有 RedissonClient 时, 应用得到 Redisson 缓存参数读取器 (需本机 Redis)
 */
@SpringBootTest(classes = ParamExample.class, properties = "redis.address=redis://127.0.0.1:6379")
class RedissonParamExampleTest {
    @Autowired
    private ApplicationContext context;
    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private RedissonClient redisson;
    @Autowired
    private RedissonCachedParamReader reader;
    private RMap<String, String> map;

    @BeforeEach
    void clear() {
        map = redisson.getMap("HELP_PARAM_MAP");
        map.delete();
        jdbc.update("delete from p_param");
        jdbc.update("insert into p_param values ('a', '1'), ('b', '2')");
    }

    @Test
    void loadsEveryRowIntoAnExpiringMap() {
        assertSame(reader, context.getBean(IParamReader.class));
        assertTrue(context.getBeansOfType(DefaultParamReader.class).isEmpty());
        assertEquals("1", reader.getParam("a"));
        // One read loads every row, not only the key asked for, plus the extra key PARAM_EMPTY.
        assertEquals(Set.of("a", "b", "PARAM_EMPTY"), map.readAllKeySet());
        long ttl = map.remainTimeToLive();
        // 3600_000 ms is one hour, the upper bound allowed for the map's remaining life.
        assertTrue(ttl > 0 && ttl <= 3600_000);
        assertEquals("2", reader.getParam("b"));
        assertNull(reader.getParam("c"));
        // Deleting the map acts like expiry. The next read must reload it from the table and
        // recreate it.
        map.delete();
        assertEquals("2", reader.getParam("b"));
        assertTrue(map.isExists());
    }

    @Test
    void refreshReloadsChangedRowsAndRestartsExpiry() {
        assertEquals("1", reader.getParam("a"));
        jdbc.update("update p_param set param_value = '3' where param_key = 'a'");
        jdbc.update("delete from p_param where param_key = 'b'");
        // The value stays "1" after the table change because reads are served from the map. The
        // TTL is cut to 5 s so that the refresh can be seen to restart it.
        map.expire(Duration.ofSeconds(5));
        assertEquals("1", reader.getParam("a"));
        reader.refresh();
        assertEquals("3", reader.getParam("a"));
        assertNull(reader.getParam("b"));
        // A TTL above 5000 ms shows that refresh reset the expiry. Row b is gone because refresh
        // reloads the whole table.
        assertTrue(map.remainTimeToLive() > 5000);
        assertEquals("系统参数服务-Redisson", reader.getName());
    }
}

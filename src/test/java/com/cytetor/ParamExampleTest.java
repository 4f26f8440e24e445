/*
 * These tests check the library without a Redis address, so no RedissonClient bean exists. Before
 * each test the p_param table is emptied through plain JDBC. The first test checks which reader
 * the context chooses and that it reads the table directly. The second test calls the mapper's
 * methods in a fixed order, and each assertion depends on the rows the earlier calls left behind.
 */
package com.cytetor;

import static org.junit.jupiter.api.Assertions.*;

import com.cytetor.common.IParamReader;
import com.cytetor.dao.DefaultParamReader;
import com.cytetor.dao.PParamMapper;
import com.cytetor.domain.PParam;
import com.cytetor.domain.PParamExample;
import example.ParamExample;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 无 RedissonClient 时: 默认参数读取器, 以及 PParamMapper 的每个方法
 */
@SpringBootTest(classes = ParamExample.class)
class ParamExampleTest {
    @Autowired
    private ApplicationContext context;
    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private PParamMapper mapper;

    @BeforeEach
    void clear() {
        // Runs before every test, so the counts below can assume an empty table and rows never
        // carry over from one test to another.
        jdbc.update("delete from p_param");
    }

    @Test
    void defaultReaderReadsEachRowFromTheTable() {
        jdbc.update("insert into p_param values ('a', '1'), ('b', '2')");
        IParamReader reader = context.getBean(IParamReader.class);
        // No redis.address property is set, so ParamExample declares no RedissonClient and the
        // default reader must be the only IParamReader.
        assertInstanceOf(DefaultParamReader.class, reader);
        assertTrue(context.getBeansOfType(RedissonCachedParamReader.class).isEmpty());
        assertEquals("1", reader.getParam("a"));
        assertEquals("2", reader.getParam("b"));
        assertNull(reader.getParam("c"));
        // The row changes after it has been read, and the next read sees the new value, so the
        // default reader keeps no copy between calls.
        jdbc.update("update p_param set param_value = '3' where param_key = 'a'");
        assertEquals("3", reader.getParam("a"));
    }

    @Test
    void mapperAnswersEveryMethod() {
        assertEquals(1, mapper.insert(param("a", "1")));
        assertEquals(1, mapper.insertSelective(param("b", null)));
        // A null example matches the whole table, so rows a and b give 2.
        assertEquals(2, mapper.countByExample(null));
        assertEquals(2, mapper.selectByExample(new PParamExample()).size());
        assertNull(mapper.selectByPrimaryKey("b").getParamValue());
        // Only the named column is filled, so param_value comes back null.
        PParam keyOnly = mapper.selectColumnsByPrimaryKey("a", "param_key");
        assertEquals("a", keyOnly.getParamKey());
        assertNull(keyOnly.getParamValue());

        assertEquals(1, mapper.updateByPrimaryKey(param("a", "2")));
        // The selective update skips the null value, so a keeps "2", as the next read shows.
        assertEquals(1, mapper.updateByPrimaryKeySelective(param("a", null)));
        assertEquals("2", mapper.selectByPrimaryKeyForUpdate("a").getParamValue());
        assertEquals(1, mapper.updateColumnsByPrimaryKey(param("a", "3"), "param_value"));
        assertEquals("3", mapper.selectByPrimaryKey("a").getParamValue());
        // Both rows are updated. The null key in the selective record is skipped, so the keys stay
        // a and b.
        assertEquals(2, mapper.updateByExampleSelective(param(null, "4"), null));
        // Only param_value is written, so the key "x" is ignored and both rows become "5".
        assertEquals(2, mapper.updateColumnsByExample(param("x", "5"), null, "param_value"));
        for (PParam p : mapper.selectColumnsByExample(null, "param_value")) {
            assertNull(p.getParamKey());
            assertEquals("5", p.getParamValue());
        }

        assertEquals(1, mapper.deleteByPrimaryKey("b"));
        // Only a remains, so this non-selective update touches one row and also rewrites its key
        // to c.
        assertEquals(1, mapper.updateByExample(param("c", "6"), null));
        assertEquals("6", mapper.selectByPrimaryKey("c").getParamValue());
        assertEquals(1, mapper.deleteByExample(null));
        assertEquals(0, mapper.countByExample(null));
    }

    private static PParam param(String key, String value) {
        PParam p = new PParam();
        p.setParamKey(key);
        p.setParamValue(value);
        return p;
    }
}

package com.cytetor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytetor.common.IParamReader;
import com.cytetor.dao.DefaultParamReader;
import example.ParamExample;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 无 RedissonClient 时, 应用得到默认参数读取器, 每次读取都查表
 */
@SpringBootTest(classes = ParamExample.class)
class DefaultParamReaderTest {
    @Autowired
    private ApplicationContext context;
    @Autowired
    private JdbcTemplate jdbc;

    @Test
    void readsEachRowFromTheTable() {
        jdbc.update("delete from p_param");
        jdbc.update("insert into p_param values ('a', '1'), ('b', '2')");
        IParamReader reader = context.getBean(IParamReader.class);
        assertInstanceOf(DefaultParamReader.class, reader);
        assertTrue(context.getBeansOfType(RedissonCachedParamReader.class).isEmpty());
        assertEquals("1", reader.getParam("a"));
        assertEquals("2", reader.getParam("b"));
        assertNull(reader.getParam("c"));
        jdbc.update("update p_param set param_value = '3' where param_key = 'a'");
        assertEquals("3", reader.getParam("a"));
    }
}

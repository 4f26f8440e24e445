/*
 * This Spring Boot application is used only by the tests and as a runnable demo. It declares a
 * RedissonClient only when redis.address is set. main starts the context, prints the simple class
 * name of the chosen IParamReader, and then prints key=value for each plain argument.
 */
package example;

import com.cytetor.common.IParamReader;

import org.redisson.Redisson;
import org.redisson.api.RedissonClient;
import org.redisson.client.codec.StringCodec;
import org.redisson.config.Config;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Bean;

/**
 * 示例应用: 扮演使用本库的 Spring Boot 应用, 打印所得的参数读取器及每个参数名的值
 */
@SpringBootApplication
public class ParamExample {
    /**
     * 给出 redis.address 时提供 RedissonClient (字符串编码), 随上下文关闭
     */
    @Bean(destroyMethod = "shutdown")
    @ConditionalOnProperty("redis.address")
    public RedissonClient redissonClient(@Value("${redis.address}") String address) {
        Config config = new Config();
        // StringCodec stores keys and values as plain strings, which matches the RMap<String,
        // String> that the Redisson test reads directly.
        config.setCodec(StringCodec.INSTANCE).useSingleServer().setAddress(address);
        return Redisson.create(config);
    }

    public static void main(String[] args) {
        // Try-with-resources closes the context, and closing the context calls shutdown on the
        // client.
        try (ConfigurableApplicationContext context = SpringApplication.run(ParamExample.class, args)) {
            IParamReader reader = context.getBean(IParamReader.class);
            System.out.println(reader.getClass().getSimpleName());
            for (String arg : args) {
                // Arguments starting with "--" are Spring option properties such as
                // --redis.address=..., so they are not looked up. With the arguments "a --x=1",
                // only a is printed.
                if (!arg.startsWith("--")) {
                    System.out.println(arg + "=" + reader.getParam(arg));
                }
            }
        }
    }
}

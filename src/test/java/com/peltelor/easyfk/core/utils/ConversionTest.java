/*
 * Order matters here: the first test checks that no converter is available before any Spring
 * context exists. The second then starts one, so mapped pairs go through the MapStruct-Plus
 * converter and unmapped pairs fall back to copying. The componentModel setting of default keeps
 * the generated mappers free of Spring bean registration.
 */
package com.peltelor.easyfk.core.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.hutool.extra.spring.SpringUtil;

import com.peltelor.easyfk.core.builders.PRBuilder;
import com.peltelor.easyfk.core.dto.page.PageResult;
import com.peltelor.easyfk.core.utils.common.MapStructConvertUtil;
import com.peltelor.easyfk.core.utils.common.MyBeanUtils;
import com.peltelor.easyfk.core.utils.common.TransformUtil;

import io.github.linpeilie.Converter;
import io.github.linpeilie.annotations.AutoMapper;
import io.github.linpeilie.annotations.AutoMapping;
import io.github.linpeilie.annotations.ComponentModelConfig;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import lombok.Data;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * 转换：先在没有 Spring 容器时走 bean 复制，再在注册了 SpringUtil 与 MapStruct-Plus Converter 的容器里走转换器
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
@ComponentModelConfig(componentModel = "default")
class ConversionTest {

    /**
     * AutoMapper generates a User to Account mapper in which name maps to label. Person has no
     * mapper, so User to Person is an unmappable pair.
     */
    @Data
    @AutoMapper(target = Account.class)
    public static class User {
        @AutoMapping(target = "label")
        private String name;
        private Integer age;
    }

    @Data
    public static class Account {
        private String label;
        private Integer age;
    }

    /**
     * note starts as default, which lets the tests see whether copying overwrote it.
     */
    @Data
    public static class Person {
        private String name;
        private Integer age;
        private String note = "default";
    }

    static User user(String name, Integer age) {
        User user = new User();
        user.setName(name);
        user.setAge(age);
        return user;
    }

    /**
     * Bean copying matches property names only, so name reaches Person but not Account's label.
     * After transformObj, Person's note is null. copyPropertiesNotNull skips the null age and
     * keeps 9 and default.
     */
    @Test
    @Order(1)
    void withoutSpringBeansAreCopiedSkippingNulls() {
        assertTrue(!MapStructConvertUtil.isAvailable());
        Person person = TransformUtil.transformObj(user("Ann", null), Person.class);
        assertEquals("Ann", person.getName());
        assertNull(person.getNote());
        assertNull(TransformUtil.transformObj(user("Ann", 3), Account.class).getLabel());

        Person target = new Person();
        target.setAge(9);
        MyBeanUtils.copyPropertiesNotNull(user("Bob", null), target);
        assertEquals(List.of("Bob", 9, "default"), List.of(target.getName(), target.getAge(), target.getNote()));

        PageResult<Person> page = TransformUtil.transformPageResult(PRBuilder.result(42L, List.of(user("A", 1), user("B", 2))), Person.class);
        assertEquals(42L, page.getTotal());
        assertEquals(List.of("A", "B"), page.getRows().stream().map(Person::getName).toList());
        // A null source list yields an empty ArrayList, not null.
        assertTrue(TransformUtil.transformList(null, Person.class) instanceof ArrayList);
    }

    /**
     * Account values come from the generated mapper, which fills label from name. The context is
     * closed by try-with-resources at the end.
     */
    @Test
    @Order(2)
    void withSpringTheConverterMapsAndUnmappablePairsFallBack() throws Exception {
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext()) {
            context.registerBean(SpringUtil.class);
            context.registerBean(Converter.class, () -> new Converter());
            context.refresh();

            Account account = TransformUtil.transformObj(user("Ann", 3), Account.class);
            assertEquals(List.of("Ann", 3), List.of(account.getLabel(), account.getAge()));
            assertEquals(List.of("A"), TransformUtil.transformList(List.of(user("A", 1)), Account.class).stream().map(Account::getLabel).toList());
            PageResult<Account> page = TransformUtil.transformPageResult(PRBuilder.result(7L, List.of(user("P", 1))), Account.class);
            assertEquals(7L, page.getTotal());
            assertEquals("P", page.getRows().get(0).getLabel());

            // User to Person has no converter, so the call falls back to copying and records the
            // pair in UNSUPPORTED_CONVERSION_CACHE, keyed as source class name, colon, target
            // class name. The next call for the same pair still succeeds.
            assertEquals("Ann", TransformUtil.transformObj(user("Ann", 3), Person.class).getName());
            Field cache = TransformUtil.class.getDeclaredField("UNSUPPORTED_CONVERSION_CACHE");
            cache.setAccessible(true);
            assertTrue(((Set<?>) cache.get(null)).contains(User.class.getName() + ":" + Person.class.getName()));
            assertEquals("Bob", TransformUtil.transformObj(user("Bob", 3), Person.class).getName());
        }
    }
}

/*
 * Exercises the request builders. SRPBuilder turns query params into a SearchRequest with paging
 * and accumulated field lists. MRPBuilder converts params into ModifyRequest entities and id
 * lists, and OBJBuilder sets fields through getter references. ItemParam extends BasicParam to
 * carry paging, while Item is the plain entity type the builders target.
 */
package com.peltelor.easyfk.core.builders;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.peltelor.easyfk.core.dto.request.BasicParam;
import com.peltelor.easyfk.core.dto.request.ModifyRequest;
import com.peltelor.easyfk.core.dto.request.SearchRequest;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.junit.jupiter.api.Test;

class RequestsTest {

    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class ItemParam extends BasicParam {
        private String name;
        private String code;
        private Boolean active;
    }

    @Data
    public static class Item {
        private String name;
        private String code;
        private Boolean active;
    }

    /**
     * With page 2 and limit 20, the page search carries 2, 20 and true, because totalCount counts
     * as true while it is null. Once limit is null, or the object is not a BasicParam (such as
     * Item), no page search is built.
     */
    @Test
    void searchRequestPagingComesFromBasicParam() {
        ItemParam param = new ItemParam();
        param.setPage(2);
        param.setLimit(20);
        SearchRequest<ItemParam> request = SRPBuilder.buildRequest(param);
        assertEquals(param, request.getParmaObj());
        assertEquals(List.of(2, 20, true), List.of(request.getPageSearch().getPage(), request.getPageSearch().getLimit(),
                request.getPageSearch().getTotalCount()));
        param.setTotalCount(false);
        assertEquals(false, SRPBuilder.buildRequest(param).getPageSearch().getTotalCount());

        param.setLimit(null);
        assertNull(SRPBuilder.buildRequest(param).getPageSearch());
        assertNull(SRPBuilder.buildRequest(new Item()).getPageSearch());
    }

    /**
     * Repeated calls append rather than replace. Three selectFields arguments over two calls give
     * name, code and active, and two in calls on code merge into a, b and c, while name keeps its
     * own list.
     */
    @Test
    void searchRequestFieldsAccumulateAndInMergesValues() {
        SearchRequest<Item> request = SRPBuilder.<Item>builder()
                .selectFields(Item::getName).selectFields(Item::getCode, Item::getActive)
                .likeFields(Item::getName).nullFields(Item::getCode).nullFields(Item::getActive)
                .in(Item::getCode, List.of("a")).in(Item::getCode, List.of("b", "c")).in(Item::getName, List.of("n"))
                .build();
        assertArrayEquals(new String[]{"name", "code", "active"}, request.getSelectFields());
        assertArrayEquals(new String[]{"name"}, request.getLikeFields());
        assertArrayEquals(new String[]{"code", "active"}, request.getNullFields());
        assertEquals(List.of("a", "b", "c"), request.getInParams().get("code"));
        assertEquals(List.of("n"), request.getInParams().get("name"));
    }

    /**
     * Params are copied into new Item instances by matching property names. An empty string or an
     * empty list yields null, not an empty object or list.
     */
    @Test
    void modifyRequestConvertsParamsAndKeepsIds() {
        ItemParam param = new ItemParam();
        param.setName("n");
        ModifyRequest<Item> request = MRPBuilder.buildRequest(param, Item.class);
        assertEquals("n", request.getParmaObj().getName());
        assertNull(MRPBuilder.buildRequest("", Item.class).getParmaObj());
        assertEquals(List.of("n"), MRPBuilder.buildRequest(List.of(param), Item.class).getParamList().stream().map(Item::getName).toList());
        assertNull(MRPBuilder.buildRequest(List.of(), Item.class).getParamList());

        // Calling ids with no arguments keeps the earlier 1 and 2, whereas passing a null list
        // resets the id list to null.
        MRPBuilder<Item> builder = MRPBuilder.<Item>builder().ids(1L, 2L).ids();
        assertEquals(List.of(1L, 2L), builder.build().getIdList());
        assertNull(builder.ids((List<?>) null).build().getIdList());

        // An empty String array adds nothing, so only code from the getter reference remains.
        ModifyRequest<Item> nulls = MRPBuilder.<Item>builder().enableNullFields(Item::getCode).enableNullFields(new String[0]).build();
        assertArrayEquals(new String[]{"code"}, nulls.getEnableNullFields());
    }

    /**
     * The text "true" is converted to the Boolean property type. A method reference that is not a
     * getter, such as toString, fails with the message 构建对象属性值错误.
     */
    @Test
    void objectBuilderSetsFieldsByGetter() {
        Item item = OBJBuilder.builder(Item.class).setFieldValue(Item::getName, "n").setFieldValue(Item::getActive, "true").build();
        assertEquals("n", item.getName());
        assertEquals(true, item.getActive());
        RuntimeException notAGetter = assertThrows(RuntimeException.class, () -> OBJBuilder.builder(item).setFieldValue(Item::toString, "x"));
        assertEquals("构建对象属性值错误", notAGetter.getMessage());
    }
}

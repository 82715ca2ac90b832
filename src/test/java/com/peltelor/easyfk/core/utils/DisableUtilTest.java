/*
 * Checks that DisableUtil turns a comma-separated id string plus one value into one object per id.
 * Ids are converted to the id field's type, and the value is written to the chosen value field.
 */
package com.peltelor.easyfk.core.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.peltelor.easyfk.core.annotation.PrimaryKey;
import com.peltelor.easyfk.core.dto.request.DisableActionParam;
import com.peltelor.easyfk.core.dto.request.DisableFieldReq;
import com.peltelor.easyfk.core.utils.common.DisableUtil;

import java.util.List;

import lombok.Data;

import org.junit.jupiter.api.Test;

class DisableUtilTest {

    @Data
    public static class Item {
        @PrimaryKey
        private Long id;
        private Long otherId;
        private Integer status;
    }

    @Data
    public static class NoKey {
        private Long id;
        private Integer status;
    }

    @Test
    void buildsOneObjectPerIdWithIdsConverted() {
        List<Item> items = DisableUtil.createObjListByDisableAction(new DisableActionParam<Item>()
                .setTClass(Item.class).setDisableFieldReq(new DisableFieldReq("1,2,3", 0)).setValueField(Item::getStatus));
        assertEquals(List.of(1L, 2L, 3L), items.stream().map(Item::getId).toList());
        assertEquals(List.of(0, 0, 0), items.stream().map(Item::getStatus).toList());
    }

    @Test
    void explicitIdFieldWinsAndMissingPartsAreRejected() {
        List<Item> items = DisableUtil.createObjListByDisableAction(new DisableActionParam<Item>().setTClass(Item.class)
                .setDisableFieldReq(new DisableFieldReq("7", 1)).setIdField(Item::getOtherId).setValueField(Item::getStatus));
        assertEquals(7L, items.get(0).getOtherId());
        assertEquals(null, items.get(0).getId());

        assertThrows(IllegalArgumentException.class, () -> DisableUtil.createObjListByDisableAction(new DisableActionParam<Item>()
                .setTClass(Item.class).setDisableFieldReq(new DisableFieldReq("1", null)).setValueField(Item::getStatus)));
        IllegalArgumentException noKey = assertThrows(IllegalArgumentException.class, () -> DisableUtil.createObjListByDisableAction(
                new DisableActionParam<NoKey>().setTClass(NoKey.class).setDisableFieldReq(new DisableFieldReq("1", 1)).setValueField(NoKey::getStatus)));
        assertEquals(true, noKey.getMessage().contains("@PrimaryKey"));
    }
}

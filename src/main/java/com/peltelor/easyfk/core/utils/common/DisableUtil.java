/*
 * Builds a list of entity objects, one per id in the request, each with only its id field and its
 * value field set. Both field names come from FunctionColumnToStringUtil.columnToString. The id
 * field falls back to the class's @PrimaryKey field when none is given, and each instance is
 * created reflectively from a field-name-to-value map.
 */
package com.peltelor.easyfk.core.utils.common;

import cn.hutool.core.map.MapUtil;

import com.peltelor.easyfk.core.annotation.PrimaryKey;
import com.peltelor.easyfk.core.dto.request.DisableActionParam;
import com.peltelor.easyfk.core.dto.request.DisableFieldReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Description: 统一字段禁用/解禁
 */
public class DisableUtil {

    /**
     * Description: 根据禁用封装构建对应实体类型的集合
     * @param disableActionParam DisableActionParam
     * @param <T>                实体类型
     * @return List<T>
     */
    public static <T> List<T> createObjListByDisableAction(DisableActionParam<T> disableActionParam) {

        // 校验 DisableActionParam
        if (EmptyUtil.isEmpty(disableActionParam)) {
            throw new IllegalArgumentException("disableActionParam 不可为空");
        }

        // 校验 TClass
        if (EmptyUtil.isEmpty(disableActionParam.getTClass())) {
            throw new IllegalArgumentException("构建对象的 TClass 不可为空");
        }

        // 校验 DisableFieldReq
        DisableFieldReq disableFieldReq = disableActionParam.getDisableFieldReq();
        // All required inputs are checked before any reflection runs, so bad input fails with
        // IllegalArgumentException rather than inside the try block below.
        if (EmptyUtil.isEmpty(disableFieldReq) || EmptyUtil.isEmpty(disableFieldReq.getIds()) || EmptyUtil.isEmpty(disableFieldReq.getValue())) {
            throw new IllegalArgumentException("disableFieldReq value 或 ids 不能为空");
        }

        // 校验valueField
        if (disableActionParam.getValueField() == null) {
            throw new IllegalArgumentException("valueField 不可为空");
        }

        // 获取主键Field 默认是:@PrimaryKey标识的字段
        String idField = Optional.ofNullable(disableActionParam.getIdField()).map(FunctionColumnToStringUtil::columnToString).orElse(null);
        if (EmptyUtil.isEmpty(idField)) {
            String[] fieldNameByAnnotation = ReflectUtil.getFieldNameByAnnotation(disableActionParam.getTClass(), PrimaryKey.class);
            if (EmptyUtil.isEmpty(fieldNameByAnnotation)) {
                throw new IllegalArgumentException("未指定 idField，且 " + disableActionParam.getTClass().getName() + " 没有" + " @PrimaryKey 字段");
            }
            // When several fields carry @PrimaryKey, only the first in the returned array is used.
            idField = fieldNameByAnnotation[0];
        }

        // 获取value field
        String valueField = FunctionColumnToStringUtil.columnToString(disableActionParam.getValueField());


        // 构建 List<T>
        List<T> list = new ArrayList<>();
        try {
            // Splitting happens inside the try, so a failure here is also reported as
            // IllegalStateException naming the target class.
            String[] ids = SplitUtil.split(disableFieldReq.getIds()).toArray(new String[0]);
            for (int i = 0; i < ids.length; i++) {
                Map<String, Object> valueMap = MapUtil.newHashMap();
                // Each id is stored as the String produced by the split, and any conversion to the
                // field's type is left to ReflectUtil.createInstanceAndSetValue.
                valueMap.put(idField, ids[i]);
                // Every object gets the same value; for example, three ids yield three instances
                // that differ only in their id field.
                valueMap.put(valueField, disableFieldReq.getValue());
                list.add(ReflectUtil.createInstanceAndSetValue(disableActionParam.getTClass(), valueMap));
            }
        } catch (Exception e) {
            throw new IllegalStateException("构建对象属性值错误: " + disableActionParam.getTClass().getName(), e);
        }

        return list;
    }

}

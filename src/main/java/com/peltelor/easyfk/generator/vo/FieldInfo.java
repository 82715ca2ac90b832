/*
 * Mutable description of one generated field: its type, which defaults to String, its name, and
 * its key, uniqueness, range, length and default settings; Lombok supplies accessors, and the
 * setters can be chained.
 */
package com.peltelor.easyfk.generator.vo;

import lombok.Data;
import lombok.experimental.Accessors;

@Accessors(chain = true)
@Data
public class FieldInfo {

    private String type = "String";
    private String  name;
    private String  desc;
    private Boolean keyFlag = false;
    private Boolean autoIncrement = false;
    private Boolean singleUniqueField = false;
    private Boolean combUniqueField = false;
    private Boolean betweenField = false;
    private String repetitionMsg;
    private String combinationField;
    private Integer length;
    private Integer decimalLength;
    private Object defaultValue;
}

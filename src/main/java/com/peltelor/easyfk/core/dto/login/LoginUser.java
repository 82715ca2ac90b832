/*
 * Holds the logged-in user's name, user type and token as the nested user of a login result, with
 * Lombok supplying chained setters and a builder.
 */
package com.peltelor.easyfk.core.dto.login;

import com.peltelor.easyfk.core.annotation.SerializableClass;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@Accessors(chain = true)
@SerializableClass
public class LoginUser implements Serializable {

    /**
     * 姓名
     */
    protected String name;

    /**
     * 用户类型
     */
    private String userType;

    /**
     * 用户令牌
     */
    private String loginToken;
}

/*
 * Carries the outcome of a login attempt (success flag, message, logged-in user, permissions,
 * avatar and extra data), with Lombok generating chained setters, a builder and an all-field
 * constructor.
 */
package com.peltelor.easyfk.core.dto.login;

import com.peltelor.easyfk.core.annotation.SerializableClass;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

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
public class LoginResult implements Serializable {

    /**
     * 用户的权限
     */
    private List<String> limits;

    /**
     * 头像
     */
    private String headImage;

    /**
     * 是否成功
     */
    protected Boolean success;

    /**
     * 登录用户信息
     */
    protected LoginUser loginUser;

    /**
     * 消息
     */
    protected String msg;

    /**
     * 扩展数据
     */
    private Map<String, Object> extendData;

    /**
     * Success shortcut that sets the flag to true and leaves message, permissions, avatar and
     * extra data null.
     */
    public LoginResult(LoginUser loginUser) {
        this.loginUser = loginUser;
        success = Boolean.TRUE;
    }

    /**
     * Serves either outcome because the caller passes the flag; loginUser stays null here.
     */
    public LoginResult(Boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }
}

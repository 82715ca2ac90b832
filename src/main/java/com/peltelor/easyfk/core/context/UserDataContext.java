/*
 * Binds the logged-in user to the current thread; child threads do not see it, and remove must be
 * called afterwards so a reused thread keeps no previous user.
 */
package com.peltelor.easyfk.core.context;

import com.peltelor.easyfk.core.dto.login.LoginUser;

/**
 * 存储用户登录信息（线程绑定）
 *
 */
public class UserDataContext {
    private static final ThreadLocal<LoginUser> threadLocalUserLoginInfo = new ThreadLocal<>();

    public static LoginUser getUserData() {
        return threadLocalUserLoginInfo.get();
    }

    public static void setUserData(LoginUser loginUser) {
        threadLocalUserLoginInfo.set(loginUser);
    }

    public static void remove() {
        threadLocalUserLoginInfo.remove();
    }
}

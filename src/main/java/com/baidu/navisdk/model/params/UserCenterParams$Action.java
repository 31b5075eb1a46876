/*
 * Defines DAY_NIGHT_MODE_NIGHT as 3, a static constant usable without an instance; an instance
 * only keeps the UserCenterParams given to its constructor.
 */
package com.baidu.navisdk.model.params;

/**
 * 个人中心的一些Action值
 */
public class UserCenterParams$Action {
    public UserCenterParams$Action(UserCenterParams userCenterParams) {
        this.userCenterParams = userCenterParams;
    }

    final UserCenterParams userCenterParams;

    /** 黑夜模式 **/
    public static final int DAY_NIGHT_MODE_NIGHT = 3;
}

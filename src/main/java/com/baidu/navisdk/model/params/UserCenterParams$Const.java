/*
 * Holds only the UserCenterParams reference passed to its constructor and declares no constants.
 */
package com.baidu.navisdk.model.params;

/**
 * 个人中心的一些常量
 */
public class UserCenterParams$Const {
    public UserCenterParams$Const(UserCenterParams userCenterParams) {
        this.userCenterParams = userCenterParams;
    }

    final UserCenterParams userCenterParams;
}

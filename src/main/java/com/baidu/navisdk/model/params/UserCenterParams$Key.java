/*
 * Provides the key strings for the place and track sync timestamps, each equal to its own constant
 * name, and keeps the UserCenterParams passed to the constructor.
 */
package com.baidu.navisdk.model.params;

/**
 * 个人中心的一些Key值
 */
public class UserCenterParams$Key {

    //时间戳(Real)Key,地点
    public static final String FAVORITY_SYN_TIME = "FAVORITY_SYN_TIME";
    //时间戳(Real)Key，轨迹
    public static final String TRACK_SYN_TIME = "TRACK_SYN_TIME";

    public UserCenterParams$Key(UserCenterParams userCenterParams) {
        this.userCenterParams = userCenterParams;
    }

    final UserCenterParams userCenterParams;
}

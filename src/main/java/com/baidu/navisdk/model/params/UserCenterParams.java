package com.baidu.navisdk.model.params;

/**
 * 有关个人中心参数
 */
public class UserCenterParams {
}

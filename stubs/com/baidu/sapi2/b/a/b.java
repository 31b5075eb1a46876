// Stand-in for the sign-in SDK's domain values (sign-in is not rebuilt).
package com.baidu.sapi2.b.a;

public enum b {
    DOMAIN_ONLINE
}

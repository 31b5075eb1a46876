// Stand-in for the sign-in SDK's mode values (sign-in is not rebuilt).
package com.baidu.sapi2.b.a;

public enum c {
    DISABLED
}

// Stand-in for the sign-in SDK's switch values (sign-in is not rebuilt).
package com.baidu.sapi2.b.a;

public enum e {
    OFF
}

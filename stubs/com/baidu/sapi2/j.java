// Stand-in for the sign-in SDK's three switches (sign-in is not rebuilt).
package com.baidu.sapi2;

import com.baidu.sapi2.b.a.e;

public class j {

    final e first;
    final e second;
    final e third;

    public j(e first, e second, e third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}

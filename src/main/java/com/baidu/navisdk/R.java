package com.baidu.navisdk;

public final class R {
}

/*
 * Two array ids; catalog_name holds the lower value, 2131296256, although it sorts after
 * catalog_id.
 */
package com.baidu.navisdk;

public final class R$array {
    public static final int nsdk_rg_space_catalog_id = 2131296257;
    public static final int nsdk_rg_space_catalog_name = 2131296256;

    public R$array() {
    }
}

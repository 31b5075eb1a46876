/*
 * Holds shared constants: the service name string, two buffer sizes, groups of numeric codes,
 * types and flags, and a temporary data directory. Classes pick these up by implementing the
 * interface.
 */
package com.baidu.navi.location;

import android.os.Environment;

interface LocationConstants {
	public static final String SERVICE_NAME = "baidu_location_service";
	/**
	 * 1024 × 5 gives 5120, matching the name.
	 */
	public static final int BUFFER_SIZE_5120 = 1024 * 5;

	public static final int BUFFER_SIZE_12000 = 12000;
	public static final int CODE_204 = 204;
	public static final int CODE_205 = 205;
	public static final int CODE_207 = 207;
	public static final int CODE_208 = 208;

	public static final int CODE_201 = 201;
	public static final int CODE_202 = 202;
	public static final int CODE_203 = 203;
	public static final int CODE_206 = 206;

	public static final int CODE_110 = 110;
	public static final int CODE_111 = 111;
	public static final int CODE_101 = 101;
	public static final int TYPE_55 = 55;
	public static final int TYPE_51 = 51;
	public static final int TYPE_53 = 53;
	public static final int TYPE_52 = 52;
	public static final int TYPE_54 = 54;
	public static final int TYPE_57 = 57;
	public static final int TYPE_56 = 56;
	public static final int TYPE_24 = 24;
	public static final int TYPE_26 = 26;
	public static final int TYPE_25 = 25;
	public static final int TYPE_23 = 23;
	public static final int TYPE_27 = 27;
	public static final int TYPE_28 = 28;
	public static final int TYPE_81 = 81;
	public static final int TYPE_61 = 61;
	public static final int TYPE_91 = 91;
	public static final int TYPE_92 = 92;
	public static final int TYPE_41 = 41;
	public static final int TYPE_42 = 42;
	public static final int TYPE_43 = 43;
	public static final int TYPE_64 = 64;
	public static final int TYPE_63 = 63;
	public static final int TYPE_62 = 62;
	public static final int TYPE_65 = 65;
	public static final int TYPE_71 = 71;
	public static final int TYPE_31 = 31;
	public static final int TYPE_22 = 22;
	public static final int TYPE_21 = 21;
	public static final int TYPE_13 = 13;
	public static final int TYPE_11 = 11;
	public static final int TYPE_12 = 12;
	public static final int TYPE_14 = 14;
	public static final int TYPE_15 = 15;

	public static final int FLAG_3 = 3;
	public static final int FLAG_4 = 4;

	/**
	 * FLAG_1 and FLAG_ONE below both hold 1, so either name compares equal.
	 */
	public static final int FLAG_NONE_0 = 0;
	public static final int FLAG_1 = 1;
	public static final int FLAG_ONE = 1;
	public static final int FLAG_2 = 2;

	/**
	 * Built once, when the interface is first initialized, from the external storage directory at
	 * that moment.
	 */
	public static final String TEMP_DATA_PATH = Environment
			.getExternalStorageDirectory().getPath() + "/baidu/tempdata";

}

package com.baidu.version;

/**
 * A version name as the update server sends it, e.g. "2.1.0".
 */
public class AppVersion {

    private final String name;

    public AppVersion(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

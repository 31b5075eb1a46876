package com.baidu.version;

/**
 * A version name as the update server sends it, e.g. "2.1.0".
 */
public class AppVersion {

    private final String name;

    public AppVersion(String name) {
        this.name = name;
    }

    /**
     * Whether this version is newer than other, compared number by number: "3.1.0" is newer than
     * "3.0.10", and a missing number counts as 0. A part that is no number throws
     * NumberFormatException.
     */
    public boolean isNewerThan(AppVersion other) {
        String[] parts = name.split("\\.");
        String[] otherParts = other.name.split("\\.");
        for (int i = 0; i < Math.max(parts.length, otherParts.length); i++) {
            int number = i < parts.length ? Integer.parseInt(parts[i]) : 0;
            int otherNumber = i < otherParts.length ? Integer.parseInt(otherParts[i]) : 0;
            if (number != otherNumber) {
                return number > otherNumber;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return name;
    }
}

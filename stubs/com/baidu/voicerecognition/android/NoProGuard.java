/*
 * Stand-in for the speech recognition SDK (not fetched): the marker its classes implement to be
 * kept whole by the shrinker; it has no members.
 */
package com.baidu.voicerecognition.android;

public interface NoProGuard {
}

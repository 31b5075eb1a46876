/*
 * Package-private class with no members or behaviour.
 */
package com.torsazo.android.common.internal;

class EmptyMarker {
}

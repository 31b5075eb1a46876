/*
 * Log levels whose declaration order is the ranking Logger compares against its minimum.
 */
package com.torsazo.log;

enum LogLevel {
    V,
    D,
    I,
    W,
    E,
    A;
}

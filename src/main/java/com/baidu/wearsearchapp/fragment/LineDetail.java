/*
 * Holder of the text for one direction of a bus line, all set once through the constructor. Next
 * to the owning BusLineFragment it keeps the line's name, its two end stops, its first and last
 * times and its price.
 */
package com.baidu.wearsearchapp.fragment;

/**
 * What the bus card shows of one direction of a line.
 */
class LineDetail {
    final BusLineFragment fragment;
    final String lineName;
    final String startName;
    final String endName;
    final String startTime;
    final String endTime;
    final String price;

    LineDetail(BusLineFragment fragment, String lineName, String startName, String endName,
            String startTime, String endTime, String price) {
        this.fragment = fragment;
        this.lineName = lineName;
        this.startName = startName;
        this.endName = endName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.price = price;
    }
}

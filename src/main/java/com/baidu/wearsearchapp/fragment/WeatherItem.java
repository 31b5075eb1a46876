/*
 * Carries one forecast slot's text for the target weather card; every field is final and set once
 * by the constructor, and fragment keeps the TargetWeatherFragment it was given.
 */
package com.baidu.wearsearchapp.fragment;

/**
 * One forecast slot as the target weather card shows it.
 */
class WeatherItem {
    final TargetWeatherFragment fragment;
    final String date;
    final String temperature;
    final String time;
    final String weather;
    final String weatherIcon;
    final String wind;

    /**
     * Values are stored as given, nulls included; nothing is parsed or checked.
     */
    WeatherItem(TargetWeatherFragment fragment, String date, String temperature, String time,
            String weather, String weatherIcon, String wind) {
        this.fragment = fragment;
        this.date = date;
        this.temperature = temperature;
        this.time = time;
        this.weather = weather;
        this.weatherIcon = weatherIcon;
        this.wind = wind;
    }
}

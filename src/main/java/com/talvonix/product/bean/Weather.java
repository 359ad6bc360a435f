/*
 * Holds one city's weather snapshot; every field is a String stored as received.
 */
package com.talvonix.product.bean;

import java.io.Serializable;

/**
 * The weather of a city (getWeatherByAreaID).
 */
public class Weather implements Serializable {

    private String cityCode;
    private String cityName;
    /**
     * Raw text; no mapping to an image happens here.
     */
    private String icon;
    /**
     * Kept as text, not a number, so any arithmetic or unit handling must parse it first.
     */
    private String temperature;
    /**
     * Raw text, not parsed into a date.
     */
    private String updateTime;
    private String weather;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }
}

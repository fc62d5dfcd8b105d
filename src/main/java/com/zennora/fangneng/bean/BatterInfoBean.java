/*
 * Holds four battery readings, each kept as display text.
 */
package com.zennora.fangneng.bean;

public class BatterInfoBean {
    public String curTemperature;
    public String healthStatus;
    public String curVolValue;
    public String batteryStatus;
}

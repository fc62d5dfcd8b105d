/*
 * Pairs a Wi-Fi name with its password, both as plain strings.
 */
package com.zennora.fangneng.bean;

public class WifiPwdBean {
    public String wifiName;
    public String wifiPwd;

    public WifiPwdBean(String wifiName, String wifiPwd) {
        this.wifiName = wifiName;
        this.wifiPwd = wifiPwd;
    }
}

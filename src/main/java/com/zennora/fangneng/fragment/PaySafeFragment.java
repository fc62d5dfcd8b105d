/*
 * Builds a payment-safety summary of Wi-Fi security type, proxy, root and SIM presence, with an
 * open network counted as a risk.
 */
package com.zennora.fangneng.fragment;

import app.util.DeviceInfoUtil;
import app.wifi.WifiHelper;

public class PaySafeFragment extends CheckFragment {
    @Override
    public int getFunType() {
        return 5;
    }

    @Override
    public String runCheck() {
        // Read once so the shown type and its verdict agree.
        String security = WifiHelper.getSecurityType();
        return String.format("WiFi加密(%s):%s\n网络代理:%s\nROOT检测:%s\nSIM卡:%s",
                security,
                safeText("OPEN".equals(security)),
                safeText(DeviceInfoUtil.isProxySet()),
                safeText(DeviceInfoUtil.isRooted()),
                DeviceInfoUtil.hasNoSim() ? "未检测到SIM卡" : "正常");
    }
}

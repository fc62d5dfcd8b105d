/*
 * Security check 2: lists four device tests, each line reading 有风险 when its DeviceInfoUtil test is
 * true, else 安全.
 */
package com.zennora.fangneng.fragment;

import app.util.DeviceInfoUtil;

public class SafeScanFragment extends CheckFragment {
    @Override
    public int getFunType() {
        // CheckFragment subtracts one, so R.array.funNames[1] titles this check.
        return 2;
    }

    @Override
    public String runCheck() {
        return String.format("ROOT检测:%s\nUSB调试:%s\n模拟器检测:%s\n网络代理:%s",
                safeText(DeviceInfoUtil.isRooted()),
                safeText(DeviceInfoUtil.isAdbEnabled()),
                safeText(DeviceInfoUtil.isEmulator()),
                safeText(DeviceInfoUtil.isProxySet()));
    }
}

/*
 * Opens CommFunActivity for each check type from 1 to 6 with a prepared device state. It waits
 * until FunResultLiveData holds a value, then compares the page's texts. The tests set system
 * proxy properties, a temporary ARP file, DHCP info, Wi-Fi security, SIM state and battery
 * broadcasts. Each one restores any static or system property it changes in a finally block.
 */
package com.zennora.fangneng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.os.BatteryManager;
import android.telephony.TelephonyManager;

import com.zennora.fangneng.activity.CommFunActivity;
import com.zennora.fangneng.fragment.CheckFragment;
import com.zennora.fangneng.fragment.ScratchDeviceFragment;
import com.zennora.fangneng.fragment.result.ScratchDeviceResultFragment;
import com.zennora.fangneng.livedata.FunResultLiveData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.util.DeviceInfoUtil;
import app.wifi.WifiHelper;

@RunWith(RobolectricTestRunner.class)
public class ChecksTest {
    /**
     * Kept from the last check call so a test can read the page again after a later broadcast.
     */
    private CommFunActivity fun;

    @Before
    public void setUp() {
        TestDevice.resetStatics();
    }

    /**
     * Opens the check of funType in CommFunActivity and returns the page's texts once it has its
     * result.
     */
    private String check(int funType) throws Exception {
        fun = Robolectric.buildActivity(CommFunActivity.class, new Intent().putExtra(CommFunActivity.funTypeKey, funType)).setup().get();
        // Waits until the live data holds a result. The following idle lets the page draw that
        // result before its texts are read.
        TestDevice.idleUntil(() -> FunResultLiveData.getInstance().getValue());
        TestDevice.idle();
        return TestDevice.texts(fun.binding.fragmentContainer);
    }

    @Test
    public void analysisNet() throws Exception {
        TestDevice.connectWifi("home");
        WifiHelper.setWifiStrength(-60);
        String page = check(1);
        // Signal -60 falls in the second band, whose boundary RulesTest pins at -55.
        assertTrue(page, page.startsWith("网络分析\nWiFi名称:home\n加密方式:WPA/WPA2\n信号强度:很好\nIP地址:"));
        assertTrue(page, page.endsWith("网络类型:WIFI\n"));
    }

    @Test
    public void safeScanSeesTheProxy() throws Exception {
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", "8888");
        try {
            assertEquals("安全扫描\nROOT检测:" + CheckFragment.safeText(DeviceInfoUtil.isRooted())
                    + "\nUSB调试:" + CheckFragment.safeText(DeviceInfoUtil.isAdbEnabled())
                    + "\n模拟器检测:" + CheckFragment.safeText(DeviceInfoUtil.isEmulator())
                    + "\n网络代理:有风险\n", check(2));
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    @Test
    public void scratchDevicesGoOnToTheResultList() throws Exception {
        // Only the row with flags 0x2 and a real MAC is counted; the row with flags 0x0 and an
        // all-zero MAC is left out. The path is reset to /proc/net/arp afterwards.
        File arp = File.createTempFile("arp", "");
        Files.write(arp.toPath(), ("IP address       HW type     Flags       HW address            Mask     Device\n"
                + "192.168.1.5      0x1         0x2         aa:bb:cc:dd:ee:ff     *        wlan0\n"
                + "192.168.1.9      0x1         0x0         00:00:00:00:00:00     *        wlan0\n").getBytes(StandardCharsets.UTF_8));
        ScratchDeviceFragment.arpTable = arp.getPath();
        try {
            assertEquals("共发现1台设备\nIP:192.168.1.5  MAC:aa:bb:cc:dd:ee:ff\n", check(3));
            assertTrue(fun.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ScratchDeviceResultFragment);
        } finally {
            ScratchDeviceFragment.arpTable = "/proc/net/arp";
        }
    }

    @Test
    public void delayToTheGateway() throws Exception {
        DhcpInfo dhcp = new DhcpInfo();
        // The gateway int is read low byte first, so the bytes 7F 00 00 01 give 127.0.0.1.
        dhcp.gateway = 0x0100007F;
        shadowOf(TestDevice.wifiManager()).setDhcpInfo(dhcp);
        String page = check(4);
        assertTrue(page, page.matches("网络延迟检测\n网关地址:127.0.0.1\n网络延迟:\\d+ms\n成功次数:4/4\n"));
    }

    @Test
    public void paySafeFlagsAnOpenWifiWithoutSim() throws Exception {
        TestDevice.connectWifi("cafe");
        WifiInfo info = TestDevice.wifiManager().getConnectionInfo();
        // An open network with no SIM makes the payment check flag the Wi-Fi encryption line and
        // report the SIM as missing.
        info.setCurrentSecurityType(WifiInfo.SECURITY_TYPE_OPEN);
        shadowOf(TestDevice.wifiManager()).setConnectionInfo(info);
        shadowOf((TelephonyManager) TestDevice.app().getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        String page = check(5);
        assertTrue(page, page.startsWith("支付安全检测\nWiFi加密(OPEN):有风险\n网络代理:安全\n"));
        assertTrue(page, page.endsWith("SIM卡:未检测到SIM卡\n"));
    }

    @Test
    public void consumePowerFollowsTheBattery() throws Exception {
        WifiHelper.init();
        TestDevice.app().sendStickyBroadcast(TestDevice.battery(55, BatteryManager.BATTERY_STATUS_CHARGING));
        assertEquals("耗电检测\n电池电量:55%\n是否充电:是\n电池温度:31.5℃\n电池健康:良好\n电池状态:充电中\n", check(6));
        // A plain, non-sticky broadcast after the page is shown still updates the level and
        // charging lines, so the page listens for later battery changes.
        TestDevice.app().sendBroadcast(TestDevice.battery(54, BatteryManager.BATTERY_STATUS_DISCHARGING));
        TestDevice.idle();
        assertTrue(TestDevice.texts(fun.binding.fragmentContainer).contains("电池电量:54%\n是否充电:否"));
    }
}

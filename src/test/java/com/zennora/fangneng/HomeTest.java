/*
 * Drives the main screens through HomeActivity and SplashActivity: a cold start and a return from
 * the background, tab and pager sync, the Wi-Fi list and check entries, saved passwords, and the
 * mine page. Pages are reached by clicking a tab child and advancing the main looper one second.
 * Each page fragment is then looked up by the "f" plus position tag that FragmentStateAdapter
 * gives it. Activities started from a page are read from the shadow's next started intent, one per
 * call.
 */
package com.zennora.fangneng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.zennora.fangneng.activity.AboutUsActivity;
import com.zennora.fangneng.activity.CommFunActivity;
import com.zennora.fangneng.activity.DeviceDetailActivity;
import com.zennora.fangneng.activity.FeedbackActivity;
import com.zennora.fangneng.activity.HomeActivity;
import com.zennora.fangneng.activity.SplashActivity;
import com.zennora.fangneng.fragment.MineFragment;
import com.zennora.fangneng.fragment.PwdManagerFragment;
import com.zennora.fangneng.fragment.WifiFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

import app.wifi.WifiHelper;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Before
    public void setUp() {
        TestDevice.resetStatics();
    }

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * The one-second idle lets the pager settle on the clicked tab before the test looks up its
     * fragment.
     */
    private static HomeActivity showTab(int position) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.binding.tabLayout.getChildAt(position).performClick();
        idleFor(1);
        return home;
    }

    private static String startedActivity(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    private static String line(LinearLayout list, int index) {
        return TestDevice.texts(list.getChildAt(index)).trim();
    }

    @Test
    public void coldStartShowsSplashThenHome() {
        // The splash shows one ad view. After four seconds it starts home with isFromSplash and
        // finishes itself.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(1, splash.binding.splashContainer.getChildCount());
        idleFor(4);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(next.getBooleanExtra("isFromSplash", false));
        assertTrue(splash.isFinishing());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        assertEquals(4, home.binding.tabLayout.getChildCount());
        assertEquals("首页\n测速\n密码管理\n我的", TestDevice.texts(home.binding.tabLayout).trim());
    }

    @Test
    public void backFromBackgroundShowsSplashOverThePageLeft() {
        TestDevice.connectWifi("home");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Going through stop and restart makes home start a splash marked isFromAwake. That splash
        // finishes without starting anything, leaving the home page underneath it.
        home.pause().stop();
        home.restart().start();
        Intent awake = shadowOf(home.get()).getNextStartedActivity();
        assertTrue(awake.getBooleanExtra("isFromAwake", false));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, awake).setup().get();
        idleFor(4);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(home.get().isFinishing());
    }

    @Test
    public void tabsAndPagerStayInStep() {
        HomeActivity home = showTab(3);
        assertEquals(3, home.binding.viewPager.getCurrentItem());
        assertTrue(home.binding.tabLayout.getChildAt(3).isSelected());
        // Moving the pager also moves the tab strip and currentTab, the reverse of the tab click
        // above.
        home.binding.viewPager.setCurrentItem(1);
        idleFor(1);
        assertEquals(1, home.binding.tabLayout.getCurrentTab());
        assertEquals(1, home.currentTab);
    }

    @Test
    public void wifiListPutsTheConnectedNetworkFirst() {
        TestDevice.connectWifi("home");
        // Both "home" entries collapse into one line placed first, and the blank SSID is dropped.
        // Of the two home entries, only -50 reaches the top band shown for home. The others keep
        // the scan order, which here is also strongest first.
        shadowOf(TestDevice.wifiManager()).setScanResults(Arrays.asList(TestDevice.scanResult("other", -30),
                TestDevice.scanResult("home", -60), TestDevice.scanResult("home", -50),
                TestDevice.scanResult("", -20), TestDevice.scanResult("cafe", -70)));
        HomeActivity home = showTab(0);
        WifiFragment wifi = (WifiFragment) home.getSupportFragmentManager().findFragmentByTag("f0");
        assertEquals("home  非常好\nother  非常好\ncafe  良好", TestDevice.texts(wifi.binding.wifiList).trim());
        assertEquals("当前WiFi:home", wifi.binding.currentWifi.getText().toString());
    }

    @Test
    public void wifiPageOpensTheChecksAndDeviceDetail() {
        HomeActivity home = showTab(0);
        WifiFragment wifi = (WifiFragment) home.getSupportFragmentManager().findFragmentByTag("f0");
        // Entries 0 to 5 of funList open CommFunActivity with funType 1 to 6.
        for (int i = 0; i < 6; i++) {
            wifi.binding.funList.getChildAt(i).performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(CommFunActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(i + 1, intent.getIntExtra(CommFunActivity.funTypeKey, 0));
        }
        wifi.binding.deviceDetail.performClick();
        assertEquals(DeviceDetailActivity.class.getName(), startedActivity(home));
    }

    @Test
    public void savedPasswordsAreAddedEditedDeletedAndKept() {
        PwdManagerFragment page = (PwdManagerFragment) showTab(2).getSupportFragmentManager().findFragmentByTag("f2");
        for (String name : new String[]{"home", "cafe"}) {
            page.binding.wifiName.setText(name);
            page.binding.wifiPwd.setText(name + "-pwd");
            page.binding.save.performClick();
        }
        assertEquals(2, page.binding.pwdList.getChildCount());
        // Clicking a row loads its password into the editor. Saving under the same name then
        // replaces that row instead of adding one.
        page.binding.pwdList.getChildAt(0).performClick();
        assertEquals("home-pwd", page.binding.wifiPwd.getText().toString());
        page.binding.wifiPwd.setText("new-pwd");
        page.binding.save.performClick();
        assertEquals("home\n密码:new-pwd", line(page.binding.pwdList, 0));
        View cafe = page.binding.pwdList.getChildAt(1);
        // A long click deletes the row at once.
        cafe.performLongClick();
        assertEquals(1, page.binding.pwdList.getChildCount());

        // Resetting the flag and list makes init load again, which shows the single remaining
        // entry was stored.
        WifiHelper.initialized = false;
        WifiHelper.savedPasswords.clear();
        WifiHelper.init();
        assertEquals(1, WifiHelper.savedPasswords.size());
        assertEquals("new-pwd", WifiHelper.savedPasswords.get(0).wifiPwd);
    }

    @Test
    public void minePageOpensAboutAndFeedback() {
        HomeActivity home = showTab(3);
        MineFragment mine = (MineFragment) home.getSupportFragmentManager().findFragmentByTag("f3");
        mine.binding.about.performClick();
        assertEquals(AboutUsActivity.class.getName(), startedActivity(home));
        mine.binding.feedback.performClick();
        assertEquals(FeedbackActivity.class.getName(), startedActivity(home));
    }
}

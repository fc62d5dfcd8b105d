/*
 * Checks that app start and user actions reach the report server as JSON posts with the expected
 * fields. One HttpServer on localhost:18080 serves the whole class and, on its own thread, adds
 * each body posted to /report to a static list. Each test drives an activity through Robolectric,
 * then awaitReport scans that list while running the main looper. The list is never emptied, so a
 * report from an earlier test can also satisfy a later wait.
 */
package com.zennora.fangneng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Intent;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.zennora.fangneng.activity.CommFunActivity;
import com.zennora.fangneng.activity.FeedbackActivity;
import com.zennora.fangneng.activity.HomeActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util.DeviceInfoUtil;
import app.util.ShortHashUtil;

/**
 * Runs a report server on the port of the app's report_server_url setting.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    private static HttpServer server;
    /**
     * Written by the server's handler thread while the test thread iterates it; iteration works on
     * a snapshot, so no ConcurrentModificationException arises.
     */
    private static final List<Map<String, Object>> reports = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 18080), 0);
        server.createContext("/report", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Gson with Map.class turns JSON numbers into Double and true/false into Boolean, and
            // those are the types the asserts compare against.
            reports.add(new Gson().<Map<String, Object>>fromJson(body, Map.class));
            // A length of -1 sends the 200 with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void setUp() {
        TestDevice.resetStatics();
    }

    /**
     * Waits for a report whose field key holds value.
     */
    private static Map<String, Object> awaitReport(String key, Object value) throws Exception {
        // Up to 500 rounds with a 20 ms sleep each, so a missing report fails only after roughly
        // ten seconds or more.
        for (int i = 0; i < 500; i++) {
            for (Map<String, Object> report : reports) {
                if (value.equals(report.get(key))) return report;
            }
            // Running the main looper between scans lets work the app posted there go on to send
            // its report.
            TestDevice.idle();
            Thread.sleep(20);
        }
        fail("no report with " + key + "=" + value + " in " + reports);
        // Unreachable, since fail throws; it only satisfies the compiler.
        return null;
    }

    @Test
    public void feedbackArrivesAsContactAndContent() throws Exception {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.binding.content.setText("网速很慢");
        feedback.binding.contact.setText("mail@test");
        feedback.binding.submit.performClick();
        // The content field carries contact and text joined by '#'.
        assertEquals("feedback", awaitReport("content", "mail@test#网速很慢").get("type"));
    }

    @Test
    public void homeEnterAndPageTracking() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        awaitReport("name", "home_enter");
        awaitReport("type", "session");
        controller.get().binding.viewPager.setCurrentItem(2);
        awaitReport("page", "tab_pwd_mrg_page");
        // Delivers a second intent to the running activity rather than starting a new one.
        controller.newIntent(new Intent().putExtra("isFromSplash", true));
        assertEquals("HomeActivity", awaitReport("page", "home_page").get("activity"));
    }

    @Test
    public void checkPageName() throws Exception {
        Robolectric.buildActivity(CommFunActivity.class, new Intent().putExtra(CommFunActivity.funTypeKey, 6)).setup();
        assertEquals("CommFunActivity", awaitReport("page", "ConsumePowerPage").get("activity"));
    }

    @Test
    public void deviceReportAtStart() throws Exception {
        // No activity is started, so the report must come from the app's own start; it is matched
        // by the device's uuid.
        Map<String, Object> report = awaitReport("uuid", DeviceInfoUtil.getUuid());
        assertEquals("device", report.get("type"));
        assertEquals(ShortHashUtil.hashToken(DeviceInfoUtil.getDeviceId()), report.get("key"));
        assertEquals(DeviceInfoUtil.isRooted(), report.get("rooted"));
    }
}

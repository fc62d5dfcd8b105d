package risk;

import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.zennora.fangneng.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The client of the report server: each report is one JSON POST, sent off the main thread. A
 * failed send is logged and the app goes on.
 */
public class RiskManager {
    public static final String TAG = "RiskManager";
    public static String reportUrl = "";
    /**
     * Set while a device report is being built and sent, so that two never run at once.
     */
    public static volatile boolean processing = false;

    /**
     * Reads the report server's address from the app's settings.
     */
    public static void initLocalRiskConfig() {
        reportUrl = Utils.getApp().getString(R.string.report_server_url);
    }

    public static void resetProcessing() {
        processing = false;
    }

    public static void trackSelfEvent(String name) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("type", "event");
        body.put("name", name);
        send(body);
    }

    public static void reportFeedback(String text) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("type", "feedback");
        body.put("content", text);
        send(body);
    }

    public static void send(final Map<String, Object> body) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                post(body);
            }
        }, TAG).start();
    }

    /**
     * Posts on the calling thread; returns whether the server took the report.
     */
    public static boolean post(Map<String, Object> body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(reportUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                Log.w(TAG, "report refused: " + code);
                return false;
            }
            return true;
        } catch (Exception e) {
            Log.w(TAG, "report failed: " + e);
            return false;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}

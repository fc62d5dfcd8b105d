/*
 * Builds small ordered maps for a page view or a session start, tags each with its type and the
 * activity's simple class name, and passes each map to RiskManager.send.
 */
package analytics;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

import risk.RiskManager;

/**
 * Page and session events, sent to the report server like every other report.
 */
public class AnalyticsHelper {
    public static void trackPage(Activity activity, String name) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("type", "page");
        body.put("page", name);
        body.put("activity", activity.getClass().getSimpleName());
        RiskManager.send(body);
    }

    /**
     * Same body as trackPage without the page field, so a session event carries only its type and
     * activity.
     */
    public static void startSession(Activity activity) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("type", "session");
        body.put("activity", activity.getClass().getSimpleName());
        RiskManager.send(body);
    }
}

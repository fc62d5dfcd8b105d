// Stand-in for the ad SDK (not served): a feed ad.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

/**
 * Declares view, mediation state, express rendering and dislike reporting.
 */
public interface TTFeedAd {
    View getAdView();

    MediationNativeManager getMediationManager();

    void setExpressRenderListener(MediationExpressRenderListener listener);

    void render();

    void uploadDislikeEvent(String event);

    void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback);
}

// Stand-in for the ad SDK (not served): the one blank placeholder ad of the stand-in ad network,
// serving every ad kind. Its view is a plain grey block; the ad counts as shown once that view is
// attached to a window. Full-screen and reward videos report show, complete (and reward), then
// close; a splash ad closes a few seconds after it is shown. Its show eCPM exists only once it is
// shown. The dislike dialog is its stored dislike callback, and the events it uploads are kept.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

import java.util.ArrayList;
import java.util.List;

public class BlankAd implements TTNativeExpressAd, TTDrawFeedAd, TTFullScreenVideoAd, TTRewardVideoAd, CSJSplashAd {
    public static final long SPLASH_DURATION_MS = 3000;

    private final AdSlot slot;
    private final View view;
    private final Manager manager = new Manager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExpressAdInteractionListener expressListener;
    private MediationExpressRenderListener renderListener;
    private FullScreenVideoAdInteractionListener fullScreenListener;
    private RewardAdInteractionListener rewardListener;
    private SplashAdListener splashListener;
    private boolean shown;
    public TTAdDislike.DislikeInteractionCallback dislikeCallback;
    public final List<String> uploadedEvents = new ArrayList<>();

    public BlankAd(Context context, AdSlot slot) {
        this.slot = slot;
        view = new View(context);
        // A plain grey block with no ad material, whereas the SDK's ads show creative content from
        // the ad network.
        view.setBackgroundColor(Color.LTGRAY);
        view.setMinimumHeight(slot.height);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                onShown();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    private void onShown() {
        shown = true;
        if (expressListener != null) expressListener.onAdShow(view, 0);
        if (renderListener != null) renderListener.onAdShow();
        if (splashListener != null) {
            final SplashAdListener listener = splashListener;
            listener.onSplashAdShow(this);
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.onSplashAdClose(BlankAd.this, 2);
                }
            }, SPLASH_DURATION_MS);
        }
    }

    @Override
    public Manager getMediationManager() {
        return manager;
    }

    @Override
    public View getExpressAdView() {
        return view;
    }

    @Override
    public View getAdView() {
        return view;
    }

    @Override
    public View getSplashView() {
        return view;
    }

    @Override
    public void uploadDislikeEvent(String event) {
        uploadedEvents.add(event);
    }

    @Override
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    @Override
    public void destroy() {
        manager.destroy();
    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        expressListener = listener;
    }

    @Override
    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        renderListener = listener;
    }

    @Override
    public void render() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (renderListener != null) renderListener.onRenderSuccess(view, slot.width, slot.height, true);
            }
        });
    }

    @Override
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        fullScreenListener = listener;
    }

    @Override
    public void showFullScreenVideoAd(Activity activity) {
        final FullScreenVideoAdInteractionListener listener = fullScreenListener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                shown = true;
                if (listener == null) return;
                listener.onAdShow();
                listener.onVideoComplete();
                listener.onAdClose();
            }
        });
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        rewardListener = listener;
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        final RewardAdInteractionListener listener = rewardListener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                shown = true;
                if (listener == null) return;
                listener.onAdShow();
                listener.onVideoComplete();
                listener.onRewardArrived(true, 0, new Bundle());
                listener.onAdClose();
            }
        });
    }

    @Override
    public void setSplashAdListener(SplashAdListener listener) {
        splashListener = listener;
    }

    /**
     * The mediation state of this ad: ready until destroyed, always an express ad, with a show
     * eCPM once shown.
     */
    public class Manager implements MediationNativeManager, MediationFullScreenManager {
        private boolean destroyed;

        @Override
        public boolean isReady() {
            return !destroyed;
        }

        @Override
        public void destroy() {
            destroyed = true;
        }

        @Override
        public boolean isExpress() {
            return true;
        }

        @Override
        public MediationAdEcpmInfo getShowEcpm() {
            return shown ? new MediationAdEcpmInfo(slot.codeId) : null;
        }
    }
}

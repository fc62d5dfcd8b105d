package ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager;
import com.lezhi.gremorelib.AdManager;
import com.lezhi.gremorelib.R;
import util.AppContext;
import util.AppLogger;
import callback.AdCallback;

/**
 * Holds at most one interstitial in the static field fullScreenVideoAd, shared by every caller.
 * Each load overwrites it. A close destroys the closed ad and clears the slot if it still holds
 * that ad; a release destroys and clears whatever it holds. Callbacks follow one
 * pattern: onShowResult(true, false) on the early exits (ads disabled or no activity), onShowResult(false,
 * false) when no ready ad is held, and onShowResult(false, true) when a shown ad closes.
 */
public class FullInterstitialShower {
    public final static String tag = "FullInterstitialShower";
    public static TTFullScreenVideoAd fullScreenVideoAd;

    /**
     * Destroys the mediation manager before dropping the reference. Calling this with no ad held
     * does nothing.
     */
    public static void release() {
        if (fullScreenVideoAd != null) {
            MediationFullScreenManager mediationManager = fullScreenVideoAd.getMediationManager();
            if (mediationManager != null) {
                mediationManager.destroy();
            }
            fullScreenVideoAd = null;
        }
    }

    /**
     * Fills the slot without showing anything. It returns with no callback when the activity is
     * null or a ready ad is already held, so a second preload never replaces a ready ad. Unlike
     * the show paths, it does not check AdManager.isAdEnabled.
     */
    public static void preload(Activity activity, final AdCallback callback) {
        if (activity == null) {
            return;
        }
        if (isFullScreenReady()) {
            return;
        }

        // Portrait orientation 1, muted playback at volume 0.1 and bid notification. loadAndShow
        // builds the same slot, so change both together.
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppContext.getContext().getString(R.string.interstitial_code_id))
                .setOrientation(1)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(true)
                        .setVolume(0.1f)
                        .setBidNotify(true)
                        .build())
                .build();

        TTAdNative ttAdNative = AdManager.getTTAdManager().createAdNative(activity);
        //请求广告
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            // A failed load reports only onLoadResult(false); no onShowResult follows.
            @Override
            public void onError(int code, String message) {
                AppLogger.log(tag, "onError = " + message);
                if (callback != null)
                    callback.onLoadResult(false);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                AppLogger.log(tag, "onFullScreenVideoLoaded");
                // The ad is stored as soon as it loads, but isFullScreenReady can still be false
                // until the mediation manager reports it ready.
                setFullScreenVideoAd(ad);
                if (callback != null)
                    callback.onLoadResult(true);
            }

            @Override
            public void onFullScreenVideoCached() {
                AppLogger.log(tag, "onFullScreenVideoCached");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                AppLogger.log(tag, "onFullScreenVideoCached");
                // Stores the ad again, replacing the instance from the load callback with the one
                // passed here.
                setFullScreenVideoAd(ad);
            }
        });
    }

    /**
     * Shows whatever ad the slot holds and never loads one. If the ad is not ready yet, the caller
     * gets onShowResult(false, false).
     */
    public static void showLoaded(Activity activity, final AdCallback callback) {
        if (!AdManager.isAdEnabled()) {
            if (callback != null)
                callback.onShowResult(true, false);
            return;
        }

        if (activity == null) {
            if (callback != null)
                callback.onShowResult(true, false);
            AppLogger.log(tag, "FullScreenVideoAd is null");
            return;
        }
        if (!isFullScreenReady()) {
            if (callback != null)
                callback.onShowResult(false, false);
            AppLogger.log(tag, "ad not ready");
            return;
        }

        final TTFullScreenVideoAd shownAd = fullScreenVideoAd;
        //设置广告互动回调
        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

            @Override
            public void onAdShow() {
                AppLogger.log(tag, "onAdShow");
                // getCurrentEcpm reads the show eCPM of the ad in the static slot at this moment.
                if (callback != null)
                    callback.onShowEcpm(getCurrentEcpm());
                logEcpm();
            }

            @Override
            public void onAdVideoBarClick() {
                AppLogger.log(tag, "onAdVideoBarClick");
            }

            @Override
            public void onAdClose() {
                AppLogger.log(tag, "onAdClose");
                if (callback != null)
                    callback.onShowResult(false, true);
                // After close the shown ad is destroyed and the slot cleared, unless a newer ad
                // loaded meanwhile holds it, so the next show must load a new ad.
                shownAd.getMediationManager().destroy();
                if (getFullScreenVideoAd() == shownAd) {
                    setFullScreenVideoAd(null);
                }
            }

            //视频播放完成回调
            @Override
            public void onVideoComplete() {
                AppLogger.log(tag, "onVideoComplete");
            }

            @Override
            public void onSkippedVideo() {
                AppLogger.log(tag, "onSkippedVideo");
            }
        });
        fullScreenVideoAd.showFullScreenVideoAd(activity);
    }

    /**
     * A ready ad is shown at once. Otherwise a new ad is requested and shown from the cached
     * callback, not the load callback, so onLoadResult(true) arrives before the ad appears.
     */
    public static void loadAndShow(Activity activity, final AdCallback callback) {
        if (activity == null) {
            if (callback != null)
                callback.onShowResult(true, false);
            return;
        }

        if (!AdManager.isAdEnabled()) {
            if (callback != null)
                callback.onShowResult(true, false);
            return;
        }

        if (isFullScreenReady()) {
            showLoaded(activity, callback);
            return;
        }

        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppContext.getContext().getString(R.string.interstitial_code_id))
                .setOrientation(1)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(true)
                        .setVolume(0.1f)
                        .setBidNotify(true)
                        .build())
                .build();

        TTAdNative ttAdNative = AdManager.getTTAdManager().createAdNative(activity);
        //请求广告，缓存完成后展示
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                AppLogger.log(tag, "onError = " + message);
                if (callback != null)
                    callback.onLoadResult(false);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                AppLogger.log(tag, "onFullScreenVideoLoaded");
                setFullScreenVideoAd(ad);
                if (callback != null)
                    callback.onLoadResult(true);
            }

            @Override
            public void onFullScreenVideoCached() {
                AppLogger.log(tag, "onFullScreenVideoCached");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                AppLogger.log(tag, "onFullScreenVideoCached");
                setFullScreenVideoAd(ad);
                // showLoaded checks readiness again and answers onShowResult(false, false) if the
                // cached ad is not ready.
                showLoaded(activity, callback);
            }
        });
    }

    /**
     * Decides by a null check only. A held ad that is not yet ready goes to showLoaded, which
     * reports onShowResult(false, false) instead of loading a new one.
     */
    public static void showOrLoad(Activity activity, final AdCallback callback) {
        if (activity == null) {
            if (callback != null)
                callback.onShowResult(true, false);
            AppLogger.log(tag, "FullScreenVideoAd is null");
            return;
        }

        if (!AdManager.isAdEnabled()) {
            if (callback != null)
                callback.onShowResult(true, false);
            return;
        }

        if (getFullScreenVideoAd() == null) {
            loadAndShow(activity, callback);
        } else {
            showLoaded(activity, callback);
        }
    }

    /**
     * Expects non-null info; logShowEcpm checks for null before calling.
     */
    public static void logEcpmDetails(MediationAdEcpmInfo adEcpmInfo) {
        AppLogger.log(tag, "EcpmInfo: " + "\n" +
                "SdkName: " + adEcpmInfo.getSdkName() + ",\n" +
                "CustomSdkName: " + adEcpmInfo.getCustomSdkName() + ",\n" +
                "SlotId: " + adEcpmInfo.getSlotId() + ",\n" +
                "Ecpm: " + adEcpmInfo.getEcpm() + ",\n" +
                "ReqBiddingType: " + adEcpmInfo.getReqBiddingType() + ",\n" +
                "ErrorMsg: " + adEcpmInfo.getErrorMsg() + ",\n" +
                "RequestId: " + adEcpmInfo.getRequestId() + ",\n" +
                "RitType: " + adEcpmInfo.getRitType() + ",\n" +
                "AbTestId: " + adEcpmInfo.getAbTestId() + ",\n" +
                "ScenarioId: " + adEcpmInfo.getScenarioId() + ",\n" +
                "SegmentId: " + adEcpmInfo.getSegmentId() + ",\n" +
                "Channel: " + adEcpmInfo.getChannel() + ",\n" +
                "SubChannel: " + adEcpmInfo.getSubChannel() + ",\n" +
                "customData: " + adEcpmInfo.getCustomData());
    }

    public static void logShowEcpm() {
        if (fullScreenVideoAd == null) {
            return;
        }
        MediationBaseManager mediationManager = fullScreenVideoAd.getMediationManager();
        if (mediationManager == null) {
            return;
        }
        MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
        if (showEcpm == null) {
            return;
        }
        logEcpmDetails(showEcpm);
    }

    /**
     * Returns "" when no ad, no mediation manager or no show eCPM is held.
     */
    public static String fetchEcpm() {
        if (fullScreenVideoAd == null) {
            return "";
        }
        MediationBaseManager mediationManager = fullScreenVideoAd.getMediationManager();
        if (mediationManager == null) {
            return "";
        }
        MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
        return showEcpm == null ? "" : showEcpm.getEcpm();
    }

    public static TTFullScreenVideoAd getFullScreenVideoAd() {
        return fullScreenVideoAd;
    }

    public static TTFullScreenVideoAd setFullScreenVideoAd(TTFullScreenVideoAd ttFullScreenVideoAd) {
        fullScreenVideoAd = ttFullScreenVideoAd;
        return fullScreenVideoAd;
    }

    /**
     * True only when an ad, its manager and isReady() are all present.
     */
    public static boolean isFullScreenReady() {
        return fullScreenVideoAd != null && fullScreenVideoAd.getMediationManager() != null && fullScreenVideoAd.getMediationManager().isReady();
    }

    public static String getCurrentEcpm() {
        return fetchEcpm();
    }

    public static void logEcpm() {
        logShowEcpm();
    }
}

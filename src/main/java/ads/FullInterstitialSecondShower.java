/*
 * Manages one full-screen video interstitial kept in a static slot. preloadAd and loadAndShowAd
 * request an ad, and the SDK callbacks store it with setAd. showAd displays the ad in the slot
 * when its mediation manager reports ready; on close it destroys that ad and empties the slot.
 * loadAndShowAd shows at once if a ready ad is already held; otherwise it loads one and shows it
 * when the video is cached, reporting load and show outcomes through the optional AdCallback. The
 * remaining methods read or log the eCPM of the ad in the slot, or destroy it on demand.
 */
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

import callback.AdCallback;
import util.AppContext;
import util.AppLogger;

/**
 * 第二个全屏插页
 */
public class FullInterstitialSecondShower {

    public static final String TAG = "FullInterstitialSecondShower";

    /**
     * The single ad shared by every method; null means nothing is loaded, or the last shown ad has
     * been cleared. Each load callback replaces it through setAd.
     */
    public static TTFullScreenVideoAd fullScreenAd;

    /**
     * Returns an empty string when there is no ad, no mediation manager or no show eCPM.
     */
    public static String fetchEcpm() {
        TTFullScreenVideoAd ad = getAd();
        if (ad == null) {
            return "";
        }

        // getShowEcpm is read from the ad's mediation manager; the same lookup feeds logShowEcpm.
        MediationBaseManager manager = ad.getMediationManager();
        if (manager != null) {
            MediationAdEcpmInfo info = manager.getShowEcpm();
            return info == null ? "" : info.getEcpm();
        }
        return "";
    }


    /**
     * 全屏视频广告准备就绪了吗？
     *
     * @return {@code true} 如果是，{@code false} 否则。
     */
    public static boolean isAdReady() {
        // Ready means a non-null slot, a non-null manager and isReady true. A cleared slot
        // therefore reads as not ready, and so does one whose ad has no manager.
        return getAd() != null && getAd().getMediationManager() != null &&
                getAd().getMediationManager().isReady();
    }


    /**
     * 加载并显示全屏视频广告。
     *
     * @param activity 活动。
     * @param callback 回调，可为 null。
     */
    public static void loadAndShowAd(final Activity activity, final AdCallback callback) {
        // Without an activity, or with ads disabled, the caller still receives a show result,
        // (true, false), so it is not left waiting.
        if (activity == null) {
            if (callback != null) {
                callback.onShowResult(true, false);
            }
            return;
        }
        if (!AdManager.isAdEnabled()) {
            if (callback != null) {
                callback.onShowResult(true, false);
            }
            return;
        }
        // A ready ad from preloadAd or an earlier load is shown without a new request.
        if (isAdReady()) {
            showAd(activity, callback);
            return;
        }

        // Same slot settings as preloadAd (muted, volume 0.1, bid notification on in the mediation
        // slot), so both paths request an identical ad.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppContext.getContext().getString(R.string.interstitial_code_2_id))
                .setOrientation(1) //期望视频的播放方向
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(true)
                        .setVolume(0.1f)
                        .setBidNotify(true)
                        .build())
                .build();
        //请求广告
        AdManager.getTTAdManager().createAdNative(activity).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // On failure only onLoadResult(false) is reported; no show result follows from
                // this path.
                AppLogger.log(TAG, "onError = " + message);

                if (callback != null) {
                    callback.onLoadResult(false);
                }
            }

            @Override
            public void onFullScreenVideoCached() {

                AppLogger.log(TAG,"onFullScreenVideoCached");

            }


            // Of the two cached overloads, only this one carries the ad. It stores the ad and
            // shows it at once, so loadAndShowAd displays the ad on this callback rather than on
            // the load callback.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                AppLogger.log(TAG,"onFullScreenVideoCached");

                setAd(ad);
                showAdWithCallback(activity, callback);
            }

            // Stores the ad and reports a successful load but does not show it; showing is left to
            // the cached callback above.
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                AppLogger.log(TAG, "onFullScreenVideoLoaded");
                setAd(ad);

                if (callback != null) {
                    callback.onLoadResult(true);
                }

            }

        });

    }

    /**
     * Pass-through to showAd, called from the cached callback of loadAndShowAd.
     */
    public static void showAdWithCallback(Activity activity, AdCallback callback) {
        showAd(activity, callback);
    }


    /**
     * 预取视频广告。
     *
     * @param activity 活动。
     * @param callback 回调，预取时不会被调用。
     */
    public static void preloadAd(final Activity activity, final AdCallback callback) {
        // Does nothing without an activity or when an ad is already ready. Unlike loadAndShowAd,
        // it does not check isAdEnabled and never calls the callback.
        if (activity == null) {
            return;
        }
        if (isAdReady()) {
            return;
        }

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppContext.getContext().getString(R.string.interstitial_code_2_id))
                .setOrientation(1) //期望视频的播放方向
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(true)
                        .setVolume(0.1f)
                        .setBidNotify(true)
                        .build())
                .build();
        //请求广告
        AdManager.getTTAdManager().createAdNative(activity).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                AppLogger.log(TAG, "onError = " + message);
            }

            @Override
            public void onFullScreenVideoCached() {

                AppLogger.log(TAG,"onFullScreenVideoCached");

            }


            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                AppLogger.log(TAG,"onFullScreenVideoCached");

                // Both this callback and the load callback store an ad, so the slot ends up
                // holding whichever arrived last.
                setAd(ad);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                AppLogger.log(TAG, "onFullScreenVideoLoaded");
                setAd(ad);

            }

        });

    }

    /**
     * 显示全屏视频广告。
     *
     * @param activity 活动。
     * @param callback 回调，可为 null。
     */
    public static void showAd(final Activity activity, final AdCallback callback) {
        // Show results passed to onShowResult: (true, false) when nothing can be attempted (ads
        // disabled, no activity, or an empty slot); (false, false) when an ad is held but not
        // ready; (false, true) after the ad is closed.
        if (!AdManager.isAdEnabled()) {
            if (callback != null) {
                callback.onShowResult(true, false);
            }
            return;
        }

        if (activity == null || getAd() == null) {
            if (callback != null) {
                callback.onShowResult(true, false);
            }
            AppLogger.log(TAG,"FullScreenVideoAd is null");
            return;
        }

        if (!isAdReady()) {
            if (callback != null)
                callback.onShowResult(false, false);
            AppLogger.log(TAG,"ad not ready");
            return;
        }

        // The shown ad is captured so that onAdClose acts on this ad, even if a later load
        // replaces the slot before the user closes it.
        final TTFullScreenVideoAd shownAd = getAd();
        getAd().setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

            @Override
            public void onAdShow() {
                AppLogger.log(TAG, "onAdShow");

                // Passes the value from getCurrentEcpm, which reads the ad now in the slot; it is
                // an empty string when no eCPM is available.
                if (callback != null)
                    callback.onShowEcpm(getCurrentEcpm());

                //展示后打印价格信息
                logCurrentEcpm();
            }

            @Override
            public void onAdVideoBarClick() {
                AppLogger.log(TAG,"onAdVideoBarClick");

            }

            @Override
            public void onAdClose() {
                AppLogger.log(TAG,"onAdClose");

                if (callback != null) {
                    callback.onShowResult(false, true);
                }

                // After close the shown ad is destroyed and the slot cleared, unless a newer ad
                // loaded meanwhile holds it, so isAdReady stays false until the next load.
                shownAd.getMediationManager().destroy();//不需要的时候可以销毁
                if (getAd() == shownAd) {
                    setAd(null);
                }

            }


            @Override
            public void onVideoComplete() {
                AppLogger.log(TAG,"onVideoComplete");

            }

            @Override
            public void onSkippedVideo() {
                AppLogger.log(TAG,"onSkippedVideo");

            }

        });


        // The listener is attached before showing, so onAdShow and onAdClose are delivered for
        // this display.
        getAd().showFullScreenVideoAd(activity);

    }


    public static TTFullScreenVideoAd getAd() {
        return fullScreenAd;
    }

    public static TTFullScreenVideoAd setAd(TTFullScreenVideoAd ad) {
        fullScreenAd = ad;
        return ad;
    }

    /**
     * Destroys whatever ad the slot holds, whether shown or not; the manager is touched only when
     * present, and the slot is emptied either way.
     */
    public static void destroyAd() {
        if (fullScreenAd != null) {
            MediationFullScreenManager manager = fullScreenAd.getMediationManager();
            if (manager != null) {
                manager.destroy();
            }
            fullScreenAd = null;
        }
    }

    /**
     * Logs nothing when there is no ad, no manager or no show eCPM.
     */
    public static void logShowEcpm() {
        if (fullScreenAd == null) {
            return;
        }
        MediationBaseManager mBaseManager = fullScreenAd.getMediationManager();
        if (mBaseManager != null) {
            MediationAdEcpmInfo info = mBaseManager.getShowEcpm();
            if (info != null) {
                logEcpmInfo(info);
            }
        }
    }


    public static void logCurrentEcpm() {
        logShowEcpm();
    }

    public static String getCurrentEcpm() {
        return fetchEcpm();
    }

    /**
     * Builds one multi-line log entry with one field per line after the "EcpmInfo: " header.
     */
    public static void logEcpmInfo(final MediationAdEcpmInfo info) {

        StringBuilder sb = new StringBuilder();
        sb.append("EcpmInfo: ");
        sb.append("\nSdkName: ").append(info.getSdkName());
        sb.append(",\nCustomSdkName: ").append(info.getCustomSdkName());
        sb.append(",\nSlotId: ").append(info.getSlotId());
        sb.append(",\nEcpm: ").append(info.getEcpm());
        sb.append(",\nReqBiddingType: ").append(info.getReqBiddingType());
        sb.append(",\nErrorMsg: ").append(info.getErrorMsg());
        sb.append(",\nRequestId: ").append(info.getRequestId());
        sb.append(",\nRitType: ").append(info.getRitType());
        sb.append(",\nAbTestId: ").append(info.getAbTestId());
        sb.append(",\nScenarioId: ").append(info.getScenarioId());
        sb.append(",\nSegmentId: ").append(info.getSegmentId());
        sb.append(",\nChannel: ").append(info.getChannel());
        sb.append(",\nSubChannel: ").append(info.getSubChannel());
        sb.append(",\ncustomData: ").append(info.getCustomData());
        AppLogger.log(TAG, sb.toString());

    }
}

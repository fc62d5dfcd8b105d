/*
 * Requests a new reward video on every loadAndShow call and plays it as soon as it is cached,
 * keeping the ad in the static rewardVideoAd that all methods read. The callback receives
 * onShowResult(true, false) on the early exits, onLoadResult on load success or failure,
 * onShowEcpm when playback starts, onReward when the reward arrives, and onShowResult(false, true)
 * on close. Nothing here destroys or clears the ad after it closes, so the field keeps the last ad
 * until the next load overwrites it. The eCPM helpers therefore keep reporting that ad's values.
 */
package ads;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.lezhi.gremorelib.AdManager;
import com.lezhi.gremorelib.R;
import util.AppContext;
import util.AppLogger;
import callback.AdCallback;

/**
 * 激励广告显示器
 * 显示一个完整的激励广告流程，包括加载、显示、关闭和奖励回调。
 */
public class RewardShower {
    // 定义日志标签，用于标识日志来源
    public final static String tag = "RewardShower";
    // 激励视频广告对象
    public static TTRewardVideoAd rewardVideoAd;

    /**
     * 加载并显示激励广告
     * @param activity 活动对象，用于创建广告加载器和显示广告
     * @param callback 广告事件回调接口，用于通知广告加载、显示和关闭事件
     */
    public static void loadAndShow(final Activity activity, final AdCallback callback) {
        // A null activity gives the same answer as disabled ads, so callers can treat both as
        // "nothing to show, continue".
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

        // 配置广告位参数
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppContext.getContext().getString(R.string.reward_code_id))
                .setOrientation(1)
                .build();

        // There is no readiness check before this request. Each call issues a new load, and the ad
        // it returns replaces whatever ad was held.
        TTAdNative ttAdNative = AdManager.getTTAdManager().createAdNative(activity);
        //请求广告，调用激励视频异步请求接口
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load reports only onLoadResult(false); the caller gets no onShowResult.
                AppLogger.log(tag, "onError = " + message);
                if (callback != null)
                    callback.onLoadResult(false);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                AppLogger.log(tag, "onRewardVideoAdLoad");
                // onLoadResult(true) is sent when the ad loads, before it is cached and shown.
                setRewardVideoAd(ad);
                if (callback != null)
                    callback.onLoadResult(true);
            }

            @Override
            public void onRewardVideoCached() {
                AppLogger.log(tag, "onRewardVideoCached");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                //缓存完成后直接展示
                AppLogger.log(tag, "onRewardVideoCached 1");
                // The cached instance overwrites the field again, because showAd reads the field
                // and not this parameter.
                setRewardVideoAd(ad);
                // showAd checks readiness again. If the manager is not ready yet, the caller
                // receives onShowResult(false, false) and nothing plays.
                showAd(activity, callback);
            }
        });
    }

    /**
     * Shows the ad held in rewardVideoAd. A null activity gives onShowResult(true, false); no ad, or
     * an ad that is not ready, gives onShowResult(false, false). This path does not check
     * AdManager.isAdEnabled.
     */
    public static void showRewardAd(final Activity activity, final AdCallback callback) {
        if (activity == null) {
            if (callback != null)
                callback.onShowResult(true, false);
            AppLogger.log(tag, "RewardVideoAd is null");
            return;
        }

        // The local copy pins the ad for this show. The listener and showRewardVideoAd act on this
        // instance even if a later load replaces the field.
        final TTRewardVideoAd rVideoAd = rewardVideoAd;
        if (rVideoAd != null) {
            if (rVideoAd.getMediationManager() != null && rVideoAd.getMediationManager().isReady()) {
                // The listener must be attached before showRewardVideoAd so that show, close and
                // reward events from this playback reach this callback.
                rVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        AppLogger.log(tag, "onAdShow");
                        // logEcpm and getCurrentEcpm read the static field, not rVideoAd, so they
                        // describe whichever ad is stored at that moment.
                        logEcpm();
                        if (callback != null)
                            callback.onShowEcpm(getCurrentEcpm());
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        AppLogger.log(tag, "onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        AppLogger.log(tag, "onAdClose");
                        // The ad is not destroyed or cleared here, so a later showRewardAd call
                        // would find the same ad in the field and check its readiness again.
                        if (callback != null)
                            callback.onShowResult(false, true);
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        AppLogger.log(tag, "onVideoComplete");
                    }

                    @Override
                    public void onVideoError() {
                        AppLogger.log(tag, "onVideoError");
                    }

                    // 奖励回调
                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        AppLogger.log(tag, "onRewardArrived");
                        // onReward fires every time this callback runs. isRewardValid, rewardType
                        // and extraInfo are not checked or passed on to the caller.
                        if (callback != null)
                            callback.onReward();
                    }

                    @Override
                    public void onSkippedVideo() {
                        AppLogger.log(tag, "onSkippedVideo");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // This callback only logs. The caller's reward comes only from
                        // onRewardArrived.
                        AppLogger.log(tag, "onRewardVerify");
                    }
                });
                rVideoAd.showRewardVideoAd(activity);
            } else {
                if (callback != null)
                    callback.onShowResult(false, false);
                AppLogger.log(tag, "ad not ready");
            }
        } else {
            // This branch has no stored ad at all. It answers the same way as the not-ready branch
            // but writes no log line.
            if (callback != null)
                callback.onShowResult(false, false);
        }
    }

    public static void showAd(final Activity activity, final AdCallback callback) {
        showRewardAd(activity ,callback);
    }

    public static void logEcpmDetails(MediationAdEcpmInfo adEcpmInfo) {
        // Writes all eCPM fields as a single log entry, one field per line. adEcpmInfo must not be
        // null; logShowEcpm checks for that before calling.
        AppLogger.log(tag,"EcpmInfo: " + "\n" +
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

    /**
     * Logs nothing, silently, when the ad, its manager or its show eCPM is missing.
     */
    public static void logShowEcpm() {
        if (rewardVideoAd == null) {
            return;
        }
        MediationBaseManager mediationManager = rewardVideoAd.getMediationManager();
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
        if (rewardVideoAd == null) {
            return "";
        }
        MediationBaseManager mediationManager = rewardVideoAd.getMediationManager();
        if (mediationManager == null) {
            return "";
        }
        MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
        return showEcpm == null ? "" : showEcpm.getEcpm();
    }

    /**
     * Accepts null. It returns the value just stored, so a call can also be used as an expression.
     */
    public static TTRewardVideoAd setRewardVideoAd(TTRewardVideoAd ttRewardVideoAd) {
        rewardVideoAd = ttRewardVideoAd;
        return rewardVideoAd;
    }

    public static void logEcpm() {
        logShowEcpm();
    }

    public static String getCurrentEcpm() {
        return fetchEcpm();
    }
}

package ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.lezhi.gremorelib.AdManager;
import com.lezhi.gremorelib.R;
import util.AppContext;
import util.AppLogger;
import util.ViewUtils;
import callback.AdCallback;

/**
 * SplashSecondShower类负责展示和加载穿山甲开屏广告
 * 包括广告的加载、展示和事件处理等功能
 */
public class SplashSecondShower {
    // 定义日志标签，用于标识日志来源
    public final static String tag = "SplashSecondShower";
    // 开屏广告对象
    public static CSJSplashAd splashAd;

    /**
     * 加载并展示开屏广告
     * @param activity 活动对象，用于操作UI和广告加载
     * @param splashContainer 广告容器视图组
     * @param callback 广告事件回调接口
     */
    public static void loadAndShow(final Activity activity, final ViewGroup splashContainer, final AdCallback callback) {
        // 检查活动和容器是否为空
        if (activity == null || splashContainer == null) {
            if (callback != null)
                callback.onShowResult(true, false);
            return;
        }

        // 检查广告是否启用
        if (!AdManager.isAdEnabled()) {
            if (callback != null)
                callback.onShowResult(true, false);
            return;
        }

        // 如果开屏广告已准备好，直接展示
        if (isSplashReady()) {
            showSplash(splashContainer, callback);
            return;
        }

        // 配置广告位参数
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppContext.getContext().getString(R.string.splash_code_2_id))
                .setImageAcceptedSize(ViewUtils.getScreenWidth(activity), ViewUtils.getScreenHeight(activity))
                .build();

        // 创建广告请求对象
        final TTAdNative ttAdNative = AdManager.getTTAdManager().createAdNative(activity);

        // 开屏广告超时时间(ms)
        int mTimeOut = 3500;
        ttAdNative.loadSplashAd(adSlot,
                new TTAdNative.CSJSplashAdListener() {
                    @Override
                    public void onSplashRenderSuccess(CSJSplashAd ad) {
                        // 广告渲染成功时的处理逻辑，这里未实现
                    }

                    @Override
                    public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                        AppLogger.log(tag, "onSplashRenderFail:" + error.getCode() + ":" + error.getMsg());
                    }

                    @Override
                    public void onSplashLoadSuccess(CSJSplashAd ad) {
                        // Stored before showSplash, which reads the ad through the static field
                        // and isSplashReady.
                        setSplashAd(ad);
                        // 活动未销毁时展示广告
                        if (activity != null && !activity.isDestroyed()) {
                            // If the activity is destroyed, the ad stays stored but is not shown.
                            // The caller still gets onLoadResult(true) and no onShowResult.
                            showSplash(splashContainer, callback);
                        }
                        // 加载成功回调
                        if (callback != null)
                            callback.onLoadResult(true);
                        AppLogger.log(tag, "onSplashLoadSuccess:");
                    }

                    // A failed load reports only onLoadResult(false); no onShowResult follows.
                    @Override
                    public void onSplashLoadFail(CSJAdError error) {
                        // 加载失败回调
                        if (callback != null)
                            callback.onLoadResult(false);
                        AppLogger.log(tag, "onSplashLoadFail:" + error.getCode() + ":" + error.getMsg());
                    }
                }
                , mTimeOut);
    }

    /**
     * 预加载开屏广告
     * @param activity 活动对象，用于操作UI和广告加载
     */
    public static void preload(final Activity activity) {
        // 检查活动是否为空
        if (activity == null) {
            // preload gives no callback and does not check AdManager.isAdEnabled. It only fills the
            // static slot and does nothing when a ready ad is already held.
            return;
        }

        // 如果开屏广告已准备好，直接返回
        if (isSplashReady()) {
            return;
        }

        // 配置广告位参数
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppContext.getContext().getString(R.string.splash_code_2_id))
                .setImageAcceptedSize(ViewUtils.getScreenWidth(activity), ViewUtils.getScreenHeight(activity))
                .build();

        // 创建广告请求对象
        final TTAdNative ttAdNative = AdManager.getTTAdManager().createAdNative(activity);

        // 开屏广告超时时间(ms)
        int mTimeOut = 3500;
        ttAdNative.loadSplashAd(adSlot,
                new TTAdNative.CSJSplashAdListener() {
                    @Override
                    public void onSplashRenderSuccess(CSJSplashAd ad) {
                        // 广告渲染成功时的处理逻辑，这里未实现
                    }

                    @Override
                    public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                        AppLogger.log(tag, "onSplashRenderFail:" + error.getCode() + ":" + error.getMsg());
                    }

                    @Override
                    public void onSplashLoadSuccess(CSJSplashAd ad) {
                        // The stored ad is shown later by loadAndShow, whose readiness check
                        // accepts it.
                        setSplashAd(ad);
                        AppLogger.log(tag, "onSplashLoadSuccess:");
                    }

                    @Override
                    public void onSplashLoadFail(CSJAdError error) {
                        AppLogger.log(tag, "onSplashLoadFail:" + error.getCode() + ":" + error.getMsg());
                    }
                }
                , mTimeOut);
    }

    /**
     * 展示开屏广告
     * @param splashContainer 广告容器视图组
     * @param callback 广告事件回调接口
     */
    public static void showSplash(final ViewGroup splashContainer, final AdCallback callback) {
        // 检查广告是否启用
        if (!AdManager.isAdEnabled()) {
            // The container must be non-null. loadAndShow checks it before calling, and the close
            // listener uses it too.
            if (callback != null)
                callback.onShowResult(true, false);
            return;
        }

        // 如果广告未准备好，直接返回
        if (!isSplashReady()) {
            // Leaves the container untouched when no ready ad is held.
            if (callback != null)
                callback.onShowResult(false, false);
            return;
        }

        // 设置开屏广告的事件监听器
        splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                // 广告展示时的回调
                if (callback != null)
                    callback.onShowEcpm(getSplashEcpm());
                AppLogger.log(tag, "onSplashAdShow:");
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
                // 广告点击时的处理逻辑，这里未实现
            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                // 广告关闭时的回调，隐藏容器视图并释放广告资源
                splashContainer.setVisibility(View.GONE);
                if (callback != null)
                    callback.onShowResult(false, true);
                // After close the closed ad is destroyed and the slot cleared, unless a newer ad
                // loaded meanwhile holds it, so the next loadAndShow issues a new request.
                ad.getMediationManager().destroy();
                if (getSplashAd() == ad) {
                    setSplashAd(null);
                }
            }
        });
        // 将广告视图添加到容器中
        if (splashContainer.getVisibility() != View.VISIBLE) {
            splashContainer.setVisibility(View.VISIBLE);
        }

        View splashView = splashAd.getSplashView();
        // 把splashView从它当前的父视图中移除
        ViewUtils.detachFromParent(splashView);
        // Detaching first is required because Android rejects a view that still has a parent.
        // removeAllViews leaves only the splash view in the container.
        splashContainer.removeAllViews();
        // 把splashView添加到广告容器
        splashContainer.addView(splashView);
    }

    /**
     * 获取开屏广告对象
     * @return 开屏广告对象
     */
    public static CSJSplashAd getSplashAd() {
        return splashAd;
    }

    /**
     * 设置开屏广告对象
     * @param ad 开屏广告对象
     * @return 设置后的开屏广告对象
     */
    public static CSJSplashAd setSplashAd(CSJSplashAd ad) {
        splashAd = ad;
        return splashAd;
    }

    /**
     * 检查开屏广告是否已准备好
     * @return 是否已准备好
     */
    public static boolean isSplashReady() {
        // True only when an ad, its manager and isReady() all hold.
        if (splashAd == null) {
            return false;
        }
        // Retrieves the mediation manager instance for the current ad.
        if (splashAd.getMediationManager() == null) {
            return false;
        }
        // Checks if the ad is ready to be displayed, mediation.
        return splashAd.getMediationManager().isReady();
    }

    /**
     * 获取广告的eCPM
     * @return eCPM字符串
     */
    public static String fetchEcpm() {
        // Returns "" when no ad, no mediation manager or no show eCPM is held.
        if (splashAd == null) {
            return "";
        }
        MediationBaseManager mediationManager = splashAd.getMediationManager();
        if (mediationManager == null) {
            return "";
        }
        MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
        return showEcpm == null ? "" : showEcpm.getEcpm();
    }

    /**
     * 获取广告的eCPM（辅助方法）
     * @return eCPM字符串
     */
    public static String getSplashEcpm() {
        return fetchEcpm();
    }
}

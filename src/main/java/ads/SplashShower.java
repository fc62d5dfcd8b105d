/*
 * Loads and shows one splash ad from the CSJ ad SDK, keeping it in the static splashAd that every
 * method here reads or writes. loadSplash shows an ad that is already ready, or else requests one
 * and shows it when the load succeeds. preloadSplash only fills that slot, so a later loadSplash
 * or showSplash can show without waiting. showSplash needs a ready ad and attaches its view to the
 * given container; when the ad closes, it hides the container, destroys the ad and empties the
 * slot. Results reach the AdCallback as onLoadResult, pairs of onShowResult flags and the shown
 * eCPM.
 */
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

public class SplashShower {
    public static final String TAG = "SplashShower";
    /**
     * Shared by load, preload and show; null until a load succeeds, and set back to null after the
     * ad it holds is closed.
     */
    public static CSJSplashAd splashAd;

    /**
     * Returns "" when no ad, mediation manager or show eCPM is held.
     */
    public static String fetchEcpm() {
        if (splashAd == null) return "";
        MediationBaseManager manager = splashAd.getMediationManager();
        if (manager != null) {
            MediationAdEcpmInfo info = manager.getShowEcpm();
            return info == null ? "" : info.getEcpm();
        } else {
            return "";
        }
    }

    /**
     * Ready only when an ad is held, its mediation manager exists and that manager reports ready;
     * loadSplash, preloadSplash and showSplash all branch on this.
     */
    public static boolean isSplashReady() {
        if (splashAd == null) return false;
        if (splashAd.getMediationManager() == null) return false;
        return splashAd.getMediationManager().isReady();
    }

    /**
     * 加载开屏广告
     */
    public static void loadSplash(
            final Activity activity,
            final ViewGroup container,
            final AdCallback callback
    ) {
        // A missing activity or container ends with onShowResult(true, false) and no request, the
        // same result as when ads are switched off.
        if (activity == null || container == null) {
            if (callback != null) callback.onShowResult(true, false);
            return;
        }
        if (!AdManager.isAdEnabled()) {
            if (callback != null) callback.onShowResult(true, false);
            return;
        }

        // A ready, preloaded ad is shown at once, so no request is made and onLoadResult is not
        // called on this path; otherwise an ad is requested below with 3500 ms as loadSplashAd's
        // load timeout.
        if (isSplashReady()) {
            showSplash(container, callback);
            return;
        }
        // 创建广告请求参数 AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppContext.getContext().getString(R.string.splash_code_id)) //广告位id
                .setImageAcceptedSize(ViewUtils.getScreenWidth(activity), ViewUtils.getScreenHeight(activity))
                .build();
        // 创建 TTAdNative 对象
        TTAdNative adNativeLoader = AdManager.getTTAdManager().createAdNative(activity);
        // 请求广告
        adNativeLoader.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            // A failed load reports onLoadResult(false) and never onShowResult, so callers must end
            // the splash on this result.
            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                if (callback != null) callback.onLoadResult(false);
                AppLogger.log(TAG, "onSplashLoadFail:" + csjAdError.getCode() + ":" + csjAdError.getMsg());
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                // Render failure is only logged; the callback gets neither a load nor a show
                // result from it.
                AppLogger.log(TAG, "onSplashRenderFail:" + csjAdError.getCode() + ":" + csjAdError.getMsg());
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                // Stored first because showSplash reads the static slot, not this parameter.
                setSplashAd(csjSplashAd);
                // activity is non-null here because it was checked on entry; the destroyed check
                // keeps a late load from showing into a screen that is gone.
                if (activity != null && !activity.isDestroyed()) {
                    showSplash(container, callback);
                }
                // Sent after showSplash has run, and also when the activity was destroyed and
                // nothing was shown.
                if (callback != null) callback.onLoadResult(true);
                AppLogger.log(TAG, "onSplashLoadSuccess:");
            }
        }, 3500);
    }

    /**
     * Fills the shared slot ahead of time with no callback; returns at once for a null activity or
     * when an ad is already ready, and a failed load is only logged, leaving the slot unchanged.
     */
    public static void preloadSplash(final Activity activity) {
        if (activity == null) {
            return;
        }
        if (isSplashReady()) {
            return;
        }
        // 创建广告请求参数 AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppContext.getContext().getString(R.string.splash_code_id)) //广告位id
                .setImageAcceptedSize(ViewUtils.getScreenWidth(activity), ViewUtils.getScreenHeight(activity))
                .build();
        // 创建 TTAdNative 对象
        TTAdNative adNativeLoader = AdManager.getTTAdManager().createAdNative(activity);
        // 请求广告
        adNativeLoader.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                AppLogger.log(TAG, "onSplashLoadFail:" + csjAdError.getCode() + ":" + csjAdError.getMsg());
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                AppLogger.log(TAG, "onSplashRenderFail:" + csjAdError.getCode() + ":" + csjAdError.getMsg());
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {

            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                // Only stores the ad; a later loadSplash or showSplash finds it ready and shows it
                // from the slot.
                setSplashAd(csjSplashAd);
                AppLogger.log(TAG, "onSplashLoadSuccess:");
            }
        }, 3500);
    }

    /**
     * 展示开屏广告, 必须在主线程调用.
     */
    public static void showSplash(
            final ViewGroup container,
            final AdCallback callback
    ) {
        // Calls onShowResult(true, false) when ads are disabled and onShowResult(false, false) when no
        // ad is ready.
        if (!AdManager.isAdEnabled()) {
            // Same result as the disabled case in loadSplash.
            if (callback != null) callback.onShowResult(true, false);
            return;
        }
        if (!isSplashReady()) {
            if (callback != null) callback.onShowResult(false, false);
            return;
        }
        // A new listener is set on every show, replacing any earlier one and capturing this call's
        // container and callback.
        splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            // The eCPM is read through getSplashEcpm from the shared slot, which holds the shown
            // ad unless a newer load has replaced it.
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                /**
                 * 开屏广告展示成功
                 */
                if (callback != null) callback.onShowEcpm(getSplashEcpm());
                AppLogger.log(TAG, "onSplashAdShow:");
            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                /**
                 * 开屏广告被点击回调
                 */
            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                /**
                 * 当开屏广告关闭时，回调该方法
                 */
                container.setVisibility(View.GONE);

                // onShowResult(false, true) marks a normal close, and it is sent before the ad is
                // destroyed.
                if (callback != null) callback.onShowResult(false, true);
                // The closed ad is destroyed; the slot is cleared unless a newer load holds it.
                csjSplashAd.getMediationManager().destroy();
                // Identity check: a load that finished while this ad was showing may have stored a
                // newer ad, and that one must stay.
                if (getSplashAd() == csjSplashAd) {
                    setSplashAd(null);
                }
            }
        });
        // Made visible again because an earlier close set the container to GONE.
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        //获取SplashView
        View splashView = splashAd.getSplashView();
        // A View can have only one parent, and addView throws IllegalStateException if the splash
        // view is still attached, for example from an earlier show.
        ViewUtils.detachFromParent(splashView);
        //把SplashView 添加到ViewGroup中
        container.removeAllViews();
        // The container's old views were cleared just before, so it holds only this splash view.
        container.addView(splashView);
    }

    public static CSJSplashAd getSplashAd() {
        return splashAd;
    }

    /**
     * Returns the value passed in, not the previous one.
     */
    public static CSJSplashAd setSplashAd(CSJSplashAd splashAd) {
        SplashShower.splashAd = splashAd;
        return splashAd;
    }

    /**
     * Same result as fetchEcpm, so "" when nothing is held.
     */
    public static String getSplashEcpm() {
        return fetchEcpm();
    }
}

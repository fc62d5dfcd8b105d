/*
 * Loads draw-feed ads into a static queue and shows them one at a time in a caller's FrameLayout.
 * loadNative shows from the queue when it holds anything; otherwise it requests two ads, and their
 * callback replaces the queue contents and shows the first. showCachedNative polls the head of the
 * queue. For an express ad it renders the ad and binds its view into the layout only after
 * rendering succeeds.
 */
package ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.lezhi.gremorelib.AdManager;
import com.lezhi.gremorelib.R;

import java.util.LinkedList;
import java.util.List;

import util.AppContext;
import util.AppLogger;
import util.ViewUtils;

public class NativeShower {
    public static final String TAG = "NativeShower";

    /**
     * Shared by every caller. The draw-feed ads from loadDrawFeedAd are stored here as TTFeedAd.
     */
    public static LinkedList<TTFeedAd> feedAds = new LinkedList<>();

    /**
     * 加载信息流广告
     */
    public static void loadNative(Activity activity, final FrameLayout layout) {
        if (layout == null || activity == null) {
            return;
        }

        if (!AdManager.isAdEnabled()) {
            return;
        }

        if (feedAds.size() > 0) {
            showCachedNative(layout);
            return;
        }


        // Requests two ads sized to the screen width by the pixel equivalent of 340dp in height.
        AdSlot nativeAdSlot = new AdSlot.Builder()
                .setCodeId(AppContext.getContext().getString(R.string.draw_code_id))
                .setImageAcceptedSize(ViewUtils.getScreenWidth(AppContext.getContext()), ViewUtils.dpToPx(AppContext.getContext(), 340.0F))
                .setAdCount(2)
                .build();

        TTAdNative mTTAdNative = AdManager.getTTAdManager().createAdNative(activity);
        mTTAdNative.loadDrawFeedAd(nativeAdSlot, new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                AppLogger.log(TAG,"onDrawFeedAdLoad");

                // Clearing first means any entries added by another call since the request are
                // replaced by this batch.
                getFeedAds().clear();
                getFeedAds().addAll(ads);
                onFeedLoaded(layout);
            }

            @Override
            public void onError(int code, String message) {
                AppLogger.log(TAG, "onError = " + message);
            }

        });
    }

    public static LinkedList<TTFeedAd> getFeedAds() {
        return feedAds;
    }

    public static void onFeedLoaded(FrameLayout layout) {
        showCachedNative(layout);
    }

    public static void bindFeedAd(FrameLayout layout, TTFeedAd ad) {

        if (layout == null || ad == null) {
            return;
        }

        if(layout.getVisibility() != View.VISIBLE){
            layout.setVisibility(View.VISIBLE);
        }

        final View adView = ad.getAdView();
        // The view is detached from any previous parent before it is added, since an Android View
        // cannot be added while it already has a parent; this also lets the same view be bound
        // again.
        ViewUtils.detachFromParent(adView);

        layout.removeAllViews();
        layout.addView(adView);


    }

    public static void showCachedNative(FrameLayout layout) {
        if (layout == null) {
            return;
        }
        if (feedAds.isEmpty()) {
            return;
        }

        // The ad leaves the queue here. The render listener captures it and the layout so they can
        // be bound later.
        final TTFeedAd ad = feedAds.poll();

        MediationNativeManager manager = ad.getMediationManager();
        // An ad whose manager is null or not express gets no render or bind in this method.
        if (manager != null && manager.isExpress()) {
            //模板广告：渲染成功后再展示
            ad.setExpressRenderListener(new MediationExpressRenderListener() {
                @Override
                public void onRenderFail(View view, String msg, int code) {
                    AppLogger.log(TAG, "onRenderFail = " + msg);
                }

                @Override
                public void onAdClick() {
                    AppLogger.log(TAG, "onAdClick ");
                }

                @Override
                public void onAdShow() {
                    AppLogger.log(TAG, "onAdShow ");
                }

                @Override
                public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                    // Binding waits for render success, so the layout keeps its previous content
                    // while rendering and when rendering fails; failure is only logged.
                    bindLoadedFeed(layout, ad);
                }
            });
            // render is called after the listener is set, so the render outcome reaches that
            // listener.
            ad.render();

        }

    }

    public static void bindLoadedFeed(FrameLayout layout, TTFeedAd ad) {
        bindFeedAd(layout, ad);
    }
}

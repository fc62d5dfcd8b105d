/*
 * Loads banner express ads through the ad SDK into a shared static queue and shows them one at a
 * time in a caller's FrameLayout. loadBanner shows from the queue when it holds anything. Only
 * when the queue is empty does it request two new ads; their load callback replaces the queue
 * contents and shows the first. showCachedBanner takes the head of the queue, attaches dislike and
 * interaction listeners, and swaps its view into the layout. The layout's tag records which banner
 * occupies it, so the previous banner can be destroyed.
 */
package ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lezhi.gremorelib.AdManager;
import com.lezhi.gremorelib.R;

import java.util.LinkedList;
import java.util.List;

import util.AppContext;
import util.AppLogger;
import util.ViewUtils;

public class BannerShower {
    public static final String TAG = "BannerShower";

    /**
     * Shared by every caller and holds loaded banners not yet shown. Each show polls one off, so a
     * batch of two serves two loadBanner calls before another request is made.
     */
    public static LinkedList<TTNativeExpressAd> expressAds = new LinkedList<>();


    /**
     * 加载banner广告
     */
    public static void loadBanner(final Activity activity, final FrameLayout layout) {

        if (layout == null || activity == null) {
            return;
        }

        if (!AdManager.isAdEnabled()) {
            return;
        }

        // A cached banner is shown instead of making a request, so the second ad of the last batch
        // is used before new ones are fetched.
        if (!expressAds.isEmpty()) {
            showCachedBanner(activity, layout);
            return;
        }


        // Requests two ads sized to the full screen width by the pixel equivalent of 150dp in
        // height.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppContext.getContext().getString(R.string.banner_code_id))
                .setAdCount(2)
                .setImageAcceptedSize(ViewUtils.getScreenWidth(AppContext.getContext()), ViewUtils.dpToPx(AppContext.getContext(), 150.0F))
                .build();

        // The listener captures this activity and layout, so the loaded banner goes into them even
        // if the caller has moved on by the time the load completes.
        TTAdNative mTTAdNative = AdManager.getTTAdManager().createAdNative(activity);
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                AppLogger.log(TAG, "onError = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // The queue was empty when the request was made, but another loadBanner call may
                // have filled it meanwhile; clearing first means those entries are replaced by
                // this batch rather than mixed with it.
                getExpressAds().clear();
                getExpressAds().addAll(ads);
                onBannerLoaded(activity, layout);

            }

        });
    }


    /**
     * banner 加载完成，对banner进行展示
     */
    public static void onBannerLoaded(Activity activity, FrameLayout layout) {
        showCachedBanner(activity, layout);
    }

    /**
     * Returns the live queue itself, so callers share and can change the same cache.
     */
    public static LinkedList<TTNativeExpressAd> getExpressAds() {
        return expressAds;
    }

    /**
     * 展示项目中缓存队列中第一个广告对应的View
     */
    public static void showCachedBanner(Activity activity, final FrameLayout layout) {
        if (layout == null) {
            return;
        }
        if (expressAds.isEmpty()) {
            return;
        }

        // poll removes the ad, so each banner is handed out at most once; the isEmpty check just
        // above guarantees a value here.
        final TTNativeExpressAd express = expressAds.poll();

        //dislike设置
        express.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            // Dismissing the banner clears and hides the container, reports the dislike and
            // destroys the banner. A later showCachedBanner makes the container visible again.
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                if (layout != null) {
                    layout.removeAllViews();
                    layout.setVisibility(View.GONE);
                    // Clearing the tag matters because the next showCachedBanner destroys whatever
                    // banner the tag holds; without this, a disliked banner would be destroyed a
                    // second time.
                    layout.setTag(null);
                }
                // The dislike is reported while the ad is still alive, and only then destroyed.
                express.uploadDislikeEvent("mediation_dislike_event");
                express.destroy();
            }

            @Override
            public void onCancel() {

            }
        });
        //广告交互监听
        express.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                AppLogger.log(TAG, "onAdClicked ");
            }

            @Override
            public void onAdShow(View view, int type) {
                AppLogger.log(TAG, "onAdShow ");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                AppLogger.log(TAG, "onRenderFail ");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                AppLogger.log(TAG, "onRenderSuccess ");
            }
        });

        // If there is no view, the layout is left exactly as it was. The banner it replaces, kept
        // as the layout's tag, is destroyed.
        View adView = express.getExpressAdView();
        if (adView != null) {
            if (layout.getVisibility() != View.VISIBLE) {
                layout.setVisibility(View.VISIBLE);
            }

            if (layout.getTag() instanceof TTNativeExpressAd) {
                ((TTNativeExpressAd) layout.getTag()).destroy();
            }
            // The tag is set in the same step as the view swap, so it always names the banner
            // whose view is in the layout.
            layout.setTag(express);
            layout.removeAllViews();
            layout.addView(adView);
        }
    }
}

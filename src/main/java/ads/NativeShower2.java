/*
 * Loads native feed ads in batches into one static queue shared by every caller, then shows them
 * one at a time inside a caller's FrameLayout. loadAndShow serves from the queue when it holds an
 * ad and requests a new batch only when it is empty; each batch replaces the queue's contents and
 * shows its first ad at once. showNextAd takes the head of the queue, wires up dislike handling
 * and, for express ads, renders the ad and binds its view into the container once rendering
 * succeeds. The callback only ever receives onShowEcpm, because errors, early exits and closes are
 * logged or ignored.
 */
package ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.lezhi.gremorelib.AdManager;
import com.lezhi.gremorelib.R;
import util.AppContext;
import util.AppLogger;
import util.ViewUtils;
import callback.AdCallback;

import java.util.LinkedList;
import java.util.List;

public class NativeShower2 {
    public final static String tag = "NativeShower";

    /**
     * FIFO queue: showNextAd polls from the head and onFeedAdLoad refills it. Since it is static,
     * several containers calling loadAndShow draw from the same batch.
     */
    public static LinkedList<TTFeedAd> feedAds = new LinkedList<>();

    /**
     * Unlike the other showers, a null argument or disabled ads returns with no callback at all.
     * For example, if a request returns two ads, the first call shows ad 1 and leaves ad 2 queued,
     * the second call shows ad 2 with no request, and the third call requests again.
     */
    public static void loadAndShow(Activity activity, final FrameLayout frameLayout, final AdCallback callback) {
        if (frameLayout == null || activity == null) {
            return;
        }

        if (!AdManager.isAdEnabled()) {
            return;
        }

        if (getFeedAds().size() > 0) {
            showNextAd(frameLayout, callback);
            return;
        }
        // Asks for up to two ads with an image size of the full screen width by 340 dp converted
        // to pixels.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppContext.getContext().getString(R.string.native_code_id))
                .setImageAcceptedSize(ViewUtils.getScreenWidth(AppContext.getContext()), ViewUtils.dpToPx(AppContext.getContext(), 340.0F))
                .setAdCount(2)
                .build();
        TTAdNative ttAdNative = AdManager.getTTAdManager().createAdNative(activity);
        ttAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                // The failure is only logged, so the caller gets no signal that nothing will be
                // shown.
                AppLogger.log(tag, "onError = " + message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                AppLogger.log(tag, "onFeedAdLoad");
                // Clearing before adding makes the new batch replace any leftovers instead of
                // queueing behind them. An empty list leaves the queue empty and showAd then
                // returns without doing anything.
                getFeedAds().clear();
                getFeedAds().addAll(ads);
                showAd(frameLayout, callback);
            }
        });
    }

    /**
     * Makes the container visible and swaps its content for the ad view. The view is detached
     * first because an Android view can have only one parent, and addView throws if it still has
     * one.
     */
    public static void bindAd(FrameLayout frameLayout, TTFeedAd ad) {
        if (frameLayout == null || ad == null) {
            return;
        }

        if (frameLayout.getVisibility() != View.VISIBLE) {
            frameLayout.setVisibility(View.VISIBLE);
        }

        View adView = ad.getAdView();
        ViewUtils.detachFromParent(adView);
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }

    public static void showAd(final FrameLayout frameLayout, final AdCallback callback) {
        showNextAd(frameLayout, callback);
    }

    public static void showNextAd(final FrameLayout frameLayout, final AdCallback callback) {
        if (frameLayout == null || getFeedAds().isEmpty()) {
            return;
        }

        if (!AdManager.isAdEnabled()) {
            return;
        }

        // 取出队列中的下一个广告
        final TTFeedAd ad = getFeedAds().poll();

        // The ad is already off the queue here, so a failed render does not retry it. A dislike
        // clears and hides the container and is reported only when the user picks one.
        ad.setDislikeCallback(ActivityUtils.getActivityByContext(frameLayout.getContext()), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                frameLayout.removeAllViews();
                frameLayout.setVisibility(View.GONE);
                ad.uploadDislikeEvent("mediation_dislike_event");
            }

            @Override
            public void onCancel() {
            }
        });
        // An ad with no manager, or one that is not express, has already been polled, so it leaves
        // the queue without being rendered or bound.
        MediationNativeManager manager = ad.getMediationManager();
        if (manager != null && manager.isExpress()) {
            //模板广告：渲染成功后添加到容器
            ad.setExpressRenderListener(new MediationExpressRenderListener() {
                @Override
                public void onAdClick() {
                    AppLogger.log(tag, "onAdClick ");
                }

                @Override
                public void onAdShow() {
                    // The eCPM comes from this ad's own manager, not from whatever ad is at the
                    // head of the queue.
                    if (callback != null) callback.onShowEcpm(getEcpmOf(ad));
                    AppLogger.log(tag, "onAdShow ");
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    AppLogger.log(tag, "onRenderFail = " + msg);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                    // The container changes only after a successful render. On onRenderFail it
                    // keeps its previous content and visibility.
                    bindAd(frameLayout, ad);
                }
            });
            // The listener is set before render so that the render result reaches it.
            ad.render();
        }
    }

    public static LinkedList<TTFeedAd> getFeedAds() {
        return feedAds;
    }

    /**
     * Returns "" for a null ad, a missing mediation manager or a missing show eCPM; otherwise it
     * returns the show eCPM string.
     */
    public static String getAdEcpm(TTFeedAd ad) {
        if (ad == null)
            return "";

        final MediationBaseManager adm = ad.getMediationManager();
        if (adm != null) {
            final MediationAdEcpmInfo info = adm.getShowEcpm();
            return info == null ? "" : info.getEcpm();
        }

        return "";
    }

    public static String getEcpmOf(final TTFeedAd ttFeedAd) {
        return getAdEcpm(ttFeedAd);
    }
}

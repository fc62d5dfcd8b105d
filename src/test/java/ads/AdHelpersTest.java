/*
 * Drives the ad helpers under Robolectric: banner, feed, both interstitials, reward and both
 * splashes. Each AdCallback call is recorded as a string in events, and assertEvents checks the
 * exact order. Every test starts from statics reset by TestDevice, with a fresh activity whose
 * whole content is the FrameLayout container. TestDevice.idle runs after each asynchronous load so
 * that queued callbacks have arrived before the asserts. The last test swaps AppContext.context
 * for a wrapper whose resources return an empty string for every id, so each loader asks for an
 * empty code id and reports a failed load.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.BlankAd;
import com.lezhi.gremorelib.R;
import com.zennora.fangneng.TestDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import callback.AdCallback;
import util.AppContext;

@RunWith(RobolectricTestRunner.class)
public class AdHelpersTest {
    private Activity activity;
    private FrameLayout container;
    /**
     * Filled only by callback and emptied by assertEvents, so it holds the calls made since the
     * previous check.
     */
    private final List<String> events = new ArrayList<>();
    private final AdCallback callback = new AdCallback() {
        @Override
        public void onShowResult(boolean skipped, boolean closed) {
            // A normal close records "result false true", and a call refused at once, for example
            // for a null activity, records "result true false".
            events.add("result " + skipped + " " + closed);
        }

        @Override
        public void onLoadResult(boolean success) {
            events.add("load " + success);
        }

        @Override
        public void onShowEcpm(String ecpm) {
            events.add("ecpm " + ecpm);
        }

        @Override
        public void onReward() {
            events.add("reward");
        }
    };

    @Before
    public void setUp() {
        TestDevice.resetStatics();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    /**
     * Compares the whole list in order, then clears it. With no arguments it asserts that nothing
     * was recorded.
     */
    private void assertEvents(String... expected) {
        assertEquals(Arrays.asList(expected), events);
        events.clear();
    }

    @Test
    public void bannerKeepsTheSecondAdForTheNextCall() {
        BannerShower.loadBanner(activity, container);
        TestDevice.idle();
        View first = container.getChildAt(0);
        assertEquals(1, container.getChildCount());
        assertEquals(1, BannerShower.expressAds.size());

        // peek leaves the ad in the queue. The next loadBanner is checked without idling, so it
        // must take this queued ad and show it synchronously.
        BlankAd second = (BlankAd) BannerShower.expressAds.peek();
        BannerShower.loadBanner(activity, container);
        assertNotSame(first, container.getChildAt(0));
        assertTrue(BannerShower.expressAds.isEmpty());
        // Only the user's dislike is reported, and it hides the banner.
        assertTrue(second.uploadedEvents.isEmpty());
        // The test checks uploadedEvents before and after this call. The dislike event is sent
        // only once a reason is selected, and selecting it also hides the container.
        second.dislikeCallback.onSelected(0, "", false);
        assertEquals(Arrays.asList("mediation_dislike_event"), second.uploadedEvents);
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void drawFeedIsBoundAfterRender() {
        NativeShower.loadNative(activity, container);
        TestDevice.idle();
        assertEquals(1, container.getChildCount());
        assertEquals(1, NativeShower.feedAds.size());
    }

    @Test
    public void feedReportsItsEcpmWhenShown() {
        // The call with a null container records no event; only one "ecpm 0" follows the second
        // call.
        NativeShower2.loadAndShow(activity, null, callback);
        NativeShower2.loadAndShow(activity, container, callback);
        TestDevice.idle();
        assertEquals(1, container.getChildCount());
        assertEvents("ecpm 0");

        // An ad not shown yet has no eCPM; a shown one reports a dislike only when the user picks one.
        BlankAd next = (BlankAd) NativeShower2.feedAds.peek();
        // An ad that is still queued and not shown returns an empty eCPM string.
        assertEquals("", NativeShower2.getAdEcpm(next));
        NativeShower2.loadAndShow(activity, container, callback);
        TestDevice.idle();
        assertEvents("ecpm 0");
        assertTrue(next.uploadedEvents.isEmpty());
        next.dislikeCallback.onSelected(0, "", false);
        assertEquals(Arrays.asList("mediation_dislike_event"), next.uploadedEvents);
        assertEquals(View.GONE, container.getVisibility());
    }

    /**
     * Preload reports "load true" and the eCPM stays empty until the ad is shown. Showing reports
     * the eCPM before the result and drops fullScreenVideoAd.
     */
    @Test
    public void firstInterstitial() {
        FullInterstitialShower.preload(activity, callback);
        TestDevice.idle();
        assertEvents("load true");
        assertEquals("", FullInterstitialShower.getCurrentEcpm());
        FullInterstitialShower.showLoaded(activity, callback);
        TestDevice.idle();
        assertEvents("ecpm 0", "result false true");
        assertNull(FullInterstitialShower.fullScreenVideoAd);

        // With nothing loaded, showLoaded answers at once with "result false false". showOrLoad
        // with a null activity answers "result true false".
        FullInterstitialShower.showLoaded(activity, callback);
        FullInterstitialShower.showOrLoad(null, callback);
        assertEvents("result false false", "result true false");

        FullInterstitialShower.showOrLoad(activity, callback);
        TestDevice.idle();
        assertEvents("load true", "ecpm 0", "result false true");

        // preload must accept a null callback. release then drops the ad it loaded.
        FullInterstitialShower.preload(activity, null);
        TestDevice.idle();
        FullInterstitialShower.release();
        assertNull(FullInterstitialShower.fullScreenVideoAd);
    }

    @Test
    public void secondInterstitial() {
        FullInterstitialSecondShower.preloadAd(activity, callback);
        TestDevice.idle();
        assertTrue(FullInterstitialSecondShower.isAdReady());
        assertEquals("", FullInterstitialSecondShower.fetchEcpm());
        FullInterstitialSecondShower.showAd(activity, callback);
        TestDevice.idle();
        assertEvents("ecpm 0", "result false true");

        // The ad was consumed by the previous show. Here an empty slot answers "result true
        // false", unlike showLoaded above.
        FullInterstitialSecondShower.showAd(activity, callback);
        assertEvents("result true false");

        FullInterstitialSecondShower.loadAndShowAd(activity, callback);
        TestDevice.idle();
        assertEvents("load true", "ecpm 0", "result false true");

        FullInterstitialSecondShower.preloadAd(activity, null);
        TestDevice.idle();
        FullInterstitialSecondShower.destroyAd();
        assertNull(FullInterstitialSecondShower.getAd());
    }

    @Test
    public void rewardArrivesBeforeClose() {
        RewardShower.loadAndShow(null, callback);
        assertEvents("result true false");
        RewardShower.loadAndShow(activity, callback);
        TestDevice.idle();
        assertEvents("load true", "ecpm 0", "reward", "result false true");
    }

    @Test
    public void splashShowsThenClosesItself() {
        SplashShower.loadSplash(activity, container, callback);
        TestDevice.idle();
        assertEquals(1, container.getChildCount());
        assertEvents("ecpm 0", "load true");
        // Advancing the main looper four seconds lets the splash close itself. It reports a normal
        // close, hides the container and clears splashAd.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEvents("result false true");
        assertEquals(View.GONE, container.getVisibility());
        assertNull(SplashShower.splashAd);

        // With splashAd cleared, showSplash answers "result false false". After preloadSplash, the
        // show reports its eCPM without idling.
        SplashShower.showSplash(container, callback);
        assertEvents("result false false");
        SplashShower.preloadSplash(activity);
        TestDevice.idle();
        assertEquals("", SplashShower.fetchEcpm());
        SplashShower.showSplash(container, callback);
        assertEvents("ecpm 0");
    }

    @Test
    public void secondSplashPreloadsItsOwnSlot() {
        SplashSecondShower.preload(activity);
        TestDevice.idle();
        assertEquals("", SplashSecondShower.fetchEcpm());

        // The eCPM arrives without idling, so the ad preloaded above is reused. The slot id check
        // ties it to splash_code_2_id.
        SplashSecondShower.loadAndShow(activity, container, callback);
        assertEvents("ecpm 0");
        assertEquals(activity.getString(R.string.splash_code_2_id), SplashSecondShower.splashAd.getMediationManager().getShowEcpm().getSlotId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEvents("result false true");
        SplashSecondShower.showSplash(container, callback);
        assertEvents("result false false");
    }

    @Test
    public void earlyAnswersAndLoadErrors() {
        // A null container or a null activity is answered at once with "result true false", before
        // any load starts.
        SplashShower.loadSplash(activity, null, callback);
        SplashSecondShower.loadAndShow(null, container, callback);
        FullInterstitialSecondShower.loadAndShowAd(null, callback);
        assertEvents("result true false", "result true false", "result true false");

        // A slot without a code id is refused by the ad network.
        final Resources resources = activity.getResources();
        // Every string resource read through this context becomes "", so each ad slot is requested
        // with an empty code id.
        AppContext.context = new ContextWrapper(activity.getApplication()) {
            @Override
            public Resources getResources() {
                return new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        return "";
                    }
                };
            }
        };
        SplashShower.loadSplash(activity, container, callback);
        SplashSecondShower.loadAndShow(activity, container, callback);
        FullInterstitialShower.loadAndShow(activity, callback);
        FullInterstitialSecondShower.loadAndShowAd(activity, callback);
        RewardShower.loadAndShow(activity, callback);
        BannerShower.loadBanner(activity, container);
        TestDevice.idle();
        // Five failures for six calls: loadBanner takes no callback, so its failure shows only as
        // the empty container.
        assertEvents("load false", "load false", "load false", "load false", "load false");
        assertEquals(0, container.getChildCount());
    }
}

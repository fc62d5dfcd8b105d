// Stand-in for the ad SDK (not served): a draw feed ad, a kind of feed ad.
package com.bytedance.sdk.openadsdk;

public interface TTDrawFeedAd extends TTFeedAd {
}

// Stand-in for the ad SDK (not served): the mediation state of a loaded ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationBaseManager {
    boolean isReady();

    void destroy();

    MediationAdEcpmInfo getShowEcpm();
}

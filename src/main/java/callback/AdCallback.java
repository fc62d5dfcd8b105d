package callback;

/**
 * What a caller of an ad helper hears back; it overrides only what it needs.
 */
public abstract class AdCallback {
    /**
     * The end of a show: skipped is true when no ad could be shown at all (no activity or
     * container, ads off), closed is true when a shown ad was closed.
     */
    public void onShowResult(boolean skipped, boolean closed) {
    }

    public void onLoadResult(boolean success) {
    }

    /**
     * The shown ad's eCPM, "" when unknown.
     */
    public void onShowEcpm(String ecpm) {
    }

    public void onReward() {
    }
}

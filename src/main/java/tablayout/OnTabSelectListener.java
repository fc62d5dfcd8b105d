/*
 * Callbacks from CommonTabLayout taps: a new tab chosen, or the current one tapped again.
 */
package tablayout;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}

/*
 * Contract for one tab: its title and its selected and unselected icon ids.
 */
package tablayout;

public interface TabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}

/*
 * Plain TabEntity for CommonTabLayout: a title plus selected and unselected icon resource ids,
 * returned exactly as given.
 */
package entity;

import tablayout.TabEntity;

public class TabItem implements TabEntity {
    public String title;
    /**
     * Drawable resource id that CommonTabLayout draws above the title of the current tab.
     */
    public int selectedIcon;
    public int unselectedIcon;

    public TabItem(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}

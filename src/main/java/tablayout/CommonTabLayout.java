/*
 * setTabData swaps in new data, rebuilds one equal-width TextView per entry and styles them;
 * updateTabs walks the children alongside tabEntities, so both must stay the same length.
 * currentTab is the shared state that the click handlers and updateTabs read.
 */
package tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A row of tabs, each its title under its icon; the current tab shows its selected icon. Tapping
 * a tab selects it and tells the listener; setCurrentTab does not.
 */
public class CommonTabLayout extends LinearLayout {
    public static final int SELECTED_COLOR = 0xFF1E88E5;
    public static final int UNSELECTED_COLOR = Color.GRAY;

    public ArrayList<TabEntity> tabEntities = new ArrayList<>();
    /**
     * Not reset by setTabData; an index beyond the new tab count leaves no tab looking selected.
     */
    public int currentTab = 0;
    public OnTabSelectListener listener;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<TabEntity> tabEntities) {
        this.tabEntities = tabEntities;
        removeAllViews();
        for (int i = 0; i < tabEntities.size(); i++) {
            // Copied into a final so each click handler keeps its own index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabEntities.get(i).getTabTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 12, 0, 12);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the current tab again only reports a reselect and changes no
                    // styling.
                    if (position == currentTab) {
                        if (listener != null) listener.onTabReselect(position);
                        return;
                    }
                    setCurrentTab(position);
                    if (listener != null) listener.onTabSelect(position);
                }
            });
            // Zero width with weight 1 shares the row evenly: four tabs get a quarter each.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        updateTabs();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * No bounds check here; an index outside the tabs simply matches no child in updateTabs.
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            // The cast holds because setTabData adds only TextViews.
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == currentTab;
            TabEntity entity = tabEntities.get(i);
            tab.setCompoundDrawablesWithIntrinsicBounds(0, selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon(), 0, 0);
            tab.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            tab.setSelected(selected);
        }
    }
}

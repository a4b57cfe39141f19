/* Stand-in for the PagerBottomTabStrip library: only the members this app calls. */
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Bottom bar of equal-width tabs, each a 24dp icon above its title. */
public class PageNavigationView extends LinearLayout {

    public PageNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public MaterialBuilder material() {
        return new MaterialBuilder();
    }

    public class MaterialBuilder {
        private final List<TextView> tabs = new ArrayList<>();
        private final List<Integer> checkedColors = new ArrayList<>();
        private int defaultColor = 0xFF888888;

        public MaterialBuilder addItem(int drawableRes, String title, int checkedColor) {
            TextView tab = new TextView(getContext());
            tab.setText(title);
            tab.setTextSize(12);
            tab.setGravity(Gravity.CENTER);
            Drawable icon = getContext().getDrawable(drawableRes);
            int size = (int) (24 * getResources().getDisplayMetrics().density);
            icon.setBounds(0, 0, size, size);
            tab.setCompoundDrawables(null, icon, null, null);
            tabs.add(tab);
            checkedColors.add(checkedColor);
            return this;
        }

        public MaterialBuilder setDefaultColor(int color) {
            defaultColor = color;
            return this;
        }

        /** Accepted; tabs never change after build, so there is nothing to animate. */
        public MaterialBuilder enableAnimateLayoutChanges() {
            return this;
        }

        public NavigationController build() {
            removeAllViews();
            for (TextView tab : tabs) {
                addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            return new NavigationController(tabs, checkedColors, defaultColor);
        }
    }
}

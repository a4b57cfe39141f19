/* Stand-in for the PagerBottomTabStrip library: only the members this app calls. */
package me.majiajie.pagerbottomtabstrip;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

/** Selection of the tab bar; tab 0 starts selected. A bound pager follows and leads it. */
public class NavigationController {
    private final List<TextView> tabs;
    private final List<Integer> checkedColors;
    private final int defaultColor;
    private final List<OnTabItemSelectedListener> listeners = new ArrayList<>();
    private ViewPager viewPager;
    private int selected = 0;

    NavigationController(List<TextView> tabs, List<Integer> checkedColors, int defaultColor) {
        this.tabs = tabs;
        this.checkedColors = checkedColors;
        this.defaultColor = defaultColor;
        for (int i = 0; i < tabs.size(); i++) {
            final int index = i;
            tabs.get(i).setOnClickListener(v -> setSelect(index));
        }
        paint();
    }

    public void setSelect(int index) {
        if (index == selected) {
            for (OnTabItemSelectedListener l : listeners) {
                l.onRepeat(index);
            }
            return;
        }
        int old = selected;
        selected = index;
        paint();
        if (viewPager != null) {
            viewPager.setCurrentItem(index, false);
        }
        for (OnTabItemSelectedListener l : listeners) {
            l.onSelected(index, old);
        }
    }

    public int getSelected() {
        return selected;
    }

    public void addTabItemSelectedListener(OnTabItemSelectedListener listener) {
        listeners.add(listener);
    }

    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position != selected) {
                    setSelect(position);
                }
            }
        });
    }

    private void paint() {
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = tabs.get(i);
            int color = i == selected ? checkedColors.get(i) : defaultColor;
            tab.setSelected(i == selected);
            tab.setTextColor(color);
            tab.getCompoundDrawables()[1].mutate().setTint(color);
        }
    }
}

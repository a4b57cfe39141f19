/* Stand-in for the PagerBottomTabStrip library: only the members this app calls. */
package me.majiajie.pagerbottomtabstrip.listener;

public interface OnTabItemSelectedListener {
    void onSelected(int index, int old);

    void onRepeat(int index);
}

/* Stand-in for the drama content SDK: only the members this app calls. */
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

public interface IDJXWidget {
    Fragment getFragment();

    void setSpeedPlay(float speed, DJXPlaySpeedScope scope);
}

/*
 * A horizontal row of seven day cells, numbered 1 to 7 when built. setDaysData fills the cells
 * from a list of per-day maps and works out the sign-in streak from them. Each cell comes from the
 * sign_day_view layout. A signed day shows its check image in place of its number, and an unsigned
 * day shows its number.
 */
package com.cymedor.tongpinhudong.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cymedor.tongpinhudong.R;

import java.util.List;
import java.util.Map;

public class SignInDayView  extends LinearLayout {
    public SignInDayView(Context context) {
        super(context);
        init(context);
    }

    public SignInDayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SignInDayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        setOrientation(HORIZONTAL);
        View view;
        for (int i = 1;i < 8;i++){
            view = LayoutInflater.from(context).inflate(R.layout.sign_day_view, null);
            // A width of zero with weight 1 splits the row's width equally among the seven cells.
            LayoutParams params = new LayoutParams(
                    0, LayoutParams.WRAP_CONTENT, 1);
            view.setLayoutParams(params);
            ((TextView)view.findViewById(R.id.day_num)).setText(String.valueOf(i));
            this.addView(view);
        }
    }

    /**
     * @return  连续签到天数
     */
    public int setDaysData(List<Map<String,Object>> data){
        int count = getChildCount();
        // Returns 0 without touching any cell when data is null or empty, when the view has no
        // children, or when there are more entries than cells. With fewer entries than cells, the
        // cells past the end of the list keep whatever they showed before.
        if(data == null || data.isEmpty() || count <= 0 || data.size() > count){
            return 0;
        }
        int continueCount = 0;
        int lastSuccessPosition = -1;
        // Walks from the last entry back to the first, so the streak is counted from the most
        // recent day. Unsigned days at the end are skipped before counting starts: for example,
        // is_sign 1,1,0 returns 2.
        for (int i = data.size();i > 0;i--){
            View view = getChildAt(i - 1);
            ImageView signInImg = view.findViewById(R.id.sign_in_img);
            TextView numTv = view.findViewById(R.id.day_num);
            TextView dayTitleTv = view.findViewById(R.id.day_num_txt);
            TextView dayGcTv = view.findViewById(R.id.day_gc_num);
            Map<String,Object> dayMAp = data.get(i - 1);
            // Each map needs is_sign as an Integer, and title and value as Strings. A missing
            // is_sign fails on unboxing, and any other type fails its cast.
            int signStatus = (int) dayMAp.get("is_sign");
            String title = (String) dayMAp.get("title");
            String num = (String) dayMAp.get("value");
            dayTitleTv.setText(title);
            dayGcTv.setText(num);
            if(signStatus > 0){
                if(lastSuccessPosition == -1){
                    continueCount++;
                    lastSuccessPosition = i;
                }else {
                    // A signed day adds to the count only when it sits directly before the last
                    // counted one, so the count stops at the first unsigned day. Example: is_sign
                    // 1,1,0,1,1 returns 2.
                    if(lastSuccessPosition - i == 1){
                        continueCount++;
                        lastSuccessPosition = i;
                    }
                }
                signInImg.setVisibility(VISIBLE);
                numTv.setVisibility(GONE);
            }else {
                signInImg.setVisibility(GONE);
                numTv.setVisibility(VISIBLE);
            }
        }
        return continueCount;
    }
}

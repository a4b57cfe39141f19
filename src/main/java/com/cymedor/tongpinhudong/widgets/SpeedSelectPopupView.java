/*
 * A bottom sheet of five playback speeds that reports the tapped speed as a string and highlights
 * the current speed each time it is shown. onCreate looks up the five labels and sets each one to
 * dismiss the sheet and send its value to the OnSpeedSelect listener. beforeShow then colors the
 * label whose value matches the one given to setSelectSpeed. Tapping a label does not change that
 * stored value, so the caller must pass the new speed back before the next show for the highlight
 * to follow.
 */
package com.cymedor.tongpinhudong.widgets;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.cymedor.tongpinhudong.R;
import com.cymedor.tongpinhudong.utils.CornerUtil;
import com.lxj.xpopup.core.BottomPopupView;

public class SpeedSelectPopupView extends BottomPopupView {
    private TextView speed75Tv;
    private TextView speed100Tv;
    private TextView speed150Tv;
    private TextView speed200Tv;
    private TextView speed300Tv;
    /**
     * This value is highlighted only when it equals one of the five strings the labels send, such
     * as "1" or "1.5".
     */
    private String selectSpeed = "1X";
    private OnSpeedSelect onSpeedSelect;

    public SpeedSelectPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        View bg = findViewById(R.id.popup_view);
        bg.setBackground(CornerUtil.cornerDarwable(getContext(),R.color.white,
                new float[]{20,20,20,20,0,0,0,0}));

        speed75Tv = findViewById(R.id.speed75_tv);
        speed100Tv = findViewById(R.id.speed100_tv);
        speed150Tv =  findViewById(R.id.speed150_tv);
        speed200Tv =  findViewById(R.id.speed200_tv);
        speed300Tv = findViewById(R.id.speed300_tv);
        speed75Tv.setOnClickListener((v)->{
            dismiss();
            // With no listener set, a tap only closes the sheet.
            if(onSpeedSelect != null){
                onSpeedSelect.onSelectSpeed("0.75");
            }
        });
        speed100Tv.setOnClickListener((v)->{
            dismiss();
            if(onSpeedSelect != null){
                onSpeedSelect.onSelectSpeed("1");
            }
        });

        speed150Tv.setOnClickListener((v)->{
            dismiss();
            if(onSpeedSelect != null){
                onSpeedSelect.onSelectSpeed("1.5");
            }
        });

        speed200Tv.setOnClickListener((v)->{
            dismiss();
            if(onSpeedSelect != null){
                onSpeedSelect.onSelectSpeed("2");
            }
        });

        speed300Tv.setOnClickListener((v)->{
            dismiss();
            if(onSpeedSelect != null){
                onSpeedSelect.onSelectSpeed("3");
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.speed_select_popup;
    }

    @Override
    protected void beforeShow() {
        super.beforeShow();
        // This method uses the labels found in onCreate, so onCreate must have run first. All five
        // labels are reset to the default color before one is highlighted, because the sheet can
        // be shown again and a highlight from an earlier show would otherwise remain.
        speed75Tv.setTextColor(ContextCompat.getColor(getContext(),R.color.color_333));
        speed100Tv.setTextColor(ContextCompat.getColor(getContext(),R.color.color_333));
        speed150Tv.setTextColor(ContextCompat.getColor(getContext(),R.color.color_333));
        speed200Tv.setTextColor(ContextCompat.getColor(getContext(),R.color.color_333));
        speed300Tv.setTextColor(ContextCompat.getColor(getContext(),R.color.color_333));
        // The match is on exact strings: "2" highlights speed200Tv, while "2.0" or any other
        // unmatched value leaves every label in the default color.
        switch (selectSpeed){
            case "0.75":
                speed75Tv.setTextColor(ContextCompat.getColor(getContext(),R.color.theme_color));
                break;
            case "1":
                speed100Tv.setTextColor(ContextCompat.getColor(getContext(),R.color.theme_color));
                break;
            case "1.5":
                speed150Tv.setTextColor(ContextCompat.getColor(getContext(),R.color.theme_color));
                break;
            case "2":
                speed200Tv.setTextColor(ContextCompat.getColor(getContext(),R.color.theme_color));
                break;
            case "3":
                speed300Tv.setTextColor(ContextCompat.getColor(getContext(),R.color.theme_color));
                break;
        }
    }

    public void setSelectSpeed(String selectSpeeds) {
        this.selectSpeed = selectSpeeds;
    }

    public void setOnSpeedSelect(OnSpeedSelect onSpeedSelect) {
        this.onSpeedSelect = onSpeedSelect;
    }


    public interface OnSpeedSelect{
        void onSelectSpeed(String speed);
    }
}

/* Stand-in for the novel content SDK: only the members this app calls. */
package com.bytedance.sdk.nov.api;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bytedance.sdk.nov.api.model.NovStory;

/** The reader page of one story (extra EXTRA_ID): its title and text (the stand-in's text is the description). */
public class NovReaderActivity extends Activity {
    public static final String EXTRA_ID = "nov_story_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long id = getIntent().getLongExtra(EXTRA_ID, -1);
        TextView text = new TextView(this);
        text.setTextColor(Color.BLACK);
        text.setTextSize(17);
        text.setPadding(40, 40, 40, 40);
        for (NovStory story : NovSdk.stories()) {
            if (story.getId() == id) {
                setTitle(story.getTitle());
                text.setText(story.getTitle() + "\n\n" + story.getDesc());
            }
        }
        ScrollView scroll = new ScrollView(this);
        scroll.setBackgroundColor(Color.WHITE);
        scroll.addView(text);
        setContentView(scroll);
    }
}

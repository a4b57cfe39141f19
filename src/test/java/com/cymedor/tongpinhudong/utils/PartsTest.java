/*
 * Robolectric checks of CommonDataSave defaults, ClipboardUtils edge cases and
 * VideoCollectAdapter's row callbacks, each against the behaviour its code is expected to have.
 */
package com.cymedor.tongpinhudong.utils;

import static com.cymedor.tongpinhudong.utils.ClipboardUtils.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.*;

import com.cymedor.tongpinhudong.R;
import com.cymedor.tongpinhudong.adapter.VideoCollectAdapter;
import com.cymedor.tongpinhudong.http.model.VideoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

import java.util.*;

/** CommonDataSave, ClipboardUtils and VideoCollectAdapter as their comments state. */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {
    @Test
    public void dataSaveAndClipboard() {
        CommonDataSave s = new CommonDataSave();
        s.saveString("s", "v");
        // Unset keys read as false, an empty string (hence the double space), -1, -1 and -1.0. The
        // saved "s" reads back as "v".
        assertEquals("false  -1 -1 -1.0 v", s.readBoolean("k") + " " + s.readString("k") + " " + s.readInt("k") + " "
                + s.readLong("k") + " " + s.readFloat("k") + " " + s.readString("s"));
        s.clear();
        Context c = RuntimeEnvironment.getApplication();
        // Only the first copy sticks. An empty text, a null context, an empty plain part or an
        // empty html part are each ignored, so the clipboard still holds "a".
        copyText(c, "a");
        copyText(c, "");
        copyText(null, "b");
        copyHtmlText(c, "", "<b>x</b>");
        copyHtmlText(c, "x", "");
        assertEquals("a" + s.readString("s"), getText(c) + "");
        copyHtmlText(c, "h", "<b>h</b>");
        assertEquals("h", getText(c) + "");
        clear(c);
        // After clear the clip is still there but its text is empty. A null context gives false
        // and an empty text rather than null, so the joined string is "".
        assertTrue(hasContent(c) && !hasContent(null));
        assertEquals("", getText(c) + "" + getText(null));
    }

    @Test
    public void collectRowTapAndReduceReportPositionAndItem() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        List<VideoBean> items = Arrays.asList(new VideoBean(), new VideoBean());
        VideoCollectAdapter ad = new VideoCollectAdapter(items);
        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(new LinearLayoutManager(a));
        rv.setAdapter(ad);
        a.setContentView(rv);
        ShadowLooper.idleMainLooper();
        View row = rv.findViewHolderForAdapterPosition(1).itemView;
        List<String> got = new ArrayList<>();
        // In the first round no listeners are set, so the clicks add nothing. In the second round
        // the listeners set at the end of round one report position 1 and the very item at that
        // index, once each.
        for (int i = 0; i < 2; i++) {
            row.performClick();
            row.findViewById(R.id.reduce_img).performClick();
            ad.setOnGeneralItemClickListener((n, v) -> got.add("o" + n + (v == items.get(1))));
            ad.setOnDeleteItemClickListener((n, v) -> got.add("d" + n + (v == items.get(1))));
        }
        assertEquals(Arrays.asList("o1true", "d1true"), got);
    }
}

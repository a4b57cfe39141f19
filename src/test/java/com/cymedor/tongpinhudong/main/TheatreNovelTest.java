/*
 * Robolectric tests that drive the theatre tab (tab 1) and the novel tab (tab 3) of the main page
 * against the test server, which is started before each test and stopped after it. page() logs in
 * with a per-test mobile number, opens the main page and returns the chosen tab's view. loadAll()
 * keeps scrolling that tab's list to its end until the load-more module reports End, then checks
 * the final row count.
 */
package com.cymedor.tongpinhudong.main;

import static com.cymedor.tongpinhudong.AppTestSupport.*;
import static com.cymedor.tongpinhudong.main.MainPageTest.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.cymedor.tongpinhudong.R;
import java.lang.reflect.Field;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Theatre tab (banners, drama grid) and novel tab. */
@RunWith(RobolectricTestRunner.class)
public class TheatreNovelTest {
    @Before public void setUp() throws Exception { startServer(); }

    @After public void tearDown() { close(); stopServer(); }

    View page(String mobile, int tab) throws Exception {
        login(mobile);
        open(null);
        return tab(tab).getView();
    }

    RecyclerView loadAll(View page, int count) throws Exception {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Each of the forty rounds scrolls to the last item to trigger the next page, then calls
        // run(500). A list that needs more than forty page loads would not reach End and would
        // fail the next assertion.
        for (int i = 0; i < 40; i++) {
            list.scrollToPosition(adapter.getItemCount() - 1);
            run(500);
        }
        // End means the adapter was told there are no more pages. The size check then catches
        // pages that were repeated or dropped on the way.
        assertEquals(LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus());
        assertEquals(count, adapter.getData().size());
        return list;
    }

    @Test public void theatreGrid() throws Exception {
        RecyclerView grid = page("5201", 1).findViewById(R.id.recyclerView);
        await(() -> grid.getChildCount() > 1);
        View first = grid.getChildAt(0);
        // Title and episode label are joined so one assertion covers both fields of the first
        // card.
        assertEquals("逆袭人生总集数：20", text(first, R.id.video_title) + text(first, R.id.video_ep));
        // Only the first card shows the new badge; the second has it hidden.
        assertTrue(first.findViewById(R.id.new_tv).isShown());
        assertFalse(grid.getChildAt(1).findViewById(R.id.new_tv).isShown());
        assertEquals(1, opened(first, "VideoDetailActivity").getLongExtra("id", 0));
    }

    @Test public void bannerLoop() throws Exception {
        ViewPager2 banner = page("5202", 1).findViewById(R.id.banner_vp);
        await(() -> banner.getAdapter().getItemCount() == 3);
        // Six seconds lets the banner auto-advance. The page at position 2 is then tapped and must
        // open NativeVideoDetailActivity for id 101.
        run(6000);
        assertEquals(101, opened(((RecyclerView) banner.getChildAt(0)).getLayoutManager().findViewByPosition(2), "NativeVideoDetailActivity").getLongExtra("id", 0));
        // While tab 2 is showing, the banner stays on item 2, so the loop pauses when its tab is
        // hidden. Three seconds after coming back it is on 0: with 3 items it wraps from index 2
        // to 0.
        tab(2);
        run(6000);
        assertEquals(2, banner.getCurrentItem());
        tab(1);
        run(3000);
        assertEquals(0, banner.getCurrentItem());
    }

    @Test public void gridPaging() throws Exception {
        View page = page("5203", 1);
        RecyclerView grid = loadAll(page, 30);
        // Row 29 is the last of the 30 loaded rows and opens id 104.
        assertEquals(104, opened(grid.getLayoutManager().findViewByPosition(29), "NativeVideoDetailActivity").getLongExtra("id", 0));
        // mListener is SwipeRefreshLayout's private refresh listener. Calling it directly runs the
        // page's refresh without a swipe gesture.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(page.findViewById(R.id.refreshLayout))).onRefresh();
        // The item count falls from the full list back to 11, so refresh replaces the paged data
        // rather than appending to it.
        await(() -> grid.getAdapter().getItemCount() == 11);
    }

    @Test public void novelList() throws Exception {
        View last = loadAll(page("5204", 3), 24).getLayoutManager().findViewByPosition(23);
        // Waiting for the cover drawable makes sure the last row has finished binding before its
        // texts are read.
        await(() -> ((ImageView) last.findViewById(R.id.cover_img)).getDrawable() != null);
        assertEquals("归途一段平凡而温暖的故事。", text(last, R.id.video_title) + text(last, R.id.video_ep));
        assertEquals(24, opened(last, "NovReaderActivity").getLongExtra("nov_story_id", 0));
    }
}

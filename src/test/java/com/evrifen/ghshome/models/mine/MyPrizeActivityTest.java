/*
 * Tests the 我的奖品 list: prizes come in pages of ten, with a footer row that loads the next page
 * when tapped. footer scrolls to the last row so the footer view is laid out and can be found. The
 * tests check the first page, the last page, a load that fails while the backend is stopped, and a
 * user with no prizes.
 */
package com.evrifen.ghshome.models.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrifen.ghshome.R;
import com.evrifen.ghshome.TestSupport;
import com.evrifen.ghshome.models.mine.mine_prize.MyPrizeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** 我的奖品: pages of ten behind a load-more footer, the end of the list, and the empty list. */
@RunWith(RobolectricTestRunner.class)
public class MyPrizeActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        this.server = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        this.server.stop();
    }

    private static MyPrizeActivity open() throws Exception {
        MyPrizeActivity activity = Robolectric.buildActivity(MyPrizeActivity.class).setup().get();
        TestSupport.idle();
        assertEquals("我的奖品", activity.getSupportActionBar().getTitle());
        return activity;
    }

    private static TextView footer(RecyclerView rv) throws Exception {
        // The footer is the last adapter item; it has to be scrolled into view before findViewById
        // can find it in the RecyclerView.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        TestSupport.idle();
        return (TextView) rv.findViewById(R.id.foot_view_load_more_tv);
    }

    @Test
    public void pagesOfTenUntilAllAreLoaded() throws Exception {
        TestSupport.login("13800000001");
        MyPrizeActivity activity = open();
        RecyclerView rv = activity.findViewById(R.id.mine_prize_rv);
        // 11 items: ten prizes and the footer.
        assertEquals(11, rv.getAdapter().getItemCount());
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("6元水费券", ((TextView) first.findViewById(R.id.my_prize_name)).getText().toString());
        assertNotNull(((ImageView) first.findViewById(R.id.my_prize_icon)).getDrawable());
        TextView more = footer(rv);
        assertEquals("点击加载更多数据", more.getText().toString());

        more.performClick();
        TestSupport.idle();
        // 15 items: the second page adds four prizes, which makes 14 in all, and the footer now
        // says everything is loaded.
        assertEquals(15, rv.getAdapter().getItemCount());
        assertEquals("已加载全部数据", footer(rv).getText().toString());
    }

    @Test
    public void failedLoadMoreKeepsTheFooter() throws Exception {
        TestSupport.login("13800000001");
        RecyclerView rv = open().findViewById(R.id.mine_prize_rv);
        // With the backend down, the load-more request fails.
        this.server.stop();
        footer(rv).performClick();
        TestSupport.idle();
        // After the failure, the footer still offers to load more and can be tapped again.
        assertEquals("点击加载更多数据", footer(rv).getText().toString());

        // The new server is kept in the field, so tearDown stops the one that is running.
        this.server = TestSupport.startBackend();
        footer(rv).performClick();
        TestSupport.idle();
        assertEquals(15, rv.getAdapter().getItemCount());
    }

    @Test
    public void noPrizesSaysSo() throws Exception {
        // This user has no prizes, so the empty-state text is shown.
        TestSupport.login("13800000002");
        MyPrizeActivity activity = open();
        TextView noData = activity.findViewById(R.id.activity_no_data_tv);
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals("暂时还没有奖品", noData.getText().toString());
    }
}

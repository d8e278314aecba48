/*
 * Robolectric tests of the main screen that start MainActivity and act only through clicks: what
 * each bottom tab shows, that home grid entries and the banner button open DmActivity2 in the
 * matching colours with moving text, and how GridSpaceItemDecoration spreads spacing over three
 * columns.
 */
package com.evdavex.nwhrszho.sddvc;

import static com.evdavex.nwhrszho.sddvc.Screens.click;
import static com.evdavex.nwhrszho.sddvc.Screens.next;
import static com.evdavex.nwhrszho.sddvc.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdavex.nwhrszho.sddvc.activity.DmActivity2;
import com.evdavex.nwhrszho.sddvc.data.HomeDataSource;
import com.evdavex.nwhrszho.sddvc.decoration.GridSpaceItemDecoration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void eachTabShowsItsFragment() {
        MainActivity main = start();
        assertNotNull(main.findViewById(R.id.list1));
        click(main.findViewById(R.id.tab_prompter));
        assertNotNull(main.findViewById(R.id.qib_add));
        click(main.findViewById(R.id.tab_mine));
        assertEquals(main.getString(R.string.provider), ((TextView) main.findViewById(R.id.tv_provider)).getText().toString());
        click(main.findViewById(R.id.tab_setting));
        assertEquals(View.VISIBLE, main.findViewById(R.id.qib_user_notice).getVisibility());
        click(main.findViewById(R.id.tab_home));
        assertNotNull(main.findViewById(R.id.make));
    }

    @Test
    public void gridItemsAndBannerButtonOpenTheDanmakuInTheirStyle() {
        MainActivity main = start();
        RecyclerView grid = main.findViewById(R.id.list1);
        // Positions 0 and 4 must be bound rows, since findViewHolderForAdapterPosition gives null
        // for a row not laid out, and the grid must keep HomeDataSource's order.
        for (int position : new int[]{0, 4}) {
            click(grid.findViewHolderForAdapterPosition(position).itemView);
            HomeDataSource.HomeItem style = HomeDataSource.getItems().get(position);
            assertDanmaku(next(main, DmActivity2.class), style.background, style.textColor);
        }
        click(main.findViewById(R.id.qib1));
        DmActivity2 banner = next(main, DmActivity2.class);
        // The banner button has a fixed style of white text on black, not one taken from
        // HomeDataSource.
        assertDanmaku(banner, 0xFF000000, 0xFFFFFFFF);
        View text = banner.findViewById(R.id.tv_dm);
        float before = text.getTranslationX();
        // One simulated second must move the text by more than 0.5 px, because assertNotEquals
        // with a delta fails when both values lie within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(before, text.getTranslationX(), 0.5f);
    }

    private static void assertDanmaku(DmActivity2 danmaku, int background, int textColor) {
        TextView text = danmaku.findViewById(R.id.tv_dm);
        // Every entry shows the same text; only the text colour and the root's background differ,
        // and that background must be a ColorDrawable or the cast fails.
        assertEquals("中国加油", text.getText().toString());
        assertEquals(textColor, text.getCurrentTextColor());
        assertEquals(background, ((ColorDrawable) danmaku.findViewById(R.id.root).getBackground()).getColor());
    }

    @Test
    public void gridDecorationSharesColumnSpacingByColumn() {
        RecyclerView grid = start().findViewById(R.id.list1);
        GridSpaceItemDecoration decoration = new GridSpaceItemDecoration(3, 20, 30);
        // Rows are left, top and right for positions 0 to 3, with bottom always 0. Adjacent
        // columns add up to a gap of 30 (20 + 10, then 10 + 20), while each cell gives up 20 in
        // all, so the three stay equally wide. Only position 3, in the second row, gets the top of
        // 20.
        int[][] expected = {{0, 0, 20}, {10, 0, 10}, {20, 0, 0}, {0, 20, 20}};
        for (int position = 0; position < expected.length; position++) {
            Rect offsets = new Rect();
            // The decoration is never attached to the grid; it is called directly with real item
            // views and a null State, so it must not need the State.
            decoration.getItemOffsets(offsets, grid.findViewHolderForAdapterPosition(position).itemView, grid, null);
            assertEquals(new Rect(expected[position][0], expected[position][1], expected[position][2], 0), offsets);
        }
    }
}

/*
 * Returns a new fixed list of nine styles on every call, so an index means the same style across
 * calls and matches between the grid and DmActivity2's checkPos lookup.
 */
package com.evdavex.nwhrszho.sddvc.data;

import java.util.Arrays;
import java.util.List;

/**
 * The danmaku styles of the home grid. At most 9: the home tab uses 9 and 10 for its buttons.
 */
public final class HomeDataSource {
    public static List<HomeItem> getItems() {
        // Arrays.asList returns a fixed-size list: set works, but add and remove throw.
        return Arrays.asList(
                new HomeItem("红底黄字", 0xFFD32F2F, 0xFFFFEB3B),
                new HomeItem("黑底白字", 0xFF000000, 0xFFFFFFFF),
                new HomeItem("蓝底白字", 0xFF1565C0, 0xFFFFFFFF),
                new HomeItem("黑底绿字", 0xFF000000, 0xFF00E676),
                new HomeItem("白底红字", 0xFFFFFFFF, 0xFFD32F2F),
                new HomeItem("紫底黄字", 0xFF6A1B9A, 0xFFFFEB3B),
                new HomeItem("绿底白字", 0xFF2E7D32, 0xFFFFFFFF),
                new HomeItem("黄底黑字", 0xFFFFEB3B, 0xFF000000),
                new HomeItem("橙底白字", 0xFFEF6C00, 0xFFFFFFFF));
    }

    public static final class HomeItem {
        /**
         * The colours are ARGB ints, in the form setBackgroundColor and setTextColor take.
         */
        public final String name;
        public final int background;
        public final int textColor;

        /**
         * Package-private, so only code in this package can create items.
         */
        HomeItem(String name, int background, int textColor) {
            this.name = name;
            this.background = background;
            this.textColor = textColor;
        }
    }
}

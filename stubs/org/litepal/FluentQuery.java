/*
 * Stand-in for LitePal's query object (LitePal is not served): holds the order of a query on the
 * SQLite store of LitePal.java.
 */
package org.litepal;

import java.util.List;

public class FluentQuery {
    private final String orderBy;

    FluentQuery(String orderBy) {
        this.orderBy = orderBy;
    }

    public <T> List<T> find(Class<T> cls) {
        return LitePal.query(cls, null, null, orderBy);
    }
}

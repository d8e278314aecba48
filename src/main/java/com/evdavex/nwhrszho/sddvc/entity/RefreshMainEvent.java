/*
 * Immutable EventBus message: type is a free string that receivers compare, and id stays 0 unless
 * the two-argument constructor is used.
 */
package com.evdavex.nwhrszho.sddvc.entity;

/**
 * Tells the script lists to reload ("Refresh") or to put a new script on top ("Create", id).
 */
public class RefreshMainEvent {
    private final String type;
    private final long id;

    public RefreshMainEvent(String type) {
        this(type, 0);
    }

    public RefreshMainEvent(String type, long id) {
        this.type = type;
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public long getId() {
        return id;
    }
}

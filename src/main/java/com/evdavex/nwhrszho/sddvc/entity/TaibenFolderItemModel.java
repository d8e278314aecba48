/*
 * LitePal-stored row whose id LitePal fills on save; taibenId can be set here but has no getter.
 */
package com.evdavex.nwhrszho.sddvc.entity;

import org.litepal.crud.LitePalSupport;

/**
 * A folder entry that points at a script through taibenId.
 */
public class TaibenFolderItemModel extends LitePalSupport {
    private long id;
    private long taibenId;

    public void setTaibenId(long taibenId) {
        this.taibenId = taibenId;
    }
}

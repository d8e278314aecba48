/*
 * LitePal-stored row holding a title and content; id stays 0 until save assigns one, which is why
 * the "Create" event is built only after saving.
 */
package com.evdavex.nwhrszho.sddvc.entity;

import org.litepal.crud.LitePalSupport;

/**
 * A saved script.
 */
public class TaibenModel extends LitePalSupport {
    private long id;
    private String title;
    private String content;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

/*
 * xUtils table row for one search keyword and the time it was last used, keyed by the keyword
 * itself.
 */
package com.melvaza.db;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "SearchRecord")
public class SearchRecord {

    /**
     * Epoch milliseconds of the latest search, used for newest-first ordering.
     */
    @Column(name = "time")
    long time;
    /**
     * 搜索关键词 主键
     */
    @Column(name = "keyWord", isId = true)
    public String keyWord;

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * No-argument constructor that lets xUtils create rows when reading.
     */
    public SearchRecord() {
    }

    public SearchRecord(String keyWord, long time) {
        this.keyWord = keyWord;
        this.time = time;
    }
}

/*
 * Carries update information: news entries, two string queues (db and dbSql) consumed from the
 * front, sizes and ad settings.
 */
package com.rentetec.ygodeck.model;

import java.util.List;

public class UpdateData {
    public List<UpdateNews> details;
    public List<String> db;
    public List<String> dbSql;
    public int dbSize;
    public int sizeDownloaded;
    public float adsCardDetail = 0;
    public boolean adsBanner = true;
    public long adsInterval;

    public boolean hasDb() {
        return db != null && !db.isEmpty();
    }

    public String db() {
        // Takes and removes the first entry; hasDb should be checked first, because an empty list
        // throws here.
        return db.remove(0);
    }

    public boolean hasDbSql() {
        return dbSql != null && !dbSql.isEmpty();
    }

    public String dbSql() {
        return dbSql.remove(0);
    }
}

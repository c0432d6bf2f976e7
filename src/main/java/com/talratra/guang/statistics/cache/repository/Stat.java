/*
 * A Room entity in which each cached event is one row of table_stat_event, with an auto-increment
 * id and a unique index on session_id. Two non-null equal session ids cannot both be stored. Two
 * flags track whether a row is uploading and whether its upload succeeded.
 */
package com.talratra.guang.statistics.cache.repository;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * 一条待上传的统计事件
 */
@Entity(tableName = "table_stat_event", indices = {@Index(value = {"session_id"}, unique = true)})
public class Stat {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public int id;

    @ColumnInfo(name = "session_id")
    public String sessionId;

    @ColumnInfo(name = "stat_event_name")
    public String eventName;

    @ColumnInfo(name = "stat_content")
    public String content;

    // Stored as a NOT NULL integer; an unset time is saved as 0.
    @ColumnInfo(name = "stat_time")
    public long statCacheTime;

    /** 上传中 */
    @ColumnInfo(name = "is_upload")
    public boolean uploadEnable;

    /** 已上传成功 */
    @ColumnInfo(name = "uploaded")
    public boolean uploadSuccess;

    @NonNull
    @Override
    public String toString() {
        return "Stat{id=" + id + ", sessionId='" + sessionId + "', eventName='" + eventName + "', uploadEnable="
                + uploadEnable + ", uploadSuccess=" + uploadSuccess + "}";
    }
}

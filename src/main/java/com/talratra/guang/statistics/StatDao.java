/*
 * Room queries behind a two-flag row lifecycle. is_upload=0 means pending, is_upload=1 means taken
 * for a batch, and uploaded=1 means confirmed. Confirmed rows are deleted, and in-flight rows that
 * were not confirmed can be reset to pending.
 */
package com.talratra.guang.statistics;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.List;

/**
 * 操作Stat数据库的增删改查方法表
 */
@Dao
public interface StatDao {
    // 选取未上传的数据，最多 200 条
    @Query("SELECT * FROM table_stat_event WHERE is_upload = 0 LIMIT 200")
    List<Stat> selectUnuploaded();

    /**
     * A row whose key clashes with an existing one replaces it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Stat stat);

    // 标记为上传中
    @Query("UPDATE table_stat_event SET is_upload = 1 WHERE session_id IN (:stats)")
    void markUploading(List<String> stats);

    // 统计未上传的数量
    @Query("SELECT count(*) From  table_stat_event WHERE is_upload = 0")
    int countUnuploaded();

    // 标记上传成功的数据
    @Query("UPDATE table_stat_event SET uploaded = 1 WHERE session_id IN (:stats)")
    void markUploaded(List<String> stats);

    // 删除已标记上传成功的数据
    @Query("DELETE FROM table_stat_event WHERE uploaded = 1")
    void deleteUploaded();

    // 将上传中但未成功的数据重置为未上传
    @Query("UPDATE table_stat_event SET is_upload = 0 WHERE is_upload = 1 AND uploaded = 0")
    void resetUploading();
}

/*
 * Lazily builds one Room StatDatabase and returns it from a static getter. The database file is
 * named after the current process, so each process of the app opens its own file.
 */
package com.talratra.guang.statistics;

import android.content.Context;

import androidx.room.Room;

import com.talratra.guang.base.services.IModuleSceneAdProvider;
import com.talratra.guang.base.services.ModuleProvider;
import com.talratra.guang.base.utils.device.AppUtils;
import com.talratra.guang.statistics.cache.repository.StatDatabase;

public class StatDatabaseHolder {
  public static volatile StatDatabaseHolder instance;
  public final StatDatabase database;
  public static StatDatabase getDatabase() {
    // This is double-checked locking on a volatile field. Racing first calls can't build two
    // holders, and so can't open two database builders, through this getter.
    if (instance == null) {
      synchronized (StatDatabaseHolder.class) {
        if (instance == null) {
          instance = new StatDatabaseHolder();
        }
      }
    }
    return instance.database;
  }

  /**
   * 使用当前进程名（取不到时用包名）作为 "db_stat_" 的后缀
   */
  public StatDatabaseHolder() {
    Context context = ModuleProvider.getProvider(IModuleSceneAdProvider.class).getApplicationContext();
    String name = AppUtils.getCurProcessName(context);
    if (name == null) {
      name = context.getPackageName();
    }
    // The regex escapes the dot so it matches a literal dot. For example, process
    // com.example.app:remote gives the file db_stat_com_example_app-remote.
    name = name.replaceAll("\\.", "_").replaceAll(":", "-");
    database = Room.databaseBuilder(
            context,
            StatDatabase.class, "db_stat_" + name).build();
  }
}

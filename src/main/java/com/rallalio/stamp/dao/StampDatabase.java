package com.rallalio.stamp.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.rallalio.stamp.bean.HomeBean;

/**
 * The saved seals of My Work. Main-thread queries are allowed because StampFragment reads and
 * deletes on the main thread.
 */
@Database(entities = {HomeBean.class}, version = 1, exportSchema = false)
public abstract class StampDatabase extends RoomDatabase {

    private static volatile StampDatabase instance;

    public static StampDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (StampDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), StampDatabase.class, "stamp.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract StampDao getStampDao();
}

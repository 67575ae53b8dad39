/*
 * Room access to the stamp table of HomeBean rows: add one seal, read all of them, or remove one
 * by its uuid.
 */
package com.rallalio.stamp.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.rallalio.stamp.bean.HomeBean;

import java.util.List;

@Dao
public interface StampDao {

    @Insert
    void insert(HomeBean homeBean);

    @Query("SELECT * FROM stamp")
    List<HomeBean> getAllStamp();

    /**
     * A uuid that matches no row deletes nothing and raises no error.
     */
    @Query("DELETE FROM stamp WHERE uuid = :uuid")
    void deleteById(int uuid);
}

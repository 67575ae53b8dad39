package com.rallalio.stamp.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One seal: the name and the image the renderer made for it. Saved seals are rows of the stamp
 * table, told apart by uuid.
 */
@Entity(tableName = "stamp")
public class HomeBean {

    @PrimaryKey(autoGenerate = true)
    public int uuid;
    private String name;
    private String imgUrl;

    public HomeBean(String name, String imgUrl) {
        this.name = name;
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}

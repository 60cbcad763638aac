/*
 * Describes one welfare product: ids, name, amount, image fields and a url whose use depends on
 * toType. Only collect has a setter, so the collect flag is the one field the app can change
 * locally.
 */
package com.pritania.entity;

import java.io.Serializable;

/**
 * A welfare product. toType 6 opens a netdisk link, 7 a web page.
 */
public class Product implements Serializable {
    private int pid;
    private int typeId;
    private String name;
    private int amount;
    private String img;
    /**
     * A second image field kept as one String; nothing here splits it into parts.
     */
    private String imgs;
    private String url;
    private int toType;
    private int groupId;
    private boolean collect;

    public int getPid() {
        return pid;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getName() {
        return name;
    }

    public int getAmount() {
        return amount;
    }

    public String getImg() {
        return img;
    }

    public String getImgs() {
        return imgs;
    }

    public String getUrl() {
        return url;
    }

    public int getToType() {
        return toType;
    }

    public int getGroupId() {
        return groupId;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }
}

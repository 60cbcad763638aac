/*
 * Wraps the draws the user joined or won in a list whose items implement MultiItemEntity, so a
 * multi-type list adapter can pick a row layout from each item's itemType.
 */
package com.pritania.entity;

import java.util.List;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The draws the user joined or won.
 */
public class MyLuckDrawBean {
    private List<MyLuckDrawInfoBean> list;

    public List<MyLuckDrawInfoBean> getList() {
        return list;
    }

    public static class MyLuckDrawInfoBean implements MultiItemEntity {
        private int id;
        private int drawId;
        /**
         * Returned as-is by getItemType, the MultiItemEntity hook; this class gives its values no
         * meaning.
         */
        private int itemType;
        private String name;
        private String img;
        private boolean win;

        public int getId() {
            return id;
        }

        public int getDrawId() {
            return drawId;
        }

        public int getItemType() {
            return itemType;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public boolean isWin() {
            return win;
        }
    }
}

/*
 * Holds the flash-sale list: for each good its id, an int start time, a name, an image and an
 * amount.
 */
package com.pritania.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The flash sale: goods by start time.
 */
public class SnapUpDetailsBean {
    private List<Goods> list;

    public List<Goods> getList() {
        return list;
    }

    /**
     * Goods is Serializable by itself, so a single good can travel in a Bundle or Intent extra
     * without the outer list.
     */
    public static class Goods implements Serializable {
        private int id;
        private int time;
        private String name;
        private String img;
        private int amount;

        public int getId() {
            return id;
        }

        public int getTime() {
            return time;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public int getAmount() {
            return amount;
        }
    }
}

/*
 * Holds one page of showcase entries as a list of Praise items, each with an id, a name, text
 * content and an image string.
 */
package com.pritania.entity;

import java.util.List;

/**
 * A page of the showcase.
 */
public class PraisiesListBean {
    private List<Praise> list;

    public List<Praise> getList() {
        return list;
    }

    /**
     * Static nested, so it can be created without an outer instance.
     */
    public static class Praise {
        private int id;
        private String name;
        private String content;
        private String img;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getImg() {
            return img;
        }
    }
}

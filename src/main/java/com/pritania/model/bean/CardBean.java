/*
 * Holds the parsed card-list reply: a code and one Data per gift, with its id, name and two image
 * addresses.
 */
package com.pritania.model.bean;

import java.util.List;

/**
 * Reply of card/get_cards: the gifts a card can be collected for.
 */
public class CardBean {
    private int code;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Has no setters or constructor, so its fields stay 0 or null unless a reflective parser fills
     * them.
     */
    public static class Data {
        private int id;
        private String name;
        private String banner_image;
        private String good_image;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getBanner_image() {
            return banner_image;
        }

        public String getGood_image() {
            return good_image;
        }
    }
}

/*
 * Lists a draw's winners, each with a name, image and prize string. The wrapper and the nested
 * Winner are both Serializable, so the whole list can be serialized together.
 */
package com.pritania.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The winners of a draw.
 */
public class WinnerListBean implements Serializable {
    private List<Winner> list;

    public List<Winner> getList() {
        return list;
    }

    public static class Winner implements Serializable {
        private String name;
        private String img;
        private String prize;

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getPrize() {
            return prize;
        }
    }
}

/*
 * Describes an outside draw with its first and second prizes, a count for each, and an image and
 * name tied to the first prize. The nested DrawInfoBean repeats the six prize fields without the
 * draw's id, drawId, name and img. Both classes are Serializable and read-only, with getters only.
 */
package com.pritania.entity;

import java.io.Serializable;

/**
 * An outside draw and its prizes.
 */
public class OutDrawInfoBean implements Serializable {
    /**
     * id and drawId are separate ints; no code here relates one to the other.
     */
    private int id;
    private int drawId;
    private String name;
    private String img;
    private String firstPrize;
    /**
     * Number of first prizes; an int, so it reads 0 when never set.
     */
    private int firstPrizeCount;
    private String firstImg;
    private String firstName;
    private String secondPrize;
    private int secondPrizeCount;

    public int getId() {
        return id;
    }

    public int getDrawId() {
        return drawId;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getFirstPrize() {
        return firstPrize;
    }

    public int getFirstPrizeCount() {
        return firstPrizeCount;
    }

    public String getFirstImg() {
        return firstImg;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getSecondPrize() {
        return secondPrize;
    }

    public int getSecondPrizeCount() {
        return secondPrizeCount;
    }

    /**
     * Prize-only copy of the outer fields; static, so it holds no reference to an outer instance.
     */
    public static class DrawInfoBean implements Serializable {
        private String firstPrize;
        private int firstPrizeCount;
        private String firstImg;
        private String firstName;
        private String secondPrize;
        private int secondPrizeCount;

        public String getFirstPrize() {
            return firstPrize;
        }

        public int getFirstPrizeCount() {
            return firstPrizeCount;
        }

        public String getFirstImg() {
            return firstImg;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getSecondPrize() {
            return secondPrize;
        }

        public int getSecondPrizeCount() {
            return secondPrizeCount;
        }
    }
}

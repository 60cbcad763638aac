/*
 * Holds a list of exchange history rows.
 */
package com.pritania.entity;

import java.util.List;

/**
 * The older exchanges; status 1 has a compensation to claim.
 */
public class ExchangeHistoryBean {
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    /**
     * One history row. NewExchangeActivity also builds these from exchange records through JSON,
     * so these field names are the keys that carry over.
     */
    public static class ListDTO {
        private int id;
        private String name;
        private String img;
        private int status;
        private double integral;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public int getStatus() {
            return status;
        }

        public double getIntegral() {
            return integral;
        }
    }
}

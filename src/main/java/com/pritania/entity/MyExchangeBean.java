/*
 * Wraps the user's exchange records in a single list field that has a getter and no setter. The
 * list is null until something fills the field.
 */
package com.pritania.entity;

import java.util.List;

/**
 * The user's exchanges.
 */
public class MyExchangeBean {
    private List<ExchangeRecord> list;

    public List<ExchangeRecord> getList() {
        return list;
    }

    public static class ExchangeRecord {
        private int id;
        private int pid;
        private String name;
        private String img;
        /**
         * Status code of the record; this class gives its values no meaning.
         */
        private int status;
        private String remarks;

        public int getId() {
            return id;
        }

        public int getPid() {
            return pid;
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

        public String getRemarks() {
            return remarks;
        }
    }
}

/*
 * Gson fills the list of found articles. Each DataBean carries aid, ti, sname, pd and al exactly
 * as named in the JSON, with read-only getters.
 */
package com.zensadex.thehindu.model;

import java.util.List;

/**
 * The search-by-text response (search-txt.php?str=): the articles found.
 */
public class SearchData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * The class is static, so Gson can create it without an enclosing SearchData instance.
     */
    public static class DataBean {

        private int aid;
        private String ti;
        private String sname;
        private String pd;
        private String al;

        public int getAid() {
            return aid;
        }

        public String getTi() {
            return ti;
        }

        public String getSname() {
            return sname;
        }

        public String getPd() {
            return pd;
        }

        public String getAl() {
            return al;
        }
    }
}

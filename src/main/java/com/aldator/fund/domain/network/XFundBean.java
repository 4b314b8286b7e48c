/*
 * Plain data holder for one response: a top block of summary counts, a center block describing one
 * fund with a list of billboard entries, and bottom link items given both as a single item and as
 * a list. Most getters return fields as stored, but a few reshape text on read: they append a
 * suffix to day counts and turn paragraph markup in the description into line breaks. Every class
 * here implements Serializable, so each nested bean and each List object held must also be
 * serializable for the whole tree to be written out.
 */
package com.aldator.fund.domain.network;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * product and uri have no accessors and are read and written directly as public fields; the other
 * four top-level fields also have getter and setter pairs.
 */
public class XFundBean implements Serializable{
    public BottomBean bottom;
    /**
     * bottom_new holds a list of the same item type as bottom; neither value is derived from the
     * other here, so each must be set on its own.
     */
    public List<BottomBean> bottom_new;
    public CenterBean center;
    public String product;
    public TopperBean topper;
    public String uri;

    public BottomBean getBottom() {
        return bottom;
    }

    public void setBottom(BottomBean bottom) {
        this.bottom = bottom;
    }

    public List<BottomBean> getBottom_new() {
        return bottom_new;
    }

    public void setBottom_new(List<BottomBean> bottom_new) {
        this.bottom_new = bottom_new;
    }

    public CenterBean getCenter() {
        return center;
    }

    public void setCenter(CenterBean center) {
        this.center = center;
    }

    public TopperBean getTopper() {
        return topper;
    }

    public void setTopper(TopperBean topper) {
        this.topper = topper;
    }

    /**
     * Summary values are kept as strings exactly as received, so no numeric parsing or rounding
     * happens in this bean.
     */
    public static class TopperBean implements Serializable{

        private String all_num;
        private String run_num;
        private String tp_days_avg;
        private String tp_num;
        private String tp_rate_avg;

        public String getAll_num() {
            return all_num;
        }

        public void setAll_num(String all_num) {
            this.all_num = all_num;
        }

        public String getRun_num() {
            return run_num;
        }

        public void setRun_num(String run_num) {
            this.run_num = run_num;
        }

        public String getTp_days_avg() {
            // Appends the 天 suffix on every read without storing it, so the field stays raw; e.g.
            // "12" reads as "12天", while an unset field reads as the text null followed by the
            // suffix.
            return tp_days_avg+"天";
        }

        public void setTp_days_avg(String tp_days_avg) {
            this.tp_days_avg = tp_days_avg;
        }

        public String getTp_num() {
            // With a String argument, String.valueOf resolves to the Object overload, which
            // returns the text null instead of null when the field is unset; any other value comes
            // back unchanged.
            return String.valueOf(tp_num);
        }

        public void setTp_num(String tp_num) {
            this.tp_num = tp_num;
        }

        public String getTp_rate_avg() {
            return tp_rate_avg;
        }

        public void setTp_rate_avg(String tp_rate_avg) {
            this.tp_rate_avg = tp_rate_avg;
        }
    }

    public static class CenterBean implements Serializable{

        private String btn_desc;
        private String btn_title;
        private String fund_code;
        private String fund_name;
        private String fund_desc;
        private String link;
        /**
         * recommend is the only non-string field in this block and reads false until set.
         */
        private boolean recommend;
        private String server_time;
        private List<BillboardBean> billboard;

        public String getBtn_desc() {
            return btn_desc;
        }

        public void setBtn_desc(String btn_desc) {
            this.btn_desc = btn_desc;
        }

        public String getBtn_title() {
            return btn_title;
        }

        public void setBtn_title(String btn_title) {
            this.btn_title = btn_title;
        }

        public String getFund_code() {
            return fund_code;
        }

        public void setFund_code(String fund_code) {
            this.fund_code = fund_code;
        }

        public String getFund_name() {
            return fund_name;
        }

        public void setFund_name(String fund_name) {
            this.fund_name = fund_name;
        }

        public String getFund_desc() {
            // Null or empty descriptions are returned as they are, which also keeps replaceAll
            // from being called on null.
            if (TextUtils.isEmpty(fund_desc)){
                return fund_desc;
            }
            // Strips empty <p></p> pairs and opening <p> tags, then turns each closing </p> into
            // <br/>, and writes the result back into the field; e.g. "<p>a</p><p></p><p>b</p>"
            // becomes "a<br/>b<br/>". Matching the whole empty pair first matters, because
            // stripping only its <p> would leave a </p> that turns into an extra <br/>. A second
            // call finds no <p> tags left, so repeated reads return the same text.
            fund_desc = fund_desc.replaceAll("(<p></p>)|<p>","").replaceAll("</p>","<br/>");

            return fund_desc;
        }

        public void setFund_desc(String fund_desc) {
            this.fund_desc = fund_desc;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public boolean isRecommend() {
            return recommend;
        }

        public void setRecommend(boolean recommend) {
            this.recommend = recommend;
        }

        public String getServer_time() {
            return server_time;
        }

        public void setServer_time(String server_time) {
            this.server_time = server_time;
        }

        public List<BillboardBean> getBillboard() {
            return billboard;
        }

        public void setBillboard(List<BillboardBean> billboard) {
            this.billboard = billboard;
        }

        public static class BillboardBean implements Serializable{

            private String abs_rate;
            private String days;
            private String fund_code;
            private String fund_name;
            private String sub_date;
            private String tp_date;

            public String getAbs_rate() {
                return abs_rate;
            }

            public void setAbs_rate(String abs_rate) {
                this.abs_rate = abs_rate;
            }

            public String getDays() {
                // Same suffix rule as getTp_days_avg: the stored value stays raw, e.g. "30" reads
                // as "30天", and an unset field reads as null plus the suffix.
                return days+"天";
            }

            public void setDays(String days) {
                this.days = days;
            }

            public String getFund_code() {
                return fund_code;
            }

            public void setFund_code(String fund_code) {
                this.fund_code = fund_code;
            }

            public String getFund_name() {
                return fund_name;
            }

            public void setFund_name(String fund_name) {
                this.fund_name = fund_name;
            }

            public String getSub_date() {
                return sub_date;
            }

            public void setSub_date(String sub_date) {
                this.sub_date = sub_date;
            }

            public String getTp_date() {
                return tp_date;
            }

            public void setTp_date(String tp_date) {
                this.tp_date = tp_date;
            }
        }
    }

    /**
     * One bottom item made of icon, text and link strings with plain accessors.
     */
    public static class BottomBean implements Serializable{
        private String icon;
        private String text;
        private String link;
        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}

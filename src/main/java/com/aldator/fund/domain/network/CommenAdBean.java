/*
 * Holds one advertisement with its timing, display data, weight and placement settings. compareTo
 * orders ads by descending weight, then by descending id_.
 */
package com.aldator.fund.domain.network;

import androidx.annotation.NonNull;

import java.util.List;

public class CommenAdBean implements Comparable<CommenAdBean> {
    public String end_time;
    public String desc;
    public String img_url;
    public String start_time;
    public int id_;
    public String title;
    public int type;
    public String url;
    public int weight;
    public List<CommenAdConfig> config;

    public CommenAdConfig configure;

    public CommenAdBean() {
    }

    /**
     * Copies the scalar fields of commenAdBean and attaches one configure entry; the config list
     * is not copied, so it stays null on the new instance.
     */
    public CommenAdBean(CommenAdBean commenAdBean, CommenAdConfig configure) {
        this.desc = commenAdBean.desc;
        this.end_time = commenAdBean.end_time;
        this.id_ = commenAdBean.id_;
        this.img_url = commenAdBean.img_url;
        this.start_time = commenAdBean.start_time;
        this.title = commenAdBean.title;
        this.type = commenAdBean.type;
        this.url = commenAdBean.url;
        this.weight = commenAdBean.weight;
        this.configure = configure;
    }

    @Override
    public int compareTo(@NonNull CommenAdBean commenAdBean) {
        // Higher weight sorts first, then higher id_: weights 5 and 3 give -1 for the ad with
        // weight 5, and equal weights with ids 9 and 4 give -1 for id 9.
        if (weight > commenAdBean.weight) {
            return -1;
        } else if (weight < commenAdBean.weight) {
            return 1;
        }

        if (id_ > commenAdBean.id_) {
            return -1;
        } else if (id_ < commenAdBean.id_) {
            return 1;
        }

        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof CommenAdBean) {
            CommenAdBean c = (CommenAdBean)o;
            // Title, url, times and placement are ignored, so two copies of one ad that differ
            // only in configure compare equal.
            if (id_ == c.id_ && type == c.type && weight == c.weight
                    && img_url.equals(c.img_url)) {
                return true;
            }
        }
        return false;
    }
}

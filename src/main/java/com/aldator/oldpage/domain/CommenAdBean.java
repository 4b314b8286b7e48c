/*
 * An advert entry that can be sorted and compared. Beans read in whole carry a config list. The
 * copy constructor yields a bean bound to one CommenAdConfig, held in configure. compareTo puts
 * higher weight first and breaks ties by higher id_, and equals matches on id_, type, weight and
 * img_url.
 */
package com.aldator.oldpage.domain;

import java.util.List;

public class CommenAdBean implements Comparable<CommenAdBean>{
    public String desc;
    public String end_time;
    public int id_;
    public String img_url;
    public String start_time;
    public String title;
    public int type;
    public String url;
    public int weight;
    public CommenAdConfig configure; // null JSON中不存在，只有广告对象中存在
    public List<CommenAdConfig> config; //config 不为null JSON存在，广告对象不存在

    public CommenAdBean(){ }

    /**
     * Copies every field except config and stores the given config in configure, so the copy
     * stands for this ad at one page and position.
     */
    public CommenAdBean(CommenAdBean commenAdBean, CommenAdConfig commenAdConfig) {
        this.desc=commenAdBean.desc;
        this.end_time=commenAdBean.end_time;
        this.id_=commenAdBean.id_;
        this.img_url=commenAdBean.img_url;
        this.start_time=commenAdBean.start_time;
        this.title=commenAdBean.title;
        this.type=commenAdBean.type;
        this.url=commenAdBean.url;
        this.weight=commenAdBean.weight;
        this.configure=commenAdConfig;
    }

    //先按照weight值从大到小排序 ，再按id_从大到小排序
    @Override
    public int compareTo(CommenAdBean bean) {
        // Descending order: weight 5 against weight 3 returns -1, so the weight-5 ad sorts first.
        // Equal weights fall through to id_ in the same way, and the method returns 0 only when
        // both match.
        if(this.weight>bean.weight){
            return -1;
        } else if(this.weight<bean.weight){
            return 1;
        } else {
            if(this.id_>bean.id_){
                return  -1;
            } else if(this.id_<bean.id_){
                return  1;
            } else {
                return 0;
            }
        }
    }


    /**
     * Ignores desc, titles, times, url and both config fields. img_url on this side is
     * dereferenced, so it needs to be non-null here.
     */
    @Override
    public boolean equals(Object o) {
        if(this==o){
            return true;
        }
        if(o instanceof CommenAdBean){
            CommenAdBean compare=(CommenAdBean)o;
            if(this.id_==compare.id_&&this.type==compare.type&&this.weight==compare.weight&&this.img_url.equals(compare.img_url)){
                return true;
            }

        }
        return  false;
    }


}

/*
 * Where an advert shows: a page, a product code and a position, compared by value.
 */
package com.aldator.oldpage.domain;

public class CommenAdConfig{
 /*
        {
            "page": "bill",
            "product_code": "",
            "position": 3
        }
 */
    public CommenAdConfig(){

    }

    /**
     * Leaves position at its default of 0.
     */
    public CommenAdConfig(String page,String product_code){
        this.page=page;
        this.product_code=product_code;
    }

    public String page;
    public String product_code;
    public int position;

    /**
     * Two configs are equal only when position, page and product_code all match. page and
     * product_code on this side are dereferenced, so they need to be non-null.
     */
    @Override
    public boolean equals(Object o) {

        if(this==o){
            return true;
        }
        if(o instanceof  CommenAdConfig){
            CommenAdConfig compare=(CommenAdConfig) o;
            if(this.position==compare.position&&this.page.equals(compare.page)&&this.product_code.equals(compare.product_code)){
                return true;
            }
        }
        return false;
    }
}

/*
 * Names an ad placement by page, product code and position.
 */
package com.aldator.fund.domain.network;

public class CommenAdConfig {
    public String page;
    public String product_code;
    public int position;

    public CommenAdConfig() {
    }

    /**
     * position keeps its default of 0 here.
     */
    public CommenAdConfig(String page, String productCode) {
        this.page = page;
        this.product_code = productCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof CommenAdConfig) {
            CommenAdConfig c = (CommenAdConfig)o;
            // All three fields must match, with page and product_code compared by value.
            if (position == c.position && page.equals(c.page)
                    && product_code.equals(c.product_code)) {
                return true;
            }
        }
        return false;
    }
}

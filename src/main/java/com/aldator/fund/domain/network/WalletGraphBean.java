/*
 * Chart data: x-axis labels, an index, one y-axis series per line and a legend list.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class WalletGraphBean {

    /**
     * x_axis : {"data":["01-30","01-31","02-01","02-02","02-03","02-04"]}
     * index : 2
     * y_axis : [{"data":[1.3361,1.3428,1.2289,1.2793,1.2793,1.2793],"name":"超级现金宝"},{"data":[1.0298,1.0326,1.0278,1.0278,1.0494,1.0494],"name":"天弘增利宝基金"}]
     * legend : [2.42,0.59]
     */

    public GraphXaxisBean x_axis;
    public int index;
    public List<GraphYaxisBean> y_axis;
    /**
     * The sample pairs two legend values with two y-axis series.
     */
    public List<Double> legend;

}

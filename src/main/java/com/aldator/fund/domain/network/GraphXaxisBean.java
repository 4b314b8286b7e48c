/*
 * One x axis: a code, a name and its dot labels as strings.
 */
package com.aldator.fund.domain.network;

public class GraphXaxisBean {
    public String code;
    public String name;
    public String[] dots;
}

/*
 * Describes one x-axis as a name, a code and string dots.
 */
package com.aldator.oldpage.domain;

public class GraphXaxisBean {
    public String name;
    public String[] dots;
    public String code;
}

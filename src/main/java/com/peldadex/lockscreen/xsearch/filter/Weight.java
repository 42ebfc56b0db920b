/*
 * Defines the weight kinds, match and usage, and an integer weight source.
 */
package com.peldadex.lockscreen.xsearch.filter;

public interface Weight {

    public enum Type {
        Match, USAGE
    }

    public int weights();
}

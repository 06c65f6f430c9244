/*
 * Stand-in for the Baidu map SDK's SearchResult (not the real SDK): the error code of a search.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {
    public ERRORNO error;

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }
}

package com.baidu.mapapi.search.core;

/** Stand-in for the Baidu map SDK's base of search answers: the error code. */
public class SearchResult {
    public enum ERRORNO {
        NO_ERROR,
        AMBIGUOUS_ROURE_ADDR
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}

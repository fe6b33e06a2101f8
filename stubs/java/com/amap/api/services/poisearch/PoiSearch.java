package com.amap.api.services.poisearch;

/**
 * Stand-in for the AMap search SDK's POI search: the query and bound types the navigation code holds.
 */
public class PoiSearch {

    public static class Query {
    }

    public static class SearchBound {
    }
}

package com.amap.api.services.route;

/**
 * Stand-in for the AMap search SDK's BusRouteResult, named by RouteSearch.OnRouteSearchListener; this
 * stand-in only plans drive routes, so none is ever made.
 */
public class BusRouteResult {
}

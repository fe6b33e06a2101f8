package com.amap.api.navi;

/**
 * Stand-in for the AMap navigation SDK's parallel road listener.
 */
public interface ParallelRoadListener {
    default void notifyParallelRoad(int parallelRoadType) {}
}

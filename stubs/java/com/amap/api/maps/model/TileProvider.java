package com.amap.api.maps.model;

/**
 * Stand-in for the AMap map SDK's tile source; NO_TILE marks a tile the source doesn't have.
 */
public interface TileProvider {

    Tile NO_TILE = new Tile(-1, -1, null);

    Tile getTile(int x, int y, int zoom);
}

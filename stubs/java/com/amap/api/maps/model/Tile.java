package com.amap.api.maps.model;

/**
 * Stand-in for the AMap map SDK's map tile: its size and its encoded picture.
 */
public final class Tile {

    public final int width;
    public final int height;
    public final byte[] data;

    public Tile(int width, int height, byte[] data) {
        this.width = width;
        this.height = height;
        this.data = data;
    }
}

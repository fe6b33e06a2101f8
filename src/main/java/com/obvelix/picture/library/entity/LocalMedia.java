package com.obvelix.picture.library.entity;

import java.io.Serializable;

/**
 * A picked picture; b is its file path.
 */
public class LocalMedia implements Serializable {

    public String b;

    public LocalMedia(String path) {
        this.b = path;
    }
}

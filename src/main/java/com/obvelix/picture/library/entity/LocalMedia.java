/*
 * One picked picture, kept as its path. It is Serializable, so lists of them can go into a Bundle
 * or Intent extra.
 */
package com.obvelix.picture.library.entity;

import java.io.Serializable;

/**
 * A picked picture: its file path.
 */
public class LocalMedia implements Serializable {

    public String path;

    public LocalMedia(String path) {
        this.path = path;
    }
}

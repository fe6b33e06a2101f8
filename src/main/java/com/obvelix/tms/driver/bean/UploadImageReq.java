/*
 * UploadImageReq wraps a single image as one Base64 string.
 */
package com.obvelix.tms.driver.bean;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class UploadImageReq {
    public String base64String;

}

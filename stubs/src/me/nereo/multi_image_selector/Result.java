// Stand-in for a fork of multi-image-selector (me.nereo.multi_image_selector), not served: one picked
// image, handed back in the "select_result" extra.
package me.nereo.multi_image_selector;

import java.io.Serializable;

public class Result implements Serializable {

    public String path;

    public Result(String path) {
        this.path = path;
    }
}

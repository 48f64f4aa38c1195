package com.priletor.basebusiness.image;

/**
 * The same JSON helpers as JsonUtils, under the name the config code uses.
 */
public class JsonHelper extends JsonUtils {
}

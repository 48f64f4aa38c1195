package com.priletor.basebusiness.domain.base;

/**
 * An answer whose data the caller does not read.
 */
public class BlankResponse extends BaseResponse<Object> {
}

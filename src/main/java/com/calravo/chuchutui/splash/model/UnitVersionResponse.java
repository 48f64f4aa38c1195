/*
 * Fixes BaseResponse's data type to a plain Object for the splash version check.
 */
package com.calravo.chuchutui.splash.model;

import com.priletor.basebusiness.domain.base.BaseResponse;

/**
 * Answer to the splash version check; its data is not read.
 */
public class UnitVersionResponse extends BaseResponse<Object> {

    private static final long serialVersionUID = 8830475162093314725L;
}

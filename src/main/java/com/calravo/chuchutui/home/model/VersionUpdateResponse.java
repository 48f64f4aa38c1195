/*
 * Fixes BaseResponse's data type to VersionUpdateBean for the version check.
 */
package com.calravo.chuchutui.home.model;

import com.priletor.basebusiness.domain.base.BaseResponse;

/**
 * Answer to the version check.
 */
public class VersionUpdateResponse extends BaseResponse<VersionUpdateBean> {

    private static final long serialVersionUID = 2958304716620198343L;
}

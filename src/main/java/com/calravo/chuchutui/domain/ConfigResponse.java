/*
 * Fixes BaseResponse's data type to ConfigData, so the config answer parses straight into its
 * three groups.
 */
package com.calravo.chuchutui.domain;

import com.priletor.basebusiness.domain.base.BaseResponse;

/**
 * The config answer; its data is what ConfigManager keeps.
 */
public class ConfigResponse extends BaseResponse<ConfigData> {

    private static final long serialVersionUID = 6247019385521907763L;
}

/*
 * Reads that answer with PictureCodeData as its data, so union_str comes out through the same
 * getter as the picture code's.
 */
package com.calravo.chuchutui.accounthlt.model;

import com.priletor.basebusiness.domain.base.BaseResponse;

/**
 * Answer of /user/user/getUnionStr read as a plain union_str holder; the data is the picture code's.
 */
public class UnionStrResponse extends BaseResponse<PictureVerfiyCodeResponse.PictureCodeData> {

    private static final long serialVersionUID = 7390412856631920457L;
}

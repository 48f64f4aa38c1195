/*
 * Holds the reply to a picture verification code request, whose payload is a single union_str
 * string. hasData() tells the presenter whether to report the code or treat the reply as abnormal.
 */
package com.calravo.chuchutui.accounthlt.model;

import com.priletor.basebusiness.domain.base.BaseResponse;
import com.priletor.basebusiness.domain.base.PagedData;

import java.io.Serializable;
import java.util.Map;

public class PictureVerfiyCodeResponse extends BaseResponse<PictureVerfiyCodeResponse.PictureCodeData> {

	private static final long serialVersionUID = 2664776559419654380L;

	public boolean hasData() {
		return getData() != null;
	}

	public static class PictureCodeData implements PagedData, Serializable {

		private static final long serialVersionUID = 4111054895265790047L;
		private String union_str;

		public String getUnion_str() {
			return union_str;
		}

		public void setUnion_str(String union_str) {
			this.union_str = union_str;
		}

		/**
		 * Always false with no next query, because the payload is a single item and is never
		 * paged.
		 */
		@Override
		public boolean hasNextPage() {
			return false;
		}

		@Override
		public Map<String, String> getNext_query() {
			return null;
		}

	}
}

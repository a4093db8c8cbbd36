package com.dorrelix.api.response;

/**
 * 用户头像修改返回信息
 *
 */
public class UserFaceImgApiRespBean extends ApiRespBean {

	private String imageUrl;

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

}

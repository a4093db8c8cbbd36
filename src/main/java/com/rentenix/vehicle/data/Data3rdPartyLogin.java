/*
 * Serializable holder for a third-party login; mNickName starts as an empty string, while the
 * other reference fields start null and the numbers start at zero.
 */
package com.rentenix.vehicle.data;

import java.io.Serializable;

public class Data3rdPartyLogin implements Serializable {
	
	public String	mNickName		=	"";
	
	public String	mHeadImageURL ;
	
	public int	mType;
	
	public	String	mWeiboUID; 	
	
	public	long   	mExpiresIn;
	
	public String	mAccessToken;
	
	public	String	mQQOpenID;
	

	public Data3rdPartyLogin(){
	}
	
}

/*
 * Holds a linked record together with the letter keys used for sorting and grouping.
 */
package com.rentenix.vehicle.util.listview;

public class SortObject 
{
	public int mType;
	public String mFirstLetter;
	public String mStrLetters;
	public Object mLinkData;
}

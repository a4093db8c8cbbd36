/*
 * Orders SortObject items by String.compareTo on mStrLetters, which is case-sensitive and
 * lexicographic.
 */
package com.rentenix.vehicle.util.listview;

import java.util.Comparator;

public class SortObjectComparator implements Comparator<SortObject> 
{
	public int compare(SortObject o1, SortObject o2) 
	{
		return o1.mStrLetters.compareTo(o2.mStrLetters);
	}
}

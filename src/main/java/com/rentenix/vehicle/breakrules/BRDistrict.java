/*
 * Picks the violation-query parser for a plate prefix. queryGuide builds one shared list of parser
 * instances on its first call, then returns the first parser whose isMyDist accepts the prefix,
 * after giving it the caller's Context. Because the instances are shared, a parser's context and
 * any per-query state carry over between lookups. The nested requirement type is how parsers say
 * which vehicle fields a query needs.
 */
package com.rentenix.vehicle.breakrules;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BRDistrict {
	/**
	 * Non-static inner class, so each instance has to be created through an enclosing BRDistrict
	 * object, as the parsers do with brDistrict.new BRRequirement(...).
	 */
	public class BRRequirement {
		public boolean needVin;
		public boolean needEngineCode;
		public boolean needRegCode;
		public boolean needOwner;
		public BRRequirement(boolean vin, boolean engineCode, boolean regCode, boolean Owner) {
			needVin = vin;
			needEngineCode = engineCode;
			needRegCode = regCode;
			needOwner = Owner;
		}
	}
	/**
	 * Filled on the first queryGuide call and kept for the life of the process, since nothing
	 * resets it.
	 */
	private static List<BRGrabParser> mParserList = null;
	public static BRGrabParser queryGuide(Context context, String strDistShortCut) {
		BRGrabParser parser = null;
		if (mParserList == null) {
			mParserList = new ArrayList<BRGrabParser>();
			mParserList.add(new BRGrabParser31());
			mParserList.add(new BRGrabParser50());
			mParserList.add(new BRGrabParser15());
			mParserList.add(new BRGrabParser13());
			mParserList.add(new BRGrabParser14());
			mParserList.add(new BRGrabParser33());
			mParserList.add(new BRGrabParser34());
			mParserList.add(new BRGrabParser42());
			mParserList.add(new BRGrabParser62());
			mParserList.add(new BRGrabParser3205());
			mParserList.add(new BRGrabParser3206());
			mParserList.add(new BRGrabParser3207());
			mParserList.add(new BRGrabParser3716());
			mParserList.add(new BRGrabParser2103());
			mParserList.add(new BRGrabParser2112());
			mParserList.add(new BRGrabParser2113());
			mParserList.add(new BRGrabParser4101());
			mParserList.add(new BRGrabParser4102());
			mParserList.add(new BRGrabParser4103());
			mParserList.add(new BRGrabParser4104());
			mParserList.add(new BRGrabParser4105());
			mParserList.add(new BRGrabParser4106());
			mParserList.add(new BRGrabParser4107());
			mParserList.add(new BRGrabParser4108());
			mParserList.add(new BRGrabParser4109());
			mParserList.add(new BRGrabParser4110());
			mParserList.add(new BRGrabParser4111());
			mParserList.add(new BRGrabParser4112());
			mParserList.add(new BRGrabParser4114());
			mParserList.add(new BRGrabParser4116());
			mParserList.add(new BRGrabParser4117());
			mParserList.add(new BRGrabParser4113());
			mParserList.add(new BRGrabParser4115());
			mParserList.add(new BRGrabParser4190());
		}
		
		// List order decides ties: the first parser that claims the prefix is returned. When none
		// match, the result is null and no context is set.
		for (int i = 0; i < mParserList.size(); i++) {
			if (mParserList.get(i).isMyDist(strDistShortCut)) {
				parser = mParserList.get(i);
				parser.setContext(context);
				break;
			}
		}
		
		return parser;
	}
}

/*
 * Holds the user-type dictionary, registering codes 0 and 1 at construction, and mirrors the same
 * pairs in a nested enum for typed access.
 */
package com.rentenix.dict.sys;

import com.rentenix.dict.DictGroup;

/**
 * 用户类型字典
 * 
 */
public class UserType extends DictGroup {
	/* serialVersionUID  */
	private static final long serialVersionUID = 451844826761009893L;
	
	public UserType(){
		put("0", "公安帐号");
		put("1", "企业帐号");
	}
	
	/**
	 * Each constant keeps the same code and label as the dictionary entries above, so changing one
	 * side means changing the other; the setters alter the single shared constant for every
	 * caller.
	 */
	public static enum TypeEnum{
		Police("0", "公安帐号"),
		Company("1", "企业帐号");
		
		private String value;
		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		private String name;

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}

		private TypeEnum(String value, String name){
			this.value = value;
			this.name = name;
		}
	}
}

/*
 * Lists changeable company details twice: as a code-to-label table filled on construction and as
 * an enum with matching codes and labels.
 */
package com.rentenix.dict.gb;

import com.rentenix.dict.DictGroup;

/**
 * 可变更的单位信息
 */
public class VehCompanyChangeItem extends DictGroup {
	
	private static final long serialVersionUID = -6431792984305893212L;

	public VehCompanyChangeItem() {
		put("1", "企业更名");
		put("2", "企业换址");
		put("3", "法定代表人变更");
		put("4", "治安负责人变更");
		put("5", "治安管理机构变更");
	}

	/**
	 * These entries duplicate the constructor's, so edit both together.
	 */
	public static enum VehCompanyChangeItemEnum {
		Name("1", "企业更名"),
		Address("2", "企业换址"),
		Corporationer("3", "法定代表人变更"),
		Constabler("4", "治安负责人变更"),
		SecurityInstitution("5", "治安管理机构变更");
		
		private String value;
		private String name;
		
		VehCompanyChangeItemEnum(final String value, final String name) {
			this.value = value;
			this.name = name;
		}

		/**
		 * Returns the label, unlike the inherited name(), which gives the constant's identifier
		 * such as Name.
		 */
		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}		
	}

}

package com.albedor.android.mbanking.feature.payments.visieren.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;

/**
 * Holiday rule read from XML attributes. Identity is the rule id alone.
 */
public class HolidayRules implements Serializable {

	@Attribute
	private int holidayRuleId;

	@Attribute(required = false)
	private String description;
	
	/**
	 * Simple XML needs a no-argument constructor to create the object before filling its fields.
	 */
	public HolidayRules() {
		// for the simple xml to work
	}
	
	public HolidayRules(int holidayRuleId, String description) {
		this.holidayRuleId = holidayRuleId;
		this.description = description;
	}
	
	/**
	 * Two rules with the same id are equal even when their descriptions differ.
	 */
	@Override
	public boolean equals(Object o) {
		if (o != null && o instanceof HolidayRules) {
			return ((HolidayRules) o).getHolidayRuleId() == holidayRuleId;
		}
		return false;
	}


	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}
	

	/**
	 * @return the holidayRuleId
	 */
	public int getHolidayRuleId() {
		return holidayRuleId;
	}


	
	/**
	 * The id itself is the hash, which matches equals.
	 */
	@Override
	public int hashCode() {
		return holidayRuleId;
	}


	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}


	/**
	 * @param holidayRuleId the holidayRuleId to set
	 */
	public void setHolidayRuleId(int holidayRuleId) {
		this.holidayRuleId = holidayRuleId;
	}

	
	/**
	 * Returns a string to display this holiday rule
	 * @return the description of this holiday rule
	 */
	@Override
	public String toString() {
		// May return null, since the description attribute is optional.
		return this.description;
	}
}

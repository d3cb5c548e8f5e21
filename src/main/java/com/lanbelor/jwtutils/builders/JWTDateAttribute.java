/*
 * Holds a claim name with a Date value; the constructor and setValue both write the Date that
 * getValue returns.
 */
package com.lanbelor.jwtutils.builders;

import java.util.Date;

public class JWTDateAttribute implements JWTAttribute<Date> {

	private String key;
	private String value;
	private Date dValue;
	public JWTDateAttribute(String aKey, Date dValue) {
		this.key=aKey;
		this.dValue=dValue;		
	}
	@Override
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	@Override
	public Date getValue() {
		return dValue;
	}
	public void setValue(Date dValue) {
		this.dValue=dValue;
	}
	@Override
	public String toString() {
		return "JWTFixedAttribute [key=" + key + ", value=" + dValue + "]";
	}


	
}

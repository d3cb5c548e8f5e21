/*
 * Holds a claim name with a Long value plus the text it came from; JWTBuilder writes it as a
 * numeric claim and JWTValidator creates it when reading numbers back.
 */
package com.lanbelor.jwtutils.builders;

public class JWTNumericAttribute implements JWTAttribute<Long> {

	private String key;
	private String originalvalue;
	private Long value;
	
	public JWTNumericAttribute(String aKey, String originalvalue) {
		this.key=aKey;
		// Parses before storing, so text such as "abc", or null, throws NumberFormatException and
		// no attribute is made.
		this.value=Long.parseLong(originalvalue);
		this.originalvalue=originalvalue;
	}
	
	public JWTNumericAttribute(String aKey, Long value, String originalvalue) {
		
		this.key=aKey;
		this.value=value;
		this.originalvalue=originalvalue;
	}
	@Override
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	@Override
	public Long getValue() {
		return value;
	}
	public void setValue(Long value) {
		this.value=value;
	}

	public String getOriginalValue() {
		return originalvalue;
	}
	public void setOriginalValue(String originalvalue) {
		this.originalvalue=originalvalue;
	}
	@Override
	public String toString() {
		
		return "JWTFixedAttribute [key=" + key + ", value=" + value + "]";
	}


	
}

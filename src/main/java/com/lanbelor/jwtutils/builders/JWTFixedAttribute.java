package com.lanbelor.jwtutils.builders;

/**
 * Attribute carrying a plain string; JWTBuilder writes it as a string claim.
 */
public class JWTFixedAttribute implements JWTAttribute<String> {

	private String key;
	private String value;

	public JWTFixedAttribute(String aKey, String value) {
		this.key=aKey;
		this.value=value;
	}
	@Override
	public String getKey() {
		return key;
	}
	@Override
	public String getValue() {
		return value;
	}

}

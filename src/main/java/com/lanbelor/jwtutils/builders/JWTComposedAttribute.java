package com.lanbelor.jwtutils.builders;

/**
 * A coded value: code, code system and display. The value of the attribute is its code.
 */
public class JWTComposedAttribute implements JWTAttribute<String> {

	private String key;
	private String code;
	private String codeSystem;
	private String display;

	public JWTComposedAttribute(String aKey, String code, String codeSystem, String display) {
		this.key=aKey;
		this.code=code;
		this.codeSystem=codeSystem;
		this.display=display;
	}
	@Override
	public String getKey() {
		return key;
	}
	@Override
	public String getValue() {
		return code;
	}
	public String getCode() {
		return code;
	}
	public String getCodeSystem() {
		return codeSystem;
	}
	public String getDisplay() {
		return display;
	}

}

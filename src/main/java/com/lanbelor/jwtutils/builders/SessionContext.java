/*
 * Mutable carrier of token contents, shared between JWTBuilder, which reads it to build and sign a
 * token, and JWTValidator, which fills one from a verified token. Credentials must be set before
 * the context goes to JWTBuilder. A context from JWTValidator has none, so building from it
 * directly throws NullPointerException.
 */
package com.lanbelor.jwtutils.builders;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

public class SessionContext {

	/**
	 * Registered claims default to empty Optionals because JWTBuilder calls ifPresent on each
	 * getter; setting one to null instead makes that call throw.
	 */
	private Optional<String> issuer=Optional.empty();
	private Optional<String> subject=Optional.empty();
	private Optional<String> audience=Optional.empty();
	private Optional<Date> expirationTime=Optional.empty();
	private Optional<Date> notBefore=Optional.empty();
	private Optional<Date> issuedAt=Optional.empty();
	private Optional<String> jwtId=Optional.empty();
	/**
	 * When true, JWTBuilder moves attributes with IUA keys into the extensions claim; JWTValidator
	 * sets it on contexts it reads an ihe_iua object from.
	 */
	private boolean iheIUAExtension=false;
	/**
	 * Starts empty; JWTBuilder skips attributes only when this is null, and list order decides
	 * which of two equal keys wins.
	 */
	private List<JWTAttribute> attributes=new LinkedList<>();
	
	private Credentials credentials;

	public final Credentials getCredentials() {
		return credentials;
	}

	
	public final Optional<String> getIssuer() {
		return issuer;
	}
	public final void setIssuer(Optional<String> issuer) {
		this.issuer = issuer;
	}
	public final Optional<String> getSubject() {
		return subject;
	}
	public final void setSubject(Optional<String> subject) {
		this.subject = subject;
	}
	public final Optional<String> getAudience() {
		return audience;
	}
	public final void setAudience(Optional<String> audience) {
		this.audience = audience;
	}
	public final Optional<Date> getExpirationTime() {
		return expirationTime;
	}
	public final void setExpirationTime(Optional<Date> expirationTime) {
		this.expirationTime = expirationTime;
	}
	public final Optional<Date> getNotBefore() {
		return notBefore;
	}
	public final void setNotBefore(Optional<Date> notBefore) {
		this.notBefore = notBefore;
	}
	public final Optional<Date> getIssuedAt() {
		return issuedAt;
	}
	public final void setIssuedAt(Optional<Date> issuedAt) {
		this.issuedAt = issuedAt;
	}
	public final Optional<String> getJwtId() {
		return jwtId;
	}
	public final void setJwtId(Optional<String> jwtId) {
		this.jwtId = jwtId;
	}
	public final List<JWTAttribute> getAttributes() {
		return attributes;
	}
	public final void setAttributes(List<JWTAttribute> attributes) {
		this.attributes = attributes;
	}


	public void setCredentials(Credentials aCredential) {
		this.credentials=aCredential;
	}


	public boolean isIheIUAExtension() {
		return iheIUAExtension;
	}


	public void setIheIUAExtension(boolean iheIUAExtension) {
		this.iheIUAExtension = iheIUAExtension;
	}
	
	
	
}

/*
 * A keyed claim value that JWTBuilder turns into a token claim.
 */
package com.lanbelor.jwtutils.builders;

public interface JWTAttribute<T> {
	String getKey();
	T getValue();

}

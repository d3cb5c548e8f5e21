/*
 * Wraps a shared secret as an HMAC-SHA256 algorithm, which is used both to sign tokens and to
 * check them.
 */
package com.lanbelor.jwtutils.builders;

import com.auth0.jwt.algorithms.Algorithm;

public class PasswordCredentials implements Credentials{

	private Algorithm algorithm;

	public PasswordCredentials(byte[] pass) {

		if(pass == null )
			throw new NullPointerException("A null password has been sent");

		this.algorithm = Algorithm.HMAC256(pass);
	}

	@Override
	public Algorithm getAlgorithm(){
		return this.algorithm;
	}

}

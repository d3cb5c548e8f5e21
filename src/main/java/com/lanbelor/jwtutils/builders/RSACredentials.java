/*
 * Builds an RS256 algorithm from an RSA public key, taken either from an X.509 certificate or
 * given directly, together with a private key for signing.
 */
package com.lanbelor.jwtutils.builders;

import com.auth0.jwt.algorithms.Algorithm;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

public class RSACredentials implements Credentials {

	private Algorithm algorithm;
	
	/**
	 *
	 * @param x509Certificate the x509Certificate whose RSA public key will be used.
	 * @param privateKey the corresponding private key that will be used to sign the token.
	 */
	public RSACredentials(X509Certificate x509Certificate, PrivateKey privateKey) {
		
		if(x509Certificate==null)
			throw new NullPointerException("The x509certificate passed for the credentials MUST NOT be null");
		
		// The public key is type-checked, so a certificate holding an EC key fails with
		// IllegalArgumentException; the private key is only cast, so a non-RSA private key throws
		// ClassCastException instead.
		if( !(x509Certificate.getPublicKey() instanceof RSAPublicKey))
			throw new IllegalArgumentException("The public key must be an RSA public key");
		
		// A null private key passes the cast unchanged.
		this.algorithm = Algorithm.RSA256((RSAPublicKey) x509Certificate.getPublicKey(), (RSAPrivateKey) privateKey);
		
	}
	
	public RSACredentials(PublicKey key, PrivateKey privateKey){
		
		if(key==null)
			throw new NullPointerException("The x509certificate passed for the credentials MUST NOT be null");
		
		if( !(key instanceof RSAPublicKey))
			throw new IllegalArgumentException("The public key must be an RSA public key");
		
		this.algorithm = Algorithm.RSA256((RSAPublicKey)key, (RSAPrivateKey) privateKey);
		
	}

	@Override
	public Algorithm getAlgorithm() {
		return this.algorithm;
	}



}

package com.lanbelor.jwtutils.builders;

import com.auth0.jwt.JWT;
import com.auth0.jwt.JWTVerifier;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.exceptions.JWTVerificationException;
import com.auth0.jwt.interfaces.Claim;
import com.auth0.jwt.interfaces.DecodedJWT;
import com.auth0.jwt.interfaces.Verification;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Set expectations through the setters, call createVerifier(), then validate tokens; validate
 * before createVerifier() throws NullPointerException.
 */
public class JWTValidator {

	
	private final Verification verifier;
	private JWTVerifier finalizedVerifier;
	private boolean iheIUAExtension;
	
	public JWTValidator(Algorithm algorithm) {
		this.verifier = JWT.require(algorithm);
	}

	public void setIssuer(String issuer) {
		verifier.withIssuer(issuer);
	}

	/**
	 * Tolerances are leeways in seconds, as the auth0 Verification API takes them.
	 */
	public void setToleranceNotBefore(long tolerance) {
		verifier.acceptNotBefore(tolerance);
	}

	public void setToleranceExpireAt(long tolerance) {
		verifier.acceptExpiresAt(tolerance);
	}
	
	public void setToleranceIssuedAt(long tolerance) {
		verifier.acceptIssuedAt(tolerance);
	}

	/**
	 * Expects a three-element string array in the order code, system, display, as JWTBuilder writes it.
	 */
	public void expectComposedAttribute(JWTComposedAttribute att) {
		verifier.withArrayClaim(att.getKey(), new String[] {
				att.getCode(),att.getCodeSystem(),att.getDisplay()
				
		});
	}
	
	public void expectAttribute(JWTFixedAttribute att) {
		//Expects a claim with the given value
		verifier.withClaim(att.getKey(), att.getValue());
	}

	public void expectAuditence(String audience) {
		verifier.withAudience(audience);
	}

	public void createVerifier() {
		finalizedVerifier=verifier.build();
	}

	public boolean isIheIUAExtension() {
		return iheIUAExtension;
	}

	public void setIheIUAExtension(boolean iheIUAExtension) {
		this.iheIUAExtension = iheIUAExtension;
	}
	

	/**
	 * Verifies signature and every configured check, then copies the claims into a new
	 * SessionContext without credentials.
	 */
	public SessionContext validate(String token) throws JWTValidationException {
		DecodedJWT jwt=null;
		try {
			jwt=finalizedVerifier.verify(token);
		}catch(JWTVerificationException e) {
			throw new JWTValidationException(e.getMessage(), e);
		}

		SessionContext ctx = new SessionContext();
		
		
		// Multiple audiences become one space-separated value, e.g. ["a","b"] gives "a b".
		if( jwt.getAudience()!=null) {
			//Multiple audiences are joined into one space separated value
			ctx.setAudience(Optional.ofNullable(String.join(" ", jwt.getAudience())));
		}
		
		
		ctx.setExpirationTime(Optional.ofNullable(jwt.getExpiresAt()));
		ctx.setIssuedAt(Optional.ofNullable(jwt.getIssuedAt()));
		ctx.setIssuer(Optional.ofNullable(jwt.getIssuer()));
		ctx.setJwtId(Optional.ofNullable(jwt.getId()));
		ctx.setNotBefore(Optional.ofNullable(jwt.getNotBefore()));
		ctx.setSubject(Optional.ofNullable(jwt.getSubject()));
		//Process claims
		if( jwt.getClaims()!=null)
		{
			LinkedList<JWTAttribute> list = new LinkedList<>();
			// All claims are listed here, registered ones such as iss or exp included.
			jwt.getClaims().forEach((name, claim) -> {
				// asArray returns null when the claim is not an array.
				String[] values = claim.asArray(String.class);// in case it is an array of coded values
				Map<String, Object> object = claim.asMap();// null when the claim is not an object
				if (values != null) {
					// Only three-element arrays become composed attributes, passed in array order;
					// arrays of any other length are dropped.
					if (values.length == 3) {
						JWTComposedAttribute att = new JWTComposedAttribute(name, values[0], values[1], values[2]);
						list.add(att);
					}
				} else if (iheIUAExtension && name.equals("extensions") && object != null && object.get("ihe_iua") instanceof Map) {
					// The ihe_iua entries come back as attributes, as the claims here do (other values
					// are dropped), and the context puts them back under the extension when it builds.
					ctx.setIheIUAExtension(true);
					((Map<String, Object>) object.get("ihe_iua")).forEach((key, value) -> {
						if (value instanceof List && ((List<?>) value).size() == 3) {
							List<String> coded = (List<String>) value;
							list.add(new JWTComposedAttribute(key, coded.get(0), coded.get(1), coded.get(2)));
						} else if (value instanceof Number)
							list.add(new JWTNumericAttribute(key, ((Number) value).longValue(), value.toString()));
						else if (value instanceof String)
							list.add(new JWTFixedAttribute(key, (String) value));
					});
				} else if (claim.asLong() != null) {
					// Numbers, the registered times included, come back as numeric attributes.
					list.add(new JWTNumericAttribute(name, claim.asLong(), claim.asLong().toString()));
				} else {
					// asString returns null for claims that are neither strings nor numbers, such as
					// booleans, or objects other than an IUA extension that is expected.
					JWTFixedAttribute att = new JWTFixedAttribute(name, claim.asString());
					list.add(att);

				}
				
			});
			ctx.setAttributes(list);
		}
		
		return ctx;
	}
	
	/**
	 * Decodes a fixed sample token without verifying its signature and prints fields from its
	 * ihe_iua extension.
	 */
	public static void main(String[] args) {
		try {
			String s = "eyJ0eXAiOiJKV1QiLCJhbGciOiJSUzI1NiJ9.eyJhdWQiOiJodHRwOi8vaWhlLmNvbm5lY3RhdGhvbi5JVUEvUmVzb3VyY2VQcm92aWRlci1JSEUtQ29ubmVjdGF0aG9uIiwic3ViIjoiYWU3MjFmODYtZGI4Ny00NzhhLThjY2EtZjczYjA4MWZmMmVmIiwiZXh0ZW5zaW9ucyI6eyJpaGVfaXVhIjp7InN1YmplY3Rfcm9sZSI6WyJTZXJ2aWNlIiwiMS4yLjMuNC41IiwiU2VydmljZSJdLCJwdXJwb3NlX29mX3VzZSI6WyJQb1UiLCIxLjIuMy40IiwiUG9VIl0sInN1YmplY3RPcmdhbml6YXRpb24iOiJOb3ZpZDIwIERhc2hib2FyZCIsInN1YmplY3RPcmdhbml6YXRpb25JRCI6IjEuMy42LjEuNC4xLjIxOTk4LjIuMTAwLjQuOTk0LjEuMSIsInNjb3BlIjoidHJlYXRtZW50Iiwic3ViamVjdF9uYW1lIjoiRHIuIEpvaG4gU21pdGgifX0sIm5iZiI6MTYzODgyMTg0NiwiaXNzIjoidXJuOnRpYW5pLXNwaXJpdDpzdHMiLCJleHAiOjE2Mzg4MjU1NjYsImlhdCI6MTYzODgyMTk2NiwianRpIjoiODE3ZmIzODItZDMwZS00MjRhLWEwZmEtYTYwZWIxMTc0MjQ5In0.ynmEB5vIuYT0wvfZrIbGYG94x2i_2btqrQhDfkZi4wx3j2gekiKOBOxVVMgkYtlrO0pVNaHgQvGmIfMVhwPVNnX0CmQkXVsQpf1W3iNSW6ZmZSfOxyy9vkTEewQLpP493-YaDx7gZlq5lV_G1l2QREJmxy54c9kiOiC2358t-KY";
			DecodedJWT decode = JWT.decode(s);
			String s1 = decode.getToken();
			// Checks that getToken returns the same string that was decoded.
			System.out.println(s.equalsIgnoreCase(s1));
			System.out.println(decode.getToken());
			
			if (decode.getClaims() != null) {
				Claim extensions = decode.getClaims().get("extensions");
				Map<String, Object> ihe_iua = (Map<String, Object>) extensions.asMap().get("ihe_iua");
				
				System.out.println(ihe_iua.get("subjectOrganization"));
				System.out.println(ihe_iua.get("purpose_of_use"));
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}

}

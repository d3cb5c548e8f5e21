/*
 * Builds and signs a JWT from a SessionContext inside the constructor, and keeps both the compact
 * string and its decoded form. Registered claims are copied from whichever of the context's
 * Optionals are present. Each attribute becomes a String, a Long or a code/system/display array.
 * It then goes either to a top-level claim or, for listed keys when the context's IUA flag is set,
 * into an extensions.ihe_iua object.
 */
package com.lanbelor.jwtutils.builders;

import com.auth0.jwt.JWT;
import com.auth0.jwt.JWTCreator;
import com.auth0.jwt.interfaces.DecodedJWT;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class JWTBuilder {

	/**
	 * Keys that move under extensions.ihe_iua when the context's IUA flag is set.
	 */
	private static final Set<String> IUA_EXTENSION_ATTRIBUTES = new HashSet<>(Arrays.asList("subject_name","subject_organization_id","subject_organization","subject_role","purpose_of_use","home_community_id","national_provider_identifier","person_id"));
	
	private final String jwt;
	private final DecodedJWT decodedJwt;

	public JWTBuilder(final SessionContext ctx) {
		
		if(ctx == null )
			throw new NullPointerException("No context has been passed, unable to create JWT");
		
		Credentials credentials = ctx.getCredentials();
		if(credentials==null)
			throw new NullPointerException("No credentials passed: unable to create the JWT");
		
		JWTCreator.Builder builder = JWT.create();

		// Main attributes
		ctx.getAudience().ifPresent(builder::withAudience);
		ctx.getExpirationTime().ifPresent(builder::withExpiresAt);
		ctx.getIssuedAt().ifPresent(builder::withIssuedAt);
		ctx.getIssuer().ifPresent(builder::withIssuer);
		// Set before withJWTId, so this random UUID is the jti only of a token whose context has
		// no id.
		builder.withClaim("jti",UUID.randomUUID().toString());
		ctx.getJwtId().ifPresent(builder::withJWTId);
		ctx.getNotBefore().ifPresent(builder::withNotBefore);
		ctx.getSubject().ifPresent(builder::withSubject);
		List<JWTAttribute> attributeList = ctx.getAttributes();
		if(attributeList!=null ) {
			
			//Let's analyze the attributes
			Map<String,Object> attributeMap = new ConcurrentHashMap<>();
			Map<String,Object> extensionAttributeMap = new ConcurrentHashMap<>();

			for (JWTAttribute<?> attribute : attributeList) {
				//Convert the attribute into a value
				Object value = null;
				
				if( attribute instanceof JWTFixedAttribute )
					value = ((JWTFixedAttribute) attribute).getValue();
				else if( attribute instanceof JWTNumericAttribute )
					value = ((JWTNumericAttribute) attribute).getValue();
				else if( attribute instanceof JWTComposedAttribute ) {
					//Coded values are stored as code, system and display, the array JWTValidator expects
					JWTComposedAttribute att = (JWTComposedAttribute)attribute;
					value = new String[] {att.getCode(),att.getCodeSystem(),att.getDisplay()};
				}
				else {
					// Any other attribute type stops construction here, before anything is signed.
					throw new IllegalArgumentException(attribute.getClass()+" is NOT Supported!");
				}

								
				/**
				 * To decide if the value should be an extension
				 */
				if(ctx.isIheIUAExtension() && JWTBuilder.IUA_EXTENSION_ATTRIBUTES.contains(attribute.getKey())) {
					
					extensionAttributeMap.put(attribute.getKey(), value);
				}else {
					
					attributeMap.put(attribute.getKey(), value);
				}
				
				
				
			}
			// The extension claim is written only when at least one listed key was seen, shaped as
			// {"extensions":{"ihe_iua":{key:value}}}.
			if( extensionAttributeMap!=null && extensionAttributeMap.size()>0) {
				Map<String,Object> extensionMap = new HashMap<>();
				extensionMap.put("ihe_iua", extensionAttributeMap);
				builder.withClaim("extensions", extensionMap);
			}
			
			if( attributeMap!=null && attributeMap.size() > 0 ) {
				
				attributeMap.forEach((name,claimValue)->{

					// Arrays here are the code/system/display triples from composed attributes; a
					// value that is not an array, a String or a Long is skipped without error.
					if(claimValue.getClass().isArray())
						builder.withArrayClaim(name,(String[]) claimValue );
					else if(claimValue instanceof String) {

						builder.withClaim(name,(String) claimValue );
					}else if(claimValue instanceof Long) {

						builder.withClaim(name,(Long) claimValue);
					}


				});
			}
		
			
		}
		
		this.jwt = builder.sign(credentials.getAlgorithm());

		// Decodes the just-signed string without verifying it, so getDecodedJwt exposes exactly
		// the claims that were signed.
		this.decodedJwt = JWT.decode(jwt);

	
	}
	
	public String getJwt() {
		return jwt;
	}
	
	public DecodedJWT getDecodedJwt() {
		return decodedJwt;
	}
		
}

/*
 * Tests JWTBuilder by building tokens from SessionContext objects made by one helper and reading
 * the claims back from the decoded token. It covers the IUA extension layout, the token id, and
 * two inputs the constructor refuses.
 */
package com.lanbelor.jwtutils.builders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.auth0.jwt.interfaces.DecodedJWT;

import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.Optional;

import org.junit.Test;

public class JWTBuilderTest {

	/**
	 * A password credential is set because the builder refuses a context without credentials. With
	 * no attributes passed, the attribute list is empty.
	 */
	private static SessionContext context(JWTAttribute... attributes) {
		SessionContext ctx = new SessionContext();
		ctx.setCredentials(new PasswordCredentials("secret".getBytes()));
		ctx.setAttributes(Arrays.asList(attributes));
		return ctx;
	}

	@Test
	public void iuaKeysGoUnderTheExtensionOthersStayTopLevel() {
		SessionContext ctx = context(new JWTFixedAttribute("subject_name", "Dr. Smith"),
				new JWTComposedAttribute("subject_role", "46255001", "2.16.840.1.113883.6.96", "Pharmacist"),
				new JWTFixedAttribute("scope", "treatment"));
		ctx.setIheIUAExtension(true);
		DecodedJWT jwt = new JWTBuilder(ctx).getDecodedJwt();

		// With the extension on, the IUA keys are expected under extensions.ihe_iua, with a
		// composed attribute as the list of code, code system and display. Other keys such as
		// scope stay at the top level only.
		Map<?, ?> iua = (Map<?, ?>) jwt.getClaim("extensions").asMap().get("ihe_iua");
		assertEquals("Dr. Smith", iua.get("subject_name"));
		assertEquals(Arrays.asList("46255001", "2.16.840.1.113883.6.96", "Pharmacist"), iua.get("subject_role"));
		assertEquals("treatment", jwt.getClaim("scope").asString());
		assertTrue(jwt.getClaim("subject_name").isMissing());
	}

	@Test
	public void contextJwtIdIsTheTokenIdAndOtherwiseOneIsMade() {
		SessionContext ctx = context();
		ctx.setJwtId(Optional.of("myid"));
		assertEquals("myid", new JWTBuilder(ctx).getDecodedJwt().getId());
		assertNotNull(new JWTBuilder(context()).getDecodedJwt().getId());
	}

	/**
	 * The constructor itself throws, so no token needs to be read.
	 */
	@Test(expected = IllegalArgumentException.class)
	public void dateAttributeStopsTheBuild() {
		new JWTBuilder(context(new JWTDateAttribute("when", new Date())));
	}

	@Test(expected = NullPointerException.class)
	public void contextWithoutCredentialsIsRefused() {
		new JWTBuilder(new SessionContext());
	}
}

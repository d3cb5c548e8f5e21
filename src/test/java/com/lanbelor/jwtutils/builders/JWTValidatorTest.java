/*
 * Tests JWTValidator against tokens made by JWTBuilder. One helper signs a token with fixed
 * issuer, subject, audience, expiry and two attributes, and another configures a matching
 * validator. The tests check that validate returns those values in a SessionContext, that it
 * refuses bad tokens with JWTValidationException, and that a validated IUA context builds the same
 * extensions again. Each test sets its expectations on the validator and calls createVerifier
 * before validate.
 */
package com.lanbelor.jwtutils.builders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;
import java.util.Date;
import java.util.Optional;

import org.junit.Test;

public class JWTValidatorTest {

	private static final byte[] SECRET = "a shared secret".getBytes();

	private static String token(Credentials credentials, long expiresInSeconds) {
		SessionContext ctx = new SessionContext();
		ctx.setCredentials(credentials);
		ctx.setIssuer(Optional.of("urn:issuer"));
		ctx.setSubject(Optional.of("alice"));
		ctx.setAudience(Optional.of("urn:service"));
		// The current time is cut to whole seconds before the offset is added, so it fits the
		// seconds the token stores; for 5,123 ms and 600 this gives 605,000 ms. A negative offset
		// gives a token that has already expired.
		ctx.setExpirationTime(Optional.of(new Date((System.currentTimeMillis() / 1000 + expiresInSeconds) * 1000)));
		ctx.setAttributes(Arrays.asList(new JWTFixedAttribute("scope", "treatment"), new JWTNumericAttribute("level", "3")));
		return new JWTBuilder(ctx).getJwt();
	}

	private static JWTValidator validator(Algorithm algorithm, String issuer) {
		JWTValidator validator = new JWTValidator(algorithm);
		validator.setIssuer(issuer);
		validator.expectAuditence("urn:service");
		validator.expectAttribute(new JWTFixedAttribute("scope", "treatment"));
		validator.createVerifier();
		return validator;
	}

	private static JWTAttribute<?> attribute(SessionContext ctx, String key) {
		// Takes the first attribute with that key; get throws if there is none, which fails the
		// test.
		return ctx.getAttributes().stream().filter(a -> a.getKey().equals(key)).findFirst().get();
	}

	@Test
	public void hmacTokenComesBackInTheContext() throws Exception {
		String token = token(new PasswordCredentials(SECRET), 600);
		SessionContext ctx = validator(new PasswordCredentials(SECRET).getAlgorithm(), "urn:issuer").validate(token);

		assertEquals(Optional.of("urn:issuer"), ctx.getIssuer());
		assertEquals(Optional.of("alice"), ctx.getSubject());
		assertEquals(Optional.of("urn:service"), ctx.getAudience());
		assertEquals(JWT.decode(token).getExpiresAt(), ctx.getExpirationTime().get());
		assertEquals("treatment", attribute(ctx, "scope").getValue());
		// The numeric attribute, given as the string "3", is expected back as a Long.
		assertEquals(3L, attribute(ctx, "level").getValue());
	}

	@Test
	public void rsaTokenIsValidatedWithTheSameCredentials() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		KeyPair pair = generator.generateKeyPair();
		// One credentials object both signs the token and gives the validator its algorithm.
		RSACredentials credentials = new RSACredentials(pair.getPublic(), pair.getPrivate());

		SessionContext ctx = validator(credentials.getAlgorithm(), "urn:issuer").validate(token(credentials, 600));
		assertEquals(Optional.of("alice"), ctx.getSubject());
	}

	@Test
	public void builtComposedAttributeIsExpectedAndComesBack() throws Exception {
		SessionContext built = new SessionContext();
		built.setCredentials(new PasswordCredentials(SECRET));
		built.setAttributes(Arrays.asList(new JWTComposedAttribute("subject_role", "46255001", "2.16.840.1.113883.6.96", "Pharmacist")));
		String token = new JWTBuilder(built).getJwt();
		JWTValidator validator = new JWTValidator(Algorithm.HMAC256(SECRET));
		validator.expectComposedAttribute(new JWTComposedAttribute("subject_role", "46255001", "2.16.840.1.113883.6.96", "Pharmacist"));
		validator.createVerifier();

		// The validator is expected to rebuild the claim as a JWTComposedAttribute, so its three
		// parts can be read back.
		JWTComposedAttribute role = (JWTComposedAttribute) attribute(validator.validate(token), "subject_role");
		assertEquals("46255001", role.getCode());
		assertEquals("2.16.840.1.113883.6.96", role.getCodeSystem());
		assertEquals("Pharmacist", role.getDisplay());
	}

	@Test
	public void iuaExtensionComesBackAndBuildsAgain() throws Exception {
		SessionContext built = new SessionContext();
		built.setCredentials(new PasswordCredentials(SECRET));
		built.setIheIUAExtension(true);
		built.setAttributes(Arrays.asList(new JWTFixedAttribute("subject_name", "Dr. Smith"),
				new JWTComposedAttribute("purpose_of_use", "TREAT", "2.16.840.1.113883.5.8", "Treatment")));
		String token = new JWTBuilder(built).getJwt();
		JWTValidator validator = new JWTValidator(Algorithm.HMAC256(SECRET));
		validator.setIheIUAExtension(true);
		validator.createVerifier();

		SessionContext ctx = validator.validate(token);
		// Credentials are set on the validated context before rebuilding, since JWTBuilder refuses
		// a context without them. The rebuilt extensions claim is then expected to equal the
		// original one.
		ctx.setCredentials(new PasswordCredentials(SECRET));
		assertEquals(JWT.decode(token).getClaim("extensions").asMap(),
				new JWTBuilder(ctx).getDecodedJwt().getClaim("extensions").asMap());
	}

	@Test
	public void wrongSecretIssuerOrExpiredTokenIsRejected() {
		String token = token(new PasswordCredentials(SECRET), 600);
		// Each of these must be rejected: a signature checked with another secret, a different
		// expected issuer, and a token that expired 60 seconds ago.
		assertRejected(validator(Algorithm.HMAC256("another secret"), "urn:issuer"), token);
		assertRejected(validator(Algorithm.HMAC256(SECRET), "urn:other"), token);
		assertRejected(validator(Algorithm.HMAC256(SECRET), "urn:issuer"), token(new PasswordCredentials(SECRET), -60));
	}

	private static void assertRejected(JWTValidator validator, String token) {
		try {
			validator.validate(token);
			// fail throws an AssertionError, which the catch below does not take, so an accepted
			// token fails the test.
			fail("token accepted");
		} catch (JWTValidationException expected) {
		}
	}

	@Test
	public void mainPrintsTheSampleTokensIuaFields() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Standard output is swapped to capture what main prints and is restored in finally, so
		// later tests print normally even if main throws.
		PrintStream original = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			JWTValidator.main(new String[0]);
		} finally {
			System.setOut(original);
		}
		assertTrue(out.toString().contains("Novid20 Dashboard"));
		assertTrue(out.toString().contains("[PoU, 1.2.3.4, PoU]"));
	}
}

/*
 * Supplies the algorithm that JWTBuilder signs tokens with.
 */
package com.lanbelor.jwtutils.builders;

import com.auth0.jwt.algorithms.Algorithm;

public interface Credentials {

    Algorithm getAlgorithm();
}

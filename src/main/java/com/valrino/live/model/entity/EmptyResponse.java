/*
 * Carries one package-private raw List named data with no accessors.
 */
package com.valrino.live.model.entity;

import java.util.List;

public class EmptyResponse {
    List data;
}

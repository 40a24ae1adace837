package com.seldano.postermaker.weather;

/**
 * A weather view on the picture, reported by a double tap. No weather view exists yet, so it has
 * no members.
 */
public interface WeatherImp {
}

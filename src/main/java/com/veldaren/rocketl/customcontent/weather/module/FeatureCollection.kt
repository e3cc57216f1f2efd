/*
 * Wraps a list of Feature results with attribution, query and type, and compares and hashes by
 * those four fields; only the feature list is exposed.
 */
package com.veldaren.rocketl.customcontent.weather.module

class FeatureCollection {

    private val attribution: String? = null
    private val features: List<Feature>? = null
    private val query: List<String>? = null
    private val type: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeatureCollection) return false

        if (attribution != other.attribution) return false
        if (features != other.features) return false
        if (query != other.query) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same 31-multiplier fold as Feature with null as 0, so a collection with every
        // field null hashes to 0.
        var result = attribution?.hashCode() ?: 0
        result = 31 * result + (features?.hashCode() ?: 0)
        result = 31 * result + (query?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FeatureCollection(attribution=$attribution, features=$features, query=$query, type=$type)"
    }

    /**
     * Returns null, not an empty list, when no features were filled, so callers must check for
     * null.
     */
    fun getFeatures(): List<Feature>? {
        return features
    }
}

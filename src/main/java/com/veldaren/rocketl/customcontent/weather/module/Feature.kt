/*
 * Holds one geocoding result feature and compares, hashes and prints it by all twelve fields. Each
 * field is a private val set to null with no constructor, so values can only arrive by reflection,
 * as JSON deserializers do. Only the text, place name and geometry are exposed through getters;
 * the other fields serve equality and toString.
 */
package com.veldaren.rocketl.customcontent.weather.module

class Feature {
    /**
     * No code here assigns these fields, so each stays null unless it is filled reflectively.
     */
    private val bbox: List<Double>? = null
    private val center: List<Double>? = null
    private val context: List<Any>? = null
    private val geometry: Geometry? = null
    private val id: String? = null
    private val matching_place_name: String? = null
    private val matching_text: String? = null
    private val place_name: String? = null
    private val place_type: List<String>? = null
    private val properties: Properties? = null
    private val text: String? = null
    private val type: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Feature) return false

        // Lists compare element by element, so bbox lists with equal contents match even if they
        // are different objects; null equals only null.
        if (bbox != other.bbox) return false
        if (center != other.center) return false
        if (context != other.context) return false
        if (geometry != other.geometry) return false
        if (id != other.id) return false
        if (matching_place_name != other.matching_place_name) return false
        if (matching_text != other.matching_text) return false
        if (place_name != other.place_name) return false
        if (place_type != other.place_type) return false
        if (properties != other.properties) return false
        if (text != other.text) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in the same order as equals, counting each null as 0, with result = 31
        // * result + hash; a feature with every field null hashes to 0.
        var result = bbox?.hashCode() ?: 0
        result = 31 * result + (center?.hashCode() ?: 0)
        result = 31 * result + (context?.hashCode() ?: 0)
        result = 31 * result + (geometry?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (matching_place_name?.hashCode() ?: 0)
        result = 31 * result + (matching_text?.hashCode() ?: 0)
        result = 31 * result + (place_name?.hashCode() ?: 0)
        result = 31 * result + (place_type?.hashCode() ?: 0)
        result = 31 * result + (properties?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Feature(bbox=$bbox, center=$center, context=$context, geometry=$geometry, id=$id, matching_place_name=$matching_place_name, matching_text=$matching_text, place_name=$place_name, place_type=$place_type, properties=$properties, text=$text, type=$type)"
    }

    /**
     * These getters return null when the field was never filled.
     */
    fun getText(): String? {
        return text
    }

    fun getPlace_name(): String? {
        return place_name
    }

    fun getGeometry(): Geometry? {
        return geometry
    }
}

package org.valtenix.pantheon.apollo.exceptions

/**
 * Thrown when no component could be found when attempting to read its value.
 */
class ComponentNotFoundException : Exception()

package org.valtenix.pantheon.apollo.exceptions

/**
 * Thrown when no component could be found when attempting to read it's value.
 */
class ComponentNotFoundException : Exception()

package org.valtenix.pantheon.apollo.exceptions

/**
 * Thrown when no scope could be found by name
 */
class ScopeNotFoundException : Exception()

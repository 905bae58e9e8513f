package org.valtenix.pantheon.apollo.exceptions

/**
 * Thrown when attempting to load a component that is already loaded in the scope.
 */
class ComponentAlreadyLoadedException : Exception()

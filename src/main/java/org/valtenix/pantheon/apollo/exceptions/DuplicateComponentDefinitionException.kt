package org.valtenix.pantheon.apollo.exceptions

/**
 * Thrown when registering a component definition failed due to duplicate ids.
 */
class DuplicateComponentDefinitionException : Exception()

/*
 * Declares a final class with no fields, methods or nested types.
 */
package com.velletix.apps.compass;

public final class EmptyResources {
}

/*
 * Declares an empty class with no fields and no methods.
 */
package org.app.mydukan.model;

public class ProductStub {
}

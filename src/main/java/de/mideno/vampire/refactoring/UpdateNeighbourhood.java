/*
 * Declares UpdateNeighbourhood as a public class with no fields or methods.
 */
package de.mideno.vampire.refactoring;

public class UpdateNeighbourhood {

}

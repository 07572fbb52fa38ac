/*
 * Declares a subtype of BaseList that adds no members of its own.
 */
package app.collections;

public interface ChainedList extends BaseList {}

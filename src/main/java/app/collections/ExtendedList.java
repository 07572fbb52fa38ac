/*
 * Declares a subtype of ChainedList, and so of BaseList, with no members.
 */
package app.collections;

public interface ExtendedList extends ChainedList {}

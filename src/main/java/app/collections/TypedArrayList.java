/*
 * An ArrayList of SymeVikMessage that also implements ListMarker. Its Object-taking lookup and
 * remove methods turn away arguments of any other type, answering false or -1 without searching,
 * while null still reaches the ArrayList search.
 */
package app.collections;

import java.util.ArrayList;

import wd.SymeVikMessage;

public final class TypedArrayList extends ArrayList<SymeVikMessage> implements ListMarker {
  @Override
  public final boolean contains(Object obj) {  if (obj != null && !(obj instanceof SymeVikMessage)) { return false; }  return  super.contains((SymeVikMessage) obj); }
  @Override
  public final int indexOf(Object obj) {  if (obj != null && !(obj instanceof SymeVikMessage)) { return -1; }  return  super.indexOf((SymeVikMessage) obj); }
  @Override
  public final int lastIndexOf(Object obj) {  if (obj != null && !(obj instanceof SymeVikMessage)) { return -1; }  return  super.lastIndexOf((SymeVikMessage) obj); }
  @Override
  public final boolean remove(Object obj) {  if (obj != null && !(obj instanceof SymeVikMessage)) { return false; }  return  super.remove((SymeVikMessage) obj); }
  
  /**
   * i is passed to ArrayList as the initial capacity, so a negative value makes ArrayList throw
   * IllegalArgumentException.
   */
  public TypedArrayList(int i) {
    super(i);
  }
}

/*
 * Read-only ListIterator that forwards navigation to the wrapped ListIterator held as delegate,
 * and passes each element from previous through transform.
 */
package ocr.proto;

import java.util.ListIterator;

public abstract class TransformingListIterator extends TransformingIterator implements
    ListIterator {

  public TransformingListIterator(ListIterator listIterator) {
    super(listIterator);
  }

  @Override // java.util.ListIterator
  public final void add(Object e) {
    // Both add and set throw UnsupportedOperationException whatever the argument.
    throw new UnsupportedOperationException();
  }

  @Override // java.util.ListIterator
  public final boolean hasPrevious() {
    // Index and direction queries go straight to the delegate and are not transformed.
    return ((ListIterator) this.delegate).hasPrevious();
  }

  @Override // java.util.ListIterator
  public final int nextIndex() {
    return ((ListIterator) this.delegate).nextIndex();
  }

  @Override // java.util.ListIterator
  public final Object previous() {
    // The delegate steps back first, and only the element it returns is transformed.
    return transform(((ListIterator) this.delegate).previous());
  }

  @Override // java.util.ListIterator
  public final int previousIndex() {
    return ((ListIterator) this.delegate).previousIndex();
  }

  @Override // java.util.ListIterator
  public final void set(Object e) {
    throw new UnsupportedOperationException();
  }
}

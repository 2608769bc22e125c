package crash.history

import java.util.ArrayDeque
import java.util.Queue

// Simple bounded queue that forwards everything to an underlying delegate.
// If the queue is full, adding a new element removes the oldest entry before inserting.
// Implemented by composition: there is no locking logic,
// so any thread safety depends on the underlying delegate.
class BoundedQueue<E> constructor(
  // Maximum number of elements allowed in the backing queue.
  private val capacity: Int,
  // Backing Queue implementation that stores the elements.
  private val delegate: Queue<E> = ArrayDeque(capacity)
) : Queue<E> {

  companion object {
    fun <E> create(capacity: Int): BoundedQueue<E> = BoundedQueue(capacity)
  }

  // Remove entries until the delegate has space for the incoming value.
  private fun trimToCapacity() {
    // The isNotEmpty check ends the loop when capacity is zero or less; without it, poll on an
    // empty queue would return null and the loop would never end.
    while (delegate.isNotEmpty() && delegate.size >= capacity)
      delegate.poll()
  }

  override val size get() = delegate.size
  override fun addAll(elements: Collection<E>) = elements.fold(false) { changed, e -> add(e) || changed }
  override fun clear() = delegate.clear()
  override fun contains(element: E) = delegate.contains(element)
  override fun containsAll(elements: Collection<E>) = delegate.containsAll(elements)
  override fun element() = delegate.element()
  override fun isEmpty() = delegate.isEmpty()
  override fun iterator() = delegate.iterator()
  override fun peek() = delegate.peek()
  override fun poll() = delegate.poll()
  override fun remove(): E = delegate.remove()
  override fun remove(element: E) = delegate.remove(element)
  override fun removeAll(elements: Collection<E>) = delegate.removeAll(elements)
  override fun retainAll(elements: Collection<E>) = delegate.retainAll(elements)

  /**
   * Trimming before inserting keeps the size at most capacity. With capacity 3 holding a, b, c,
   * add(d) polls a and leaves b, c, d.
   */
  override fun add(element: E): Boolean {
    trimToCapacity()
    return delegate.add(element)
  }

  /**
   * Trims the same way as add, so the oldest entry is dropped even if the delegate then rejects
   * the offer.
   */
  override fun offer(element: E): Boolean {
    trimToCapacity()
    return delegate.offer(element)
  }
}

package collections.persistent

import collections.AbstractPersistentSet
import immutable.PersistentSet
import app.immutablemap.PersistentHashMap
import marker.PersistentSetMarker

/**
 * A persistent Set where the insertion order of elements in the set is preserved.
 *
 * We compose a PersistentMap of values to type PersistentLinkedSetNode. The PersistentMap
 * guarantees uniqueness, such that adding an element that exists in the set returns the original
 * set. If that element does not exist, it creates a node (which links to the previous and next
 * elements), and then accordingly moves the first and last pointers of the linked set.
 */
class PersistentLinkedSet<E>(
  private val first: Any?,
  private val last: Any?,
  private val map: PersistentHashMap<E, PersistentLinkedSetNode>
) : AbstractPersistentSet<E>(),
    PersistentSet<E> {
  /**
   * EMPTY uses PersistentSetMarker for first and last rather than null, so a null element can
   * still be stored and told apart from "no element".
   */
  companion object {
    private val EMPTY: PersistentLinkedSet<Any?> = PersistentLinkedSet(
        PersistentSetMarker,
        PersistentSetMarker,
        PersistentHashMap.empty()
    )

    /**
     * Returns an empty and immutable [PersistentSet].
     */
    @Suppress("UNCHECKED_CAST")
    fun <E> empty(): PersistentSet<E> = EMPTY as PersistentSet<E>
  }

  /**
   * Elements count in the set.
   */
  override val size: Int get() = map.size

  /**
   * Adding an element already present returns this same set, so the element keeps its first
   * insertion position.
   */
  override fun add(element: E): PersistentSet<E> {
    if (map.containsKey(element)) return this

    // The first element is both first and last, and its node links to nothing.
    if (isEmpty()) {
      return PersistentLinkedSet(
          element,
          element,
          map.put(element, PersistentLinkedSetNode())
      )
    }

    // The set is non-empty here, so last holds a real element and is always a key in map.
    val lastElement = last as E
    val lastNode = map.get(lastElement)!!

    // First is unchanged; only the old tail and the new element get new nodes.
    return PersistentLinkedSet(
        first,
        element,
        map.put(lastElement, lastNode.withNext(element))  // the current last element now links to the new one
            .put(element, PersistentLinkedSetNode(lastElement))  // the new node points back to the previous last element
    )
  }

  override fun contains(element: E): Boolean = map.containsKey(element)

  override fun iterator(): Iterator<E> = PersistentLinkedSetIterator(first, map)

  override fun remove(element: E): PersistentSet<E> {
    val node = map.get(element) ?: return this
    // Neighbours are read from newMap, so each relink builds on the previous update.
    var newMap = map.remove(element)

    if (node.hasPrevious()) {
      val previous = node.previous() as E
      val previousNode = newMap.get(previous)!!

      newMap = newMap.put(previous, previousNode.withNext(node.next()))
    }

    if (node.hasNext()) {
      val next = node.next() as E
      val nextNode = newMap.get(next)!!

      newMap = newMap.put(next, nextNode.withPrevious(node.previous()))
    }

    // Removing the head promotes its next element to first; removing the tail promotes its
    // previous element to last.
    return PersistentLinkedSet(
        if (!node.hasPrevious()) node.next() else first,
        if (!node.hasNext()) node.previous() else last,
        newMap
    )
  }
}

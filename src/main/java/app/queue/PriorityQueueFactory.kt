/*
 * Builds a fresh priority queue on each create call, ordered by the supplied comparator and
 * starting with room for four elements.
 */
package app.queue

import com.smile.gifshow.annotation.api.annotation.API
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel
import java.util.Comparator
import java.util.PriorityQueue
import java.util.Queue

@API(level=APIAccessLevel.PUBLIC)
class PriorityQueueFactory<V>(private val comparator: Comparator<V>) : QueueFactory<V> {
    companion object {
        const val INITIAL_CAPACITY : Int = 4
    }
    override fun create(): Queue<V> {
        return PriorityQueue<V>(INITIAL_CAPACITY, comparator)
    }
}

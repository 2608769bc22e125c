/*
 * Abstracts how a Queue is built; implementations decide ordering and capacity.
 */
package app.queue

import com.smile.gifshow.annotation.api.annotation.API
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel
import java.util.Queue

@API(level=APIAccessLevel.PUBLIC)
interface QueueFactory<V> {
    fun create() : Queue<V>;
}

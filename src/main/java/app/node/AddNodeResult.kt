/*
 * AddNodeResult pairs a node id with a success flag. It has value equality over both fields and a
 * matching hash code.
 */
package app.node

internal class AddNodeResult(
    var nodeId: String,
    var isSuccess: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddNodeResult) return false
        return if (nodeId != other.nodeId) false else isSuccess == other.isSuccess
    }

    override fun hashCode(): Int {
        var result = nodeId.hashCode()
        // Example: the hash is 31 times the nodeId hash, plus 1 when isSuccess is true. Both
        // fields are mutable, so changing one after insertion into a hash-based collection breaks
        // lookups.
        result = 31 * result + if (isSuccess) 1 else 0
        return result
    }

    override fun toString(): String {
        return "AddNodeResult(nodeId=$nodeId, isSuccess=$isSuccess)"
    }
}

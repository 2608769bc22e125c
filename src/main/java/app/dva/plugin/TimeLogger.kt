/*
 * Times nested work as a tree of sessions. startSession opens a child under the current session
 * and makes it current, endSession stops the current one and moves back to its parent, and
 * printLog prints the tree from the root. Calls must be paired, and printing works only after
 * every sub session has ended.
 */
package app.dva.plugin

import java.util.LinkedList

class TimeLogger(private val name: String) {
    private var session: Session? = null

    fun endSession() {
        session?.stop()
        // This log runs after stop, so it shows the cost just measured.
        if(enabled) DvaLogger.info("TimeLogger for $name end session ${session?.name}, cost ${session?.costMillis} ms")
        // the root session is kept so it can still be printed
        if(session?.parent != null) session = session?.parent
    }

    fun printLog() {
        if(session == null) {
            DvaLogger.info("TimeLogger for $name is not starting, there are nothing to show.")
            return
        }
        // A current session that still has a parent means some sub session was never ended, so
        // nothing is printed.
        if(session?.parent != null) {
            DvaLogger.info("TimeLogger for $name's sub session ${session?.name} " +
                    "is not ended, please end all sub session at first.")
            return
        }
        DvaLogger.info("Time Log for $name >>>> ")
        session?.let { printNode(it, 0) }
        DvaLogger.info("Time Log end $name")
    }

    fun printNode(node : Session, indent: Int) {
        val stringBuffer = StringBuilder()
        repeat(indent) {
            stringBuffer.append("\t")
        }
        // Each level of depth adds one tab. A grandchild of the root, at indent 2, is printed
        // after two tabs.
        DvaLogger.info(stringBuffer.append("[${node.name} cost: ${node.costMillis} ms").toString())
        node.children.forEach { printNode(it, indent + 1) }
    }

    /**
     * This flag silences only the start and end logs; printLog prints whatever the flag says.
     */
    private var enabled = false
    fun setEnabled(enable: Boolean) {
        this.enabled = enable
    }

    fun startSession(sessionName: String) {
        if(enabled) DvaLogger.info("TimeLogger for $name start session $sessionName")
        // The first call creates the root, which has a null parent. If the root was already ended,
        // it stays current, so a new session becomes its child.
        val currentSession = Session(sessionName, session)
        session?.addChild(currentSession)
        session = currentSession
    }

    class Session(val name: String, val parent: Session?) {
        val startTime: Long = System.currentTimeMillis()
        var costMillis : Long = 0L
        val children = LinkedList<Session>()
        fun addChild(child: Session) {
            children.add(child)
        }

        fun stop() {
            // costMillis stays 0 for any session that was never stopped.
            costMillis = System.currentTimeMillis() - startTime
        }
    }
}

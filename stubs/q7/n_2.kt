// Outside code (the RN container's host application): an Application that holds the app's React
// host, from which the shared React instance manager is reached.
package q7

import com.facebook.react.ReactInstanceManager

interface n_2 {
    /** The app's React host. */
    fun a(): ReactHost?

    /** The React host of the app: owns the shared instance manager. */
    interface ReactHost {
        /** The shared instance manager; null before the host made it. */
        fun h(): ReactInstanceManager?
    }
}

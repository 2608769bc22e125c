/*
 * Holds one Android Context in a read-only property and nothing else.
 */
package dravira

import android.content.Context

class ContextHolder(val context: Context)

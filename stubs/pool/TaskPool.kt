// Stand-in for the startup scheduler's task pool under its short package name: the same pool the scheduler uses.
package pool

typealias TaskPool = app.startup.pool.TaskPool

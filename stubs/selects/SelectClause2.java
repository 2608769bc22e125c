// Stand-in for the coroutine library's select clause that takes a parameter (a select expression's
// "onLock(owner)"-style branch): P is the parameter, Q what the branch yields. No select engine runs
// here and no caller registers a branch through it, so it declares no members.
package selects;

public interface SelectClause2<P, Q> {
}

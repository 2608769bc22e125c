/*
 * Pairs an object with a member key so that unwrapValue can read the member later.
 */
package app.variable

class MemberReference(
  val target: JsObject2,
  val name: Any
) {
}

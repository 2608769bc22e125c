/*
 * Functional interface that maps a nullable URL to a nullable resolved URL, and can be written as
 * a lambda.
 */
package app.ixbetra

fun interface UrlResolver {
    fun resolve(url: String?): String?
}

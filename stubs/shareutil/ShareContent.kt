// Share kit's shared-content description: what a share panel offers (title, text, link, cover image).
package shareutil

interface ShareContent {
    val title: String?
    val description: String?
    val url: String?
    val coverUrl: String?
}

// Share kit's media share request (title, text, link, image, thumbnail) under the name the channel handlers import.
package sharebase

typealias MediaShareRequest = app.share6.ShareRequest

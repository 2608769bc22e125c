// Share kit's token share for Qzone (token to the clipboard, then QQ opened) under the name the alt QQ factory imports: the same class as app.share2.QzoneShareChannel.
package systemshare

typealias TokenSystemShareService = app.share2.QzoneShareChannel

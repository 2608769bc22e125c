// Stand-in for the React-Native image module's image source (the RN engine is not rebuilt here):
// the address of one image an RN image view shows.
package imagesource

class ImageSource(val uri: String)

// Player kit's view-model data (outside code): what a UI module's controller holds for its view to
// bind to, such as the subjects a frame view subscribes to.
package kitcontext

interface ChatParams

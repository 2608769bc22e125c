// Conversation folder model (outside code): one folder of the conversation list, known by its id.
package folder

data class FolderData(val folderId: String)

package voice;

import chat.common.VoicePlayController;

/** The voice playing state of a chat: which voice message plays and whether it does. */
public class VoicePlayState extends VoicePlayController {
}

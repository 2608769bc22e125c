// Stand-in for the middleware hub's event that SDK configs were updated (posted on the event bus).
package com.kwai.middleware.azeroth.event;

public class UpdateSDKConfigEvent {
}

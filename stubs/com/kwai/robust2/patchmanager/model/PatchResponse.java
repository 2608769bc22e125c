// Hot-patch SDK (outside code): the patch server's answer to a multiple-patch check; callers only pass it on as the typed body of the response.
package com.kwai.robust2.patchmanager.model;

public class PatchResponse {
}

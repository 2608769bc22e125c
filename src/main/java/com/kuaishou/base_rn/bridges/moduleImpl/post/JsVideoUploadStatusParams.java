package com.kuaishou.base_rn.bridges.moduleImpl.post;

import java.io.Serializable;

/**
 * Arguments of the post bridge call that takes a JsVideoUploadStatusParams. The bridge currently accepts the call
 * without reading any of its fields, so none are declared yet.
 */
public class JsVideoUploadStatusParams implements Serializable {
    private static final long serialVersionUID = 1L;
}

package com.kuaishou.bowl.data.center.data.model;

/** The answer of the material request: result code and the page's pre-render data. */
public class PreRenderResponse extends BowlResponse<PreRenderData> {
}

package com.kuaishou.bowl.data.center.data.model;

/** The pre-render data of a page answered by the material request: the page's resources by id. */
public class PreRenderData extends PageData {
}

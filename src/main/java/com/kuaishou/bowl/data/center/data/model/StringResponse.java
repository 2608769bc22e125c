package com.kuaishou.bowl.data.center.data.model;

/** An answer whose payload is kept as the raw JSON string. */
public class StringResponse extends BowlResponse<String> {
}

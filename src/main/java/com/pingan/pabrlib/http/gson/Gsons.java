/*
 * Holds one shared Gson instance, which get hands to every caller.
 */
package com.pingan.pabrlib.http.gson;

import com.google.gson.Gson;

public class Gsons {

  public static Gson defaultInstance = new Gson();

  public static Gson get() {
    return defaultInstance;
  }
}

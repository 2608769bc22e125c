/*
 * Holds a registration hook whose body is empty, so calling it leaves the registry unchanged.
 */
package com.kuaishou.share;

public final class ShareResultPackage {
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
}

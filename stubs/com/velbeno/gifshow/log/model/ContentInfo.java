// Logging SDK (outside code): the content package part of a page's log description, read from JSON by Gson.
package com.velbeno.gifshow.log.model;

/** The content package a page's events carry, as the page's log description gives it. */
public class ContentInfo {
}

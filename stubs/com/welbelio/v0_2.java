// Location SDK (outside code, compiled short name): the parameters a location request is made with; the app only passes them through.
package com.welbelio;

public class v0_2 {
}

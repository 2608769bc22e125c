// Stand-in for the encoders library's ValueEncoderContext under its shrunk name: the context a
// value encoder writes one primitive value into. No caller here writes through it yet, so it declares no members.
package com.google.firebase.encoders;

public interface d_2 {
}

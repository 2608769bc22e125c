// Stand-in for the encoders library's ObjectEncoderContext under its shrunk name: the context an
// object encoder writes its fields into. No caller here writes through it yet, so it declares no members.
package com.google.firebase.encoders;

public interface c_2 {
}

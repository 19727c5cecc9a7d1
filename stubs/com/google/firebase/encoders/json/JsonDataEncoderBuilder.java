// Stand-in for the part of firebase-encoders-json that com.google.firebase.encoders.json.DefaultFallbackEncoder
// calls: the builder's default encoding, reached through the synthetic accessor that no published build holds.
package com.google.firebase.encoders.json;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class JsonDataEncoderBuilder {
    private JsonDataEncoderBuilder() {
    }

    /** The default encoding: an object of a type with no registered encoder cannot be encoded. */
    static void access$3300(Object obj, ObjectEncoderContext context) {
        throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
    }
}

package com.google.firebase.encoders.json;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

/**
 * Stateless encoder that hands every object to the shared JSON encoding routine; use the single
 * INSTANCE.
 */
public final class DefaultFallbackEncoder implements ObjectEncoder<Object> {
    public static final DefaultFallbackEncoder INSTANCE = new DefaultFallbackEncoder();

    private DefaultFallbackEncoder() {
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object obj, ObjectEncoderContext objectEncoderContext) throws IOException {
        // Delegates to the builder's internal default encoder, so the output matches whatever that
        // encoder writes for the object.
        JsonDataEncoderBuilder.access$3300(obj, objectEncoderContext);
    }
}

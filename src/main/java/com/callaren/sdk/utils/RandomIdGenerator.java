package com.callaren.sdk.utils;

import java.util.UUID;

public class RandomIdGenerator {

    /**
     * A new random id, 32 hex characters.
     */
    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}

package app.util;

import java.util.UUID;

/**
 * New unique ids: a random UUID as 32 lower-case hex digits (always the same length).
 */
public class IdGenerator {

    public static String generateId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String generate() {
        return generateId();
    }

    public static String newId() {
        return generateId();
    }

    public static String nextId() {
        return generateId();
    }
}

/*
 * Runs tests under several EnabledIfConfig setups, then uses a counter to check that only the test
 * whose conditions all match actually ran.
 */
package io.quarkus.test.junit.condition;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

class EnabledIfConfigTest {

    static int runs;

    /**
     * Runtime retention lets the condition read this annotation, so its meta-annotation applies to
     * whatever it marks.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @EnabledIfConfig(named = "a", matches = "two")
    @interface WhenATwo {
    }

    @Test
    @EnabledIfConfig(named = "a", matches = "one")
    @EnabledIfConfig(named = "b", matches = "t.o")
    void allMatch() {
        runs++;
    }

    /**
     * Matching covers the whole value, so tw rejects a longer value that only starts with it.
     */
    @Test
    @EnabledIfConfig(named = "a", matches = "one")
    @EnabledIfConfig(named = "b", matches = "tw")
    void oneDiffers() {
        fail();
    }

    @Test
    @EnabledIfConfig(named = "unset", matches = ".*")
    void keyWithoutValue() {
        fail();
    }

    @Nested
    @WhenATwo
    class Composed {
        @Test
        void skipped() {
            fail();
        }
    }

    @AfterAll
    static void onlyMatchingRan() {
        assertEquals(1, runs);
    }
}

package io.quarkus.test.junit.condition;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.junit.jupiter.api.extension.ExtendWith;

/**
 * Give a config key and a test will be disabled unless the config value matches the regex given in the "matches" value.
 * <br/>
 * Supports the usual JUnit5 syntax where it can be attached to either a test method or a test class.
 *
 * <p>
 * Example:
 *
 * <pre>
 *
 * &#064;EnabledIfConfig(named = "my.quarkus.config", matches = "value[1-3]")
 * public class MyClassTestCase {
 *
 *   &#064;Test
 *   public void aTestMethod() {
 *     ...
 *   }
 *
 * }
 * </pre>
 *
 * <br/>
 * Or
 *
 * <pre>
 *
 * &#064;EnabledIfConfig(named = "my.quarkus.nested.config", matches = "(?i)value.")
 * &#064;EnabledIfConfig(named = "something.else", matches = "other.*")
 * &#064;EnabledIfConfig(named = "something.else", matches = "(?!.*)")
 * public class MyClassTestCase {
 *
 *   &#064;Test
 *   &#064;EnabledIfConfig(named = "not.needed", matches = ".*")
 *   &#064;EnabledIfConfig(named = "dont.run.test", matches = ".*")
 *   public void aTestMethod() {
 *     ...
 *   }
 *
 * }
 * </pre>
 */
@Target({ ElementType.TYPE, ElementType.METHOD, ElementType.ANNOTATION_TYPE })
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Repeatable(EnabledIfConfig.EnabledIfConfigs.class)
@ExtendWith(EnabledIfConfigCondition.class)
public @interface EnabledIfConfig {
    String named();

    // Regular expression the named config value is checked against.
    String matches();

    String disabledReason() default "";

    // Container the compiler uses when the annotation is repeated. Java requires its retention to
    // be at least as long, its targets a subset and @Documented kept, so these must change
    // together with the outer annotation's meta-annotations.
    @Target({ ElementType.TYPE, ElementType.METHOD, ElementType.ANNOTATION_TYPE })
    @Retention(RetentionPolicy.RUNTIME)
    @Documented
    public @interface EnabledIfConfigs {
        // Must be named value for the container to be accepted by @Repeatable.
        EnabledIfConfig[] value();
    }
}

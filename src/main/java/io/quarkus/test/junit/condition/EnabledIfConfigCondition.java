/*
 * Decides whether a test class or method runs by checking every EnabledIfConfig on it, placed
 * directly or through a composed annotation, against the named MicroProfile config property. The
 * first missing or non-matching property disables the element with that annotation's reason.
 */
package io.quarkus.test.junit.condition;

import java.util.Optional;

import org.eclipse.microprofile.config.ConfigProvider;
import org.junit.jupiter.api.extension.ConditionEvaluationResult;
import org.junit.jupiter.api.extension.ExecutionCondition;
import org.junit.jupiter.api.extension.ExtensionContext;
import org.junit.platform.commons.support.AnnotationSupport;

// Disables the element unless every @EnabledIfConfig on it matches its config value.
class EnabledIfConfigCondition implements ExecutionCondition {

    @Override
    public ConditionEvaluationResult evaluateExecutionCondition(ExtensionContext context) {
        // With no such annotations the loop never runs, so the element stays enabled.
        for (EnabledIfConfig config : AnnotationSupport.findRepeatableAnnotations(context.getElement(),
                EnabledIfConfig.class)) {
            Optional<String> value = ConfigProvider.getConfig().getOptionalValue(config.named(), String.class);
            // String.matches needs the whole value to match the pattern, and an absent property
            // counts as a mismatch.
            if (!value.isPresent() || !value.get().matches(config.matches())) {
                return ConditionEvaluationResult.disabled("Config " + config.named() + "=" + value.orElse(null)
                        + " does not match " + config.matches(), config.disabledReason());
            }
        }
        return ConditionEvaluationResult.enabled("All @EnabledIfConfig values match");
    }
}

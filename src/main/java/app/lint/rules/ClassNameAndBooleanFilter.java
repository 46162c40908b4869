/*
 * Prism4j token filter whose test returns false for tokens named "class-name" or "boolean" and
 * true for any other name.
 */
package app.lint.rules;

import io.noties.prism4j.GrammarUtils;
import io.noties.prism4j.Prism4j;

public final class ClassNameAndBooleanFilter implements GrammarUtils.TokenFilter {
    @Override
    public boolean test(Prism4j.Token constraint) {
        String rule = constraint.name();
        return !"class-name".equals(rule) && !"boolean".equals(rule);
    }
}

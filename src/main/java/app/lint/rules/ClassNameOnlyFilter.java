/*
 * Prism4j token filter whose test returns false only for a token named "class-name".
 */
package app.lint.rules;

import io.noties.prism4j.GrammarUtils;
import io.noties.prism4j.Prism4j;

public final class ClassNameOnlyFilter implements GrammarUtils.TokenFilter {
    @Override
    public boolean test(Prism4j.Token constraint) {
        return !"class-name".equals(constraint.name());
    }
}

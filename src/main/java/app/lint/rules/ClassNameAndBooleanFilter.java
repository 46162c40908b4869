package app.lint.rules;

import syntax.Constraints;
import syntax.Grammar;

public final class ClassNameAndBooleanFilter implements Grammar.Filter {
    @Override
    public boolean accept(Constraints.Constraint constraint) {
        String rule = constraint.rule();
        // Rejects class-name and boolean rules; with the constant first, a null rule is accepted.
        return !"class-name".equals(rule) && !"boolean".equals(rule);
    }
}

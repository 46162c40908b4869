package app.lint.rules;

import syntax.Constraints;
import syntax.Grammar;

public final class ClassNameAndFunctionFilter implements Grammar.Filter {
    @Override
    public boolean accept(Constraints.Constraint constraint) {
        String rule = constraint.rule();
        // Rejects class-name and function rules; a null rule passes without an exception.
        return !"class-name".equals(rule) && !"function".equals(rule);
    }
}

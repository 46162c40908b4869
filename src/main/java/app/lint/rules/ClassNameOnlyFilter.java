package app.lint.rules;

import syntax.Constraints;
import syntax.Grammar;

public final class ClassNameOnlyFilter implements Grammar.Filter {
    @Override
    public boolean accept(Constraints.Constraint constraint) {
        // Rejects only class-name rules; every other rule, including null, passes.
        return !"class-name".equals(constraint.rule());
    }
}

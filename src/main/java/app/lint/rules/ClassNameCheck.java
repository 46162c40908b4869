package app.lint.rules;

import syntax.Constraints;
import syntax.Grammar;

public final class ClassNameCheck implements Grammar.Filter {
    @Override
    public boolean accept(Constraints.Constraint constraint) {
        // Same test as ClassNameOnlyFilter: everything except class-name is accepted.
        return !"class-name".equals(constraint.rule());
    }
}

/*
 * Declares operations on pairs of Implicant values, two three-input boolean functions and two
 * character accessors, for implementations to supply.
 */
package logic;

import terms.Implicant;

public interface LogicOps {
    char first();

    char second();

    void combine(Implicant left, Implicant right, int i);

    boolean majority(boolean x, boolean y, boolean z);

    boolean parity(boolean x, boolean y, boolean z);

    int compare(Implicant left, Implicant right);
}

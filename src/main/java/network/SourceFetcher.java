/*
 * Declares one fetch operation taking three h1 values and returning an untyped Object.
 */
package network;

public interface SourceFetcher {
    Object fetch(h1.o_2 request, h1.k_2 options, h1._b___ continuation);
}

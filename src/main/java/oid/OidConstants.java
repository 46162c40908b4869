package oid;

import R7.t_2;

public interface OidConstants {
    static final t_2 firstOid = new t_2("1.2.410.200004.1.4");
    static final t_2 secondOid = new t_2("1.2.410.200004.1.7");
    static final t_2 thirdOid = createThirdOid();

    // Builds further identifiers of the set; only the last one is kept.
    static t_2 createThirdOid() {
        // The constructed value is discarded; only the constructor's own effects remain.
        new t_2("1.2.410.200004.1.15");
        return new t_2("1.2.410.200004.7.1.1.1");
    }

    /**
     * Always true; the field exists so register() runs when these constants initialise.
     */
    static final boolean registered = register();

    static boolean register() {
        new t_2("1.2.840.113549.1.9.16.0.24");
        return true;
    }
}

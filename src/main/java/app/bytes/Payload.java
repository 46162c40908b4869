/*
 * Base for named payloads; the compressed flag is passed to the AsymmetricKeyParameter
 * constructor, so isPrivate() reports it.
 */
package app.bytes;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

public class Payload extends AsymmetricKeyParameter {
    public final String name;

    public Payload(String name, boolean compressed) {
        super(compressed);
        this.name = name;
    }
}

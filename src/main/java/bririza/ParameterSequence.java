package bririza;

import org.bouncycastle.asn1.ASN1EncodableVector;

import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;

import java.math.BigInteger;

public final class ParameterSequence extends ASN1Object {
    public final BigInteger integerFour;
    public final byte[] seed;
    public final BigInteger integerOne;
    public final BigInteger integerTwo;
    public final BigInteger integerThree;


    /**
     * Returns the argument itself if it is already a ParameterSequence, and null for null.
     * Anything else is parsed through ASN1Sequence.getInstance.
     */
    public static ParameterSequence getInstance(Object object) {
        if (object instanceof ParameterSequence) {
            return (ParameterSequence) object;
        } else if (object != null) {
            return new ParameterSequence(ASN1Sequence.getInstance(object));
        }

        return null;
    }

    public ParameterSequence(ASN1Sequence sequence) {
        // Only 4 or 5 elements are accepted: seed and three integers, plus an optional fourth
        // integer. Any other size throws IllegalArgumentException with the size in the message.
        if ((sequence.size() != 4) && (sequence.size() != 5)) {
            throw new IllegalArgumentException(
                    "invalid sequence: size = " + sequence.size());
        }

        // Element 0 supplies the seed bytes. Elements 1 to 3 are required integers, in this fixed
        // order.
        this.seed = org.bouncycastle.util.Arrays.clone(ASN1OctetString.getInstance(sequence.getObjectAt(0)).getOctets());
        this.integerOne = ASN1Integer.getInstance(sequence.getObjectAt(1)).getValue();
        this.integerTwo = ASN1Integer.getInstance(sequence.getObjectAt(2)).getValue();
        this.integerThree = ASN1Integer.getInstance(sequence.getObjectAt(3)).getValue();

        if (sequence.size() == 5) {
            this.integerFour = ASN1Integer.getInstance(sequence.getObjectAt(4)).getValue();
        } else {
            // Without a fifth element, integerFour stays null and toASN1Primitive() writes only four elements.
            this.integerFour = null;
        }
    }

    public ParameterSequence(byte[] seed, BigInteger integer1, BigInteger integer2,
                             BigInteger integer3, BigInteger integer4) {
        this.seed = org.bouncycastle.util.Arrays.clone(seed);
        this.integerOne = integer1;
        this.integerTwo = integer2;
        this.integerThree = integer3;
        this.integerFour = integer4;
    }

    /**
     * Output order matches the parse order: seed, the three integers, then integerFour only when
     * it is set.
     */
    @Override
    public final ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector(5);
        v.add(new DEROctetString(seed));
        v.add(new ASN1Integer(integerOne));
        v.add(new ASN1Integer(integerTwo));
        v.add(new ASN1Integer(integerThree));

        if (integerFour != null) {
            v.add(new ASN1Integer(integerFour));
        }

        return new DERSequence(v);
    }
}

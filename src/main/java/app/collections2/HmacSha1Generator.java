/*
 * Holds one of three configurations in the same mac and buffer fields, chosen by constructor: an
 * HmacSHA1 Mac with a byte buffer, a curve point and curve for window precomputation tables, or a
 * bit set with a markup function. Each method casts the fields to the type it needs. setKey and
 * updateFromBuffer therefore need the no-argument constructor, and precompute needs the
 * point-and-curve constructor. In the curve case macLength carries the requested window width.
 */
package app.collections2;

import app.markup.MarkupFunction;
import ecc.Curve;
import ecc.CurveAlgorithms;
import ecc.CurvePoint;
import ecc.FieldElement;
import ecc.PrecomputationCallback;
import ecc.PrecomputedInfo;
import ecc.WindowPrecomputedInfo;
import ecc.WindowUtil;

import java.io.ByteArrayOutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.BitSet;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Depending on the constructor, holds an HmacSHA1 instance with a staging buffer,
 * a point and curve for table precomputation, or a bit set with a markup function.
 */
public final class HmacSha1Generator implements PrecomputationCallback {
   public Object mac;
   /**
    * Mac output length in bytes for HMAC; for the curve case the requested window width, which
    * precompute clamps to 2 to 16.
    */
   public int macLength;
   public final Object buffer;

   /**
    * Feeds the buffered bytes, except the last excludedTail, to the Mac in chunks of at most 16,
    * then resets the buffer, dropping the tail too. For 40 bytes and excludedTail 4, offsets 0 and
    * 16 pass 16 bytes each and offset 32 passes 4. The Mac is not finalised here.
    */
   public void updateFromBuffer(int excludedTail) {
      byte[] messageBytes = ((ByteArrayOutputStream) buffer).toByteArray();
      int block = 16;
      int message_length = messageBytes.length - excludedTail;

      for (int offset = 0; offset < message_length; offset += block) {
         if (offset + block <= message_length) {
            ((Mac) mac).update(messageBytes, offset, block);
         } else {
            // The last chunk shrinks to what is left, after which offset reaches message_length
            // and the loop ends.
            block = message_length - offset;
            ((Mac) mac).update(messageBytes, offset, block);
         }
      }

      ((ByteArrayOutputStream) buffer).reset();
   }

   public HmacSha1Generator(int size, CurvePoint point, Curve curve) {
      this.macLength = size;
      this.mac = point;
      this.buffer = curve;
   }

   /**
    * Needs mac to be the Mac from the no-argument constructor; an invalid key is rethrown
    * unchecked.
    */
   public final void setKey(byte[] key) {
      try {
         ((Mac) this.mac).init(new SecretKeySpec(key, "HmacSHA1"));
      } catch (InvalidKeyException e) {
         throw new RuntimeException(e);
      }
   }

   /**
    * Returns window tables for the base point. points holds 1 << (width - 2) entries stepped by
    * the doubled point, negatedPoints holds their negations, and twicePoint holds the doubled
    * point. A previous WindowPrecomputedInfo is returned as is when it is wide and large enough;
    * otherwise its tables are extended rather than rebuilt. Either way its countdown drops by one
    * while positive.
    */
   @Override
   public PrecomputedInfo precompute(PrecomputedInfo existing) {
      WindowPrecomputedInfo precompInfo = null;
      FieldElement twicePrecomputedPointRandomized2 = null;

      if (existing instanceof WindowPrecomputedInfo) {
         precompInfo = (WindowPrecomputedInfo) existing;
      }

      // Shift binds looser than minus, so a width of 5 needs 8 entries and a width of 2 needs 1.
      int minWidth = Math.max(2, Math.min(16, this.macLength));
      int minPreComp = 1 << minWidth - 2;

      // Reuse requires the stored width to cover both its configured width and the requested one,
      // and both tables to hold at least the needed count.
      if (precompInfo != null && precompInfo.width >= Math.max(precompInfo.configuredWidth, minWidth)) {
         if (precompInfo.points != null && precompInfo.points.length >= minPreComp) {
            if (precompInfo.negatedPoints != null && precompInfo.negatedPoints.length >= minPreComp) {
               // The existing tables are large enough; only count down and reuse them.
               int countdown = precompInfo.countdown;
               if (countdown > 0) {
                  countdown--;
                  precompInfo.countdown = countdown;
               }
               return precompInfo;
            }
         }
      }

      CurvePoint zeroPrecompPoint = null;
      CurvePoint[] preComp = null;
      CurvePoint[] preCompNeg = null;
      int reuseCount = 0;
      FieldElement twicePrecomputedPointRandomized1;
      int preCompZ;

      // The new info inherits the countdown, configured width, both tables and the doubled point,
      // so only entries past the existing lengths are computed below.
      WindowPrecomputedInfo result = new WindowPrecomputedInfo();
      if (precompInfo != null) {
         reuseCount = precompInfo.countdown;
         if (reuseCount > 0) {
            reuseCount--;
            precompInfo.countdown = reuseCount;
         }
         result.countdown = reuseCount;
         result.configuredWidth = precompInfo.configuredWidth;
         preComp = precompInfo.points;
         preCompNeg = precompInfo.negatedPoints;
         zeroPrecompPoint = precompInfo.twicePoint;
      }

      // The width used is the larger of configured and requested, capped at 16; with configured 6
      // and requested 4 it is 6, needing 16 entries.
      result.width = Math.min(16, Math.max(result.configuredWidth, minWidth));
      minPreComp = 1 << result.width - 2;
      if (preComp == null) {
         preComp = WindowUtil.EMPTY_POINTS;
         preCompZ = 0;
      } else {
         preCompZ = preComp.length;
      }

      if (preCompZ < minPreComp) {
         CurvePoint[] grown = new CurvePoint[minPreComp];
         System.arraycopy(preComp, 0, grown, 0, preComp.length);
         preComp = grown;
         // With one entry the table holds just the normalized point; with two, the point and three
         // times it.
         if (minPreComp == 1) {
            preComp[0] = ((CurvePoint) this.mac).normalize();
         } else {

            int zeroPrecomp = preCompZ;
            if (preCompZ == 0) {
               preComp[0] = ((CurvePoint) this.mac);
               zeroPrecomp = 1;
            }

            if (minPreComp == 2) {
               preComp[1] = ((CurvePoint) this.mac).threeTimes();
            } else {
               // Otherwise filling continues from the last filled entry, adding the doubled point
               // each step, so a table built from empty holds P, 3P, 5P and so on.
               CurvePoint pos = preComp[zeroPrecomp - 1];
               CurvePoint addend;

               if (zeroPrecompPoint == null) {
                  zeroPrecompPoint = preComp[0].twice();
                  addend = zeroPrecompPoint;

                  // On a prime field of at least 64 bits using coordinate system 2, 3 or 4, the
                  // doubled point's z is kept and the starting entry is scaled by z squared and z
                  // cubed. The later additions then use the affine copy, and the same z goes to
                  // normalizeAll.
                  if (!zeroPrecompPoint.isInfinity()
                     && CurveAlgorithms.isPrimeField(((Curve) this.buffer).field)
                     && ((Curve) this.buffer).fieldSize() >= 64) {

                     switch (((Curve) this.buffer).coordinateSystem) {
                        case 2:
                        case 3:
                        case 4:
                           // Add an affine copy of the doubled point to the scaled table entries.
                           twicePrecomputedPointRandomized2 = zeroPrecompPoint.zCoordinate();
                           addend = ((Curve) this.buffer).createPoint(zeroPrecompPoint.xCoordinate.toBigInteger(), zeroPrecompPoint.yCoordinate().toBigInteger());
                           twicePrecomputedPointRandomized1 = twicePrecomputedPointRandomized2.square();
                           pos = pos.scaleX(twicePrecomputedPointRandomized1).scaleY(twicePrecomputedPointRandomized1.multiply(twicePrecomputedPointRandomized2));

                           // A table built from empty has its first entry replaced by the scaled
                           // point, matching the entries derived from it.
                           if (preCompZ == 0) {
                              preComp[0] = pos;
                           }
                           break;
                        default:
                           break;
                     }
                  }
               } else {
                  addend = zeroPrecompPoint;
               }

               for (int index = zeroPrecomp; index < minPreComp; index++) {
                  pos = pos.add(addend);
                  preComp[index] = pos;
               }
            }

            ((Curve) this.buffer).normalizeAll(preComp, preCompZ, minPreComp - preCompZ, twicePrecomputedPointRandomized2);
         }
      }

      int index = 0;

      // The negated table grows to the same size, and only indexes from its old length up are
      // filled, so earlier negations are kept.
      if (preCompNeg == null) {
         preCompNeg = new CurvePoint[minPreComp];
      } else {
         index = preCompNeg.length;

         if (index < minPreComp) {
            CurvePoint[] grownNeg = new CurvePoint[minPreComp];
            System.arraycopy(preCompNeg, 0, grownNeg, 0, preCompNeg.length);
            preCompNeg = grownNeg;
         }
      }

      for (; index < minPreComp; index++) {
         preCompNeg[index] = preComp[index].negate();
      }

      result.points = preComp;
      result.negatedPoints = preCompNeg;
      result.twicePoint = zeroPrecompPoint;
      return result;

   }

   public HmacSha1Generator(BitSet buffer, MarkupFunction parser) {
      this.mac = buffer;
      this.macLength = 0;
      this.buffer = parser;
   }

   /**
    * Initializes an HmacSHA1 instance with a 4 KiB staging buffer.
    */
   public HmacSha1Generator() {
      // HmacSHA1 reports a 20-byte output; a missing algorithm is rethrown unchecked.
      this.buffer = new ByteArrayOutputStream(4 * 1024);
      try {
         mac = Mac.getInstance("HmacSHA1");
         macLength = ((Mac) mac).getMacLength();
      } catch (NoSuchAlgorithmException e) {
         throw new RuntimeException(e);
      }
   }
}

package app.http2;

import io.Buffer;
import io.BufferedSource;
import io.ByteString;

import study.StudyViewBase;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads and writes HPACK header blocks.
 *
 * The dynamic table is kept in an array. Entries are added starting in the last position and
 * moving forward. When the array fills, it is doubled.
 */
public final class Hpack {
  /**
   * Names starting with this byte are pseudo-headers, like the first entries of the static table.
   */
  public static final ByteString PSEUDO_PREFIX = ByteString.Companion.encodeUtf8(":");

  /**
   * Each static name maps to its lowest index, so a name listed twice, as for GET and POST, maps
   * to 1, not 2.
   */
  public static final Map<ByteString, Integer> NAME_TO_FIRST_INDEX;

  /**
   * Header names must be lower case.
   *
   * @param name header's name
   * @throws IOException if header has at least one upper-case character
   */
  public static void checkLowercase(ByteString name) throws IOException {
    // Bytes are signed, so non-ASCII bytes are negative and never fall in 'A'..'Z'; only ASCII
    // upper case is rejected.
    var length = name.size();
    for (var i = 0; i < length; i++) {
      var c = name.getByte(i);
      if (c >= 'A' && c <= 'Z') {
        throw new IOException("PROTOCOL_ERROR response malformed: mixed case name: " + name.utf8());
      }
    }
  }

  /**
   * Order is the wire order: array index i is HPACK index i + 1, so the 61 entries cover wire
   * indices 1..61.
   */
  public static final Header[] STATIC_HEADER_TABLE;

  static {
    // The static table, in index order.
    STATIC_HEADER_TABLE = new Header[]{
      new Header(Header.TARGET_AUTHORITY, ""),
      new Header(Header.TARGET_METHOD, "GET"),
      new Header(Header.TARGET_METHOD, "POST"),
      new Header(Header.TARGET_PATH, "/"),
      new Header(Header.TARGET_PATH, "/index.html"),
      new Header(Header.TARGET_SCHEME, "http"),
      new Header(Header.TARGET_SCHEME, "https"),
      new Header(Header.RESPONSE_STATUS, "200"),
      new Header(Header.RESPONSE_STATUS, "204"),
      new Header(Header.RESPONSE_STATUS, "206"),
      new Header(Header.RESPONSE_STATUS, "304"),
      new Header(Header.RESPONSE_STATUS, "400"),
      new Header(Header.RESPONSE_STATUS, "404"),
      new Header(Header.RESPONSE_STATUS, "500"),
      new Header("accept-charset", ""),
      new Header("accept-encoding", "gzip, deflate"),
      new Header("accept-language", ""),
      new Header("accept-ranges", ""),
      new Header("accept", ""),
      new Header("access-control-allow-origin", ""),
      new Header("age", ""),
      new Header("allow", ""),
      new Header("authorization", ""),
      new Header("cache-control", ""),
      new Header("content-disposition", ""),
      new Header("content-encoding", ""),
      new Header("content-language", ""),
      new Header("content-length", ""),
      new Header("content-location", ""),
      new Header("content-range", ""),
      new Header("content-type", ""),
      new Header("cookie", ""),
      new Header("date", ""),
      new Header("etag", ""),
      new Header("expect", ""),
      new Header("expires", ""),
      new Header("from", ""),
      new Header("host", ""),
      new Header("if-match", ""),
      new Header("if-modified-since", ""),
      new Header("if-none-match", ""),
      new Header("if-range", ""),
      new Header("if-unmodified-since", ""),
      new Header("last-modified", ""),
      new Header("link", ""),
      new Header("location", ""),
      new Header("max-forwards", ""),
      new Header("proxy-authenticate", ""),
      new Header("proxy-authorization", ""),
      new Header("range", ""),
      new Header("referer", ""),
      new Header("refresh", ""),
      new Header("retry-after", ""),
      new Header("server", ""),
      new Header("set-cookie", ""),
      new Header("strict-transport-security", ""),
      new Header("transfer-encoding", ""),
      new Header("user-agent", ""),
      new Header("vary", ""),
      new Header("via", ""),
      new Header("www-authenticate", "")
    };

    Map<ByteString, Integer> nameToFirstIndex =
      new LinkedHashMap<>(STATIC_HEADER_TABLE.length);
    // Scanning upward and skipping known names keeps the first index of a repeated name.
    for (var i = 0; i < STATIC_HEADER_TABLE.length; i++) {
      if (!nameToFirstIndex.containsKey(STATIC_HEADER_TABLE[i].name)) {
        nameToFirstIndex.put(STATIC_HEADER_TABLE[i].name, i);
      }
    }
    NAME_TO_FIRST_INDEX = Collections.unmodifiableMap(nameToFirstIndex);
  }

  /**
   * Decodes header blocks; decoded headers gather in headerList, and dynamic indices start right
   * after the static ones.
   */
  public static final class HpackReader {
    public final ArrayList headerList = new ArrayList<>();

    /** Newest entries are stored at the lowest occupied index. */
    public Header[] dynamicTable = new Header[8];

    /** Index of the next free slot; entries fill from the end of the array. */
    public int nextHeaderIndex = dynamicTable.length - 1;

    public int headerCount = 0;

    /** Sum of the sizes of all entries in the dynamic table. */
    public int dynamicTableByteCount = 0;

    public int maxDynamicTableByteCount = 4096;

    /**
     * Byte limit that each insertion evicts down to.
     */
    public int headerTableSizeSetting = 4096;

    public final BufferedSource source;

    public HpackReader(FrameReader.ContinuationSource source) {
      this.source = StudyViewBase.buffer(source);
    }

    /**
     * Drops the oldest entries (highest slots) until bytesToRecover is covered, then slides
     * survivors up so they stay packed at the end. Example: 8 slots holding entries of 40, 50 and
     * 60 bytes in slots 5, 6 and 7, nextHeaderIndex 4; recovering 55 drops slot 7 alone, moves
     * slots 5..6 to 6..7 and sets nextHeaderIndex to 5. Zero or negative input evicts nothing.
     */
    public int evictToRecoverBytes(int bytesToRecover) {
      var entriesToEvict = 0;
      if (bytesToRecover > 0) {
        // Evict the oldest entries first.
        var j = dynamicTable.length - 1;
        while (j >= nextHeaderIndex && bytesToRecover > 0) {
          bytesToRecover -= dynamicTable[j].hpackSize;
          dynamicTableByteCount -= dynamicTable[j].hpackSize;
          headerCount--;
          entriesToEvict++;
          j--;
        }
        System.arraycopy(dynamicTable, (nextHeaderIndex + 1), dynamicTable, (nextHeaderIndex
          + 1 + entriesToEvict), headerCount);
        nextHeaderIndex += entriesToEvict;
      }
      return entriesToEvict;
    }

    public ByteString getName(int index) throws IOException {
      if (isStaticHeader(index)) {
        return STATIC_HEADER_TABLE[index].name;
      } else {
        // Index 61 is the newest dynamic entry: with nextHeaderIndex 4 it maps to slot 5, and 62
        // to slot 6.
        var dynamicTableIndex = nextHeaderIndex + 1 + index - STATIC_HEADER_TABLE.length;

        if (dynamicTableIndex >= 0 && dynamicTableIndex < dynamicTable.length) {
          return dynamicTable[dynamicTableIndex].name;
        } else {
          // The message reports the 1-based wire index.
          throw new IOException("Header index too large " + (index + 1));
        }
      }
    }

    public void insertIntoDynamicTable(Header entry) {
      var delta = entry.hpackSize;
      // Added to headerList even when too large to keep in the table.
      headerList.add(entry);
      // An entry larger than the whole table empties it and is not stored.
      if (delta > headerTableSizeSetting) {
        Arrays.fill(dynamicTable, null);
        nextHeaderIndex = dynamicTable.length - 1;
        headerCount = 0;
        dynamicTableByteCount = 0;
        return;
      }

      var bytesToRecover = (dynamicTableByteCount + delta) - headerTableSizeSetting;
      evictToRecoverBytes(bytesToRecover);

      // Grows only when every slot is full; old entries move to the upper half, so 8 slots land in
      // 8..15 and the next free slot is 7.
      if (headerCount + 1 > dynamicTable.length) { // Need to grow the dynamic table.
        var doubled = new Header[dynamicTable.length * 2];
        System.arraycopy(dynamicTable, 0, doubled, dynamicTable.length, dynamicTable.length);
        nextHeaderIndex = dynamicTable.length - 1;
        dynamicTable = doubled;
      }
      dynamicTable[nextHeaderIndex--] = entry;
      headerCount++;
      dynamicTableByteCount += delta;
    }

    private boolean isStaticHeader(int index) {
      return index >= 0 && index <= STATIC_HEADER_TABLE.length - 1;
    }

    /**
     * Reads a prefixed integer: the value is taken from the prefix bits of the first byte, or,
     * when those are all set, continued in 7-bit groups from the following bytes.
     */
    public int readInt(int firstByte, int prefixMask) {
      // Example: with prefixMask 31, a first byte of 0x0a gives 10 directly; a prefix of exactly
      // 31 means more bytes follow.
      var prefix = firstByte & prefixMask;
      if (prefix < prefixMask) {
        return prefix;
      }

      long result = prefixMask;
      var shift = 0;
      while (true) {
        var b = source.readByte();
        if ((b & 0x80) != 0) {
          // Each continuation byte adds 7 more bits, lowest group first.
          result += (long) (b & 0x7f) << shift;
          shift += 7;
          // A shift past 28 means a fifth byte with its continuation bit set; that, or a sum above
          // Integer.MAX_VALUE, is rejected as UncheckedIOException rather than a checked
          // exception.
          if (shift > 28 || result > Integer.MAX_VALUE) {
            throw new UncheckedIOException(new IOException("PROTOCOL_ERROR integer too large"));
          }
        } else {
          // This byte has its high bit clear, so its signed value is already 0..127.
          result += (long) b << shift;
          break;
        }
      }
      if (result > Integer.MAX_VALUE) {
        throw new UncheckedIOException(new IOException("PROTOCOL_ERROR integer too large"));
      }
      return (int) result;
    }

    /** Reads a string literal, Huffman-decoding it when the high bit of its first byte is set. */
    public ByteString readByteString() {
      var firstByte = source.readByte();
      var huffmanDecode = (firstByte & 0b1000_0000) == 0b1000_0000;
      // Masked with 0xff since the byte is signed; the 0x7f prefix leaves out the Huffman flag
      // bit.
      var length = readInt(firstByte & 0xff, 0b01111111);
      if (huffmanDecode) {
        Huffman huffmanCodingTree = Huffman.INSTANCE;

        // All length bytes must be buffered before the buffer is read directly.
        source.require(length);
        var bytes = source.buffer.readByteArray(length);
        int bitsBuffer = 0, numOfBitsFree = 0;
        var bytesWrite = new ByteArrayOutputStream();

        Huffman.Node currentNode =
          huffmanCodingTree.root;
        for (var j = 0; j < bytes.length; j++) {// read MSB to LEAF bit by bit
          var nextInt = bytes[j] & 0xff;
          // Older bits shift out of the int, but fewer than 16 are ever pending, so only the low
          // bits matter.
          bitsBuffer = (bitsBuffer << 8) | nextInt;// add the new bits to the bucket of bits
          numOfBitsFree += 8;

          while (numOfBitsFree >= 8) {
            var bitShiftToGet8HighMostBits = numOfBitsFree - 8;
            var index = 0xff & (bitsBuffer >>> bitShiftToGet8HighMostBits);// extract the 8 bits from our buffer
            // Each node has 256 children indexed by the next 8 bits; a leaf uses only its
            // terminalBits, and the unused bits are read again from the root.
            currentNode = currentNode.children[index];// use the 8 bits from the next branch
            if (currentNode.children == null) {// we found a leaf
              bytesWrite.write(currentNode.symbol);// write symbol because we found a leaf
              numOfBitsFree -= currentNode.terminalBits;// discard the bits used by the leaf
              currentNode =
                huffmanCodingTree.root;   // reset node to start for next bits
            } else {
              numOfBitsFree -= 8;// discard 8 bits because we have walked 8 levels
            }
          }
        }

        while (numOfBitsFree > 0) {// consume left bits
          // use remaining bits to get next node
          var index = (0xff & (bitsBuffer << (8 - numOfBitsFree)));
          var next =
            currentNode.children[index];

          // A symbol is taken only if its code fits in the leftover bits; otherwise the rest
          // counts as padding and is dropped.
          if (next.children == null && next.terminalBits <= numOfBitsFree) {
            currentNode = next;
            bytesWrite.write(currentNode.symbol);// write symbol
            numOfBitsFree -= currentNode.terminalBits;    // consume bits used by the latest node
            currentNode =
              huffmanCodingTree.root;   // reset node to start for next bits
          } else {
            // done: finished all bits
            break;
          }
        }
        return ByteString.of(bytesWrite.toByteArray());
      } else {
        // Without the flag the literal is taken as raw bytes.
        return source.readByteString(length);
      }
    }
  }

  /**
   * Encoder side; its dynamic table works like the reader's but with a fixed 4096-byte limit.
   */
  public static final class HpackWriter {


    public final Buffer out;

    public Header[] dynamicTable = new Header[8];

    public int nextHeaderIndex = dynamicTable.length - 1;

    public int headerCount = 0;

    /** Sum of the sizes of all entries in the dynamic table. */
    public int dynamicTableByteCount = 0;


    public HpackWriter(Buffer out) {
      this.out = out;
    }

    public void insertIntoDynamicTable(Header entry) {
      var delta = entry.hpackSize;
      // If the headerSize of this entry is greater than the max table size then it
      // will purge all entries in the table plus not add this new entry.
      if (delta > 4096) {
        Arrays.fill(dynamicTable, null);
        nextHeaderIndex = dynamicTable.length - 1;
        headerCount = 0;
        dynamicTableByteCount = 0;
        return;
      }
      // Evict oldest entries until we have enough space available.
      var bytesToRecover = (dynamicTableByteCount + delta - 4096);
      if (bytesToRecover > 0) {
        // Evict the oldest entries first.
        var j = dynamicTable.length - 1;
        var entriesToEvict = 0;
        while (j >= nextHeaderIndex && bytesToRecover > 0) {
          bytesToRecover -= dynamicTable[j].hpackSize;
          dynamicTableByteCount -= dynamicTable[j].hpackSize;
          headerCount--;
          entriesToEvict++;
          j--;
        }
        System.arraycopy(
          dynamicTable,
          (nextHeaderIndex + 1),
          dynamicTable,
          nextHeaderIndex + 1 + entriesToEvict,
          headerCount);
        nextHeaderIndex += entriesToEvict;
      }

      // Same growth as the reader: old entries move to the upper half of the doubled array.
      if (headerCount + 1 > dynamicTable.length) { // Need to grow the dynamic table.
        var doubled = new Header[dynamicTable.length * 2];
        System.arraycopy(dynamicTable, 0, doubled, dynamicTable.length, dynamicTable.length);
        nextHeaderIndex = dynamicTable.length - 1;
        dynamicTable = doubled;
      }
      dynamicTable[nextHeaderIndex--] = entry;
      headerCount++;
      dynamicTableByteCount += delta;
    }

    /** Writes a string literal without Huffman coding: its length, then its bytes. */
    public void writeByteString(ByteString data) {
      // A prefix of 0 leaves the high bit clear, marking the literal as not Huffman-coded.
      this.writeInteger(data.size(), 0b01111111, 0);
      this.out.write(data);
    }

    /**
     * Writes a prefixed integer.
     *
     * @param value      the value to write
     * @param prefixMask the largest value that fits in the prefix bits of the first byte
     * @param prefix     the bits to set above the prefix in the first byte
     */
    public void writeInteger(int value, int prefixMask, int prefix) {
      // A value equal to prefixMask does not fit; it is sent as the full prefix followed by a 0
      // byte.
      if (value < prefixMask) {
        this.out.writeByte(prefix | value);
        return;
      }
      // Write the prefix with all of its bits set.
      this.out.writeByte(prefix | prefixMask);
      // Example: 1337 with prefixMask 31 writes 31, then 1306 as 154 (26 plus the continuation
      // bit) and 10.
      value -= prefixMask;
      // Write 7 bits at a time 'til we're done.
      while (value >= 0x80) {
        var b = value & 0x7f;
        this.out.writeByte(0x80 | b);
        value >>>= 7;
      }
      // The loop leaves value below 0x80, so this byte has its high bit clear and ends the
      // integer.
      this.out.writeByte(value);
    }
  }

}

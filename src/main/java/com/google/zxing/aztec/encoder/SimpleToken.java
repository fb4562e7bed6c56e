/*
 * A token that appends a fixed value of a fixed bit length to the output. Both fields are narrowed
 * to short.
 */
package com.google.zxing.aztec.encoder;

import com.google.zxing.common.BitArray;

final class SimpleToken extends Token {
   private final short value;
   private final short bitCount;

   SimpleToken(Token previous, int value, int bitCount) {
      super(previous);
      this.value = (short)value;
      this.bitCount = (short)bitCount;
   }

   @Override
   void appendTo(BitArray bitArray, byte[] text) {
      bitArray.appendBits(this.value, this.bitCount);
   }

   @Override
   public String toString() {
      short value = this.value;
      int bitCount = this.bitCount;
      // Setting bit bitCount and then dropping the first digit pads with leading zeros. Example:
      // value 5 with 4 bits gives <0101>.
      return '<' + Integer.toBinaryString(value & (1 << bitCount) - 1 | 1 << bitCount | 1 << this.bitCount).substring(1) + '>';
   }
}

/*
 * Encodes a byte string into an Aztec bit stream by keeping a collection of candidate State
 * objects and advancing it by one input byte, or one byte pair, per step. At each step every
 * surviving state is expanded into successors that shift or latch into one of five character modes
 * (indices 0 to 4 in MODE_NAMES order) or use binary shift. simplifyStates then drops any state
 * that another state is at least as good as. After the last byte, the state with the fewest bits
 * is turned into a BitArray. The static tables are written only in the static initializer.
 */
package com.google.zxing.aztec.encoder;

import com.google.zxing.common.BitArray;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;

public final class HighLevelEncoder {
   static final String[] MODE_NAMES = new String[]{"UPPER", "LOWER", "DIGIT", "MIXED", "PUNCT"};
   static final int[][] LATCH_TABLE;
   private static final int[][] CHAR_MAP;
   static final int[][] SHIFT_TABLE;
   private final byte[] text;

   static {
      LATCH_TABLE = new int[][]{{0, 327708, 327710, 327709, 656318}, {590318, 0, 327710, 327709, 656318}, {262158, 590300, 0, 590301, 932798}, {327709, 327708, 656318, 0, 327710}, {327711, 656380, 656382, 656381, 0}};
      // Rows are modes and columns are byte values. A zero entry means the byte cannot be written
      // in that mode, so real codes start at 1.
      CHAR_MAP = new int[5][256];
      CHAR_MAP[0][32] = 1;

      int i;
      for(i = 65; i <= 90; ++i) {
         // Example: byte 65 gets code 2 and byte 90 gets code 27.
         CHAR_MAP[0][i] = i - 65 + 2;
      }

      CHAR_MAP[1][32] = 1;

      for(i = 97; i <= 122; ++i) {
         CHAR_MAP[1][i] = i - 97 + 2;
      }

      CHAR_MAP[2][32] = 1;

      for(i = 48; i <= 57; ++i) {
         CHAR_MAP[2][i] = i - 48 + 2;
      }

      CHAR_MAP[2][44] = 12;
      CHAR_MAP[2][46] = 13;
      // A byte's mode-3 code is its position in this list. The leading 0 leaves byte 0 at code 0,
      // that is, absent.
      int[] table = new int[]{0, 32, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 27, 28, 29, 30, 31, 64, 92, 94, 95, 96, 124, 126, 127};

      for(i = 0; i < table.length; ++i) {
         CHAR_MAP[3][table[i]] = i;
      }

      // Positions 2 to 5 hold 0 and are skipped, leaving those mode-4 codes to the pairs built in
      // encode. Byte 13 gets code 1.
      table = new int[]{0, 13, 0, 0, 0, 0, 33, 39, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 58, 59, 60, 61, 62, 63, 91, 93, 123, 125};

      for(i = 0; i < table.length; ++i) {
         if (table[i] > 0) {
            CHAR_MAP[4][table[i]] = i;
         }
      }

      // Filled with -1 so only the pairs set below are non-negative. updateStateForChar reads it
      // to decide when to offer a latch successor.
      SHIFT_TABLE = new int[6][6];

      for(int[] row : SHIFT_TABLE) {
         Arrays.fill(row, -1);
      }

      SHIFT_TABLE[0][4] = 0;
      SHIFT_TABLE[1][4] = 0;
      SHIFT_TABLE[1][0] = 28;
      SHIFT_TABLE[3][4] = 0;
      SHIFT_TABLE[2][4] = 0;
      SHIFT_TABLE[2][0] = 15;
   }

   public HighLevelEncoder(byte[] text) {
      this.text = text;
   }

   public BitArray encode() {
      // Each iteration replaces the whole collection with the simplified successors.
      Collection<State> states = Collections.singletonList(State.INITIAL_STATE);
      int index = 0;

      while(index < this.text.length) {
         byte nextChar;
         // At the last byte the lookahead is 0, which matches no pair follower, so no pair is
         // formed.
         if (index + 1 < this.text.length) {
            nextChar = this.text[index + 1];
         } else {
            nextChar = 0;
         }

         // two-character sequences that can be encoded as a single punctuation code
         int pairCode = 0;
         byte currentChar = this.text[index];
         if (currentChar != 13) {
            if (currentChar != 44) {
               if (currentChar == 46 && nextChar == 32) {
                  pairCode = 3;
               } else if (currentChar == 58 && nextChar == 32) {
                  pairCode = 5;
               }
            } else if (nextChar == 32) {
               pairCode = 4;
            }
         } else if (nextChar == 10) {
            pairCode = 2;
         }

         if (pairCode > 0) {
            states = updateStateListForPair(states, index, pairCode);
            // A pair consumes two bytes, hence this extra increment.
            ++index;
         } else {
            states = this.updateStateListForChar(states, index);
         }

         ++index;
      }

      // Example: with states of 40 and 38 bits, the 38-bit state wins. For empty text the loop
      // never runs and the initial state alone is converted.
      return Collections.min(states, new Comparator<State>() {
         @Override
         public int compare(State first, State second) {
            return first.getBitCount() - second.getBitCount();
         }
      }).toBitArray(this.text);
   }

   /**
    * For each mode that has a code for the byte, the state with any open binary shift ended is
    * computed once and reused. It gets a shift when the byte is missing from the current mode,
    * when the mode is the current one, or when the mode is 2. It gets a latch only if the byte is
    * missing from the current mode and SHIFT_TABLE allows the move.
    */
   private void updateStateForChar(State state, int index, Collection<State> result) {
      // Masking with 255 maps negative bytes into 0..255 so they index CHAR_MAP's 256 columns.
      char ch = (char)(this.text[index] & 255);
      boolean charInCurrentTable;
      if (CHAR_MAP[state.getMode()][ch] > 0) {
         charInCurrentTable = true;
      } else {
         charInCurrentTable = false;
      }

      State stateNoBinary = null;

      for(int mode = 0; mode <= 4; ++mode) {
         int charInMode = CHAR_MAP[mode][ch];
         if (charInMode > 0) {
            State candidate = stateNoBinary;
            if (stateNoBinary == null) {
               candidate = state.endBinaryShift(index);
            }

            if (!charInCurrentTable || mode == state.getMode() || mode == 2) {
               result.add(candidate.appendShift(mode, charInMode));
            }

            stateNoBinary = candidate;
            if (!charInCurrentTable) {
               if (SHIFT_TABLE[state.getMode()][mode] >= 0) {
                  result.add(candidate.appendLatch(mode, charInMode));
               }
            }
         }
      }

      // Together with the loop, this gives each state at least one successor: a byte in the
      // current mode gets a shift at that mode, and any other byte gets this binary-shift
      // successor.
      if (state.getBinaryShiftByteCount() > 0 || CHAR_MAP[state.getMode()][ch] == 0) {
         result.add(state.addBinaryShift(index));
      }

   }

   private Collection<State> updateStateListForChar(Iterable<State> states, int index) {
      LinkedList<State> result = new LinkedList<State>();
      Iterator<State> iterator = states.iterator();

      while(iterator.hasNext()) {
         this.updateStateForChar(iterator.next(), index, result);
      }

      return simplifyStates(result);
   }

   /**
    * A state is kept only if no kept state is better than or equal to it, and kept states it beats
    * are removed. When two states each compare better-or-equal to the other, the earlier one
    * stays.
    */
   private static Collection<State> simplifyStates(Iterable<State> states) {
      LinkedList<State> result = new LinkedList<State>();

      for(State state : states) {
         boolean add = true;

         Iterator<State> iterator = result.iterator();
         while(iterator.hasNext()) {
            State oldState = iterator.next();
            if (oldState.isBetterThanOrEqualTo(state)) {
               add = false;
               break;
            }
            if (state.isBetterThanOrEqualTo(oldState)) {
               iterator.remove();
            }
         }

         if (add) {
            result.add(state);
         }
      }

      return result;
   }

   private static Collection<State> updateStateListForPair(Iterable<State> states, int index, int pairCode) {
      LinkedList<State> result = new LinkedList<State>();

      for(Iterator<State> iterator = states.iterator(); iterator.hasNext(); updateStateForPair(iterator.next(), index, pairCode, result)) {
      }

      return simplifyStates(result);
   }

   /**
    * Adds a shift, or a latch unless already in mode 4, into mode 4 with the single pair code. For
    * pair codes 3 and 4 it also adds two mode-2 shifts with codes 13 or 12 and then 1, which match
    * CHAR_MAP's mode-2 codes for bytes 46 or 44 and byte 32. While a binary shift is open, both
    * bytes are also appended to it.
    */
   private static void updateStateForPair(State state, int index, int pairCode, Collection<State> result) {
      State stateNoBinary = state.endBinaryShift(index);
      result.add(stateNoBinary.appendShift(4, pairCode));
      if (state.getMode() != 4) {
         result.add(stateNoBinary.appendLatch(4, pairCode));
      }

      if (pairCode == 3 || pairCode == 4) {
         result.add(stateNoBinary.appendShift(2, 16 - pairCode).appendShift(2, 1));
      }

      if (state.getBinaryShiftByteCount() > 0) {
         result.add(state.addBinaryShift(index).addBinaryShift(index + 1));
      }

   }
}

/*
 * Holds a set of ASCII characters as a bit set plus a negated flag and tests whether every
 * character of a string belongs to it. A negated set also accepts any character at or above 128,
 * while a plain set rejects them. The nested builder collects bits and the flag through chained
 * calls. Its build method passes the builder's own bit set to the new set, so later builder calls
 * also change sets it already built.
 */
package charset;

import java.util.BitSet;

public class CharSet {
    public final BitSet chars;
    public final boolean negated;

    public CharSet(BitSet chars, boolean negated) {
        this.chars = chars;
        this.negated = negated;
    }

    /**
     * An empty string returns true; the scan stops at the first character that fails.
     */
    public boolean matches(String s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Characters outside ASCII are only accepted by a negated set
            if (c >= 128) {
                if (!this.negated) {
                    return false;
                }
            } else if (!this.chars.get(c)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Flips only bits 0 to 127 on a copy and toggles the flag, so negating a plain set holding
     * just 'a' gives a set without 'a' that holds the other 127 ASCII codes and now accepts
     * non-ASCII.
     */
    public CharSet negate() {
        BitSet negated = (BitSet) this.chars.clone();
        negated.flip(0, 128);
        return new CharSet(negated, !this.negated);
    }

    /**
     * Lists set bits in ascending order, each after a space. Space, newline, carriage return and
     * tab get readable names, and other codes below 32 and code 127 appear as their number in
     * parentheses, or are dropped when skipControlChars is true; a set holding only code 7 gives
     * "[ (7) ]".
     */
    public String describe(boolean skipControlChars) {
        StringBuilder sb = new StringBuilder();
        sb.append('[');
        for (int i = 0; i < 128; i++) {
            if (this.chars.get(i)) {
                char ch = (char) i;
                String description = null;
                if (ch == ' ') {
                    description = "<space>";
                } else if (ch == '\n') {
                    description = "\\n";
                } else if (ch == '\r') {
                    description = "\\r";
                } else if (ch == '\t') {
                    description = "\\t";
                } else if (i < 32 || i == 127) {
                    if (skipControlChars) {
                        continue;
                    }
                    description = "(" + i + ")";
                }
                sb.append(' ');
                if (description == null) {
                    sb.append(ch);
                } else {
                    sb.append(description);
                }
            }
        }
        sb.append(" ]");
        return sb.toString();
    }

    @Override
    public String toString() {
        return describe(false);
    }

    public static class CharSetBuilder {
        public final BitSet chars;
        public boolean negated;

        public CharSetBuilder() {
            this.chars = new BitSet(128);
            this.negated = false;
        }

        public CharSetBuilder(CharSet charSet) {
            this.chars = (BitSet) charSet.chars.clone();
            this.negated = charSet.negated;
        }

        public CharSetBuilder addChar(char c) {
            this.chars.set(c);
            return this;
        }

        /**
         * Both ends are inclusive, so addRange(32, 126) sets 95 codes.
         */
        public CharSetBuilder addRange(int first, int last) {
            this.chars.set(first, last + 1);
            return this;
        }

        public CharSetBuilder addChars(String chars) {
            setChars(chars, true);
            return this;
        }

        /**
         * Also sets negated, so the built set accepts every character, ASCII or not.
         */
        public CharSetBuilder addAllAscii() {
            this.chars.set(0, 128);
            this.negated = true;
            return this;
        }

        public CharSetBuilder allowNegation() {
            this.negated = true;
            return this;
        }

        public CharSetBuilder addPrintable() {
            return addRange(32, 126);
        }

        public CharSet build() {
            return new CharSet(this.chars, this.negated);
        }

        public CharSetBuilder removeChar(char c) {
            this.chars.set(c, false);
            return this;
        }

        public CharSetBuilder removeChars(String chars) {
            setChars(chars, false);
            return this;
        }

        /**
         * Sets or clears the bit for each character; characters at or above 128 set bits that
         * matches never reads.
         */
        public final void setChars(String chars, boolean value) {
            for (int i = 0; i < chars.length(); i++) {
                char c = chars.charAt(i);
                this.chars.set(c, value);
            }
        }
    }
}

/*
 * Decodes a bit sequence into text using three encodings: digit pairs read as 7-bit blocks, a
 * 5/6-bit code and a 5/7/8-bit code. The entry a() calls c() once per field, and c() clears the
 * shared buffer c_4, seeds it with any carried value and sets the position in b before o() runs.
 * o() picks n(), p() or q() from the b.c() and b.d() checks. Each decoder consumes characters
 * while its lookahead test (k, l or m) accepts the next bits, then may move past a short run of
 * marker bits. a() stops once a field ends where it began.
 */
package com.google.zxing.oned.rss.f.e;

final class s {
    /**
     * Text decoded so far for the current field; c() clears it, and n(), p() and q() all append to
     * it, so it is state shared across the three decoders.
     */
    private final StringBuilder c_4;
    /**
     * Bit source: c(i) gives the bit at index i, and g() is the upper bound that every width check
     * compares pos + width against.
     */
    private final c.d.b.u.a a;
    /**
     * Created once and never replaced; the loops read the position from b.a(), store a new one
     * with b.h() and step forward with b.b(), while b.c() and b.d() choose the decoder in o().
     */
    private final m b;
    
    s(final c.d.b.u.a bits) {
        this.b = new m();
        this.c_4 = new StringBuilder();
        this.a = bits;
    }
    
    // Decodes one character of the 5/6-bit alphanumeric encoding.
    private n b(final int pos) {
        // A 5-bit value of 5 to 14 becomes (char)(value + 43), so 5 gives '0' and 14 gives '9'; 15
        // is the single '$' code, and any other value needs 6 bits.
        int value = this.f(pos, 5);
        if (value == 15) {
            return new n(pos + 5, '$');
        }
        if (value >= 5 && value < 15) {
            return new n(pos + 5, (char)(value + 48 - 5));
        }
        // Rereads from the same start with one more bit; 32 to 57 add 33 to give 65 to 90, 'A' to
        // 'Z', so 40 gives 73, 'I'.
        value = this.f(pos, 6);
        if (value >= 32 && value < 58) {
            return new n(pos + 6, (char)(value + 33));
        }
        // Only 58 to 62 are left in practice, because k() passes no 6-bit value above 62 and any
        // value of 16 to 31 would already have returned as a 5-bit code.
        switch (value) {
            default: {
                throw new IllegalStateException("Decoding invalid alphanumeric value: " + value);
            }
            case 62: {
                value = 47;
                break;
            }
            case 61: {
                value = 46;
                break;
            }
            case 60: {
                value = 45;
                break;
            }
            case 59: {
                value = 44;
                break;
            }
            case 58: {
                value = 42;
                break;
            }
        }
        return new n(pos + 6, (char)value);
    }
    
    // Decodes one character of the 5/7/8-bit encoding.
    private n d(final int pos) throws c.d.b.h_2 {
        int result = 0;
        int value = this.f(pos, 5);
        if (value == 15) {
            return new n(pos + 5, '$');
        }
        if (value >= 5 && value < 15) {
            return new n(pos + 5, (char)(value + 48 - 5));
        }
        // 7-bit codes 64 to 89 become 65 to 90 ('A' to 'Z'), and 90 to 115 become 97 to 122 ('a'
        // to 'z').
        value = this.f(pos, 7);
        if (value >= 64 && value < 90) {
            return new n(pos + 7, (char)(value + 1));
        }
        if (value >= 90 && value < 116) {
            return new n(pos + 7, (char)(value + 7));
        }
        // The final width is 8 bits; l() accepts only 232 to 252 here, and any other value throws
        // the exception built by c.d.b.h_2.a().
        switch (this.f(pos, 8)) {
            default: {
                throw c.d.b.h_2.a();
            }
            case 252: {
                result = 32;
                break;
            }
            case 251: {
                result = 95;
                break;
            }
            case 250: {
                result = 63;
                break;
            }
            case 249: {
                result = 62;
                break;
            }
            case 248: {
                result = 61;
                break;
            }
            case 247: {
                result = 60;
                break;
            }
            case 246: {
                result = 59;
                break;
            }
            case 245: {
                result = 58;
                break;
            }
            case 244: {
                result = 47;
                break;
            }
            case 243: {
                result = 46;
                break;
            }
            case 242: {
                result = 45;
                break;
            }
            case 241: {
                result = 44;
                break;
            }
            case 240: {
                result = 43;
                break;
            }
            case 239: {
                result = 42;
                break;
            }
            case 238: {
                result = 41;
                break;
            }
            case 237: {
                result = 40;
                break;
            }
            case 236: {
                result = 39;
                break;
            }
            case 235: {
                result = 38;
                break;
            }
            case 234: {
                result = 37;
                break;
            }
            case 233: {
                result = 34;
                break;
            }
            case 232: {
                result = 33;
                break;
            }
        }
        return new n(pos + 8, (char)result);
    }
    
    // Decodes a block of two digits; 10 marks an end/padding digit.
    private p e(final int pos) throws c.d.b.h_2 {
        // With fewer than 7 bits left, a 4-bit value is read and the position jumps to a.g(); 0
        // yields (10, 10) and any other v yields (v - 1, 10), so 4 gives (3, 10).
        if (pos + 7 > this.a.g()) {
            final int bits = this.f(pos, 4);
            if (bits == 0) {
                return new p(this.a.g(), 10, 10);
            }
            return new p(this.a.g(), bits - 1, 10);
        }
        else {
            // A 7-bit value v holds two digits as v - 8 = 11 * first + second; v = 100 gives 92,
            // which is (8, 4).
            final int bits2 = this.f(pos, 7);
            return new p(pos + 7, (bits2 - 8) / 11, (bits2 - 8) % 11);
        }
    }
    
    // Reads length bits starting at start as a big-endian integer.
    static int g(final c.d.b.u.a bits, final int start, final int length) {
        // Reads most significant bit first, so bit start+i gets weight 2^(length-i-1); length 5
        // over bits 0,1,1,1,1 gives 15. Within this class lengths are 4 to 8.
        int result = 0;
        for (int i = 0; i < length; ++i) {
            int next = result;
            if (bits.c(start + i)) {
                next = (result | 1 << length - i - 1);
            }
            result = next;
        }
        return result;
    }
    
    /**
     * Lookahead for b(): true when a 5-bit value of 5 to 15 fits, or else a 6-bit value of 16 to
     * 62 fits before a.g(); n() leaves its loop as soon as this fails.
     */
    private boolean k(final int pos) {
        if (pos + 5 > this.a.g()) {
            return false;
        }
        final int bits = this.f(pos, 5);
        if (bits >= 5 && bits < 16) {
            return true;
        }
        if (pos + 6 > this.a.g()) {
            return false;
        }
        final int bits2 = this.f(pos, 6);
        return bits2 >= 16 && bits2 < 63;
    }
    
    // True when the next three bits are all unset.
    private boolean h(final int pos) {
        // Needs three whole bits, so near the end it returns false and n() and p() skip the 3-bit
        // step.
        if (pos + 3 > this.a.g()) {
            return false;
        }
        int i = pos;
        while (i < pos + 3) {
            if (this.a.c(i)) {
                return false;
            }
            ++i;
        }
        return true;
    }
    
    /**
     * Lookahead for d(): tests widths 5, 7 and 8 in turn, each only if that many bits remain,
     * accepting 5 to 15, then 64 to 115, then 232 to 252.
     */
    private boolean l(final int pos) {
        if (pos + 5 > this.a.g()) {
            return false;
        }
        final int bits = this.f(pos, 5);
        if (bits >= 5 && bits < 16) {
            return true;
        }
        if (pos + 7 > this.a.g()) {
            return false;
        }
        final int bits2 = this.f(pos, 7);
        if (bits2 >= 64 && bits2 < 116) {
            return true;
        }
        if (pos + 8 > this.a.g()) {
            return false;
        }
        final int bits3 = this.f(pos, 8);
        return bits3 >= 232 && bits3 < 253;
    }
    
    /**
     * True for four 0 bits, or for a shorter run of 0 bits that reaches a.g() after at least one
     * bit; q() uses it before stepping 4.
     */
    private boolean j(final int pos) {
        if (pos + 1 > this.a.g()) {
            return false;
        }
        int i = 0;
        while (i < 4) {
            if (pos + i >= this.a.g()) {
                return true;
            }
            if (this.a.c(pos + i)) {
                return false;
            }
            ++i;
        }
        return true;
    }
    
    /**
     * Matches the pattern 0,0,1,0,0, and bits past a.g() count as matching, so a tail of just 0,0
     * also passes; at least one bit must remain.
     */
    private boolean i(final int pos) {
        if (pos + 1 > this.a.g()) {
            return false;
        }
        int i = 0;
        while (i < 5) {
            if (pos + i >= this.a.g()) {
                return true;
            }
            if (i == 2) {
                if (!this.a.c(pos + 2)) {
                    return false;
                }
            }
            else if (this.a.c(pos + i)) {
                return false;
            }
            ++i;
        }
        return true;
    }
    
    /**
     * Decodes with b() while k() accepts, moving b to each returned position; if decoded.c()
     * holds, it returns the field at once with the text so far.
     */
    private l n() {
        while (this.k(this.b.a())) {
            final n decoded = this.b(this.b.a());
            this.b.h(decoded.a());
            if (decoded.c()) {
                return new l(new o(this.b.a(), this.c_4.toString()), true);
            }
            this.c_4.append(decoded.b());
        }
        // Three 0 bits step 3 and call b.g(); the 0,0,1,0,0 pattern steps 5, or jumps to a.g()
        // when 5 or fewer bits remain, and calls b.f(). Then l(false) goes back, and o() continues
        // only if the position moved.
        if (this.h(this.b.a())) {
            this.b.b(3);
            this.b.g();
        }
        else if (this.i(this.b.a())) {
            if (this.b.a() + 5 < this.a.g()) {
                this.b.b(5);
            }
            else {
                this.b.h(this.a.g());
            }
            this.b.f();
        }
        return new l(false);
    }
    
    /**
     * Same shape as n(), but uses l() and d(), and the 0,0,1,0,0 pattern ends with b.e() instead
     * of b.f().
     */
    private l p() throws c.d.b.h_2 {
        while (this.l(this.b.a())) {
            final n decoded = this.d(this.b.a());
            this.b.h(decoded.a());
            if (decoded.c()) {
                return new l(new o(this.b.a(), this.c_4.toString()), true);
            }
            this.c_4.append(decoded.b());
        }
        if (this.h(this.b.a())) {
            this.b.b(3);
            this.b.g();
        }
        else if (this.i(this.b.a())) {
            if (this.b.a() + 5 < this.a.g()) {
                this.b.b(5);
            }
            else {
                this.b.h(this.a.g());
            }
            this.b.e();
        }
        return new l(false);
    }
    
    /**
     * Each block from e() advances b; when block.d() holds, the field ends and block.c() is
     * carried as a third value only if block.e() is false.
     */
    private l q() throws c.d.b.h_2 {
        while (this.m(this.b.a())) {
            final p block = this.e(this.b.a());
            this.b.h(block.a());
            if (block.d()) {
                o field;
                if (block.e()) {
                    field = new o(this.b.a(), this.c_4.toString());
                }
                else {
                    field = new o(this.b.a(), this.c_4.toString(), block.c());
                }
                return new l(field, true);
            }
            this.c_4.append(block.b());
            // block.b() is appended before this check, so a block whose e() holds keeps b() in the
            // text but drops c().
            if (block.e()) {
                return new l(new o(this.b.a(), this.c_4.toString()), true);
            }
            this.c_4.append(block.c());
        }
        // The loop is left only through the j() run of zeros; b.e() is called before the 4-bit
        // step.
        if (this.j(this.b.a())) {
            this.b.e();
            this.b.b(4);
        }
        return new l(false);
    }
    
    int f(final int pos, final int length) {
        return g(this.a, pos, length);
    }
    
    /**
     * Lookahead for e(): with fewer than 7 bits left, true if at least 4 remain; otherwise true
     * only if one of the first four bits is set, so v - 8 in e() never goes negative.
     */
    private boolean m(final int pos) {
        if (pos + 7 > this.a.g()) {
            return pos + 4 <= this.a.g();
        }
        for (int i = pos; i < pos + 3; ++i) {
            if (this.a.c(i)) {
                return true;
            }
        }
        return this.a.c(pos + 3);
    }
    
    private o o() throws c.d.b.h_2 {
        int start;
        l result;
        boolean finished;
        // Keep decoding while the position advances and no field has been completed.
        do {
            start = this.b.a();
            if (this.b.c()) {
                result = this.n();
                finished = result.b();
            }
            else if (this.b.d()) {
                result = this.p();
                finished = result.b();
            }
            else {
                result = this.q();
                finished = result.b();
            }
        } while ((start != this.b.a() || finished) && !finished);
        return result.a();
    }
    
    /**
     * Passes each field's text through r.a() and appends non-null results to sb. A field's third
     * value is carried, as its string form, into the next c() call. It returns once a field ends
     * at its start position, so a pass that consumes nothing ends the loop.
     */
    String a(final StringBuilder sb, int pos) throws c.d.b.l, c.d.b.h_2 {
        String remainder = null;
        while (true) {
            final o field = this.c(pos, remainder);
            final String parsed = r.a(field.b());
            if (parsed != null) {
                sb.append(parsed);
            }
            if (field.d()) {
                remainder = String.valueOf(field.c());
            }
            else {
                remainder = null;
            }
            if (pos == field.a()) {
                return sb.toString();
            }
            pos = field.a();
        }
    }
    
    /**
     * Resets the buffer and position before o(), so text from an earlier field cannot leak in, and
     * the carried remainder comes first. The end position and text are read back from b and c_4;
     * only the carried value comes from parsed.
     */
    o c(final int pos, final String remainder) throws c.d.b.h_2 {
        this.c_4.setLength(0);
        if (remainder != null) {
            this.c_4.append(remainder);
        }
        this.b.h(pos);
        final o parsed = this.o();
        if (parsed != null && parsed.d()) {
            return new o(this.b.a(), this.c_4.toString(), parsed.c());
        }
        return new o(this.b.a(), this.c_4.toString());
    }
}

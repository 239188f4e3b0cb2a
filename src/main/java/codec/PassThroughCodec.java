/*
 * Identity codec: encode and decode return the very array they receive, uncopied, while the codec
 * reports version 3 and the codes 0 to 3.
 */
package codec;

import com.galtator.analysis.code.ByteCodec;
import com.galtator.analysis.code.CodeProvider;

import java.util.HashSet;
import java.util.Set;

public final class PassThroughCodec implements ByteCodec, CodeProvider {
    public final HashSet<Integer> codes = new HashSet<>();

    public PassThroughCodec() {
        codes.add(0);
        codes.add(1);
        codes.add(2);
        codes.add(3);
    }

    @Override
    public byte[] encode(byte[] data) {
        return data;
    }

    @Override
    public Set<Integer> getCodes() {
        // Returns the live set, so a caller that changes it changes this codec's codes.
        return codes;
    }

    @Override
    public byte[] decode(byte[] data) {
        return data;
    }

    @Override
    public int getVersion() {
        return 3;
    }
}

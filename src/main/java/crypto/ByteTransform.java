package crypto;

import java.security.GeneralSecurityException;

/** Transforms a byte array.
 *
 */
public interface ByteTransform {
	/**
	 * Implementations receive a size and bytes and report failures as the checked
	 * GeneralSecurityException.
	 */
	byte[] transform(int inputSize, byte[] inputBytes) throws GeneralSecurityException;
}

/*
 * Stand-in for the Android platform's "Crypto" security provider, which SDK 35 and the desktop JVM
 * lack. DesEncryptTool asks it for SHA1PRNG; this SHA1PRNG hands every call to the JDK's SUN
 * SHA1PRNG, which, seeded before first use, gives the same bytes for the same seed. Registered by
 * stubs/crypto.security.
 */
package com.symetor.pay.stub;

import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.SecureRandomSpi;

public final class CryptoProvider extends Provider {

    public CryptoProvider() {
        super("Crypto", "1.0", "Stand-in for the platform's Crypto provider (SHA1PRNG)");
        put("SecureRandom.SHA1PRNG", Sha1Prng.class.getName());
    }

    public static final class Sha1Prng extends SecureRandomSpi {
        private final SecureRandom sun;

        public Sha1Prng() throws GeneralSecurityException {
            sun = SecureRandom.getInstance("SHA1PRNG", "SUN");
        }

        @Override
        protected void engineSetSeed(byte[] seed) {
            sun.setSeed(seed);
        }

        @Override
        protected void engineNextBytes(byte[] bytes) {
            sun.nextBytes(bytes);
        }

        @Override
        protected byte[] engineGenerateSeed(int numBytes) {
            return sun.generateSeed(numBytes);
        }
    }
}

package com.talrirex.hindishayri.handler;

import java.security.Provider;

/**
 * The provider that LatestJokesPictureFrag.generateKey asks for SHA1PRNG when it decrypts the
 * hidden link file. That decoder is not part of this code base, so this provider registers no
 * algorithm: the lookup fails and linkDcrypt ends in its own catch, leaving REGISTER_URL1 unset.
 */
public class CryptoProvider extends Provider {
    public CryptoProvider() {
        super("Crypto", 1.0, "No algorithms");
    }
}

// Stand-in for Google Play services' GoogleAuthUtil.getToken, under the name the app uses. No account has a
// token unless a test puts one in tokens (by account name); otherwise the fetch fails as it does offline.
package authutil;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TokenFetcher {
    public static final Map<String, String> tokens = new ConcurrentHashMap<>();

    private TokenFetcher() {
    }

    public static String fetchToken(Context context, Account account, String scope, Bundle extras) throws IOException {
        if (account == null) {
            throw new IllegalArgumentException("Account cannot be null");
        }
        if (scope == null || scope.isEmpty()) {
            throw new IllegalArgumentException("Scope cannot be empty");
        }
        String token = tokens.get(account.name);
        if (token == null) {
            throw new IOException("No token for " + account.name + ": the token service can't be reached");
        }
        return token;
    }
}

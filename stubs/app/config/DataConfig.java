// Stand-in for a Firebase SDK build constant (the config data version).
package app.config;

public final class DataConfig {
    private DataConfig() {}

    public static final int version = 1;
}

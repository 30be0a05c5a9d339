// Stand-in for the kotlin stdlib's Function0 (obfuscated name): a() runs it.
package gg;

public interface a_2 {
    Object a();
}

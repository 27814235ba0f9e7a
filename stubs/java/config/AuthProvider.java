// Emoticon SDK replacement (the SDK can't be had): whose token getIdpToken gives.
package config;

public enum AuthProvider {
    KAKAO
}

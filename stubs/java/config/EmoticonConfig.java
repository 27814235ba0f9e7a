// Emoticon SDK replacement (the SDK can't be had): the configuration the app hands to
// KakaoEmoticon.init. Only the members the app calls.
package config;

public abstract class EmoticonConfig {
    public abstract ServiceConfig getEmoticonServiceConfig();
}

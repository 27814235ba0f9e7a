/*
 * Supplies the emoticon configuration, returning a new EmoticonServiceConfig on each
 * service-config request.
 */
package com.kakao.music;

import config.EmoticonConfig;
import config.ServiceConfig;

public final class EmoticonConfigFactory extends EmoticonConfig {
    @Override
    public ServiceConfig getEmoticonServiceConfig() {
        return new EmoticonServiceConfig();
    }
}

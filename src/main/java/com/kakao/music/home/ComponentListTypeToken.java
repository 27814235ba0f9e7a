/*
 * Gson type token for List<ComponentDto>, used to parse rich comment content.
 */
package com.kakao.music.home;

import com.google.gson.reflect.TypeToken;
import com.kakao.music.model.dto.ComponentDto;

import java.util.List;

class ComponentListTypeToken extends TypeToken<List<ComponentDto>> {
}

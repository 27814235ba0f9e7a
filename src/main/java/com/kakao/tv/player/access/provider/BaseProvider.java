/*
 * Empty base class that CompasProvider extends; it holds no state.
 */
package com.kakao.tv.player.access.provider;

public class BaseProvider {

}

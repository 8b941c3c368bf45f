/*
 * Empty implementation of DefaultValuesProvider that adds no members of its own.
 */
package com.shamanland.gamegoat;

import com.yandex.metrica.rtm.service.DefaultValuesProvider;

public final class DefaultValues implements DefaultValuesProvider {
}

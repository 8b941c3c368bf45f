/*
 * Supplies resources under the fixed id 24, and each create call resolves the default component
 * key from the registry.
 */
package com.shamanland.gamegoat;

public final class BufferConfigProvider implements BufferProvider {
	public final ComponentRegistry provider;

	public BufferConfigProvider(final ComponentRegistry provider) {
		this.provider = provider;
	}

	@Override
	public final int getId() {
		return 24;
	}

	@Override
	public final ResourceHandle create() {
		return provider.resolve(ComponentKey.DEFAULT);
	}
}

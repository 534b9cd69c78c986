package com.brivifen.ads;

import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Objects;

/**
 * Lifecycle observer that removes the registered {@link MenuProvider} from
 * its {@link MenuHostHelper} on {@code ON_DESTROY}.
 */
public final class MenuLifecycleObserver implements LifecycleEventObserver {
	public final MenuHostHelper menuHost;
	public final MenuProvider provider;

	public MenuLifecycleObserver(MenuHostHelper menuHost, MenuProvider provider) {
		this.menuHost = menuHost;
		this.provider = provider;
	}

	@Override
	public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event state) {
		MenuHostHelper helper = this.menuHost;
		MenuProvider provider = this.provider;
		Objects.requireNonNull(helper);
		if (state == Lifecycle.Event.ON_DESTROY) {
			helper.removeMenuProvider(provider);
		}
	}
}
